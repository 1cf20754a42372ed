// Stand-in for the language's interop module: strings in and out of handles.
package ballerina.java;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.values.HandleValue;

public class ballerina_values_to_Java {
    public static HandleValue fromString(Strand strand, String value, boolean valueGiven) {
        return new HandleValue(value);
    }

    // A handle that holds no string gives nil.
    public static Object toString(Strand strand, HandleValue value, boolean valueGiven) {
        Object held = value.getValue();
        return held == null ? null : String.valueOf(held);
    }
}
