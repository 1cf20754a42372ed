/*
 * Bridges writable byte channel operations to the native ByteChannelUtils write and close calls,
 * running each on a resumable strand. Each method copies its Ballerina arguments into locals and,
 * in state 1, invokes the native call, or takes the strand's returnValue when the strand was
 * blocked on that extern. It saves a frame if the strand yields. Results that are not already
 * Ballerina values are wrapped in a HandleValue and then cast to the declared union of a result
 * type and the module's I/O error types.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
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

public class writable_byte_channel {

    /**
     * Writes content to byteChannel from offset and returns either an int or one of the five error
     * types listed in the cast below.
     */
    public static Object byteWriteExtern(Strand __strand, ObjectValue byteChannel, boolean byteChannelSet, ArrayValue content, boolean contentSet, long offset, boolean offsetSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue self = null;
        ArrayValue contentArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        // On resume every parameter is overwritten from the frame, so the values passed to this
        // call give way to the saved ones.
        if (__strand.resumeIndex > 0) {
            byteWriteExternFrame currentFrame = (byteWriteExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            byteChannel = currentFrame._1;
            byteChannelSet = currentFrame._syn0;
            content = currentFrame._2;
            contentSet = currentFrame._syn1;
            offset = currentFrame._3;
            offsetSet = currentFrame._syn2;
            self = currentFrame.$_param_jobject_var0_$;
            contentArg = currentFrame.$_param_jobject_var1_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                // State 0 only aliases the arguments into the locals that are handed to the native
                // call and saved in the frame.
                self = byteChannel;
                contentArg = content;
            case 1:
                try {
                    state = 1;
                    // When the strand was blocked on this extern, the flag is cleared and the
                    // value delivered through returnValue is used instead of calling write again.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = ByteChannelUtils.write(self, contentArg, offset);
                    }
                    // If the native call yielded, break skips the conversion and saves state 1, so
                    // a resumed run re-enters at this native-call step.
                    if(__strand.isYielded()) {
                        break;
                    }
                    // Return Type Conversion and Value Type Checking
                    Object retValue = $_ret_jobject_var_$;
                    // Java objects that are not errors, numbers, booleans or Ballerina values are
                    // wrapped in a HandleValue so the cast below can test them against Ballerina
                    // types.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // Casts to a union of int and the five module error types held by ___init.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { BTypes.typeInt, ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError,
                                                         ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError,
                                                         ___init.$type$EofError }, 4));
                } catch (ErrorValue throwable) {
                    // Ballerina errors are rethrown as they are; the next catch turns any other
                    // Java exception into an interop error.
                    throw throwable;
                } catch (Throwable throwable) {
                    throw BallerinaErrors.createInteropError(throwable);
                }
            // After a completed cast control falls into case 2 and returns $status; states 2 and 3
            // restored from a frame return the saved $status.
            case 2:
                return $status;
            case 3:
                return $status;
            default:
                break;
        }
        // Save the frame so the strand can resume here
        byteWriteExternFrame frame = new byteWriteExternFrame();
        frame._0 = $status;
        frame._1 = byteChannel;
        frame._syn0 = byteChannelSet;
        frame._2 = content;
        frame._syn1 = contentSet;
        frame._3 = offset;
        frame._syn2 = offsetSet;
        frame.$_param_jobject_var0_$ = self;
        frame.$_param_jobject_var1_$ = contentArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Closes byteChannel through ByteChannelUtils.closeByteChannel and returns nil or one of the
     * five error types, with the same resume and blocked-on-extern steps as byteWriteExtern.
     */
    public static Object closeWritableByteChannelExtern(Strand __strand, ObjectValue byteChannel, boolean byteChannelSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue self = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            closeWritableByteChannelExternFrame currentFrame = (closeWritableByteChannelExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            byteChannel = currentFrame._1;
            byteChannelSet = currentFrame._syn0;
            self = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                self = byteChannel;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = ByteChannelUtils.closeByteChannel(self);
                    }
                    if(__strand.isYielded()) {
                        break;
                    }
                    // Return Type Conversion and Value Type Checking
                    Object retValue = $_ret_jobject_var_$;
                    // Unlike in byteWriteExtern, a null result is left unwrapped here so it can
                    // match the typeNull member of the union.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError,
                                                         ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError,
                                                         ___init.$type$EofError, BTypes.typeNull }, 5));
                } catch (ErrorValue throwable) {
                    throw throwable;
                } catch (Throwable throwable) {
                    throw BallerinaErrors.createInteropError(throwable);
                }
            case 2:
                return $status;
            case 3:
                return $status;
            default:
                break;
        }
        // Save the frame so the strand can resume here
        closeWritableByteChannelExternFrame frame = new closeWritableByteChannelExternFrame();
        frame._0 = $status;
        frame._1 = byteChannel;
        frame._syn0 = byteChannelSet;
        frame.$_param_jobject_var0_$ = self;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

}
