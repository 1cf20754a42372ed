/*
 * Wraps a byte channel object and a charset name in a Ballerina object whose methods pass their
 * work to readable_character_channel externs. Each method is a resumable state machine. When the
 * strand's resumeIndex is positive it pops its own frame type, jumps by switch to the saved state,
 * falls through the steps that remain, and pushes a fresh frame on a yield. Callers reach the
 * methods by name through call, where $__init$ forwards to __init. They reach the two fields
 * through get and set.
 */
package ballerina.io;

import ballerina.java.ballerina_values_to_Java;
import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Runtime object for a readable character channel: characters in a charset over a readable byte
 * channel. Every method below can suspend: on a yield it saves its locals in a frame on the strand
 * and returns, and a later call with the same strand picks up at the saved state.
 */
public class $value$ReadableCharacterChannel extends AbstractObjectValue implements ObjectValue {
    /**
     * Filled only through set, which __init calls with the field name; get hands the same
     * reference back.
     */
    ObjectValue byteChannel;
    /**
     * Each field has its own BLock, built once in the constructor and exposed as public and final
     * so code outside the class can reach it.
     */
    public final BLock $lockbyteChannel;
    String charset;
    public final BLock $lockcharset;

    public $value$ReadableCharacterChannel(BObjectType type) {
        super(type);
        $lockbyteChannel = new BLock();
        $lockcharset = new BLock();
    }

    /**
     * Reads up to numberOfChars characters: the handle from readExtern is turned into a string, and
     * an io error is returned as it is.
     */
    public Object read(Strand __strand, long numberOfChars, boolean numberOfCharsFlag) {
        // Checked before any frame is popped, so a cancelled strand throws even while resuming,
        // and its saved frame stays on the stack.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object readResult = null;
        boolean isHandle = false;
        String content = null;
        HandleValue contentHandle = null;
        Object contentValue = null;
        Object result = null;
        int state = 0;
        // A positive resumeIndex means the top saved frame belongs to this call. The pre-decrement
        // pops it, and the later push uses post-increment, so a push and the next pop hit the same
        // slot.
        if (__strand.resumeIndex > 0) {
            ReadableCharacterChannel_readFrame frame = (ReadableCharacterChannel_readFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            numberOfChars = frame._2;
            numberOfCharsFlag = frame._syn0;
            readResult = frame._3;
            isHandle = frame._7;
            content = frame._10;
            contentHandle = frame._11;
            contentValue = frame._13;
            state = frame.state;
        }
        // The cases fall through on purpose. A fresh call starts at 0 and runs every step; a
        // resumed one enters at the step that yielded and skips the ones already done.
        switch (state) {
            case 0:
            case 1:
                // State is set before the extern runs, so a yield inside it saves 1 and the
                // resumed call runs readExtern again from the start of this step.
                state = 1;
                readResult = readable_character_channel.readExtern(__strand, this, true, numberOfChars, true);
                if (__strand.isYielded()) {
                    break;
                }
                isHandle = TypeChecker.checkIsType(readResult, BTypes.typeHandle);
                // A non-handle result, such as an error, ends the call here with no frame pushed
                // and no string conversion.
                if (!isHandle) {
                    result = readResult;
                    return result;
                }
                contentHandle = (HandleValue) readResult;
            case 2:
                // If toString yields, state 2 is saved together with contentHandle. On resume
                // readExtern is skipped and only the conversion is retried, so a read of 10 chars
                // does not read the channel twice.
                state = 2;
                contentValue = ballerina_values_to_Java.toString(__strand, contentHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
                content = (String) TypeChecker.checkCast(contentValue, BTypes.typeString);
                result = content;
            case 3:
            // These labels only return the stored result without calling anything.
            case 4:
                return result;
            default:
                // An unknown state leaves the switch and is saved back unchanged, with result as
                // it was loaded.
                break;
        }
        // Reached only through a break: every local, both arguments and the current state are
        // copied into a new frame so the resume can rebuild them.
        ReadableCharacterChannel_readFrame frame = new ReadableCharacterChannel_readFrame();
        frame._1 = result;
        frame._2 = numberOfChars;
        frame._syn0 = numberOfCharsFlag;
        frame._3 = readResult;
        frame._7 = isHandle;
        frame._10 = content;
        frame._11 = contentHandle;
        frame._13 = contentValue;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        // On a yield the value returned is result as it stood, which is still null because result
        // is only set once the string is ready.
        return result;
    }

    /**
     * Reads the rest of the channel as JSON.
     */
    public Object readJson(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableCharacterChannel_readJsonFrame frame = (ReadableCharacterChannel_readJsonFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                // The whole method has one suspending step: a yield in readJsonExtern saves state
                // 1 and result, and the resumed call simply calls the extern again.
                state = 1;
                result = readable_character_channel.readJsonExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableCharacterChannel_readJsonFrame frame = new ReadableCharacterChannel_readJsonFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads the rest of the channel as XML.
     */
    public Object readXml(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableCharacterChannel_readXmlFrame frame = (ReadableCharacterChannel_readXmlFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // Whatever readXmlExtern gives, value or error, is returned unchanged, with no
                // type check here.
                result = readable_character_channel.readXmlExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableCharacterChannel_readXmlFrame frame = new ReadableCharacterChannel_readXmlFrame();
        frame._1 = result;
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
            ReadableCharacterChannel_closeFrame frame = (ReadableCharacterChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The close extern's result goes back as it is, with no check on its type.
                result = readable_character_channel.closeReadableCharacterChannel(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableCharacterChannel_closeFrame frame = new ReadableCharacterChannel_closeFrame();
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
            ReadableCharacterChannel_$__init$Frame frame = (ReadableCharacterChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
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
                // The arguments go in value-then-flag pairs, the layout call expects for __init.
                // Both flags are sent as true, so the flags given to this method are stored in the
                // frame but never forwarded.
                Object[] args = new Object[4];
                args[0] = byteChannel;
                args[1] = true;
                args[2] = charset;
                args[3] = true;
                // Going through call rather than calling __init directly dispatches by member
                // name.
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
        ReadableCharacterChannel_$__init$Frame frame = new ReadableCharacterChannel_$__init$Frame();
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
     * through initReadableCharacterChannel. An unknown charset panics with a GenericError.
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
            ReadableCharacterChannel___initFrame frame = (ReadableCharacterChannel___initFrame) __strand.frames[--__strand.resumeIndex];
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
                // The fields are set at state 0, before state is raised, so a resume from state 1
                // or 2 does not set them again.
                byteChannelField = "byteChannel";
                ((ObjectValue) this).set(byteChannelField, byteChannel);
                charsetField = "charset";
                ((ObjectValue) this).set(charsetField, charset);
            case 1:
                state = 1;
                // Converts the charset name to a handle for the extern; a yield here saves state 1
                // while the fields stay set.
                charsetHandle = ballerina_values_to_Java.fromString(__strand, charset, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                // The return of initReadableCharacterChannel is kept in initResult and the frame
                // but never returned; a completed __init gives null.
                initResult = readable_character_channel.initReadableCharacterChannel(__strand, this, true, byteChannel, true,
                        charsetHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
                result = null;
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        ReadableCharacterChannel___initFrame frame = new ReadableCharacterChannel___initFrame();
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
        // Arguments arrive as value and flag pairs in args. The casts and unboxing need non-null
        // entries of the right boxed types, or a ClassCastException or NullPointerException
        // follows.
        switch (member) {
            case "read":
                return this.read(__strand, ((Long) args[0]), ((Boolean) args[1]));
            case "readJson":
                return this.readJson(__strand);
            case "readXml":
                return this.readXml(__strand);
            case "close":
                return this.close(__strand);
            case "$__init$":
                // The results of $__init$ and __init are dropped and null is returned, even if
                // they yielded.
                this.$__init$(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]));
                return null;
            case "__init":
                this.__init(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]));
                return null;
            default:
                // Any other name, including a field name such as charset, is refused here; fields
                // go through get and set.
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        // Names are matched exactly; any name other than the two fields throws.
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
        // checkFieldUpdate runs before the name is looked at, so its check applies even to a name
        // that then throws.
        this.checkFieldUpdate(name, value);
        if (name.equals("byteChannel")) {
            // The casts mean a value of another Java type throws ClassCastException before the
            // field changes.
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
