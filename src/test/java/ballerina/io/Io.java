/*
 * Helpers shared by the io tests to create and call module objects on one Strand. init runs
 * $__init$ and call runs any member by name, both expanding arguments into value and flag pairs,
 * where an Omitted argument becomes its zero value with flag false. plain turns arrays and maps
 * into Java lists and maps for comparison, and the remaining helpers build string arrays and byte
 * channels or assert an error's type.
 */
package ballerina.io;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.types.BType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

/**
 * What a compiled program does with the module: a strand, objects set up through $__init$, calls by name.
 */
final class Io {
    /**
     * A single Strand is used for every call in every test.
     */
    static final Strand STRAND = new Strand();
    // Arguments left out: passed as their zero value with the flag false.
    static final Omitted OMITTED = new Omitted(null);
    /**
     * For int parameters, where the left-out value must be 0L rather than null.
     */
    static final Omitted OMITTED_INT = new Omitted(0L);

    private Io() {
    }

    // Calls $__init$ with each argument given.
    static <T extends ObjectValue> T init(T object, Object... args) {
        // The $__init$ result is dropped; a panic in it reaches the test as a thrown ErrorValue.
        object.call(STRAND, "$__init$", given(args));
        return object;
    }

    static Object call(ObjectValue object, String member, Object... args) {
        return object.call(STRAND, member, given(args));
    }

    /**
     * Each argument takes two slots, the value then whether it was given: given("a", OMITTED)
     * yields ["a", true, null, false].
     */
    static Object[] given(Object... args) {
        Object[] pairs = new Object[args.length * 2];
        for (int index = 0; index < args.length; index++) {
            boolean omitted = args[index] instanceof Omitted;
            pairs[2 * index] = omitted ? ((Omitted) args[index]).zero : args[index];
            pairs[2 * index + 1] = !omitted;
        }
        return pairs;
    }

    // Arrays as lists, so that values compare by content.
    static Object plain(Object value) {
        // Recursive: arrays become ArrayLists, maps become LinkedHashMaps with converted values,
        // and anything else is returned unchanged.
        if (value instanceof ArrayValue) {
            List<Object> items = new ArrayList<>();
            for (int index = 0; index < ((ArrayValue) value).size(); index++) {
                items.add(plain(((ArrayValue) value).getRefValue(index)));
            }
            return items;
        }
        if (value instanceof Map) {
            Map<Object, Object> entries = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, item) -> entries.put(key, plain(item)));
            return entries;
        }
        return value;
    }

    static ArrayValue strings(String... values) {
        ArrayValue array = new ArrayValueImpl(new BArrayType(BTypes.typeString), -1);
        for (String value : values) {
            array.add(array.size(), value);
        }
        return array;
    }

    static List<String> list(Object strings) {
        // Every element must be a String, or the cast throws a ClassCastException.
        ArrayValue array = (ArrayValue) strings;
        List<String> values = new ArrayList<>();
        for (int index = 0; index < array.size(); index++) {
            values.add((String) array.getRefValue(index));
        }
        return values;
    }

    static ObjectValue readable(byte[] bytes) {
        // The true after the bytes marks the content argument as given.
        return (ObjectValue) readable_byte_channel.createReadableChannel(STRAND, new ArrayValueImpl(bytes), true);
    }

    static ObjectValue writableFile(String path, boolean append) {
        // Path and append are each followed by a true flag, so neither counts as omitted.
        return (ObjectValue) file.openWritableFile(STRAND, path, true, append, true);
    }

    static void assertError(BType type, Object value) {
        // Checking the class first fails clearly on a non-error value; a wrong type reports the
        // error's own message.
        assertInstanceOf(ErrorValue.class, value);
        assertEquals(type, ((ErrorValue) value).getType(), ((ErrorValue) value).getMessage());
    }

    static final class Omitted {
        /**
         * The value put in place of the left-out argument.
         */
        final Object zero;

        Omitted(Object zero) {
            this.zero = zero;
        }
    }
}
