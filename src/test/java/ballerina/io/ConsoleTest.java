/*
 * Tests the console functions and generated values: print and println write to System.out, sprintf
 * formats with the Sprintf conversions, and readln reads lines from System.in after showing a
 * prompt. System.out is pointed at an in-memory buffer before each test and both standard streams
 * are put back after it, so printed output can be asserted and does not leak between tests. The
 * last two tests check the maps returned by annotation functions and the view behaviour of
 * $value$_anonType_11.
 */
package ballerina.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.ErrorValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static ballerina.io.Io.STRAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsoleTest {
    /**
     * Buffer that stands in for System.out; JUnit builds a new test instance per test, so it
     * starts empty each time.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private InputStream stdin;

    @BeforeEach
    void redirect() {
        stdout = System.out;
        stdin = System.in;
        // Autoflush and UTF-8 match printed(), which decodes the buffer as UTF-8.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
        // System.in is restored too, because the readln test replaces it.
        System.setIn(stdin);
    }

    private static ArrayValue values(Object... values) {
        // Appends each value at the current size, so the array keeps argument order.
        ArrayValue array = new ArrayValueImpl(new BArrayType(BTypes.typeAny), -1);
        for (Object value : values) {
            array.add(array.size(), value);
        }
        return array;
    }

    private String printed() {
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void printWritesEachValueWithNothingBetween() {
        // Values are joined with nothing between them, null prints nothing, and the nested array
        // prints its elements separated by a space, giving "1 2".
        print.print(STRAND, values("a", 1L, 2.5, true, null, values(1L, 2L)), true);
        assertEquals("a12.5true1 2", printed());
    }

    @Test
    void printlnEndsTheLine() {
        print.println(STRAND, values("x", 7L), true);
        assertEquals("x7" + System.lineSeparator(), printed());
    }

    @Test
    void sprintfFormatsEachConversionWithItsFlags() {
        // 255 with %x gives "ff", 15 with %o gives "17", and %% gives a literal percent sign
        // without using an argument.
        assertEquals("Hello World, 42 items at 3.14 (ff, 17, true) 100%",
                print.sprintf(STRAND, "Hello %s, %d items at %.2f (%x, %o, %b) 100%%", true,
                        values("World", 42L, 3.14159, 255L, 15L, true), true));
        // %5s pads "ab" on the left to width 5, %-5s on the right, %05d zero-fills 42 to "00042",
        // %+.1f adds the sign, and %f accepts the int 2 by turning it into 2.0.
        assertEquals("[   ab][ab   ][00042][+3.0][2.000000]",
                print.sprintf(STRAND, "[%5s][%-5s][%05d][%+.1f][%f]", true, values("ab", "ab", 42L, 3.0, 2L), true));
    }

    @Test
    void sprintfPanicsOnAMismatchedOrMissingArgument() {
        // %d accepts only an int, so the string "ten" leaves no value and sprintf panics with a
        // GenericError.
        ErrorValue wrongType = assertThrows(ErrorValue.class,
                () -> print.sprintf(STRAND, "%d", true, values("ten"), true));
        assertEquals(___init.$type$GenericError, wrongType.getType());
        ErrorValue missing = assertThrows(ErrorValue.class, () -> print.sprintf(STRAND, "%s and %s", true, values("one"), true));
        assertTrue(missing.getMessage().contains("not enough arguments"), missing.getMessage());
        // q is no accepted conversion, and the trailing "%" runs to the end of the format, so both
        // panic.
        assertThrows(ErrorValue.class, () -> print.sprintf(STRAND, "%q", true, values("x"), true));
        assertThrows(ErrorValue.class, () -> print.sprintf(STRAND, "50%", true, values(), true));
    }

    @Test
    void readlnShowsThePromptAndReadsOneLine() {
        // readln strips both the CRLF and the LF line endings.
        System.setIn(new ByteArrayInputStream("first line\r\nsecond\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals("first line", read.readln(STRAND, "Name: ", true));
        // A null prompt prints nothing, so the buffer holds only the first prompt.
        assertEquals("second", read.readln(STRAND, null, true));
        assertEquals("Name: ", printed());
    }

    @Test
    void annotationFunctionsNestTheTaintedMapUnderReturns() {
        Map<?, ?> annotations = read.$annot_func$24(STRAND);
        assertEquals(Map.of("$returns$", Map.of("ballerina/lang.annotations:tainted", true)), annotations);
        Map<?, ?> withParameter = readable_character_channel.$annot_func$32(STRAND);
        // Parameter annotations sit under "$param$." plus the parameter name, next to the
        // "$returns$" entry.
        assertEquals(Map.of("ballerina/lang.annotations:untainted", true), withParameter.get("$param$.numberOfChars"));
        assertEquals(Map.of("ballerina/lang.annotations:tainted", true), withParameter.get("$returns$"));
    }

    @Test
    void anonymousRecordsRefuseClearingAndCopyTheirViews() {
        $value$_anonType_11<String, Object> record = new $value$_anonType_11<>(BTypes.typeAny);
        record.put("key", 1L);
        // Clearing the entrySet and values views leaves the record unchanged, while clear on the
        // record itself throws; remove still takes the entry out.
        record.entrySet().clear();
        record.values().clear();
        assertEquals(1, record.size());
        assertEquals(1L, record.get("key"));
        assertThrows(UnsupportedOperationException.class, record::clear);
        assertEquals("key", record.getKeys()[0]);
        assertEquals(1L, record.remove("key"));
        assertTrue(record.isEmpty());
    }
}
