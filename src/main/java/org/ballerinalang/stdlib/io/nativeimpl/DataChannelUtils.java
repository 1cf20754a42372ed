/*
 * Reads and writes binary values on io data channels that share the Java channel of a byte
 * channel. An init method must run first: it copies that Java channel into the data object's
 * native data and records the byte order that buffer() applies to every value. Each read fills a
 * buffer of exactly the value's size and then decodes it. Each write fills a buffer and passes it
 * to write(), which flips it and loops until every byte is out. Failures are returned as error
 * values, not thrown.
 */
package org.ballerinalang.stdlib.io.nativeimpl;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.util.function.Function;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Binary data over byte channels: signed integers and IEEE 754 floats in the channel's byte order
 * ("BE" or "LE"), a boolean as one byte, a string as its encoded bytes with no length, and a var
 * int in 7-bit groups, lowest first, with the high bit set on every byte but the last.
 */
public class DataChannelUtils {
    /**
     * Native-data key for the ByteOrder chosen at init.
     */
    private static final String ORDER = "order";

    public static void initReadableDataChannel(ObjectValue dataChannel, ObjectValue byteChannel, Object byteOrder) {
        initDataChannel(dataChannel, byteChannel, byteOrder);
    }

    public static void initWritableDataChannel(ObjectValue dataChannel, ObjectValue byteChannel, Object byteOrder) {
        initDataChannel(dataChannel, byteChannel, byteOrder);
    }

    public static Object readInt16(ObjectValue dataChannel) {
        // Values widen to long, so a stored 0xFFFF reads back as -1.
        return read(dataChannel, 2, buffer -> (long) buffer.getShort());
    }

    public static Object readInt32(ObjectValue dataChannel) {
        return read(dataChannel, 4, buffer -> (long) buffer.getInt());
    }

    public static Object readInt64(ObjectValue dataChannel) {
        return read(dataChannel, 8, ByteBuffer::getLong);
    }

    public static Object readFloat32(ObjectValue dataChannel) {
        return read(dataChannel, 4, buffer -> (double) buffer.getFloat());
    }

    public static Object readFloat64(ObjectValue dataChannel) {
        return read(dataChannel, 8, ByteBuffer::getDouble);
    }

    public static Object readBool(ObjectValue dataChannel) {
        // Any nonzero byte reads as true.
        return read(dataChannel, 1, buffer -> buffer.get() != 0);
    }

    /**
     * The length must be given in bytes because strings carry no length prefix; new String
     * replaces malformed bytes instead of failing.
     */
    public static Object readString(ObjectValue dataChannel, long nBytes, String encoding) {
        try {
            Charset charset = IOUtils.charset(encoding);
            return read(dataChannel, (int) nBytes, buffer -> new String(buffer.array(), charset));
        } catch (ErrorValue e) {
            return e;
        }
    }

    /**
     * Worked example: bytes 0xAC 0x02 give 0x2C = 44 with the continuation bit set, then 2 << 7 =
     * 256, for a total of 300.
     */
    public static Object readVarInt(ObjectValue dataChannel) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            // buffer.get() is signed, so 0xAC arrives as -84; the masks below still extract its
            // low 7 bits and its high bit.
            Object next = read(dataChannel, 1, buffer -> (long) buffer.get());
            // A non-Long result is an error value, such as an EofError in mid-sequence, and is
            // returned unchanged.
            if (!(next instanceof Long)) {
                return next;
            }
            value |= ((Long) next & 0x7F) << shift;
            if (((Long) next & 0x80) == 0) {
                return value;
            }
        }
    }

    public static Object writeInt16(ObjectValue dataChannel, long value) {
        // The cast keeps only the low 16 bits, so 70000 is written as 4464.
        return write(dataChannel, buffer(dataChannel, 2).putShort((short) value));
    }

    public static Object writeInt32(ObjectValue dataChannel, long value) {
        return write(dataChannel, buffer(dataChannel, 4).putInt((int) value));
    }

    public static Object writeInt64(ObjectValue dataChannel, long value) {
        return write(dataChannel, buffer(dataChannel, 8).putLong(value));
    }

    public static Object writeFloat32(ObjectValue dataChannel, double value) {
        return write(dataChannel, buffer(dataChannel, 4).putFloat((float) value));
    }

    public static Object writeFloat64(ObjectValue dataChannel, double value) {
        return write(dataChannel, buffer(dataChannel, 8).putDouble(value));
    }

    public static Object writeBool(ObjectValue dataChannel, boolean value) {
        return write(dataChannel, buffer(dataChannel, 1).put((byte) (value ? 1 : 0)));
    }

    public static Object writeString(ObjectValue dataChannel, String value, String encoding) {
        try {
            byte[] bytes = value.getBytes(IOUtils.charset(encoding));
            // Moving the position to the end marks every byte as filled, so write()'s flip covers
            // the whole array.
            return write(dataChannel, ByteBuffer.wrap(bytes).position(bytes.length));
        } catch (ErrorValue e) {
            return e;
        }
    }

    public static Object writeVarInt(ObjectValue dataChannel, long value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The unsigned shift makes negative values end too: -1 takes nine continuation bytes plus
        // a final 1, ten in all. For 300 the bytes are 0xAC, then 0x02.
        for (; (value & ~0x7FL) != 0; value >>>= 7) {
            bytes.write((int) (value & 0x7F) | 0x80);
        }
        bytes.write((int) value);
        return write(dataChannel, ByteBuffer.wrap(bytes.toByteArray()).position(bytes.size()));
    }

    public static Object closeDataChannel(ObjectValue dataChannel) {
        return IOUtils.close(dataChannel);
    }

    private static void initDataChannel(ObjectValue dataChannel, ObjectValue byteChannel, Object byteOrder) {
        // The same Java channel object is shared, so reads and writes here move the byte channel's
        // position, and closing either object closes it for both.
        dataChannel.addNativeData(IOUtils.CHANNEL, byteChannel.getNativeData(IOUtils.CHANNEL));
        // Any value other than "LE", null included, selects big-endian.
        dataChannel.addNativeData(ORDER, "LE".equals(byteOrder) ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
    }

    private static ByteBuffer buffer(ObjectValue dataChannel, int size) {
        // The buffer's order is what putShort, getInt and the other typed accessors use.
        return ByteBuffer.allocate(size).order((ByteOrder) dataChannel.getNativeData(ORDER));
    }

    // Reads exactly size bytes, or gives an EofError when fewer remain.
    private static Object read(ObjectValue dataChannel, int size, Function<ByteBuffer, Object> decode) {
        ByteBuffer buffer = buffer(dataChannel, size);
        try {
            ReadableByteChannel in = (ReadableByteChannel) dataChannel.getNativeData(IOUtils.CHANNEL);
            while (buffer.hasRemaining()) {
                // A -1 is turned into an EOFException so that the catch below handles it together
                // with the other IO failures.
                if (in.read(buffer) < 0) {
                    throw new EOFException();
                }
            }
            // flip sets the limit to the bytes filled and the position to zero before decoding.
            return decode.apply(buffer.flip());
        } catch (IOException e) {
            return IOUtils.createError(e);
        }
    }

    // Writes the bytes put into the buffer so far.
    private static Object write(ObjectValue dataChannel, ByteBuffer buffer) {
        // flip exposes what was put, from index zero to the old position, as the bytes to write.
        buffer.flip();
        try {
            WritableByteChannel out = (WritableByteChannel) dataChannel.getNativeData(IOUtils.CHANNEL);
            while (buffer.hasRemaining()) {
                out.write(buffer);
            }
            return null;
        } catch (IOException e) {
            return IOUtils.createError(e);
        }
    }
}
