/*
 * Builds the module's type descriptors once, when the class is initialized, as static final
 * fields: five error types, a Detail record, and object types for byte, character, data,
 * text-record and CSV channels and a string reader. Static fields initialize in textual order, and
 * an initializer cannot name a later field by simple name. So each object type that embeds another
 * is declared after it: character channels after byte channels, text-record channels after
 * character channels, CSV channels after text-record channels. Moving a declaration above its
 * dependency would not compile.
 */
package ballerina.io;

import org.ballerinalang.jvm.types.BErrorType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;

/**
 * Type holder of the module: its error types, the Detail record they carry and its object types.
 */
public class ___init {
    /**
     * Each error type is built from a name alone; nothing in this class links it to the Detail
     * record below.
     */
    public static final BErrorType $type$GenericError = new BErrorType("GenericError");
    public static final BErrorType $type$ConnectionTimedOutError = new BErrorType("ConnectionTimedOutError");
    public static final BErrorType $type$AccessDeniedError = new BErrorType("AccessDeniedError");
    public static final BErrorType $type$FileNotFoundError = new BErrorType("FileNotFoundError");
    public static final BErrorType $type$EofError = new BErrorType("EofError");

    /**
     * Detail declares a string message and a cause typed as a union of error and nil, so a cause
     * may be absent.
     */
    public static final BRecordType $type$Detail = new BRecordType("Detail").addField("message", BTypes.typeString)
            .addField("cause", new BUnionType(new BType[]{BTypes.typeError, BTypes.typeNull}, 1));

    public static final BObjectType $type$ReadableByteChannel = new BObjectType("ReadableByteChannel");
    public static final BObjectType $type$WritableByteChannel = new BObjectType("WritableByteChannel");
    /**
     * A character channel type wraps the byte channel type of the same direction, readable or
     * writable, and adds a charset string.
     */
    public static final BObjectType $type$ReadableCharacterChannel = new BObjectType("ReadableCharacterChannel")
            .addField("byteChannel", $type$ReadableByteChannel).addField("charset", BTypes.typeString);
    public static final BObjectType $type$WritableCharacterChannel = new BObjectType("WritableCharacterChannel")
            .addField("byteChannel", $type$WritableByteChannel).addField("charset", BTypes.typeString);
    public static final BObjectType $type$ReadableDataChannel = new BObjectType("ReadableDataChannel");
    public static final BObjectType $type$WritableDataChannel = new BObjectType("WritableDataChannel");
    /**
     * A text-record channel type wraps the character channel type of the same direction and adds
     * two string fields, fs and rs.
     */
    public static final BObjectType $type$ReadableTextRecordChannel = new BObjectType("ReadableTextRecordChannel")
            .addField("characterChannel", $type$ReadableCharacterChannel).addField("fs", BTypes.typeString)
            .addField("rs", BTypes.typeString);
    public static final BObjectType $type$WritableTextRecordChannel = new BObjectType("WritableTextRecordChannel")
            .addField("characterChannel", $type$WritableCharacterChannel).addField("fs", BTypes.typeString)
            .addField("rs", BTypes.typeString);
    /**
     * Because dc is a union with nil, a CSV channel object may hold no text-record channel.
     */
    public static final BObjectType $type$ReadableCSVChannel = new BObjectType("ReadableCSVChannel")
            .addField("dc", new BUnionType(new BType[]{$type$ReadableTextRecordChannel, BTypes.typeNull}, 1));
    public static final BObjectType $type$WritableCSVChannel = new BObjectType("WritableCSVChannel")
            .addField("dc", new BUnionType(new BType[]{$type$WritableTextRecordChannel, BTypes.typeNull}, 1));
    /**
     * StringReader uses the same nil union, so charChannel may be unset.
     */
    public static final BObjectType $type$StringReader = new BObjectType("StringReader")
            .addField("charChannel", new BUnionType(new BType[]{$type$ReadableCharacterChannel, BTypes.typeNull}, 1));
}
