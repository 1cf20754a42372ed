/*
 * Tests text record channels and CSV channels, each layered through $__init$ on a character
 * channel. Records written in CSV, TDF or a custom-separator format must read back equal, and the
 * exact text written is asserted. Other tests check openWritableCsvFile, header skipping and
 * separators on reading, getTable converting fields to a record type's field types, and the panic
 * from a channel that $__init$ never set up.
 */
package ballerina.io;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.TableValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static ballerina.io.Io.OMITTED;
import static ballerina.io.Io.assertError;
import static ballerina.io.Io.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RecordChannelTest {
    /**
     * Fields with a comma, embedded quotes, a newline and an empty string exercise quoting in both
     * directions.
     */
    private static final List<List<String>> RECORDS = List.of(List.of("plain", "with,comma", "say \"hi\""),
            List.of("two\nlines", "", "end"));

    @TempDir
    Path dir;

    private ObjectValue characterWriter(Path path) {
        return Io.init(new $value$WritableCharacterChannel(___init.$type$WritableCharacterChannel),
                Io.writableFile(path.toString(), false), "UTF-8");
    }

    private static ObjectValue characterReader(String text) {
        return Io.init(new $value$ReadableCharacterChannel(___init.$type$ReadableCharacterChannel),
                Io.readable(text.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    }

    /**
     * Calls getNext only while hasNext is true, so it never reads past the last record.
     */
    private static List<List<String>> readAll(ObjectValue channel) {
        List<List<String>> records = new ArrayList<>();
        while ((Boolean) call(channel, "hasNext")) {
            records.add(Io.list(call(channel, "getNext")));
        }
        return records;
    }

    // Writes RECORDS in the format, then reads them back.
    private String roundTrip(Object fs, Object rs, String fmt, List<List<String>> records) throws Exception {
        Path path = dir.resolve(fmt + ".txt");
        // fs and rs are passed through to both channels; the "default" case shows "||" between
        // fields and "##" after each record.
        ObjectValue out = Io.init(new $value$WritableTextRecordChannel(___init.$type$WritableTextRecordChannel),
                characterWriter(path), fs, rs, fmt);
        for (List<String> record : records) {
            assertNull(call(out, "write", Io.strings(record.toArray(new String[0]))));
        }
        assertNull(call(out, "close"));
        String text = Files.readString(path);
        ObjectValue in = Io.init(new $value$ReadableTextRecordChannel(___init.$type$ReadableTextRecordChannel),
                characterReader(text), fs, rs, fmt);
        assertEquals(records, readAll(in));
        // After the last record, getNext returns an EofError value.
        assertError(___init.$type$EofError, call(in, "getNext"));
        assertNull(call(in, "close"));
        return text;
    }

    @Test
    void recordsWrittenInEachFormatReadBackEqual() throws Exception {
        // CSV quotes the fields holding a comma, quotes or a newline, doubles inner quotes, leaves
        // the empty field empty and ends each record with a newline.
        assertEquals("plain,\"with,comma\",\"say \"\"hi\"\"\"\n\"two\nlines\",,end\n", roundTrip(OMITTED, OMITTED, "CSV", RECORDS));
        assertEquals("a\tb\nc\td\n", roundTrip(OMITTED, OMITTED, "TDF", List.of(List.of("a", "b"), List.of("c", "d"))));
        assertEquals("a||b##c||d##", roundTrip("||", "##", "default", List.of(List.of("a", "b"), List.of("c", "d"))));
    }

    @Test
    void openWritableCsvFileWritesCsvText() throws Exception {
        Path path = dir.resolve("out.csv");
        // Only the path is given; the later arguments are passed with false flags, as omitted.
        ObjectValue csv = (ObjectValue) file.openWritableCsvFile(Io.STRAND, path.toString(), true, null, false, null,
                false, 0L, false);
        assertNull(call(csv, "write", Io.strings("id", "name")));
        call(csv, "write", Io.strings("1", "Smith, J"));
        assertNull(call(csv, "close"));
        // "Smith, J" is quoted because it contains the separator.
        assertEquals("id,name\n1,\"Smith, J\"\n", Files.readString(path));
        // Tab separator and UTF-16 charset are given this time, so the file is decoded with UTF_16
        // to compare.
        ObjectValue tabs = (ObjectValue) file.openWritableCsvFile(Io.STRAND, path.toString(), true, "\t", true,
                "UTF-16", true, 0L, false);
        call(tabs, "write", Io.strings("a", "b"));
        call(tabs, "close");
        assertEquals("a\tb\n", new String(Files.readAllBytes(path), StandardCharsets.UTF_16));
        // The parent directory does not exist, so the result is a FileNotFoundError value.
        assertError(___init.$type$FileNotFoundError, file.openWritableCsvFile(Io.STRAND,
                dir.resolve("no/such.csv").toString(), true, null, false, null, false, 0L, false));
    }

    @Test
    void csvChannelSkipsHeadersAndPicksTheFormatFromTheSeparator() {
        ObjectValue csv = Io.init(new $value$ReadableCSVChannel(___init.$type$ReadableCSVChannel),
                characterReader("name,age\n\"Doe, J\",41\nRoe,7\n"), OMITTED, 1L);
        assertEquals(List.of(List.of("Doe, J", "41"), List.of("Roe", "7")), readAll(csv));
        assertNull(call(csv, "close"));
        ObjectValue tabs = Io.init(new $value$ReadableCSVChannel(___init.$type$ReadableCSVChannel),
                characterReader("a\t\"b\"\nc\td\n"), "\t", Io.OMITTED_INT);
        // With a tab separator the quotes stay part of the field, while the CRLF case below shows
        // a comma CSV removes them.
        assertEquals(List.of(List.of("a", "\"b\""), List.of("c", "d")), readAll(tabs));
        ObjectValue colons = Io.init(new $value$ReadableCSVChannel(___init.$type$ReadableCSVChannel),
                characterReader("a:b\nc:d"), ":", 0L);
        // The last record has no trailing newline and is still returned.
        assertEquals(List.of(List.of("a", "b"), List.of("c", "d")), readAll(colons));
        ObjectValue crlf = Io.init(new $value$ReadableCSVChannel(___init.$type$ReadableCSVChannel),
                characterReader("a,\"b\"\r\nc,d\r\n"), OMITTED, 0L);
        assertEquals(List.of(List.of("a", "b"), List.of("c", "d")), readAll(crlf));
    }

    @Test
    void getTableConvertsEachFieldToItsDeclaredType() {
        // Fields are declared as name, age, height and member, the order in which row values are
        // compared.
        BRecordType person = new BRecordType("Person").addField("name", BTypes.typeString)
                .addField("age", BTypes.typeInt).addField("height", BTypes.typeFloat).addField("member", BTypes.typeBoolean);
        ObjectValue csv = Io.init(new $value$ReadableCSVChannel(___init.$type$ReadableCSVChannel),
                characterReader("name,age,height,member\nAnn,30,1.7,true\nBob,4,0.9,FALSE\n"), ",", 1L);
        TableValue table = (TableValue) call(csv, "getTable", new TypedescValue(person));
        assertEquals(2, table.getRows().size());
        assertEquals(person, table.getRows().get(0).getType());
        assertEquals(List.of("Ann", 30L, 1.7, true), new ArrayList<>(table.getRows().get(0).values()));
        assertEquals(List.of("Bob", 4L, 0.9, false), new ArrayList<>(table.getRows().get(1).values()));
        ObjectValue bad = Io.init(new $value$ReadableCSVChannel(___init.$type$ReadableCSVChannel),
                characterReader("Ann,thirty,1.7,true\n"), OMITTED, Io.OMITTED_INT);
        assertError(___init.$type$GenericError, call(bad, "getTable", new TypedescValue(person)));
    }

    @Test
    void hasNextOnAChannelNotSetUpPanicsWithADetailRecord() {
        // The object is built without $__init$, so hasNext panics with a GenericError whose detail
        // is a Detail record carrying the message.
        ObjectValue csv = new $value$ReadableCSVChannel(___init.$type$ReadableCSVChannel);
        ErrorValue error = assertThrows(ErrorValue.class, () -> call(csv, "hasNext"));
        assertEquals(___init.$type$GenericError, error.getType());
        MapValue<?, ?> detail = (MapValue<?, ?>) error.getDetails();
        assertEquals(___init.$type$Detail, detail.getType());
        assertEquals("channel not initialized", detail.get("message"));
    }
}
