/*
 * Declares a final, empty subclass of ProtoWriterBase that inherits everything from it.
 */
package proto.stream;

public final class ProtoConfig extends ProtoWriterBase {
}
