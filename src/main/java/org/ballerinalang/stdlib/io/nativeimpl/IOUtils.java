/*
 * Shared helpers for the io natives: building error values with a Detail record, mapping Java IO
 * exceptions to io error types, closing whatever a channel object holds, and resolving charset
 * names. CHANNEL is the native-data key under which every channel class stores its Java channel,
 * reader, writer or, for record channels, the character channel object.
 */
package org.ballerinalang.stdlib.io.nativeimpl;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.nio.file.AccessDeniedException;
import java.nio.file.NoSuchFileException;

import ballerina.io.$value$Detail;
import ballerina.io.___init;

import org.ballerinalang.jvm.types.BErrorType;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The io errors that the natives give: each carries a Detail record with its message.
 */
final class IOUtils {
    static final String CHANNEL = "channel";

    private IOUtils() {
    }

    static ErrorValue createError(BErrorType type, String message) {
        MapValue<String, Object> detail = new $value$Detail<>(___init.$type$Detail);
        detail.put("message", message);
        // The error's reason string is the type's name, and the detail map carries the message.
        return new ErrorValue(type, type.getName(), detail);
    }

    static ErrorValue createError(IOException e) {
        // Some IOExceptions have no message, so the class name takes its place and the detail
        // message is never null.
        String message = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
        // An EOFException always gets the fixed end-of-channel message, whatever message it
        // carries.
        if (e instanceof EOFException) {
            return createError(___init.$type$EofError, "reached the end of the channel");
        }
        // NoSuchFileException comes from java.nio.file calls and FileNotFoundException from
        // java.io streams; both map to FileNotFoundError.
        if (e instanceof NoSuchFileException || e instanceof FileNotFoundException) {
            return createError(___init.$type$FileNotFoundError, "file not found: " + message);
        }
        if (e instanceof AccessDeniedException) {
            return createError(___init.$type$AccessDeniedError, "access denied: " + message);
        }
        return createError(___init.$type$GenericError, message);
    }

    // Closes what the channel's native data holds: a Java channel, reader or writer.
    static Object close(ObjectValue channel) {
        try {
            ((Closeable) channel.getNativeData(CHANNEL)).close();
            return null;
        } catch (IOException e) {
            return createError(e);
        }
    }

    static Charset charset(String name) {
        try {
            return Charset.forName(name);
        } catch (IllegalCharsetNameException | UnsupportedCharsetException e) {
            // Thrown rather than returned because callers use the Charset directly: the init
            // methods let it propagate, and DataChannelUtils catches and returns it.
            throw createError(___init.$type$GenericError, "unsupported charset: " + name);
        }
    }
}
