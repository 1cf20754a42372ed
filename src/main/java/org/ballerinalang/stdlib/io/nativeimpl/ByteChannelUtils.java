/*
 * Creates io byte channel objects and carries out their reads, writes, base64 transforms and
 * closing. Each object keeps its Java channel in native data under IOUtils.CHANNEL. Writable
 * objects come from files opened with FileChannel, and readable ones made here wrap an in-memory
 * byte array through Channels.newChannel. read, write and readRest cast that native data to the
 * interface they need, so an object must come from a factory method before any other call. IO
 * failures come back as error values rather than thrown exceptions, which is why most methods
 * return Object.
 */
package org.ballerinalang.stdlib.io.nativeimpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Base64;

import ballerina.io.$value$ReadableByteChannel;
import ballerina.io.$value$WritableByteChannel;
import ballerina.io.___init;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Byte channels: a file opened for writing, or bytes in memory to read; the Java channel is the
 * object's native data.
 */
public class ByteChannelUtils {

    public static Object openWritableFile(String path, boolean append) {
        try {
            // CREATE makes the file when it is absent, and with append false TRUNCATE_EXISTING
            // empties an existing file first, so writing 3 bytes over a 10-byte file leaves 3
            // bytes.
            FileChannel file = FileChannel.open(Paths.get(path), StandardOpenOption.WRITE, StandardOpenOption.CREATE,
                    append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
            ObjectValue channel = new $value$WritableByteChannel(___init.$type$WritableByteChannel);
            // Every later call on this object, including close, finds the FileChannel under this
            // key.
            channel.addNativeData(IOUtils.CHANNEL, file);
            return channel;
        } catch (IOException e) {
            // A NoSuchFileException or AccessDeniedException from open becomes the matching typed
            // io error through IOUtils.
            return IOUtils.createError(e);
        }
    }

    public static ObjectValue createReadableChannel(ArrayValue content) {
        return readableChannel(content.getBytes());
    }

    public static Object write(ObjectValue channel, ArrayValue content, long offset) {
        byte[] bytes = content.getBytes();
        // The buffer views the array from offset to its end: for 10 bytes and offset 4 it covers
        // indices 4 to 9, six bytes.
        ByteBuffer buffer = ByteBuffer.wrap(bytes, (int) offset, bytes.length - (int) offset);
        try {
            WritableByteChannel out = (WritableByteChannel) channel.getNativeData(IOUtils.CHANNEL);
            // One channel write may take only part of the buffer, so this loops until no bytes
            // remain.
            while (buffer.hasRemaining()) {
                out.write(buffer);
            }
            // The count is the number of bytes written from offset onward, 10 - 4 = 6 in the
            // example above.
            return bytes.length - offset;
        } catch (IOException e) {
            return IOUtils.createError(e);
        }
    }

    public static Object read(ObjectValue channel, long nBytes) {
        // The buffer's capacity caps the read at nBytes, but a single channel read may fill less
        // of it.
        ByteBuffer buffer = ByteBuffer.allocate((int) nBytes);
        try {
            int count = ((ReadableByteChannel) channel.getNativeData(IOUtils.CHANNEL)).read(buffer);
            // Only -1 marks the end of the channel; 0 or a short count is a normal partial read.
            if (count < 0) {
                return IOUtils.createError(___init.$type$EofError, "reached the end of the channel");
            }
            // Only the bytes actually read are copied out, so asking for 100 when 7 remain yields
            // a 7-byte array.
            return new ArrayValueImpl(Arrays.copyOf(buffer.array(), count));
        } catch (IOException e) {
            return IOUtils.createError(e);
        }
    }

    /**
     * Drains everything left in the source into memory and returns a new in-memory readable
     * channel holding the encoded bytes; the source is left at its end.
     */
    public static Object base64Encode(ObjectValue channel) {
        try {
            return readableChannel(Base64.getEncoder().encode(readRest(channel)));
        } catch (IOException e) {
            return IOUtils.createError(e);
        }
    }

    public static Object base64Decode(ObjectValue channel) {
        try {
            return readableChannel(Base64.getDecoder().decode(readRest(channel)));
        } catch (IOException e) {
            return IOUtils.createError(e);
        } catch (IllegalArgumentException e) {
            // Base64.Decoder reports bad characters or padding with IllegalArgumentException,
            // which becomes a GenericError carrying the decoder's message.
            return IOUtils.createError(___init.$type$GenericError, "malformed base64: " + e.getMessage());
        }
    }

    public static Object closeByteChannel(ObjectValue channel) {
        return IOUtils.close(channel);
    }

    /**
     * Shared by createReadableChannel and both base64 methods, so every readable channel made here
     * reads from memory.
     */
    private static ObjectValue readableChannel(byte[] bytes) {
        ObjectValue channel = new $value$ReadableByteChannel(___init.$type$ReadableByteChannel);
        channel.addNativeData(IOUtils.CHANNEL, Channels.newChannel(new ByteArrayInputStream(bytes)));
        return channel;
    }

    private static byte[] readRest(ObjectValue channel) throws IOException {
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        // transferTo keeps reading until the channel reports its end, collecting every remaining
        // byte in memory.
        Channels.newInputStream((ReadableByteChannel) channel.getNativeData(IOUtils.CHANNEL)).transferTo(rest);
        return rest.toByteArray();
    }
}
