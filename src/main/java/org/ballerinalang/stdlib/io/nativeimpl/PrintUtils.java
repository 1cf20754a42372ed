package org.ballerinalang.stdlib.io.nativeimpl;

import java.io.PrintStream;

import org.ballerinalang.jvm.values.StringForm;

/**
 * Prints values to standard output, each in its string form, with nothing between them.
 */
public class PrintUtils {

    public static void print(Object... values) {
        PrintStream out = System.out;
        for (Object value : values) {
            out.print(StringForm.of(value));
        }
        // Flushes so a prompt appears before standard input is read.
        out.flush();
    }

    public static void println(Object... values) {
        print(values);
        // The line end follows the values, with no separator between them.
        System.out.println();
    }
}
