/*
 * An abstract varint-based field writer, with one abstract method per wire form, that concrete
 * subclasses implement over an output buffer. Its static helpers compute how many bytes a value
 * will take before any writing happens: varints of 32 and 64 bits, length-prefixed strings and
 * message fields. The size helpers are pure and depend on nothing beyond their arguments. The
 * logger and the unsafe-availability flag are shared by every instance.
 */
package proto.stream;

import app.metrics.NavHelper;

import java.io.IOException;
import java.util.logging.Logger;

import support.ConstructorMarker;

public abstract class CodedOutput extends NavHelper {
    public static final Logger logger = Logger.getLogger(CodedOutput.class.getName());
    /**
     * Read once, when the class loads, from UnsafeSupport.AVAILABLE.
     */
    public static final boolean useUnsafe = UnsafeSupport.AVAILABLE;
    public OutputBuffer buffer;

    public CodedOutput() {}

    public CodedOutput(ConstructorMarker marker) {}

    public abstract void writeBool(int field, boolean value) throws IOException;

    public abstract void writeBytes(int field, ImmutableBytes value) throws IOException;

    public abstract void writeEnum(int field, int value) throws IOException;

    public abstract void writeFixed32(int field, int value) throws IOException;

    public abstract void writeFixed32NoTag(int value) throws IOException;

    public abstract void writeFixed64(int field, long value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeInt32(int field, int value) throws IOException;

    public abstract void writeInt64(int field, long value) throws IOException;

    // Size of a field holding a message: the tag is counted twice, plus the message size.
    @Deprecated
    public static int computeMessageFieldSize(int i, MessageValue value, MessageSizeContext context) {
        // The tag is the field number shifted left by three bits. Field 1 gives tag 8, which takes
        // one byte, so a 10-byte message comes to 1*2 + 10 = 12.
        int computeSize = ((MessageSizer) value).computeSize(context);
        return (computeUInt32SizeNoTag(i << 3) * 2) + computeSize;
    }

    public abstract void writeRawByte(byte value) throws IOException;

    public abstract void writeSFixed32NoTag(int value) throws IOException;

    public abstract void writeSInt32(int field, int value) throws IOException;

    public abstract void writeString(int field, String value) throws IOException;

    public abstract void writeUInt32NoTag(int value) throws IOException;

    public abstract void writeUInt64NoTag(long value) throws IOException;

    // Number of bytes needed to write the value as a varint.
    public static int computeUInt32SizeNoTag(final int value) {
        // Each test checks whether any bit above the low 7, 14, 21 or 28 bits is set. For example,
        // 300 has bits above 7 but none above 14, so it takes 2 bytes. A negative int has its top
        // bit set and takes 5.
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeUInt64SizeNoTag(long value) {
        // Values under 128 take 1 byte and negative values take the full 10. Otherwise the value
        // is narrowed in steps: 2^35 has a bit above 35, giving size 6 and, after the shift, 128;
        // it has no bits above 21 or 14, so the result is 6.
        if ((value & (~0L << 7)) == 0L) {
            return 1;
        }
        if (value < 0L) {
            return 10;
        }
        int size;
        if ((value & (~0L << 35)) != 0L) {
            size = 6;
            value >>>= 28;
        } else {
            size = 2;
        }
        if ((value & (~0L << 21)) != 0L) {
            value >>>= 14;
            size += 2;
        }
        return (value & (~0L << 14)) != 0L ? size + 1 : size;
    }

    public static int computeStringSize(final String value) {
        int length;
        try {
            // The size is a varint length prefix plus the UTF-8 byte count, so "abc" gives 1 + 3 =
            // 4. If encodedLength throws, the length is taken from getBytes with
            // TextEncoding.CHARSET.
            length = Utf8Encoder.encodedLength(value);
        } catch (Utf8EncodingException E) {
            length = value.getBytes(TextEncoding.CHARSET).length;
        }
        return computeUInt32SizeNoTag(length) + length;
    }

    public static int computeInt32SizeNoTag(final int value) {
        // A negative int is counted as a sign-extended 64-bit varint, which always takes 10 bytes.
        if (value >= 0) {
            return computeUInt32SizeNoTag(value);
        }
        return 10;
    }
}
