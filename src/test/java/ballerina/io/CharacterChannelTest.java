/*
 * Tests character channels layered on byte channels, each set up through $__init$ with a byte
 * channel and a charset name. Reads count characters rather than bytes, readJson and readXml parse
 * from the channel, and writeJson and writeXml output is read back from a file to compare.
 * Malformed text, undecodable bytes and an unknown charset give GenericErrors, and the
 * StringReader offers the same reads over a string.
 */
package ballerina.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.XMLValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static ballerina.io.Io.assertError;
import static ballerina.io.Io.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CharacterChannelTest {
    @TempDir
    Path dir;

    /**
     * Encodes the text in the same charset the channel will decode with, so a read yields the
     * original characters.
     */
    private static ObjectValue reader(String text, String charset) {
        return Io.init(new $value$ReadableCharacterChannel(___init.$type$ReadableCharacterChannel),
                Io.readable(text.getBytes(Charset.forName(charset))), charset);
    }

    /**
     * Writes through a truncating file channel, so each test starts from an empty file.
     */
    private ObjectValue writer(Path path, String charset) {
        return Io.init(new $value$WritableCharacterChannel(___init.$type$WritableCharacterChannel),
                Io.writableFile(path.toString(), false), charset);
    }

    @Test
    void readsCharactersInSeveralReads() {
        ObjectValue utf8 = reader("héllo wörld", "UTF-8");
        // "hél" is 3 characters but 4 UTF-8 bytes, which shows the count given to read is in
        // characters.
        assertEquals("hél", call(utf8, "read", 3L));
        assertEquals("lo wörld", call(utf8, "read", 20L));
        assertError(___init.$type$EofError, call(utf8, "read", 1L));
        assertNull(call(utf8, "close"));
        // String.getBytes with "UTF-16" puts a byte-order mark first, so the first read of 2
        // characters gives "ÄÖ" only if the mark is not returned as a character.
        ObjectValue utf16 = reader("ÄÖÜ€", "UTF-16");
        assertEquals("ÄÖ", call(utf16, "read", 2L));
        assertEquals("Ü€", call(utf16, "read", 2L));
    }

    @Test
    void jsonWrittenToAFileReadsBackEqual() throws Exception {
        // JSON integers come back as Long and decimals as Double, as the asserts on "n" and "pi"
        // show.
        MapValue<?, ?> json = (MapValue<?, ?>) call(reader("{\"name\":\"io\",\"n\":3,\"pi\":3.5,\"ok\":true,"
                + "\"none\":null,\"items\":[1,\"two\",[3]]}", "UTF-8"), "readJson");
        assertEquals("io", json.get("name"));
        assertEquals(3L, json.get("n"));
        assertEquals(3.5, json.get("pi"));
        assertEquals(3, ((ArrayValue) json.get("items")).size());
        assertTrue(BTypes.typeJSON.isInstance(json));
        Path path = dir.resolve("data.json");
        ObjectValue out = writer(path, "UTF-8");
        assertNull(call(out, "writeJson", json));
        call(out, "close");
        String text = Files.readString(path);
        // The writer emits compact JSON with no spaces and keeps the keys in input order.
        assertEquals("{\"name\":\"io\",\"n\":3,\"pi\":3.5,\"ok\":true,\"none\":null,\"items\":[1,\"two\",[3]]}", text);
        ObjectValue again = reader(text, "UTF-8");
        // Both sides go through Io.plain, because the nested array values are compared as lists.
        assertEquals(Io.plain(json), Io.plain(call(again, "readJson")));
        // The channel held one JSON document, so a second readJson returns an EofError.
        assertError(___init.$type$EofError, call(again, "readJson"));
        // 12345678901234567890 is above Long.MAX_VALUE, 9223372036854775807, so it is read as the
        // Double 1.2345678901234567E19.
        assertEquals(1.2345678901234567E19, call(reader("12345678901234567890", "UTF-8"), "readJson"));
        assertEquals(List.of(1L, "two", List.of(3L)), Io.plain(json.get("items")));
    }

    @Test
    void xmlWrittenToAFileReadsBackEqual() throws Exception {
        // The &amp; entity and the self-closing <empty/> must both survive writeXml unchanged for
        // the file to match the input.
        String xml = "<books><book id=\"1\">Tom &amp; Jerry</book><empty/></books>";
        XMLValue value = (XMLValue) call(reader(xml, "UTF-8"), "readXml");
        Path path = dir.resolve("data.xml");
        ObjectValue out = writer(path, "UTF-8");
        assertNull(call(out, "writeXml", value));
        call(out, "close");
        assertEquals(xml, Files.readString(path));
        assertEquals(xml, ((XMLValue) call(reader(Files.readString(path), "UTF-8"), "readXml")).stringValue());
    }

    @Test
    void writeFromAStartOffsetCountsTheCharactersWritten() throws Exception {
        Path path = dir.resolve("text.txt");
        ObjectValue out = writer(path, "UTF-16LE");
        // Starting at offset 4 of "skip€uro" writes "€uro"; the returned 4 counts characters, not
        // the 8 UTF-16LE bytes.
        assertEquals(4L, call(out, "write", "skip€uro", 4L));
        assertEquals(2L, call(out, "write", "ab", 0L));
        call(out, "close");
        // UTF-16LE writes no byte-order mark, so the file decodes directly to the two writes
        // joined.
        assertEquals("€uroab", new String(Files.readAllBytes(path), StandardCharsets.UTF_16LE));
    }

    @Test
    void badInputGivesAGenericError() {
        // An unknown charset makes $__init$ panic with a thrown ErrorValue rather than return an
        // error.
        ErrorValue charset = assertThrows(ErrorValue.class, () -> Io.init(new $value$ReadableCharacterChannel(
                ___init.$type$ReadableCharacterChannel), Io.readable(new byte[0]), "no-such-charset"));
        assertEquals(___init.$type$GenericError, charset.getType());
        // Unclosed JSON, an unquoted key, a mismatched XML end tag and two bytes that are not
        // valid UTF-8 each give a GenericError value.
        assertError(___init.$type$GenericError, call(reader("{\"a\": [1, 2", "UTF-8"), "readJson"));
        assertError(___init.$type$GenericError, call(reader("{a: 1}", "UTF-8"), "readJson"));
        assertError(___init.$type$GenericError, call(reader("<a><b></a>", "UTF-8"), "readXml"));
        assertError(___init.$type$GenericError, call(Io.init(new $value$ReadableCharacterChannel(
                ___init.$type$ReadableCharacterChannel), Io.readable(new byte[]{(byte) 0xC3, 0x28}), "UTF-8"), "read", 5L));
    }

    @Test
    void stringReaderReadsJsonXmlAndCharacters() {
        // The charset argument is omitted here, so it is passed as null with its flag false.
        ObjectValue json = Io.init(new $value$StringReader(___init.$type$StringReader), "[1, {\"a\": \"b\"}]", Io.OMITTED);
        assertEquals(2, ((ArrayValue) call(json, "readJson")).size());
        ObjectValue xml = Io.init(new $value$StringReader(___init.$type$StringReader), "<a>text</a>", "UTF-8");
        assertEquals("<a>text</a>", ((XMLValue) call(xml, "readXml")).stringValue());
        ObjectValue chars = Io.init(new $value$StringReader(___init.$type$StringReader), "ünïcode", "UTF-16");
        // readChar counts characters too: 3 gives "ünï", and asking for 10 returns only the 4 that
        // remain.
        assertEquals("ünï", call(chars, "readChar", 3L));
        assertEquals("code", call(chars, "readChar", 10L));
        assertNull(call(chars, "close"));
    }
}
