import ballerina.io.print;
import ballerina.io.read;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;

/**
 * Uses the module as a compiled program would: formats a line with sprintf and prints it, then
 * reads a line and prints it back.
 */
public class Example {

    private static ArrayValue values(Object... values) {
        // The element type is any, so strings, longs and doubles can share one array.
        ArrayValue array = new ArrayValueImpl(new BArrayType(BTypes.typeAny), -1);
        for (Object value : values) {
            // Adding at the current size appends, so the array keeps the argument order.
            array.add(array.size(), value);
        }
        return array;
    }

    public static void main(String[] args) {
        Strand strand = new Strand();
        // Each argument is followed by a true flag marking it as given.
        String line = print.sprintf(strand, "%s: %d at %.2f each", true, values("pens", 3L, 2.5), true);
        print.println(strand, values(line), true);
        String typed = read.readln(strand, "Type a line: ", true);
        print.println(strand, values("You typed: ", typed), true);
    }
}
