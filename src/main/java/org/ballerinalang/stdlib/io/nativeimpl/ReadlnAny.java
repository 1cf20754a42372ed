package org.ballerinalang.stdlib.io.nativeimpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

/**
 * Shows the prompt and reads one line from standard input, without its line end.
 */
public class ReadlnAny {

    public static String readln(Object prompt) {
        if (prompt != null) {
            PrintUtils.print(prompt);
        }
        // Byte by byte, so that nothing past the line is taken from standard input.
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        try {
            // Stops at a newline or at the end of input; the newline itself is not kept.
            for (int b = System.in.read(); b != -1 && b != '\n'; b = System.in.read()) {
                line.write(b);
            }
        } catch (IOException e) {
            // Unchecked because this method declares no checked exceptions.
            throw new UncheckedIOException(e);
        }
        // Decodes the whole line at once, so multi-byte characters are not split.
        String text = line.toString(Charset.defaultCharset());
        // Drops the carriage return of a CRLF line end.
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }
}
