/*
 * Gives Ballerina code a data channel object whose reads of fixed-width numbers, booleans, var
 * ints and strings, and whose close, are each passed to one readable_data_channel extern. The
 * object keeps no Java fields of its own, so get and set refuse every name. Every method is a
 * resumable state machine over the strand's frame stack, pushing its own frame type on a yield.
 * Construction goes through $__init$, which fills in the byte order default, then call with
 * "__init", then initReadableDataChannel with the order as a handle.
 */
package ballerina.io;

import ballerina.java.ballerina_values_to_Java;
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
 * Runtime object for a readable data channel: binary data in a byte order over a readable byte
 * channel. Every method below can suspend: on a yield it saves its locals in a frame on the strand
 * and returns, and a later call with the same strand picks up at the saved state.
 */
public class $value$ReadableDataChannel extends AbstractObjectValue implements ObjectValue {

    /**
     * Only passes the type on; binding to a byte channel happens later, in __init.
     */
    public $value$ReadableDataChannel(BObjectType type) {
        super(type);
    }

    /**
     * Reads a signed 16-bit integer, or gives an EofError when too few bytes remain.
     */
    public Object readInt16(Strand __strand) {
        // The cancel check comes first in each method, before any frame is popped, so a cancelled
        // strand throws and leaves its saved frame where it was.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        // A positive resumeIndex says the frame on top is this call's. Popping with --resumeIndex
        // and pushing with resumeIndex++ keep the two in step.
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_readInt16Frame frame = (ReadableDataChannel_readInt16Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                // Setting state to 1 before the extern means a yield saves 1, and the resumed call
                // runs readInt16Extern again from scratch. The extern's value or error is returned
                // as it is.
                state = 1;
                result = readable_data_channel.readInt16Extern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            // States 2 and 3 only return result; a fresh call reaches them by falling through once
            // the extern completes.
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        // Only a break lands here: result and state are packed into a new frame and pushed for the
        // resume.
        ReadableDataChannel_readInt16Frame frame = new ReadableDataChannel_readInt16Frame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads a signed 32-bit integer, or gives an EofError when too few bytes remain.
     */
    public Object readInt32(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_readInt32Frame frame = (ReadableDataChannel_readInt32Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                // Same single-step shape as readInt16: one extern call, one saved state, and no
                // conversion of what comes back.
                state = 1;
                result = readable_data_channel.readInt32Extern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableDataChannel_readInt32Frame frame = new ReadableDataChannel_readInt32Frame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads a signed 64-bit integer, or gives an EofError when too few bytes remain.
     */
    public Object readInt64(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_readInt64Frame frame = (ReadableDataChannel_readInt64Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                result = readable_data_channel.readInt64Extern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableDataChannel_readInt64Frame frame = new ReadableDataChannel_readInt64Frame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads a 32-bit IEEE 754 float, or gives an EofError when too few bytes remain.
     */
    public Object readFloat32(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_readFloat32Frame frame = (ReadableDataChannel_readFloat32Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The float comes straight from readFloat32Extern with no cast or type check here,
                // so an error value passes through unchanged.
                result = readable_data_channel.readFloat32Extern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableDataChannel_readFloat32Frame frame = new ReadableDataChannel_readFloat32Frame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads a 64-bit IEEE 754 float, or gives an EofError when too few bytes remain.
     */
    public Object readFloat64(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_readFloat64Frame frame = (ReadableDataChannel_readFloat64Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                result = readable_data_channel.readFloat64Extern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableDataChannel_readFloat64Frame frame = new ReadableDataChannel_readFloat64Frame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads a boolean, one byte, or gives an EofError when too few bytes remain.
     */
    public Object readBool(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_readBoolFrame frame = (ReadableDataChannel_readBoolFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // On a yield, result already holds whatever the extern returned, and that value is
                // saved and returned; the resume overwrites it by calling the extern again.
                result = readable_data_channel.readBoolExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableDataChannel_readBoolFrame frame = new ReadableDataChannel_readBoolFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads nBytes bytes as a string in the encoding: the encoding goes to readStringExtern as a
     * handle, and the handle it gives back is turned into a string. An io error is returned as it is.
     */
    public Object readString(Strand __strand, long nBytes, boolean nBytesFlag, String encoding, boolean encodingFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object readResult = null;
        HandleValue encodingHandle = null;
        boolean isHandle = false;
        String content = null;
        HandleValue contentHandle = null;
        Object contentValue = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_readStringFrame frame = (ReadableDataChannel_readStringFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            nBytes = frame._2;
            nBytesFlag = frame._syn0;
            encoding = frame._3;
            encodingFlag = frame._syn1;
            readResult = frame._4;
            encodingHandle = frame._8;
            isHandle = frame._10;
            content = frame._13;
            contentHandle = frame._14;
            contentValue = frame._16;
            state = frame.state;
        }
        // There are three suspending steps, numbered 1 to 3. Each sets state first, so a yield
        // saves the step to retry and the steps before it are skipped on resume.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The encoding name becomes a handle before the read. On resume at state 2 or 3
                // the saved encodingHandle is reused instead of converting again.
                encodingHandle = ballerina_values_to_Java.fromString(__strand, encoding, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                // nBytes is passed through as given, with no range check here. For example,
                // readString(4, "UTF-8") asks the extern for 4 bytes with the handle made from
                // "UTF-8".
                readResult = readable_data_channel.readStringExtern(__strand, this, true, nBytes, true, encodingHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
                isHandle = TypeChecker.checkIsType(readResult, BTypes.typeHandle);
                // Anything that is not a handle, such as an io error, is returned at once with no
                // frame, so the string conversion is skipped.
                if (!isHandle) {
                    result = readResult;
                    return result;
                }
                contentHandle = (HandleValue) readResult;
            case 3:
                state = 3;
                // A yield here saves state 3 with contentHandle, so the resumed call neither
                // reconverts the encoding nor reads the bytes again.
                contentValue = ballerina_values_to_Java.toString(__strand, contentHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
                // The cast checks that the converted value is a string before it becomes the
                // result.
                content = (String) TypeChecker.checkCast(contentValue, BTypes.typeString);
                result = content;
            case 4:
            case 5:
                return result;
            default:
                break;
        }
        // The frame stores eleven values, the four arguments and all seven locals, so any of the
        // three steps can be resumed.
        ReadableDataChannel_readStringFrame frame = new ReadableDataChannel_readStringFrame();
        frame._1 = result;
        frame._2 = nBytes;
        frame._syn0 = nBytesFlag;
        frame._3 = encoding;
        frame._syn1 = encodingFlag;
        frame._4 = readResult;
        frame._8 = encodingHandle;
        frame._10 = isHandle;
        frame._13 = content;
        frame._14 = contentHandle;
        frame._16 = contentValue;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads a var int, or gives an EofError when too few bytes remain.
     */
    public Object readVarInt(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_readVarIntFrame frame = (ReadableDataChannel_readVarIntFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // readVarIntExtern's value or error is handed back untouched.
                result = readable_data_channel.readVarIntExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableDataChannel_readVarIntFrame frame = new ReadableDataChannel_readVarIntFrame();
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
            ReadableDataChannel_closeFrame frame = (ReadableDataChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // Closing is one extern call; a yield saves state 1, and the resumed call goes
                // through the extern again.
                result = readable_data_channel.closeReadableDataChannelExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableDataChannel_closeFrame frame = new ReadableDataChannel_closeFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Fills in the default byte order, "BE", when bOrder is left out, then calls __init through the
     * member dispatch.
     */
    public Object $__init$(Strand __strand, ObjectValue byteChannel, boolean byteChannelFlag, Object bOrder,
                           boolean bOrderFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        String defaultOrder = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel_$__init$Frame frame = (ReadableDataChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            byteChannel = frame._2;
            byteChannelFlag = frame._syn0;
            bOrder = frame._3;
            bOrderFlag = frame._syn1;
            defaultOrder = frame._5;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // The flag, not the value, decides the default: when bOrderFlag is false "BE"
                // replaces bOrder, and when it is true even a null bOrder is kept.
                if (!bOrderFlag) {
                    defaultOrder = "BE";
                    bOrder = defaultOrder;
                }
            case 1:
                state = 1;
                // Both flags go to __init as true, so __init never applies its own default on this
                // path. For example, $__init$(ch, true, x, false) sends [ch, true, "BE", true].
                Object[] args = new Object[4];
                args[0] = byteChannel;
                args[1] = true;
                args[2] = bOrder;
                args[3] = true;
                // Dispatch by member name sends this to __init through call, and the null that
                // call returns for __init ends up in result.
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
        ReadableDataChannel_$__init$Frame frame = new ReadableDataChannel_$__init$Frame();
        frame._1 = result;
        frame._2 = byteChannel;
        frame._syn0 = byteChannelFlag;
        frame._3 = bOrder;
        frame._syn1 = bOrderFlag;
        frame._5 = defaultOrder;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Applies the same default as $__init$, then ties the channel to the byte channel
     * and its byte order through initReadableDataChannel.
     */
    public Object __init(Strand __strand, ObjectValue byteChannel, boolean byteChannelFlag, Object bOrder,
                         boolean bOrderFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        String defaultOrder = null;
        String order = null;
        HandleValue orderHandle = null;
        Object initResult = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableDataChannel___initFrame frame = (ReadableDataChannel___initFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            byteChannel = frame._2;
            byteChannelFlag = frame._syn0;
            bOrder = frame._3;
            bOrderFlag = frame._syn1;
            defaultOrder = frame._5;
            order = frame._6;
            orderHandle = frame._12;
            initResult = frame._13;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // Repeats the default so a direct call to __init with bOrderFlag false also gets
                // "BE"; when called from $__init$ the flag is already true.
                if (!bOrderFlag) {
                    defaultOrder = "BE";
                    bOrder = defaultOrder;
                }
                // The byte order must pass a string cast. The cast sits in state 0, so a resume
                // does not repeat it and uses the saved order instead.
                order = (String) TypeChecker.checkCast(bOrder, BTypes.typeString);
            case 1:
                state = 1;
                // The order string becomes a handle, the form initReadableDataChannel takes; a
                // yield here saves state 1 along with order.
                orderHandle = ballerina_values_to_Java.fromString(__strand, order, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                // initResult is saved in the frame but never returned: a finished __init gives
                // null whatever the extern returned.
                initResult = readable_data_channel.initReadableDataChannel(__strand, this, true, byteChannel, true,
                        orderHandle, true);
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
        // The frame also keeps defaultOrder and order, so the resumed call needs neither the
        // default nor the cast again.
        ReadableDataChannel___initFrame frame = new ReadableDataChannel___initFrame();
        frame._1 = result;
        frame._2 = byteChannel;
        frame._syn0 = byteChannelFlag;
        frame._3 = bOrder;
        frame._syn1 = bOrderFlag;
        frame._5 = defaultOrder;
        frame._6 = order;
        frame._12 = orderHandle;
        frame._13 = initResult;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand __strand, String member, Object[] args) {
        // Members are matched by exact name. Arguments come as value and flag pairs, and the casts
        // and unboxing throw on a null or wrongly typed entry.
        switch (member) {
            case "readInt16":
                return this.readInt16(__strand);
            case "readInt32":
                return this.readInt32(__strand);
            case "readInt64":
                return this.readInt64(__strand);
            case "readFloat32":
                return this.readFloat32(__strand);
            case "readFloat64":
                return this.readFloat64(__strand);
            case "readBool":
                return this.readBool(__strand);
            case "readString":
                // readString is the only read that takes arguments: nBytes and its flag, then the
                // encoding and its flag.
                return this.readString(__strand, ((Long) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]));
            case "readVarInt":
                return this.readVarInt(__strand);
            case "close":
                return this.close(__strand);
            case "$__init$":
                // bOrder is passed as a plain Object, leaving the string cast to __init; the
                // results of both init members are dropped and null is returned.
                this.$__init$(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), args[2], ((Boolean) args[3]));
                return null;
            case "__init":
                this.__init(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), args[2], ((Boolean) args[3]));
                return null;
            default:
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        // This object has no fields by name, so every read of one throws. set below does the same
        // without running checkFieldUpdate.
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
