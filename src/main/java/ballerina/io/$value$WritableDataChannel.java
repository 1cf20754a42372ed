/*
 * Writes integers, floats, booleans, strings and var ints to a byte channel by forwarding each
 * call to a writable_data_channel extern, with this object as the first argument. The object
 * declares no fields. __init only passes the byte channel and a byte-order string to
 * initWritableDataChannel, using "BE" when no order is given. Every method checks cancellation,
 * pops its frame when resuming, and runs numbered steps in which each step is one call that may
 * yield. The call dispatcher is the name-based entry to all of them.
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
 * Runtime object for a writable data channel: binary data in a byte order over a writable byte
 * channel. Every method below can suspend: on a yield it saves its locals in a frame on the strand
 * and returns, and a later call with the same strand picks up at the saved state.
 */
public class $value$WritableDataChannel extends AbstractObjectValue implements ObjectValue {

    /**
     * Nothing is stored here: there are no fields or locks, and the byte channel and byte order go
     * only to initWritableDataChannel.
     */
    public $value$WritableDataChannel(BObjectType type) {
        super(type);
    }

    /**
     * Writes a signed 16-bit integer in the channel's byte order.
     */
    public Object writeInt16(Strand __strand, long value, boolean valueFlag) {
        // The cancellation check comes before the frame pop, so a cancelled strand leaves any
        // saved frame in place.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        // A positive resumeIndex pops the frame this method pushed on its last yield. value and
        // its flag then come from that frame and override this call's arguments.
        if (__strand.resumeIndex > 0) {
            WritableDataChannel_writeInt16Frame frame = (WritableDataChannel_writeInt16Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            value = frame._2;
            valueFlag = frame._syn0;
            state = frame.state;
        }
        // There is one step: state 1 calls writeInt16Extern. A resume always lands in case 1,
        // while cases 2 and 3 just return.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The full 64-bit value is passed on without any range check for the 16-bit width;
                // for example, 70000 reaches the extern unchanged.
                result = writable_data_channel.writeInt16Extern(__strand, this, true, value, true);
                if (__strand.isYielded()) {
                    // A yield leaves the switch and saves state 1, so the next call repeats the
                    // extern call with the saved value.
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        // Each method has its own frame type, so the cast when popping throws ClassCastException
        // if resumes do not follow the order in which frames were pushed.
        WritableDataChannel_writeInt16Frame frame = new WritableDataChannel_writeInt16Frame();
        frame._1 = result;
        frame._2 = value;
        frame._syn0 = valueFlag;
        frame.state = state;
        // Post-increment pushes the frame. The pre-decrement pop at entry is its pair.
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes a signed 32-bit integer in the channel's byte order.
     */
    public Object writeInt32(Strand __strand, long value, boolean valueFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableDataChannel_writeInt32Frame frame = (WritableDataChannel_writeInt32Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            value = frame._2;
            valueFlag = frame._syn0;
            state = frame.state;
        }
        // This is the same one-step machine as writeInt16, with a frame type of its own.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // value arrives as a long and is passed unchanged, with no check against the
                // 32-bit range; for example, 1L << 40 reaches the extern as it is.
                result = writable_data_channel.writeInt32Extern(__strand, this, true, value, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableDataChannel_writeInt32Frame frame = new WritableDataChannel_writeInt32Frame();
        frame._1 = result;
        frame._2 = value;
        frame._syn0 = valueFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes a signed 64-bit integer in the channel's byte order.
     */
    public Object writeInt64(Strand __strand, long value, boolean valueFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableDataChannel_writeInt64Frame frame = (WritableDataChannel_writeInt64Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            value = frame._2;
            valueFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The long parameter can already hold any 64-bit value, so no argument is out of
                // range for this width before the extern call.
                result = writable_data_channel.writeInt64Extern(__strand, this, true, value, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableDataChannel_writeInt64Frame frame = new WritableDataChannel_writeInt64Frame();
        frame._1 = result;
        frame._2 = value;
        frame._syn0 = valueFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes a 32-bit IEEE 754 float in the channel's byte order.
     */
    public Object writeFloat32(Strand __strand, double value, boolean valueFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableDataChannel_writeFloat32Frame frame = (WritableDataChannel_writeFloat32Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            value = frame._2;
            valueFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The double is passed unchanged with no narrowing in this method; for example,
                // 0.1 is sent as the double 0.1, not a float.
                result = writable_data_channel.writeFloat32Extern(__strand, this, true, value, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableDataChannel_writeFloat32Frame frame = new WritableDataChannel_writeFloat32Frame();
        frame._1 = result;
        frame._2 = value;
        frame._syn0 = valueFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes a 64-bit IEEE 754 float in the channel's byte order.
     */
    public Object writeFloat64(Strand __strand, double value, boolean valueFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableDataChannel_writeFloat64Frame frame = (WritableDataChannel_writeFloat64Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            value = frame._2;
            valueFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The double is passed as it is, and its width matches the 64 bits written.
                result = writable_data_channel.writeFloat64Extern(__strand, this, true, value, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableDataChannel_writeFloat64Frame frame = new WritableDataChannel_writeFloat64Frame();
        frame._1 = result;
        frame._2 = value;
        frame._syn0 = valueFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes a boolean as one byte.
     */
    public Object writeBool(Strand __strand, boolean value, boolean valueFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableDataChannel_writeBoolFrame frame = (WritableDataChannel_writeBoolFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            value = frame._2;
            valueFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The boolean goes through as a primitive; the call dispatcher unboxes args[0] as
                // a Boolean for it.
                result = writable_data_channel.writeBoolExtern(__strand, this, true, value, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableDataChannel_writeBoolFrame frame = new WritableDataChannel_writeBoolFrame();
        frame._1 = result;
        frame._2 = value;
        frame._syn0 = valueFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes the string as its bytes in the encoding, with no length: both go to writeStringExtern
     * as handles.
     */
    public Object writeString(Strand __strand, String value, boolean valueFlag, String encoding, boolean encodingFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        HandleValue valueHandle = null;
        HandleValue encodingHandle = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableDataChannel_writeStringFrame frame = (WritableDataChannel_writeStringFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            value = frame._2;
            valueFlag = frame._syn0;
            encoding = frame._3;
            encodingFlag = frame._syn1;
            valueHandle = frame._4;
            encodingHandle = frame._5;
            state = frame.state;
        }
        // There are three steps in order: a handle for value (state 1), a handle for encoding
        // (state 2), then the extern write (state 3). Cases 4 and 5 just return.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // A yield here saves state 1 with no handles yet, so the resume converts value
                // again.
                valueHandle = ballerina_values_to_Java.fromString(__strand, value, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                // A resume at state 2 keeps the saved valueHandle and converts only the encoding.
                encodingHandle = ballerina_values_to_Java.fromString(__strand, encoding, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 3:
                state = 3;
                // A resume at state 3 reuses both saved handles, so neither string is converted
                // twice. For example, value "hi" with encoding "UTF-8" makes two handles and then
                // one extern call.
                result = writable_data_channel.writeStringExtern(__strand, this, true, valueHandle, true, encodingHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 4:
            case 5:
                return result;
            default:
                break;
        }
        WritableDataChannel_writeStringFrame frame = new WritableDataChannel_writeStringFrame();
        frame._1 = result;
        frame._2 = value;
        frame._syn0 = valueFlag;
        frame._3 = encoding;
        frame._syn1 = encodingFlag;
        frame._4 = valueHandle;
        frame._5 = encodingHandle;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Writes a var int.
     */
    public Object writeVarInt(Strand __strand, long value, boolean valueFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableDataChannel_writeVarIntFrame frame = (WritableDataChannel_writeVarIntFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            value = frame._2;
            valueFlag = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // value is forwarded as a long; no encoding into bytes is done in this method.
                result = writable_data_channel.writeVarIntExtern(__strand, this, true, value, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableDataChannel_writeVarIntFrame frame = new WritableDataChannel_writeVarIntFrame();
        frame._1 = result;
        frame._2 = value;
        frame._syn0 = valueFlag;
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
            WritableDataChannel_closeFrame frame = (WritableDataChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // close passes only this object. A yield saves result and state 1, and a resume
                // calls the extern again.
                result = writable_data_channel.closeWritableDataChannelExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableDataChannel_closeFrame frame = new WritableDataChannel_closeFrame();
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
            WritableDataChannel_$__init$Frame frame = (WritableDataChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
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
                // A false bOrderFlag means no byte order was given, so "BE" is used. For example,
                // a call with only a byte channel sends bOrder "BE" to __init.
                if (!bOrderFlag) {
                    defaultOrder = "BE";
                    bOrder = defaultOrder;
                }
            case 1:
                state = 1;
                // The flags go out as true because the default is already applied, so the default
                // in __init is not used on this path.
                Object[] args = new Object[4];
                args[0] = byteChannel;
                args[1] = true;
                args[2] = bOrder;
                args[3] = true;
                // The dispatcher returns null for "__init", so result stays null after a run that
                // did not yield.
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
        WritableDataChannel_$__init$Frame frame = new WritableDataChannel_$__init$Frame();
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
     * and its byte order through initWritableDataChannel.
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
            WritableDataChannel___initFrame frame = (WritableDataChannel___initFrame) __strand.frames[--__strand.resumeIndex];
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
                // This is the same default as in $__init$, and it applies to callers that reach
                // __init directly through call.
                if (!bOrderFlag) {
                    defaultOrder = "BE";
                    bOrder = defaultOrder;
                }
                // bOrder arrives as an Object. checkCast checks it against the string type before
                // the Java cast, so a supplied "LE" comes through as "LE".
                order = (String) TypeChecker.checkCast(bOrder, BTypes.typeString);
            case 1:
                state = 1;
                // The order string becomes a handle. A yield saves state 1, and a resume converts
                // again from the saved order.
                orderHandle = ballerina_values_to_Java.fromString(__strand, order, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                // A resume at state 2 reuses the saved handle. The byte channel object is passed
                // without conversion.
                initResult = writable_data_channel.initWritableDataChannel(__strand, this, true, byteChannel, true,
                        orderHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
                // initResult is kept only in the frame; __init returns null once the extern init
                // has finished.
                result = null;
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        WritableDataChannel___initFrame frame = new WritableDataChannel___initFrame();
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
        // Numbers arrive boxed: the integer writes cast to Long and the float writes cast to
        // Double, so an Integer or Float argument fails with ClassCastException.
        switch (member) {
            case "writeInt16":
                return this.writeInt16(__strand, ((Long) args[0]), ((Boolean) args[1]));
            case "writeInt32":
                return this.writeInt32(__strand, ((Long) args[0]), ((Boolean) args[1]));
            case "writeInt64":
                return this.writeInt64(__strand, ((Long) args[0]), ((Boolean) args[1]));
            case "writeFloat32":
                return this.writeFloat32(__strand, ((Double) args[0]), ((Boolean) args[1]));
            case "writeFloat64":
                return this.writeFloat64(__strand, ((Double) args[0]), ((Boolean) args[1]));
            case "writeBool":
                return this.writeBool(__strand, ((Boolean) args[0]), ((Boolean) args[1]));
            case "writeString":
                // writeString takes the value and the encoding as args[0] and args[2], each
                // followed by its flag.
                return this.writeString(__strand, ((String) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]));
            case "writeVarInt":
                return this.writeVarInt(__strand, ((Long) args[0]), ((Boolean) args[1]));
            case "close":
                return this.close(__strand);
            case "$__init$":
                // bOrder stays an Object here; the string check happens in __init.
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
        // No field names exist, so every get throws BLangRuntimeException.
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // Every set throws as well, and this set does not call checkFieldUpdate before throwing.
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
