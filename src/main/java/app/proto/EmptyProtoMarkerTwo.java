/*
 * Empty class used as the parameter type of the Value, SessionState and SharedPayload builder
 * constructors, which p calls with null.
 */
package app.proto;

public class EmptyProtoMarkerTwo {
}
