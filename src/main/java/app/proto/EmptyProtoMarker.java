/*
 * Empty class used only as a parameter type; the FeatureFlags and TimeoutConfig builders receive
 * null for it.
 */
package app.proto;

public class EmptyProtoMarker {
}
