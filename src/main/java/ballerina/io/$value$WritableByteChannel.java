/*
 * Gives the runtime a writable byte channel object with no fields of its own. Writing and closing
 * are handed to the writable_byte_channel externs with this object as the channel argument, and
 * their results come back unchanged. Members are reached by name through call: $__init$ runs
 * __init through that dispatch, and __init does no work. get and set have no names to match and
 * throw for every name.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Runtime object for a writable byte channel. Every method below can suspend: on a yield it
 * saves its locals in a frame on the strand and returns, and a later call with the same strand
 * picks up at the saved state.
 */
public class $value$WritableByteChannel extends AbstractObjectValue implements ObjectValue {

    public $value$WritableByteChannel(BObjectType type) {
        super(type);
    }

    /**
     * Writes the content from offset on. It returns the count of bytes written or an io error.
     */
    public Object write(Strand __strand, ArrayValue content, boolean contentFlag, long offset, boolean offsetFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        // On a resume, the content array and offset from the frame replace the arguments, so the
        // extern gets the values from the first entry again.
        if (__strand.resumeIndex > 0) {
            WritableByteChannel_writeFrame frame = (WritableByteChannel_writeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            content = frame._2;
            contentFlag = frame._syn0;
            offset = frame._3;
            offsetFlag = frame._syn1;
            state = frame.state;
        }
        switch (state) {
            // Case 0 has no set-up and falls straight into case 1, so a fresh call and a resume
            // both go directly to the extern.
            case 0:
            case 1:
                state = 1;
                // All three flags are passed as true, whatever contentFlag and offsetFlag hold.
                // The offset goes through as given, so with a 10-byte content and offset 4,
                // writing starts at index 4.
                result = writable_byte_channel.byteWriteExtern(__strand, this, true, content, true, offset, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableByteChannel_writeFrame frame = new WritableByteChannel_writeFrame();
        frame._1 = result;
        frame._2 = content;
        frame._syn0 = contentFlag;
        frame._3 = offset;
        frame._syn1 = offsetFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Closes the channel through the extern.
     */
    public Object close(Strand __strand) {
        // A cancelled strand throws here before the frame is popped.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableByteChannel_closeFrame frame = (WritableByteChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The extern's close result, an error value included, is returned unchanged; a
                // resume at state 1 calls the extern again.
                result = writable_byte_channel.closeWritableByteChannelExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableByteChannel_closeFrame frame = new WritableByteChannel_closeFrame();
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
            WritableByteChannel_$__init$Frame frame = (WritableByteChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // This object's call runs __init and returns null for that member, so result is
                // null unless the strand yields.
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
        WritableByteChannel_$__init$Frame frame = new WritableByteChannel_$__init$Frame();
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
            WritableByteChannel___initFrame frame = (WritableByteChannel___initFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // No call happens here, so the yield check sees only the yield state the strand
                // had on entry; otherwise the method returns null.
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
        WritableByteChannel___initFrame frame = new WritableByteChannel___initFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand __strand, String member, Object[] args) {
        switch (member) {
            case "write":
                return this.write(__strand, ((ArrayValue) args[0]), ((Boolean) args[1]), ((Long) args[2]), ((Boolean) args[3]));
            case "close":
                return this.close(__strand);
            case "$__init$":
                this.$__init$(__strand);
                return null;
            case "__init":
                this.__init(__strand);
                return null;
            default:
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        // The object has no fields, so every name throws, charChannel included.
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // Throws before storing anything; unlike the string reader's set, it makes no
        // checkFieldUpdate call.
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
