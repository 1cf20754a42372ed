// Stand-in helper of the language runtime: the string form of any value.
package org.ballerinalang.jvm.values;

public final class StringForm {
    private StringForm() {
    }

    public static String of(Object value) {
        if (value == null) {
            return "";
        }
        return value instanceof RefValue ? ((RefValue) value).stringValue() : String.valueOf(value);
    }
}
