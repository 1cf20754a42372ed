/*
 * Exposes native byte-channel operations as methods of a runtime object that a strand can suspend
 * and resume. read, base64Encode, base64Decode and close each hand this object to an extern
 * function in readable_byte_channel and return what it gives. $__init$ routes to __init through
 * call, which maps a member name and an argument array to these methods. Each method pops its
 * saved frame from strand.frames when resumeIndex is positive, and pushes a new frame when the
 * strand yields, so frames come off in the reverse of the order they went on. The object has no
 * fields, so get and set refuse every name.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Runtime object for a readable byte channel. Every method below can suspend: on a yield it
 * saves its locals in a frame on the strand and returns, and a later call with the same strand
 * picks up at the saved state.
 */
public class $value$ReadableByteChannel extends AbstractObjectValue implements ObjectValue {

    public $value$ReadableByteChannel(BObjectType type) {
        super(type);
    }

    /**
     * Reads up to nBytes bytes, or gives an EofError at the end.
     */
    public Object read(Strand __strand, long nBytes, boolean nBytesFlag) {
        // Cancellation is checked first, so a cancelled strand never resumes or reaches the
        // extern.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            // The arguments are restored too, so a retry gives the extern the same nBytes.
            // resumeIndex goes down by one.
            ReadableByteChannel_readFrame frame = (ReadableByteChannel_readFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            nBytes = frame._2;
            nBytesFlag = frame._syn0;
            state = frame.state;
        }
        // States 0 and 1 share the call, and the state saved after a yield is 1, so the resumed
        // call runs the extern again. For example, a first call with nBytes 3 that yields pushes a
        // frame with state 1 and raises resumeIndex from 0 to 1. The next call pops it back to 0
        // and calls the extern with 3.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The two true flags mark this object and nBytes as given arguments.
                result = readable_byte_channel.byteReadExtern(__strand, this, true, nBytes, true);
                // A yield leaves the switch without returning, so control reaches the code that
                // saves the frame.
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            // An unknown state also falls through to the frame save and keeps that state.
            default:
                break;
        }
        ReadableByteChannel_readFrame frame = new ReadableByteChannel_readFrame();
        frame._1 = result;
        frame._2 = nBytes;
        frame._syn0 = nBytesFlag;
        frame.state = state;
        // The new frame goes at the current resumeIndex, which then rises by one. The result so
        // far is returned to the caller.
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Gives a new channel over the rest of this one, Base64 encoded.
     */
    public Object base64Encode(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableByteChannel_base64EncodeFrame frame = (ReadableByteChannel_base64EncodeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // This follows the same pattern as read but has no arguments to keep, so the frame
                // holds only the result and the state.
                result = readable_byte_channel.base64EncodeExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableByteChannel_base64EncodeFrame frame = new ReadableByteChannel_base64EncodeFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Gives a new channel over the rest of this one, Base64 decoded.
     */
    public Object base64Decode(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableByteChannel_base64DecodeFrame frame = (ReadableByteChannel_base64DecodeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // This works like base64Encode but goes through the decoding extern.
                result = readable_byte_channel.base64DecodeExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableByteChannel_base64DecodeFrame frame = new ReadableByteChannel_base64DecodeFrame();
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
            ReadableByteChannel_closeFrame frame = (ReadableByteChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // A yield here saves state 1, so the resumed call asks the extern to close again.
                result = readable_byte_channel.closeReadableByteChannelExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableByteChannel_closeFrame frame = new ReadableByteChannel_closeFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Calls __init through the member dispatch.
     */
    public Object $__init$(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableByteChannel_$__init$Frame frame = (ReadableByteChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The call goes through the member dispatch with an empty argument array rather
                // than calling __init directly. Because call returns null for "__init", result
                // ends up null.
                result = ((ObjectValue) this).call(__strand, "__init", new Object[0]);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableByteChannel_$__init$Frame frame = new ReadableByteChannel_$__init$Frame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * The channel is set up by the natives that make it, so there is nothing to do.
     */
    public Object __init(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableByteChannel___initFrame frame = (ReadableByteChannel___initFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // result stays null. The yield test still runs, as it does in the other methods.
                result = null;
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableByteChannel___initFrame frame = new ReadableByteChannel___initFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand __strand, String member, Object[] args) {
        switch (member) {
            case "read":
                // The argument array must hold a Long and then a Boolean, or these casts throw
                // ClassCastException.
                return this.read(__strand, ((Long) args[0]), ((Boolean) args[1]));
            case "base64Encode":
                return this.base64Encode(__strand);
            case "base64Decode":
                return this.base64Decode(__strand);
            case "close":
                return this.close(__strand);
            case "$__init$":
                // Both init entries drop their results and always return null.
                this.$__init$(__strand);
                return null;
            case "__init":
                this.__init(__strand);
                return null;
            default:
                // Any other name fails with BLangRuntimeException. Matching is exact and
                // case-sensitive.
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        // No field exists, so every read fails.
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // Every write fails the same way.
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
