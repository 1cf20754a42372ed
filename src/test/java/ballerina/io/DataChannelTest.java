/*
 * Tests data channels that write and read fixed-width integers, floats, booleans, strings and var
 * ints over byte channels. A writer over a file and a reader over that file's bytes must agree on
 * the byte order passed to $__init$, given as "LE", "BE" or omitted. Reads past the available
 * bytes return EofError, and an unknown string encoding returns GenericError.
 */
package ballerina.io;

import java.nio.file.Files;
import java.nio.file.Path;

import org.ballerinalang.jvm.values.ObjectValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static ballerina.io.Io.assertError;
import static ballerina.io.Io.call;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DataChannelTest {
    @TempDir
    Path dir;

    /**
     * order is either a string such as "LE" or Io.OMITTED, which passes null with its flag false.
     */
    private ObjectValue writer(Path path, Object order) {
        return Io.init(new $value$WritableDataChannel(___init.$type$WritableDataChannel),
                Io.writableFile(path.toString(), false), order);
    }

    private static ObjectValue reader(byte[] bytes, Object order) {
        return Io.init(new $value$ReadableDataChannel(___init.$type$ReadableDataChannel), Io.readable(bytes), order);
    }

    @Test
    void everyTypeWrittenBigEndianReadsBack() throws Exception {
        Path path = dir.resolve("data.bin");
        ObjectValue out = writer(path, Io.OMITTED);
        // -32768 and 32767 are the limits of a 16-bit int, so both ends of the range must survive
        // the round trip.
        assertNull(call(out, "writeInt16", -32768L));
        call(out, "writeInt16", 32767L);
        call(out, "writeInt32", -1L);
        call(out, "writeInt64", Long.MIN_VALUE);
        // 1.5 is exact in a 32-bit float, so readFloat32 returns the same double.
        call(out, "writeFloat32", 1.5);
        call(out, "writeFloat64", -2.25e300);
        call(out, "writeBool", true);
        call(out, "writeBool", false);
        assertNull(call(out, "writeString", "héllo", "UTF-8"));
        // Var ints are written for a positive, a negative and a zero value.
        call(out, "writeVarInt", 300L);
        call(out, "writeVarInt", -5L);
        call(out, "writeVarInt", 0L);
        assertNull(call(out, "close"));

        ObjectValue in = reader(Files.readAllBytes(path), Io.OMITTED);
        assertEquals(-32768L, call(in, "readInt16"));
        assertEquals(32767L, call(in, "readInt16"));
        assertEquals(-1L, call(in, "readInt32"));
        assertEquals(Long.MIN_VALUE, call(in, "readInt64"));
        assertEquals(1.5, call(in, "readFloat32"));
        assertEquals(-2.25e300, call(in, "readFloat64"));
        assertEquals(true, call(in, "readBool"));
        assertEquals(false, call(in, "readBool"));
        // The length given to readString is in bytes: "héllo" takes 6 in UTF-8, since é needs two.
        assertEquals("héllo", call(in, "readString", 6L, "UTF-8"));
        assertEquals(300L, call(in, "readVarInt"));
        assertEquals(-5L, call(in, "readVarInt"));
        assertEquals(0L, call(in, "readVarInt"));
        // Every written byte has been consumed, so the next read gives EofError.
        assertError(___init.$type$EofError, call(in, "readInt16"));
        assertNull(call(in, "close"));
    }

    @Test
    void littleEndianPutsTheLowByteFirst() throws Exception {
        Path path = dir.resolve("le.bin");
        ObjectValue out = writer(path, "LE");
        call(out, "writeInt32", 0x01020304L);
        call(out, "writeInt16", -2L);
        call(out, "writeVarInt", 300L);
        call(out, "close");
        byte[] bytes = Files.readAllBytes(path);
        // 0x01020304 low byte first is 4, 3, 2, 1 and -2 as int16 is FE FF; 300 as a var int is AC
        // 02, the low 7 bits 0x2C with the continuation bit 0x80 set, then 300 >> 7 = 2.
        assertArrayEquals(new byte[]{4, 3, 2, 1, (byte) 0xFE, (byte) 0xFF, (byte) 0xAC, 0x02}, bytes);
        ObjectValue in = reader(bytes, "LE");
        assertEquals(0x01020304L, call(in, "readInt32"));
        assertEquals(-2L, call(in, "readInt16"));
        assertEquals(300L, call(in, "readVarInt"));
        // Reading the same bytes as big-endian reverses them to 0x04030201.
        assertEquals(0x04030201L, call(reader(bytes, "BE"), "readInt32"));
    }

    @Test
    void shortReadsAndUnknownEncodingsGiveErrors() {
        // Three bytes for a 4-byte int, a var-int byte with its continuation bit set and nothing
        // after it, and 2 bytes asked of 1 all give EofError.
        assertError(___init.$type$EofError, call(reader(new byte[]{1, 2, 3}, "BE"), "readInt32"));
        assertError(___init.$type$EofError, call(reader(new byte[]{(byte) 0x80}, "BE"), "readVarInt"));
        assertError(___init.$type$EofError, call(reader(new byte[]{65}, "BE"), "readString", 2L, "UTF-8"));
        // An unknown encoding gives GenericError, not EofError, although 1 byte is available.
        assertError(___init.$type$GenericError, call(reader(new byte[]{65}, "BE"), "readString", 1L, "bogus-enc"));
    }
}
