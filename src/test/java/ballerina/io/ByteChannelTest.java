/*
 * Tests the byte channel objects by calling their members by name through the Io helpers, on files
 * in a JUnit temporary directory or on in-memory byte arrays. It covers truncating and appending
 * writes, writing from an offset, reading in chunks until an EofError value comes back, a Base64
 * round trip, and the error types returned when opening or decoding fails.
 */
package ballerina.io;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static ballerina.io.Io.assertError;
import static ballerina.io.Io.call;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ByteChannelTest {
    @TempDir
    Path dir;

    /**
     * Casts a channel's returned value to ArrayValue and takes its bytes, so a returned error
     * value fails the test with a ClassCastException.
     */
    private static byte[] bytes(Object value) {
        return ((ArrayValue) value).getBytes();
    }

    /**
     * Wraps the UTF-8 bytes of the text as the byte array that write takes.
     */
    private static ArrayValue content(String text) {
        return new ArrayValueImpl(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void openWritableFileWritesAndAppends() throws Exception {
        String path = dir.resolve("out.bin").toString();
        ObjectValue channel = Io.writableFile(path, false);
        // write returns the number of bytes written as a Long, here 5 for "hello" from offset 0.
        assertEquals(5L, call(channel, "write", content("hello"), 0L));
        assertNull(call(channel, "close"));
        // With append true the earlier "hello" stays, so the file ends as "hello world"; the next
        // open with append false truncates it to "new".
        ObjectValue appending = Io.writableFile(path, true);
        assertEquals(6L, call(appending, "write", content(" world"), 0L));
        call(appending, "close");
        assertEquals("hello world", Files.readString(Path.of(path)));
        ObjectValue truncating = Io.writableFile(path, false);
        call(truncating, "write", content("new"), 0L);
        call(truncating, "close");
        assertEquals("new", Files.readString(Path.of(path)));
    }

    @Test
    void writeFromAnOffsetWritesTheRest() throws Exception {
        Path path = dir.resolve("offset.bin");
        ObjectValue channel = Io.writableFile(path.toString(), false);
        // Offset 3 into the 6 bytes of "abcdef" writes only the last 3, so the count is 3 and the
        // file holds "def".
        assertEquals(3L, call(channel, "write", content("abcdef"), 3L));
        call(channel, "close");
        assertEquals("def", Files.readString(path));
    }

    @Test
    void readGivesTheBytesInOrderThenAnEofError() {
        ObjectValue channel = Io.readable(new byte[]{1, 2, 3, 4, 5});
        assertArrayEquals(new byte[]{1, 2}, bytes(call(channel, "read", 2L)));
        // Asking for 10 bytes when 3 remain returns just those 3; only the read after that gives
        // the EofError, which comes back as a value rather than being thrown.
        assertArrayEquals(new byte[]{3, 4, 5}, bytes(call(channel, "read", 10L)));
        assertError(___init.$type$EofError, call(channel, "read", 1L));
        assertNull(call(channel, "close"));
    }

    @Test
    void base64EncodeThenDecodeGivesTheBytesBack() {
        byte[] original = {0, -1, 65, 66, 127, -128};
        ObjectValue encoded = (ObjectValue) call(Io.readable(original), "base64Encode");
        ObjectValue decoded = (ObjectValue) call(encoded, "base64Decode");
        assertArrayEquals(original, bytes(call(decoded, "read", 100L)));
        ObjectValue text = (ObjectValue) call(Io.readable("hi!".getBytes(StandardCharsets.UTF_8)), "base64Encode");
        // Three input bytes make exactly four Base64 characters, so no padding appears in the
        // expected text.
        assertEquals("aGkh", new String(bytes(call(text, "read", 100L)), StandardCharsets.US_ASCII));
    }

    @Test
    void failuresGiveTheirIoErrors() {
        // The parent directory does not exist, so opening fails; the append argument is passed as
        // omitted, its flag false.
        assertError(___init.$type$FileNotFoundError, file.openWritableFile(Io.STRAND,
                dir.resolve("missing/out.bin").toString(), true, false, false));
        // Space and "!" are outside the Base64 alphabet, so decoding returns a GenericError.
        assertError(___init.$type$GenericError, call(Io.readable("not base64!".getBytes(StandardCharsets.UTF_8)),
                "base64Decode"));
    }
}
