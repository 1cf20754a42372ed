package org.ballerinalang.stdlib.io.nativeimpl;

import java.util.IllegalFormatException;

import ballerina.io.___init;

import org.ballerinalang.jvm.values.StringForm;

/**
 * printf-style formatting: %[flags][width][.precision] with s, d, f, e, g, x, X, o, b and %%.
 * s takes any value in its string form; d, x, X and o an int; f, e and g a float or an int;
 * b a boolean. A conversion that does not fit its argument, or has none, panics with a GenericError.
 */
public class Sprintf {

    /**
     * Arguments are used left to right, one per conversion; "%%" uses none, and arguments left
     * over at the end are ignored.
     */
    public static String sprintf(String format, Object... args) {
        StringBuilder result = new StringBuilder();
        int argIndex = 0;
        for (int index = 0; index < format.length(); index++) {
            char c = format.charAt(index);
            if (c != '%') {
                result.append(c);
                continue;
            }
            int start = index++;
            // Flags, width and precision are only skipped here, not checked, so "%-8.3f" runs on
            // to 'f'; String.format judges them later.
            while (index < format.length() && "-+ 0#.".indexOf(format.charAt(index)) >= 0
                    || index < format.length() && Character.isDigit(format.charAt(index))) {
                index++;
            }
            // A format ending inside a specifier, such as "50%", has no conversion character.
            if (index == format.length()) {
                throw error("incomplete format specifier at the end of '" + format + "'");
            }
            char conversion = format.charAt(index);
            if (conversion == '%') {
                result.append('%');
                continue;
            }
            // The spec keeps its leading '%' so that String.format can take it whole.
            String spec = format.substring(start, index + 1);
            if (argIndex == args.length) {
                throw error("not enough arguments for format specifier '" + spec + "'");
            }
            result.append(convert(spec, conversion, args[argIndex++]));
        }
        return result.toString();
    }

    private static String convert(String spec, char conversion, Object arg) {
        Object value;
        switch (conversion) {
            case 's':
                value = StringForm.of(arg);
                break;
            case 'd':
            case 'x':
            case 'X':
            case 'o':
                // Only a Long fits, so a float given to %d is refused instead of being truncated.
                value = arg instanceof Long ? arg : null;
                break;
            case 'f':
            case 'e':
            case 'g':
                // An int is widened to a double so that %f, %e and %g take it: 2L with "%f" gives
                // "2.000000".
                value = arg instanceof Long ? (Object) ((Long) arg).doubleValue() : arg instanceof Double ? arg : null;
                break;
            case 'b':
                value = arg instanceof Boolean ? arg : null;
                break;
            default:
                throw error("illegal format conversion '" + spec + "'");
        }
        if (value == null) {
            throw error("illegal argument for format specifier '" + spec + "': " + StringForm.of(arg));
        }
        // The scan lets through combinations that String.format still rejects, such as "%-05d" or
        // "%.2d".
        try {
            return String.format(spec, value);
        } catch (IllegalFormatException e) {
            throw error("illegal format specifier '" + spec + "'");
        }
    }

    /**
     * This returns the error instead of throwing it, so callers write "throw error(...)".
     */
    private static RuntimeException error(String message) {
        return IOUtils.createError(___init.$type$GenericError, message);
    }
}
