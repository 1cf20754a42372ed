/*
 * Wraps a string as a readable character source. __init encodes the content to bytes in the given
 * encoding and hands them to readable_byte_channel.createReadableChannel. It then puts a new
 * ReadableCharacterChannel over the resulting byte channel, and only after that stores it in
 * charChannel. readJson, readXml, readChar and close each read charChannel, check it against the
 * ReadableCharacterChannel type and forward to that object's readJson, readXml, read or close
 * member through call, passing the result back; if the field holds no such channel they return
 * null without calling anything. $__init$ supplies the default encoding and reaches __init through
 * this object's own call, and __init has to finish before the other methods do any work.
 */
package ballerina.io;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Runtime object that reads a string as characters, JSON or XML. Every method below can suspend:
 * on a yield it saves its locals in a frame on the strand and returns, and a later call with the
 * same strand picks up at the saved state.
 */
public class $value$StringReader extends AbstractObjectValue implements ObjectValue {
    /**
     * __init stores this through set once the character channel's $__init$ has returned without
     * yielding. Before that it is null, and the read and close methods find no
     * ReadableCharacterChannel and return null.
     */
    ObjectValue charChannel;
    public final BLock $lockcharChannel;

    public $value$StringReader(BObjectType type) {
        super(type);
        $lockcharChannel = new BLock();
    }

    /**
     * Reads the content as JSON through charChannel.
     */
    public Object readJson(Strand __strand) {
        // The cancel flag is checked on every entry, a resume included, so a cancelled strand
        // throws here before any frame is popped.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean isChannel = false;
        Object channelValue = null;
        String channelField = null;
        ObjectValue channel = null;
        Object callResult = null;
        String channelFieldAgain = null;
        Object result = null;
        int state = 0;
        // A positive resumeIndex means the strand is being resumed, and the top frame is taken as
        // this call's own. Frames are pushed from the innermost yielding call outward and popped
        // from the outermost inward. If the channel's readJson saves its frame at index 0
        // (resumeIndex 0 to 1) and this method then saves at index 1 (1 to 2), the resume pops
        // index 1 here (2 to 1) and the channel's readJson pops index 0.
        if (__strand.resumeIndex > 0) {
            StringReader_readJsonFrame frame = (StringReader_readJsonFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            isChannel = frame._2;
            channelValue = frame._3;
            channelField = frame._5;
            channel = frame._6;
            callResult = frame._8;
            channelFieldAgain = frame._10;
            state = frame.state;
        }
        // Cases fall through on purpose. A fresh call (state 0) does the field lookup and then
        // runs case 1, while a resume at state 1 skips the lookup and repeats only the forwarded
        // call with the channel restored from the frame.
        switch (state) {
            case 0:
                channelField = "charChannel";
                channelValue = ((ObjectValue) this).get(channelField);
                isChannel = TypeChecker.checkIsType(channelValue, ___init.$type$ReadableCharacterChannel);
                // This also covers a null field before __init has finished; result is still null
                // here, so the caller gets null and no channel is called.
                if (!isChannel) {
                    return result;
                }
                channelFieldAgain = "charChannel";
                // The field is read again for the cast; nothing runs in between, so it is the
                // value that passed the check.
                channel = (ObjectValue) ((ObjectValue) this).get(channelFieldAgain);
            case 1:
                {
                    // State is set before the call so that, if the call yields, the saved frame
                    // makes the next entry start at case 1.
                    state = 1;
                    Object[] args = new Object[0];
                    callResult = channel.call(__strand, "readJson", args);
                    // On a yield, result is left null and control leaves the switch to save a
                    // frame; callResult is saved too, but it is overwritten when the call is
                    // repeated.
                    if (__strand.isYielded()) {
                        break;
                    }
                    result = callResult;
                }
            // This method never stores states 2 or 3; these cases only return the result.
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        // Reached after a yield. The frame keeps every local, the field names included, and the
        // slot numbers used here must match the ones read back at the top.
        StringReader_readJsonFrame frame = new StringReader_readJsonFrame();
        frame._1 = result;
        frame._2 = isChannel;
        frame._3 = channelValue;
        frame._5 = channelField;
        frame._6 = channel;
        frame._8 = callResult;
        frame._10 = channelFieldAgain;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads the content as XML through charChannel.
     */
    public Object readXml(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean isChannel = false;
        Object channelValue = null;
        String channelField = null;
        ObjectValue channel = null;
        Object callResult = null;
        String channelFieldAgain = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            StringReader_readXmlFrame frame = (StringReader_readXmlFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            isChannel = frame._2;
            channelValue = frame._3;
            channelField = frame._5;
            channel = frame._6;
            callResult = frame._8;
            channelFieldAgain = frame._10;
            state = frame.state;
        }
        // Same steps as readJson, forwarding to the channel's "readXml" member; a resume at state
        // 1 repeats only that call.
        switch (state) {
            case 0:
                channelField = "charChannel";
                channelValue = ((ObjectValue) this).get(channelField);
                isChannel = TypeChecker.checkIsType(channelValue, ___init.$type$ReadableCharacterChannel);
                if (!isChannel) {
                    return result;
                }
                channelFieldAgain = "charChannel";
                channel = (ObjectValue) ((ObjectValue) this).get(channelFieldAgain);
            case 1:
                {
                    state = 1;
                    Object[] args = new Object[0];
                    callResult = channel.call(__strand, "readXml", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    result = callResult;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        StringReader_readXmlFrame frame = new StringReader_readXmlFrame();
        frame._1 = result;
        frame._2 = isChannel;
        frame._3 = channelValue;
        frame._5 = channelField;
        frame._6 = channel;
        frame._8 = callResult;
        frame._10 = channelFieldAgain;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads up to nCharacters characters through charChannel.
     */
    public Object readChar(Strand __strand, long nCharacters, boolean nCharactersFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean isChannel = false;
        Object channelValue = null;
        String channelField = null;
        ObjectValue channel = null;
        Object callResult = null;
        String channelFieldAgain = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            StringReader_readCharFrame frame = (StringReader_readCharFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            // On a resume the restored count replaces the nCharacters argument, so the value from
            // the first entry is what gets forwarded again.
            nCharacters = frame._2;
            nCharactersFlag = frame._syn0;
            isChannel = frame._3;
            channelValue = frame._4;
            channelField = frame._6;
            channel = frame._7;
            callResult = frame._9;
            channelFieldAgain = frame._11;
            state = frame.state;
        }
        switch (state) {
            case 0:
                channelField = "charChannel";
                channelValue = ((ObjectValue) this).get(channelField);
                isChannel = TypeChecker.checkIsType(channelValue, ___init.$type$ReadableCharacterChannel);
                if (!isChannel) {
                    return result;
                }
                channelFieldAgain = "charChannel";
                channel = (ObjectValue) ((ObjectValue) this).get(channelFieldAgain);
            case 1:
                {
                    state = 1;
                    // The channel's read gets the count and a literal true as second argument
                    // whatever nCharactersFlag holds, so readChar(5, false) forwards read(5,
                    // true).
                    Object[] args = new Object[2];
                    args[0] = nCharacters;
                    args[1] = true;
                    callResult = channel.call(__strand, "read", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    result = callResult;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        StringReader_readCharFrame frame = new StringReader_readCharFrame();
        frame._1 = result;
        frame._2 = nCharacters;
        frame._syn0 = nCharactersFlag;
        frame._3 = isChannel;
        frame._4 = channelValue;
        frame._6 = channelField;
        frame._7 = channel;
        frame._9 = callResult;
        frame._11 = channelFieldAgain;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Closes charChannel.
     */
    public Object close(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean isChannel = false;
        Object channelValue = null;
        String channelField = null;
        ObjectValue channel = null;
        Object callResult = null;
        String channelFieldAgain = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            StringReader_closeFrame frame = (StringReader_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            isChannel = frame._2;
            channelValue = frame._3;
            channelField = frame._5;
            channel = frame._6;
            callResult = frame._8;
            channelFieldAgain = frame._10;
            state = frame.state;
        }
        switch (state) {
            case 0:
                channelField = "charChannel";
                channelValue = ((ObjectValue) this).get(channelField);
                isChannel = TypeChecker.checkIsType(channelValue, ___init.$type$ReadableCharacterChannel);
                if (!isChannel) {
                    return result;
                }
                channelFieldAgain = "charChannel";
                channel = (ObjectValue) ((ObjectValue) this).get(channelFieldAgain);
            case 1:
                {
                    state = 1;
                    Object[] args = new Object[0];
                    // The channel's close result, an error value included, comes back unchanged as
                    // result.
                    callResult = channel.call(__strand, "close", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    result = callResult;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        StringReader_closeFrame frame = new StringReader_closeFrame();
        frame._1 = result;
        frame._2 = isChannel;
        frame._3 = channelValue;
        frame._5 = channelField;
        frame._6 = channel;
        frame._8 = callResult;
        frame._10 = channelFieldAgain;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Fills in the default encoding, "UTF-8", when it is left out, then calls __init through the
     * member dispatch.
     */
    public Object $__init$(Strand __strand, String content, boolean contentFlag, String encoding, boolean encodingFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            StringReader_$__init$Frame frame = (StringReader_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            content = frame._2;
            contentFlag = frame._syn0;
            encoding = frame._3;
            encodingFlag = frame._syn1;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // A missing encoding becomes "UTF-8", and the forwarded call always marks both
                // arguments as given. For example, content "ab" with encodingFlag false reaches
                // __init as ("ab", true, "UTF-8", true).
                if (!encodingFlag) {
                    encoding = "UTF-8";
                }
            case 1:
                state = 1;
                Object[] args = new Object[4];
                args[0] = content;
                args[1] = true;
                args[2] = encoding;
                args[3] = true;
                // This goes through this object's call, which runs __init and returns null for
                // that member, so result is null once it returns.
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
        StringReader_$__init$Frame frame = new StringReader_$__init$Frame();
        frame._1 = result;
        frame._2 = content;
        frame._syn0 = contentFlag;
        frame._3 = encoding;
        frame._syn1 = encodingFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Puts the content, as its bytes in the encoding, in a byte channel from createReadableChannel,
     * and stores a ReadableCharacterChannel in the encoding over it as charChannel. An error from
     * createReadableChannel panics.
     */
    public Object __init(Strand __strand, String content, boolean contentFlag, String encoding, boolean encodingFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        ArrayValue contentBytes = null;
        ArrayValue contentArg = null;
        ObjectValue byteChannelArg = null;
        Object createResult = null;
        boolean isError = false;
        ObjectValue byteChannel = null;
        ErrorValue createError = null;
        ObjectValue charChannel = null;
        Object initResult = null;
        String charChannelField = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            StringReader___initFrame frame = (StringReader___initFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            content = frame._2;
            contentFlag = frame._syn0;
            encoding = frame._3;
            encodingFlag = frame._syn1;
            contentBytes = frame._5;
            contentArg = frame._8;
            byteChannelArg = frame._9;
            createResult = frame._11;
            isError = frame._14;
            byteChannel = frame._16;
            createError = frame._22;
            charChannel = frame._28;
            initResult = frame._33;
            charChannelField = frame._36;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // The default is repeated here so a direct __init call with encodingFlag false
                // also encodes in UTF-8.
                if (!encodingFlag) {
                    encoding = "UTF-8";
                }
                try {
                    // The bytes depend on the encoding: "hé" gives 3 bytes in UTF-8 and 2 in
                    // ISO-8859-1.
                    contentBytes = new ArrayValueImpl(content.getBytes(encoding));
                } catch (UnsupportedEncodingException e) {
                    // The character channel below reports the unknown encoding.
                    contentBytes = new ArrayValueImpl(content.getBytes(StandardCharsets.UTF_8));
                }
                contentArg = contentBytes;
            case 1:
                state = 1;
                // The byte channel is built from the whole encoded array at once; a resume at
                // state 1 builds it again from the saved contentArg.
                createResult = readable_byte_channel.createReadableChannel(__strand, contentArg, true);
                if (__strand.isYielded()) {
                    break;
                }
                // An error value from createReadableChannel is thrown as is, so __init ends with
                // that error and charChannel keeps whatever it held.
                isError = TypeChecker.checkIsType(createResult, BTypes.typeError);
                if (isError) {
                    createError = (ErrorValue) createResult;
                    throw createError;
                }
                byteChannel = (ObjectValue) TypeChecker.checkCast(createResult, ___init.$type$ReadableByteChannel);
                byteChannelArg = byteChannel;
                // The character channel is created before case 2 and kept in the frame, so a
                // resume at state 2 calls $__init$ on the same object instead of creating another
                // one.
                charChannel = new $value$ReadableCharacterChannel(___init.$type$ReadableCharacterChannel);
            case 2:
                {
                    state = 2;
                    Object[] args = new Object[4];
                    args[0] = byteChannelArg;
                    args[1] = true;
                    args[2] = encoding;
                    args[3] = true;
                    initResult = charChannel.call(__strand, "$__init$", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    // The field is stored only after the character channel's $__init$ has returned
                    // without yielding, so this method never stores a channel whose $__init$ is
                    // still suspended.
                    charChannelField = "charChannel";
                    ((ObjectValue) this).set(charChannelField, charChannel);
                    result = null;
                }
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        StringReader___initFrame frame = new StringReader___initFrame();
        frame._1 = result;
        frame._2 = content;
        frame._syn0 = contentFlag;
        frame._3 = encoding;
        frame._syn1 = encodingFlag;
        frame._5 = contentBytes;
        frame._8 = contentArg;
        frame._9 = byteChannelArg;
        frame._11 = createResult;
        frame._14 = isError;
        frame._16 = byteChannel;
        frame._22 = createError;
        frame._28 = charChannel;
        frame._33 = initResult;
        frame._36 = charChannelField;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand __strand, String member, Object[] args) {
        switch (member) {
            case "readJson":
                return this.readJson(__strand);
            case "readXml":
                return this.readXml(__strand);
            case "readChar":
                return this.readChar(__strand, ((Long) args[0]), ((Boolean) args[1]));
            case "close":
                return this.close(__strand);
            case "$__init$":
                this.$__init$(__strand, ((String) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]));
                return null;
            case "__init":
                this.__init(__strand, ((String) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]));
                return null;
            default:
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        if (name.equals("charChannel")) {
            return this.charChannel;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // checkFieldUpdate runs on the value before the name is matched, and assigning charChannel
        // casts the value to ObjectValue.
        this.checkFieldUpdate(name, value);
        if (name.equals("charChannel")) {
            this.charChannel = (ObjectValue) value;
            return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
