/*
 * Turns io byte channels into character channels and implements text, JSON and XML reads and
 * writes on them. initCharacterChannel must run first: it stores either an OutputStreamWriter or a
 * BufferedReader in the character object's native data, wrapping the same Java channel that the
 * byte channel holds, so both objects share one stream and its position. Reads go through reader()
 * and writes through writeText(), which flushes on every call. readJson and readXml consume
 * everything left on the channel before parsing. JSON values are converted between Gson trees and
 * the runtime's map, array and primitive values.
 */
package org.ballerinalang.stdlib.io.nativeimpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import ballerina.io.___init;

import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.XMLValue;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Character channels over byte channels: a reader for a readable channel, a writer for a writable
 * one, in the channel's charset; JSON with Gson, XML with the JDK's parser.
 */
public class CharacterChannelUtils {

    public static void initCharacterChannel(ObjectValue characterChannel, ObjectValue byteChannel, String charset) {
        // An unknown or malformed charset name makes IOUtils.charset throw an ErrorValue, which
        // propagates out of this init method.
        Charset encoding = IOUtils.charset(charset);
        Object channel = byteChannel.getNativeData(IOUtils.CHANNEL);
        // The character object's own type chooses the direction; any object that is not a
        // WritableCharacterChannel is treated as readable, so its byte channel must hold a
        // ReadableByteChannel.
        if (TypeChecker.checkIsType(characterChannel, ___init.$type$WritableCharacterChannel)) {
            characterChannel.addNativeData(IOUtils.CHANNEL,
                    new OutputStreamWriter(Channels.newOutputStream((WritableByteChannel) channel), encoding));
        } else {
            // Given a CharsetDecoder rather than a Charset, the reader reports malformed input as
            // an IOException instead of substituting characters. BufferedReader supplies the mark
            // and reset that RecordChannelUtils uses.
            characterChannel.addNativeData(IOUtils.CHANNEL, new BufferedReader(
                    new InputStreamReader(Channels.newInputStream((ReadableByteChannel) channel), encoding.newDecoder())));
        }
    }

    public static Object read(ObjectValue characterChannel, long numberOfChars) {
        char[] chars = new char[(int) numberOfChars];
        int total = 0;
        try {
            // One Reader.read call may return fewer characters than asked, so this repeats until
            // the array is full or the reader reports its end.
            while (total < chars.length) {
                int count = reader(characterChannel).read(chars, total, chars.length - total);
                if (count < 0) {
                    break;
                }
                total += count;
            }
        } catch (IOException e) {
            return IOUtils.createError(e);
        }
        // An EofError is returned only when a positive request gets nothing; asking for 0 chars
        // gives "", and a tail of 3 chars on a request for 10 gives those 3.
        if (total == 0 && chars.length > 0) {
            return IOUtils.createError(___init.$type$EofError, "reached the end of the channel");
        }
        return new String(chars, 0, total);
    }

    public static Object readJson(ObjectValue characterChannel) {
        try {
            // The rest of the channel is read into a string before parsing, so the channel is at
            // its end whatever the parse result.
            JsonReader json = new JsonReader(new StringReader(readRest(characterChannel)));
            json.setStrictness(Strictness.STRICT);
            // An empty rest is the end of the channel, not a JSON null.
            json.peek();
            JsonElement element = JsonParser.parseReader(json);
            // In strict mode, anything but whitespace after the first value makes peek throw or
            // return another token, so input such as "1 2" or "{}x" is reported as an error.
            if (json.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonParseException("content after the JSON value");
            }
            return toJson(element);
        } catch (IOException e) {
            // Exceptions thrown directly by JsonReader.peek land here too: the EOFException on
            // empty input becomes an EofError through IOUtils.
            return IOUtils.createError(e);
        } catch (JsonParseException e) {
            return IOUtils.createError(___init.$type$GenericError, "malformed JSON: " + e.getMessage());
        }
    }

    public static Object readXml(ObjectValue characterChannel) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With namespace awareness the parsed nodes keep their namespace URIs and prefixes.
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // DefaultHandler ignores warnings and recoverable errors and rethrows fatal ones, so
            // only well-formedness failures surface as SAXException.
            builder.setErrorHandler(new DefaultHandler());
            InputSource source = new InputSource(new StringReader(readRest(characterChannel)));
            // Only the document's root element is wrapped; the Document node itself is not kept.
            return new XMLValue(builder.parse(source).getDocumentElement());
        } catch (IOException e) {
            return IOUtils.createError(e);
        } catch (SAXException | ParserConfigurationException e) {
            return IOUtils.createError(___init.$type$GenericError, "malformed XML: " + e.getMessage());
        }
    }

    public static Object write(ObjectValue characterChannel, String content, long startOffset) {
        // startOffset counts chars of content: "hello" from offset 2 writes "llo" and returns 3.
        String rest = content.substring((int) startOffset);
        Object result = writeText(characterChannel, rest);
        // writeText gives null on success, replaced here by the written length as a long; an error
        // value passes through as is.
        return result == null ? (Object) (long) rest.length() : result;
    }

    public static Object writeJson(ObjectValue characterChannel, Object content) {
        // A Gson tree's toString gives compact JSON with no added whitespace.
        return writeText(characterChannel, fromJson(content).toString());
    }

    public static Object writeXml(ObjectValue characterChannel, XMLValue content) {
        return writeText(characterChannel, content.stringValue());
    }

    public static Object close(ObjectValue characterChannel) {
        return IOUtils.close(characterChannel);
    }

    /**
     * Package-private so that RecordChannelUtils reads through the same BufferedReader, sharing
     * its buffer and position.
     */
    static BufferedReader reader(ObjectValue characterChannel) {
        return (BufferedReader) characterChannel.getNativeData(IOUtils.CHANNEL);
    }

    static Object writeText(ObjectValue characterChannel, String text) {
        try {
            Writer writer = (Writer) characterChannel.getNativeData(IOUtils.CHANNEL);
            writer.write(text);
            // Flushing pushes the writer's encoded bytes into the byte channel, so nothing stays
            // buffered in the writer after this returns.
            writer.flush();
            return null;
        } catch (IOException e) {
            return IOUtils.createError(e);
        }
    }

    private static String readRest(ObjectValue characterChannel) throws IOException {
        StringWriter text = new StringWriter();
        // Copies every remaining char into memory, leaving the reader at its end.
        reader(characterChannel).transferTo(text);
        return text.toString();
    }

    /**
     * Converts recursively: objects become maps of JSON type, arrays become growable JSON arrays,
     * JSON null becomes Java null, and primitives become Boolean, String, Long or Double.
     */
    private static Object toJson(JsonElement element) {
        if (element.isJsonObject()) {
            MapValue<String, Object> map = new MapValueImpl<>(new BMapType(BTypes.typeJSON));
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJson(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayValue array = new ArrayValueImpl(new BArrayType(BTypes.typeJSON), -1);
            for (JsonElement item : element.getAsJsonArray()) {
                // Appending at index size() adds each item at the end, keeping the source order.
                array.add(array.size(), toJson(item));
            }
            return array;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        // A number is integral only with no '.', 'e' or 'E' and a bit length under 64. So "42"
        // gives a Long, while "2.0", "1e3" and 9223372036854775808 (bit length 64) give Doubles.
        String number = primitive.getAsString();
        boolean integral = number.chars().noneMatch(c -> c == '.' || c == 'e' || c == 'E')
                && new BigInteger(number).bitLength() < Long.SIZE;
        return integral ? (Object) primitive.getAsLong() : (Object) primitive.getAsDouble();
    }

    /**
     * Keys are turned into strings with String.valueOf. Any value that is not a map, array,
     * string, number or boolean, null included, becomes JSON null.
     */
    private static JsonElement fromJson(Object value) {
        if (value instanceof MapValue) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((MapValue<?, ?>) value).entrySet()) {
                object.add(String.valueOf(entry.getKey()), fromJson(entry.getValue()));
            }
            return object;
        }
        if (value instanceof ArrayValue) {
            JsonArray array = new JsonArray();
            ArrayValue items = (ArrayValue) value;
            for (int index = 0; index < items.size(); index++) {
                array.add(fromJson(items.getRefValue(index)));
            }
            return array;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return JsonNull.INSTANCE;
    }
}
