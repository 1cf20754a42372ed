/*
 * Passes a readable byte channel, or an array of bytes, to a single ByteChannelUtils call per
 * method, then checks the Java answer against the Ballerina types the caller expects. That is a
 * byte array, a ReadableByteChannel, or nil, in each case alongside the five io error types. All
 * five methods share one resumable shape: a cancellation check, a frame popped from
 * __strand.frames when resuming, and a switch whose case 0 copies the argument and falls into the
 * call in case 1. A frame is pushed when the strand yields. If an extern call blocked the strand,
 * its result is read from returnValue instead of calling Java again. Non-Ballerina Java objects
 * are wrapped as handles, and Java exceptions other than ErrorValue become interop errors.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.jvm.values.SimpleValue;
import org.ballerinalang.stdlib.io.nativeimpl.ByteChannelUtils;

/**
 * Bridges the readable byte channel calls to ByteChannelUtils. Java results are type-checked here
 * before they reach Ballerina code.
 */
public class readable_byte_channel {

    /**
     * Reads up to nBytes bytes. It returns them as a byte array, or an io error: an EofError at the end.
     */
    public static Object byteReadExtern(Strand __strand, ObjectValue byteChannel, boolean byteChannelSet, long nBytes, boolean nBytesSet) {
        // The cancel check comes before the frame pop, so a cancelled strand throws without
        // consuming its saved frame.
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue byteChannelArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            // Decrementing resumeIndex before indexing pops the top frame, which holds the
            // arguments, the Java-side argument, the raw Java return and the state.
            byteReadExternFrame currentFrame = (byteReadExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            byteChannel = currentFrame._1;
            byteChannelSet = currentFrame._syn0;
            nBytes = currentFrame._2;
            nBytesSet = currentFrame._syn1;
            byteChannelArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                // case 0 only copies the channel into its Java-side slot, then falls into case 1,
                // which is also where a resume enters.
                byteChannelArg = byteChannel;
            case 1:
                try {
                    state = 1;
                    // After the strand was parked on this read, its result is already in
                    // returnValue. Clearing blockedOnExtern first means the stored value is taken
                    // once and read is not called again.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        // nBytes is passed as it came, with no range check in this method, so zero
                        // or negative counts are left to ByteChannelUtils.
                        $_ret_jobject_var_$ = ByteChannelUtils.read(byteChannelArg, nBytes);
                    }
                    // On a yield $status is still unset, so the frame saved below records state 1
                    // and the raw return so far.
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    // Wrapping applies only to non-null objects outside the five listed Ballerina
                    // value kinds. Anything already a Ballerina value goes to the cast as it is.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // The union is built anew on every call and allows a byte array or one of the
                    // five io errors; anything else fails the cast.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { new BArrayType(BTypes.typeByte),
                                                         ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError,
                                                         ___init.$type$FileNotFoundError, ___init.$type$EofError }, 0));
                } catch (ErrorValue throwable) {
                    // An ErrorValue, from the cast or from Java, is rethrown untouched so it keeps
                    // its Ballerina type.
                    throw throwable;
                } catch (Throwable throwable) {
                    // Any other throwable is wrapped, so Ballerina code never sees a raw Java
                    // exception from this read.
                    throw BallerinaErrors.createInteropError(throwable);
                }
            case 2:
            case 3:
                // States 2 and 3 hold no work; they return the saved $status.
                return $status;
            default:
                break;
        }
        // Reached only through the break after a yield; the pushed frame lets the next call of
        // this method pick up at state 1.
        byteReadExternFrame frame = new byteReadExternFrame();
        frame._0 = $status;
        frame._1 = byteChannel;
        frame._syn0 = byteChannelSet;
        frame._2 = nBytes;
        frame._syn1 = nBytesSet;
        frame.$_param_jobject_var0_$ = byteChannelArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Gives a new ReadableByteChannel over the rest of the channel, Base64 encoded.
     */
    public static Object base64EncodeExtern(Strand __strand, ObjectValue byteChannel, boolean byteChannelSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue byteChannelArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            base64EncodeExternFrame currentFrame = (base64EncodeExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            byteChannel = currentFrame._1;
            byteChannelSet = currentFrame._syn0;
            byteChannelArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                // Only the channel crosses to Java; this method has no other argument to convert.
                byteChannelArg = byteChannel;
            case 1:
                try {
                    state = 1;
                    // The same rule as for reads applies: a value the blocked extern left in
                    // returnValue is used, and base64Encode is not invoked a second time.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = ByteChannelUtils.base64Encode(byteChannelArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // Success here is a ReadableByteChannel rather than bytes, so the caller reads
                    // the encoded data through another channel.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { ___init.$type$ReadableByteChannel,
                                                         ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError,
                                                         ___init.$type$FileNotFoundError, ___init.$type$EofError }, 0));
                } catch (ErrorValue throwable) {
                    throw throwable;
                } catch (Throwable throwable) {
                    // Java failures during encoding surface as interop errors, not as io errors
                    // from the union.
                    throw BallerinaErrors.createInteropError(throwable);
                }
            case 2:
            case 3:
                return $status;
            default:
                break;
        }
        base64EncodeExternFrame frame = new base64EncodeExternFrame();
        frame._0 = $status;
        frame._1 = byteChannel;
        frame._syn0 = byteChannelSet;
        frame.$_param_jobject_var0_$ = byteChannelArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        // The frame goes onto the strand at the current resumeIndex, which is then raised so the
        // next call finds it on top.
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Gives a new ReadableByteChannel over the rest of the channel, Base64 decoded.
     */
    public static Object base64DecodeExtern(Strand __strand, ObjectValue byteChannel, boolean byteChannelSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue byteChannelArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            base64DecodeExternFrame currentFrame = (base64DecodeExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            byteChannel = currentFrame._1;
            byteChannelSet = currentFrame._syn0;
            byteChannelArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                // Mirrors the encoder: one Java-side argument, copied here before the call.
                byteChannelArg = byteChannel;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        // This call is the only difference from base64EncodeExtern; the wrapping,
                        // the result union and the error handling are the same.
                        $_ret_jobject_var_$ = ByteChannelUtils.base64Decode(byteChannelArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // Uses the same union as encoding, so callers handle a new channel or one of
                    // the five io errors alike.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { ___init.$type$ReadableByteChannel,
                                                         ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError,
                                                         ___init.$type$FileNotFoundError, ___init.$type$EofError }, 0));
                } catch (ErrorValue throwable) {
                    throw throwable;
                } catch (Throwable throwable) {
                    throw BallerinaErrors.createInteropError(throwable);
                }
            case 2:
            case 3:
                return $status;
            default:
                break;
        }
        // Saves the same fields as the encoder's frame, and each is restored when the next call
        // pops it.
        base64DecodeExternFrame frame = new base64DecodeExternFrame();
        frame._0 = $status;
        frame._1 = byteChannel;
        frame._syn0 = byteChannelSet;
        frame.$_param_jobject_var0_$ = byteChannelArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Closes the channel through ByteChannelUtils and gives nil on success or an io error. It is
     * the only method here whose result union includes nil.
     */
    public static Object closeReadableByteChannelExtern(Strand __strand, ObjectValue byteChannel, boolean byteChannelSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue byteChannelArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            closeReadableByteChannelExternFrame currentFrame = (closeReadableByteChannelExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            byteChannel = currentFrame._1;
            byteChannelSet = currentFrame._syn0;
            byteChannelArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                // The channel is passed to Java as the same object the caller gave.
                byteChannelArg = byteChannel;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        // A strand resumed after blocking here takes returnValue, so the channel
                        // is not closed a second time.
                        $_ret_jobject_var_$ = ByteChannelUtils.closeByteChannel(byteChannelArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    // A null return skips the wrapping because of the null test and is then
                    // matched against typeNull.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // Unlike the other unions, this one lists the error types first and nil last,
                    // with no channel or array type.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError,
                                                         ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError,
                                                         ___init.$type$EofError, BTypes.typeNull }, 5));
                } catch (ErrorValue throwable) {
                    throw throwable;
                } catch (Throwable throwable) {
                    // A Java exception while closing reaches the caller as an interop error, not
                    // as a value of the union.
                    throw BallerinaErrors.createInteropError(throwable);
                }
            case 2:
            case 3:
                return $status;
            default:
                break;
        }
        closeReadableByteChannelExternFrame frame = new closeReadableByteChannelExternFrame();
        frame._0 = $status;
        frame._1 = byteChannel;
        frame._syn0 = byteChannelSet;
        frame.$_param_jobject_var0_$ = byteChannelArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Gives a ReadableByteChannel over the given bytes.
     */
    public static Object createReadableChannel(Strand __strand, ArrayValue content, boolean contentSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ArrayValue contentArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            createReadableChannelFrame currentFrame = (createReadableChannelFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            content = currentFrame._1;
            contentSet = currentFrame._syn0;
            contentArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                // content is passed to Java as the ArrayValue it arrived as, with no conversion to
                // a Java array here.
                contentArg = content;
            case 1:
                try {
                    state = 1;
                    // If a blocked call left its result in returnValue, that channel is used and
                    // no second channel is built from content.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = ByteChannelUtils.createReadableChannel(contentArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // Even an in-memory channel is checked against the io error types, so callers
                    // match the same union as for the base64 methods.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { ___init.$type$ReadableByteChannel,
                                                         ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError,
                                                         ___init.$type$FileNotFoundError, ___init.$type$EofError }, 0));
                } catch (ErrorValue throwable) {
                    throw throwable;
                } catch (Throwable throwable) {
                    throw BallerinaErrors.createInteropError(throwable);
                }
            case 2:
            case 3:
                return $status;
            default:
                break;
        }
        // Saves content and the raw return so the next call of this method can restore them and
        // re-enter at state 1.
        createReadableChannelFrame frame = new createReadableChannelFrame();
        frame._0 = $status;
        frame._1 = content;
        frame._syn0 = contentSet;
        frame.$_param_jobject_var0_$ = contentArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

}
