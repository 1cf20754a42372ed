/*
 * Splits and joins text records on top of character channels, reading through the character
 * channel's BufferedReader and writing through writeText. initRecordChannel stores the character
 * channel object and a Format whose separators come from the format name, or from fs and rs when
 * the name is neither "CSV" nor "TDF". getNext and getTable both parse with readRecord, one char
 * at a time, and detect the end with hasNext, which peeks a single char using mark and reset.
 * getTable also converts each field to the type its record field declares and collects the rows
 * into a table.
 */
package org.ballerinalang.stdlib.io.nativeimpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ballerina.io.___init;

import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BTableType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.TableValue;
import org.ballerinalang.jvm.values.TypedescValue;

/**
 * Text records over character channels. Format "CSV": comma fields and newline records, a field
 * holding a comma, quote or line end quoted as RFC 4180 says; "TDF": tab fields and newline
 * records; "default": the given field and record separators.
 */
public class RecordChannelUtils {
    /**
     * Native-data key for the record channel's Format.
     */
    private static final String FORMAT = "format";

    public static void initRecordChannel(ObjectValue recordChannel, ObjectValue characterChannel, String fs, String rs,
                                         String fmt) {
        recordChannel.addNativeData(IOUtils.CHANNEL, characterChannel);
        // Only CSV turns quoting on; with TDF or custom separators a field containing a separator
        // is written unchanged.
        recordChannel.addNativeData(FORMAT, fmt.equals("CSV") ? new Format(",", "\n", true)
                : fmt.equals("TDF") ? new Format("\t", "\n", false) : new Format(fs, rs, false));
    }

    public static Object write(ObjectValue recordChannel, ArrayValue textRecord) {
        Format format = (Format) recordChannel.getNativeData(FORMAT);
        StringBuilder text = new StringBuilder();
        for (int index = 0; index < textRecord.size(); index++) {
            // Each field must be a HandleValue wrapping a String, the same shape that getNext
            // returns.
            String field = (String) ((HandleValue) textRecord.getRefValue(index)).getValue();
            // Quoting wraps the field and doubles inner quotes: a,b becomes "a,b" and He said "hi"
            // becomes "He said ""hi""".
            if (format.quoted && (field.contains(format.fs) || field.contains("\"") || field.contains("\n")
                    || field.contains("\r"))) {
                field = "\"" + field.replace("\"", "\"\"") + "\"";
            }
            // The separator goes before every field but the first, so x, y, z become x,y,z
            // followed by the record separator.
            text.append(index == 0 ? "" : format.fs).append(field);
        }
        return CharacterChannelUtils.writeText(characterChannel(recordChannel), text.append(format.rs).toString());
    }

    public static boolean hasNext(ObjectValue recordChannel) {
        BufferedReader reader = CharacterChannelUtils.reader(characterChannel(recordChannel));
        try {
            // mark(1) allows one char to be read and then reset, so the check consumes nothing.
            reader.mark(1);
            int next = reader.read();
            reader.reset();
            return next != -1;
        } catch (IOException e) {
            // A boolean result has no room for an error value, so an IO failure is thrown as the
            // ErrorValue.
            throw IOUtils.createError(e);
        }
    }

    // The fields as handles, or an EofError past the last record.
    public static Object getNext(ObjectValue recordChannel) {
        // The check is needed because readRecord at the end of input would still return one empty
        // field.
        if (!hasNext(recordChannel)) {
            return IOUtils.createError(___init.$type$EofError, "no more records");
        }
        try {
            ArrayValue fields = new ArrayValueImpl(new BArrayType(BTypes.typeHandle), -1);
            for (String field : readRecord(recordChannel)) {
                fields.add(fields.size(), new HandleValue(field));
            }
            return fields;
        } catch (IOException e) {
            return IOUtils.createError(e);
        }
    }

    // The remaining records of a CSV channel as a table of the described record type, each field
    // converted to the type it is declared with.
    public static Object getTable(ObjectValue csvChannel, TypedescValue recordType) {
        // The record channel comes from the object's "dc" field.
        ObjectValue recordChannel = (ObjectValue) csvChannel.get("dc");
        BRecordType type = (BRecordType) recordType.getDescribingType();
        TableValue table = new TableValue(new BTableType(type));
        try {
            // Reads until the input ends, so the channel is exhausted afterwards even when a row
            // fails to convert.
            while (hasNext(recordChannel)) {
                List<String> fields = readRecord(recordChannel);
                MapValue<String, Object> row = new MapValueImpl<>(type);
                int index = 0;
                for (Map.Entry<String, BType> field : type.getFields().entrySet()) {
                    // Fields match by position in the order getFields() yields; missing trailing
                    // fields become "" and extra ones are ignored.
                    String value = index < fields.size() ? fields.get(index++) : "";
                    row.put(field.getKey(), convert(field.getKey(), value, field.getValue()));
                }
                table.addData(row);
            }
            return table;
        } catch (IOException e) {
            return IOUtils.createError(e);
        } catch (IllegalArgumentException e) {
            // Conversion failures from convert arrive as IllegalArgumentException and become a
            // GenericError naming the field and value.
            return IOUtils.createError(___init.$type$GenericError, e.getMessage());
        }
    }

    public static Object close(ObjectValue recordChannel) {
        return CharacterChannelUtils.close(characterChannel(recordChannel));
    }

    private static ObjectValue characterChannel(ObjectValue recordChannel) {
        return (ObjectValue) recordChannel.getNativeData(IOUtils.CHANNEL);
    }

    /**
     * int and float parse the trimmed text, boolean accepts only true or false in any case, and
     * string keeps the untrimmed text. Any other declared type, or a parse failure, throws: field
     * 'age' holding "x" fails as not an int.
     */
    private static Object convert(String name, String value, BType type) {
        String trimmed = value.trim();
        try {
            if (type == BTypes.typeInt) {
                return Long.parseLong(trimmed);
            }
            if (type == BTypes.typeFloat) {
                return Double.parseDouble(trimmed);
            }
            // Boolean.parseBoolean would turn any other text into false, so the text is checked
            // first.
            if (type == BTypes.typeBoolean && (trimmed.equalsIgnoreCase("true") || trimmed.equalsIgnoreCase("false"))) {
                return Boolean.parseBoolean(trimmed);
            }
            if (type == BTypes.typeString) {
                return value;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new IllegalArgumentException("field '" + name + "': '" + value + "' is not a " + type.getName());
    }

    // Reads up to the record separator or the end; in CSV, separators inside quotes belong to the field.
    // A newline record separator also ends a record at a carriage return and newline.
    private static List<String> readRecord(ObjectValue recordChannel) throws IOException {
        Format format = (Format) recordChannel.getNativeData(FORMAT);
        BufferedReader reader = CharacterChannelUtils.reader(characterChannel(recordChannel));
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean inQuotes = false;
        // One char per step, so the field and record separators can be matched at any length.
        for (int c = reader.read(); c != -1; c = reader.read()) {
            if (inQuotes) {
                // Marking before the one-char lookahead lets a closing quote's follower be put
                // back.
                reader.mark(1);
                if (c != '"') {
                    field.append((char) c);
                } else if (reader.read() == '"') {
                    field.append('"');
                } else {
                    inQuotes = false;
                    // The char after a closing quote is unread so that the next step handles it,
                    // usually as a separator.
                    reader.reset();
                }
            } else if (format.quoted && c == '"' && field.length() == 0) {
                inQuotes = true;
            } else {
                // With a newline record separator, \r\n ends the record and both chars are
                // dropped; a lone \r stays in the field.
                if (c == '\r' && format.rs.equals("\n")) {
                    reader.mark(1);
                    if (reader.read() == '\n') {
                        break;
                    }
                    reader.reset();
                }
                field.append((char) c);
                // The record separator is checked on the field's tail before the field separator,
                // which makes multi-char separators such as "||" work.
                if (endsWith(field, format.rs)) {
                    field.setLength(field.length() - format.rs.length());
                    break;
                }
                if (endsWith(field, format.fs)) {
                    field.setLength(field.length() - format.fs.length());
                    fields.add(field.toString());
                    field.setLength(0);
                }
            }
        }
        // The last field is always added, so "a,\n" yields "a" and "", and an empty line yields
        // one empty field.
        fields.add(field.toString());
        return fields;
    }

    private static boolean endsWith(StringBuilder text, String suffix) {
        int start = text.length() - suffix.length();
        // Searching from start finds the suffix there only when the text ends with it; text
        // shorter than the suffix never matches.
        return start >= 0 && text.indexOf(suffix, start) == start;
    }

    /**
     * Immutable separators and the quoting flag, fixed at init and read by both write and
     * readRecord.
     */
    private static final class Format {
        final String fs;
        final String rs;
        final boolean quoted;

        Format(String fs, String rs, boolean quoted) {
            this.fs = fs;
            this.rs = rs;
            this.quoted = quoted;
        }
    }
}
