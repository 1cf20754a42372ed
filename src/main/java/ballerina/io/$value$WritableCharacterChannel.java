/*
 * Writes text in a charset over a byte channel by handing each operation to a
 * writable_character_channel extern, with this object as the first argument. __init, reached
 * directly or through $__init$ and the call dispatcher, records byteChannel and charset as fields,
 * turns the charset into a handle and calls initWritableCharacterChannel. write first turns its
 * string into a handle before calling writeExtern. writeJson, writeXml and close pass their values
 * straight through to their externs.
 */
package ballerina.io;

import ballerina.java.ballerina_values_to_Java;
import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.XMLValue;

/**
 * Runtime object for a writable character channel: characters in a charset over a writable byte
 * channel. Every method below can suspend: on a yield it saves its locals in a frame on the strand
 * and returns, and a later call with the same strand picks up at the saved state.
 */
public class $value$WritableCharacterChannel extends AbstractObjectValue implements ObjectValue {
    /**
     * __init sets this before the extern init runs, so it is already filled even if that later
     * step fails.
     */
    ObjectValue byteChannel;
    /**
     * Lock for byteChannel, created in the constructor. Each field has its own final lock.
     */
    public final BLock $lockbyteChannel;
    /**
     * The charset name is kept as given; only a handle made from it goes to the extern.
     */
    String charset;
    public final BLock $lockcharset;

    public $value$WritableCharacterChannel(BObjectType type) {
        super(type);
        $lockbyteChannel = new BLock();
        $lockcharset = new BLock();
    }

    /**
     * Writes content from startOffset on: the content goes to writeExtern as a handle. It returns the
     * count of characters written or an io error.
     */
    public Object write(Strand __strand, String content, boolean contentFlag, long startOffset, boolean startOffsetFlag) {
        // Cancellation is checked on every entry, resumed or not, so a cancelled strand never
        // reaches the extern call.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        HandleValue contentHandle = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableCharacterChannel_writeFrame frame = (WritableCharacterChannel_writeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            content = frame._2;
            contentFlag = frame._syn0;
            startOffset = frame._3;
            startOffsetFlag = frame._syn1;
            contentHandle = frame._4;
            state = frame.state;
        }
        // There are two steps: state 1 turns content into a handle, and state 2 calls writeExtern.
        // Cases 0 and 1 share the conversion, and cases 3 and 4 only return.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // fromString can itself yield. If it does, state 1 is saved and the conversion is
                // redone on resume.
                contentHandle = ballerina_values_to_Java.fromString(__strand, content, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                // A yield in writeExtern saves state 2 along with contentHandle, so a resume skips
                // the conversion and reuses the same handle.
                state = 2;
                // This method applies no default or range check to startOffset; the value is sent
                // as given with its flag set to true.
                result = writable_character_channel.writeExtern(__strand, this, true, contentHandle, true, startOffset, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        WritableCharacterChannel_writeFrame frame = new WritableCharacterChannel_writeFrame();
        frame._1 = result;
        frame._2 = content;
        frame._syn0 = contentFlag;
        frame._3 = startOffset;
        frame._syn1 = startOffsetFlag;
        frame._4 = contentHandle;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes the JSON value as text.
     */
    public Object writeJson(Strand __strand, Object content, boolean contentFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableCharacterChannel_writeJsonFrame frame = (WritableCharacterChannel_writeJsonFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            content = frame._2;
            contentFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // content is any JSON value held as an Object and is passed without conversion. In
                // this class only plain strings are turned into handles.
                result = writable_character_channel.writeJsonExtern(__strand, this, true, content, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableCharacterChannel_writeJsonFrame frame = new WritableCharacterChannel_writeJsonFrame();
        frame._1 = result;
        frame._2 = content;
        frame._syn0 = contentFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes the XML value as text.
     */
    public Object writeXml(Strand __strand, XMLValue content, boolean contentFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableCharacterChannel_writeXmlFrame frame = (WritableCharacterChannel_writeXmlFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            content = frame._2;
            contentFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The XML value goes to the extern as it is, with no handle conversion.
                result = writable_character_channel.writeXmlExtern(__strand, this, true, content, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableCharacterChannel_writeXmlFrame frame = new WritableCharacterChannel_writeXmlFrame();
        frame._1 = result;
        frame._2 = content;
        frame._syn0 = contentFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Closes the channel through the extern.
     */
    public Object close(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableCharacterChannel_closeFrame frame = (WritableCharacterChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // close is a single step. A yield saves only result and state 1, and a resume
                // calls the extern again.
                result = writable_character_channel.closeWritableCharacterChannel(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableCharacterChannel_closeFrame frame = new WritableCharacterChannel_closeFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Calls __init through the member dispatch with both arguments.
     */
    public Object $__init$(Strand __strand, ObjectValue byteChannel, boolean byteChannelFlag, String charset,
                           boolean charsetFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableCharacterChannel_$__init$Frame frame = (WritableCharacterChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            byteChannel = frame._2;
            byteChannelFlag = frame._syn0;
            charset = frame._3;
            charsetFlag = frame._syn1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // This method fills in no defaults; both values are forwarded with their flags set
                // to true.
                Object[] args = new Object[4];
                args[0] = byteChannel;
                args[1] = true;
                args[2] = charset;
                args[3] = true;
                // The dispatcher drops the return value of __init, so result is null after a run
                // that did not yield.
                result = ((ObjectValue) this).call(__strand, "__init", args);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableCharacterChannel_$__init$Frame frame = new WritableCharacterChannel_$__init$Frame();
        frame._1 = result;
        frame._2 = byteChannel;
        frame._syn0 = byteChannelFlag;
        frame._3 = charset;
        frame._syn1 = charsetFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Stores byteChannel and charset as fields, then ties the channel to the byte channel
     * through initWritableCharacterChannel. An unknown charset panics with a GenericError.
     */
    public Object __init(Strand __strand, ObjectValue byteChannel, boolean byteChannelFlag, String charset,
                         boolean charsetFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        String byteChannelField = null;
        String charsetField = null;
        HandleValue charsetHandle = null;
        Object initResult = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableCharacterChannel___initFrame frame = (WritableCharacterChannel___initFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            byteChannel = frame._2;
            byteChannelFlag = frame._syn0;
            charset = frame._3;
            charsetFlag = frame._syn1;
            byteChannelField = frame._6;
            charsetField = frame._9;
            charsetHandle = frame._13;
            initResult = frame._14;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // The fields are set only in case 0, so a resume at state 1 or 2 does not set them
                // again.
                byteChannelField = "byteChannel";
                ((ObjectValue) this).set(byteChannelField, byteChannel);
                charsetField = "charset";
                ((ObjectValue) this).set(charsetField, charset);
            case 1:
                state = 1;
                // The charset becomes a handle for the extern. A yield here saves state 1 and
                // repeats the conversion on resume.
                charsetHandle = ballerina_values_to_Java.fromString(__strand, charset, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                // The byte channel object goes to the extern unconverted, alongside this object
                // and the charset handle. A resume at state 2 reuses the saved handle.
                initResult = writable_character_channel.initWritableCharacterChannel(__strand, this, true, byteChannel, true,
                        charsetHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
                // initResult is not passed on; __init returns null once the extern init has
                // finished.
                result = null;
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        WritableCharacterChannel___initFrame frame = new WritableCharacterChannel___initFrame();
        frame._1 = result;
        frame._2 = byteChannel;
        frame._syn0 = byteChannelFlag;
        frame._3 = charset;
        frame._syn1 = charsetFlag;
        frame._6 = byteChannelField;
        frame._9 = charsetField;
        frame._13 = charsetHandle;
        frame._14 = initResult;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand __strand, String member, Object[] args) {
        // writeJson takes args[0] uncast because its parameter is Object. write needs args[2] as a
        // boxed Long for the offset, or the cast throws ClassCastException.
        switch (member) {
            case "write":
                return this.write(__strand, ((String) args[0]), ((Boolean) args[1]), ((Long) args[2]), ((Boolean) args[3]));
            case "writeJson":
                return this.writeJson(__strand, args[0], ((Boolean) args[1]));
            case "writeXml":
                return this.writeXml(__strand, ((XMLValue) args[0]), ((Boolean) args[1]));
            case "close":
                return this.close(__strand);
            case "$__init$":
                this.$__init$(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]));
                return null;
            case "__init":
                this.__init(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]));
                return null;
            default:
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        // Both fields can be read by name. Any other name throws, method names included.
        if (name.equals("byteChannel")) {
            return this.byteChannel;
        }
        if (name.equals("charset")) {
            return this.charset;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // The casts below throw ClassCastException for a value of the wrong Java type, and they
        // run after checkFieldUpdate has already seen that value.
        this.checkFieldUpdate(name, value);
        if (name.equals("byteChannel")) {
            this.byteChannel = (ObjectValue) value;
            return;
        }
        if (name.equals("charset")) {
            this.charset = (String) value;
            return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
