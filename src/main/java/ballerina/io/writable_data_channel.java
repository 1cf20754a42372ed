/*
 * Connects a Ballerina writable data channel object to the Java routines in DataChannelUtils. One
 * entry point sets the channel up over a byte channel and a byte order. The others write a 16-,
 * 32- or 64-bit integer, a 32- or 64-bit float, a boolean, an encoded string or a variable-length
 * integer, or close the channel. Every method runs the same suspendable sequence on the Strand it
 * receives: a cancel check, an optional restore from strand.frames, then a state machine that
 * copies arguments, calls Java and returns, pushing a fresh frame back when the strand yields
 * mid-call. The write and close methods narrow the Java result to a union of five I/O error types
 * or nil.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.jvm.values.SimpleValue;
import org.ballerinalang.stdlib.io.nativeimpl.DataChannelUtils;

/**
 * Declares no fields, so nothing survives between calls on the class itself. Any state a method
 * needs after a suspension is held only in the frame objects it pushes onto the strand's frames
 * array.
 */
public class writable_data_channel {

    /**
     * Initialize a writable data channel over the given byte channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Data channel to be initialized.
     * @param byteChannel Byte channel to be wrapped.
     * @param byteOrder Byte order to be used.
     * @return Always null.
     */
    public static Object initWritableDataChannel(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, ObjectValue byteChannel, boolean byteChannelGiven, HandleValue byteOrder,
            boolean byteOrderGiven) {
        // The cancel check runs before any frame is popped, so a cancelled strand throws without
        // consuming or altering the frame saved for this call.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        ObjectValue $var_jobject = null;
        Object $var_jobject_primitive = null;
        Object $fnRetVal = null;
        // The state drives the switch below. 0 means a fresh call, 1 means the Java call is
        // pending or in progress, and 2 or 3 mean the saved result can be returned directly. This
        // method only ever assigns 0 or 1 itself.
        int $currentStrandState = 0;

        // A resumeIndex above zero means an earlier run of this method saved a frame before
        // yielding. Every parameter and local is reloaded from it, so the incoming arguments are
        // replaced by the values captured at suspension.
        if ($ballerinaStrand.resumeIndex > 0) {
            // The pre-decrement pairs with the post-increment used when saving. With resumeIndex
            // 1, this reads frames[0] and leaves resumeIndex at 0; a later save writes frames[0]
            // again and sets resumeIndex back to 1.
            initWritableDataChannelFrame $frame = (initWritableDataChannelFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            byteChannel = $frame._2;
            byteChannelGiven = $frame._syn1;
            byteOrder = $frame._3;
            byteOrderGiven = $frame._syn2;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_param_jobject_var1_$;
            $var_jobject_primitive = $frame.$_param_jobject_var2_$;
            $currentStrandState = $frame.state;
        }

        // Leaving this loop through break loop is the only way to reach the frame-saving code
        // after it. Every normal completion returns from inside the switch instead.
        loop:
        while (true) {
            switch ($currentStrandState) {
                // Case 0 has no break and falls into case 1, so a fresh call copies its arguments
                // and then calls Java in a single pass. A resumed call enters at case 1 with its
                // copies already restored from the frame.
                case 0:
                
                    // Populating input parameters from copy variables.
                    $var_obj = dataChannel;
                    $var_jobject = byteChannel;
                    // The byte order handle is unwrapped to its raw Java object before the call.
                    // This method has no try block, so any exception from this line or from the
                    // call below propagates to the caller unchanged.
                    $var_jobject_primitive = byteOrder.getValue();
                
                case 1:
                    // Inter-op function invocation.
                    $currentStrandState = 1;
                    // When the strand is marked as blocked on this extern call, the initialisation
                    // has already been issued. The flag is cleared and the call is skipped so the
                    // channel is not set up twice. Nothing is read from the strand's return value,
                    // since this call's result is never used.
                    if ($ballerinaStrand.isBlockedOnExtern()) {
                        $ballerinaStrand.blockedOnExtern = false;
                    } else {
                        // The result of the Java routine is discarded. The method's result stays
                        // whatever $fnRetVal already held, which on a first run is the null
                        // assigned at the start.
                        DataChannelUtils.initWritableDataChannel($var_obj, $var_jobject, $var_jobject_primitive);
                    }
                    // A yield inside the Java call leaves the strand parked. Breaking out here
                    // saves the current locals with state 1 so that the resumed run takes the
                    // blocked-on-extern branch.
                    if ($ballerinaStrand.isYielded()) { break loop; }
                    
                // States 2 and 3 return the stored result without calling Java. Reaching here by
                // fall-through from case 1 means the call has completed.
                case 2:
                case 3:
                    return $fnRetVal;
                // An unrecognised state makes no call. It only pushes a frame carrying that same
                // state and returns the current result.
                default:
                    break loop;
            }
        }

        // Every parameter, its Given flag and each copied Java argument go into the frame, so the
        // resumed run can restore them all without the original arguments.
        initWritableDataChannelFrame $frame = new initWritableDataChannelFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = byteChannel;
        $frame._syn1 = byteChannelGiven;
        $frame._3 = byteOrder;
        $frame._syn2 = byteOrderGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_param_jobject_var1_$ = $var_jobject;
        $frame.$_param_jobject_var2_$ = $var_jobject_primitive;
        $frame.state = $currentStrandState;
        // Pushes the frame at the current resumeIndex and advances it, which makes the frame the
        // next one popped by the resume check at entry.
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        // While the strand is suspended, the caller receives the current $fnRetVal, which is null
        // on a first run.
        return $fnRetVal;
    }

    /**
     * Write 16-bit number to channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @param integerValue integerValue received.
     * @return IO error occurred while writing.
     */
    public static Object writeInt16Extern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, long integerValue, boolean integerValueGiven) {
        // Same cancel check as the other entry points: it throws before the frame stack is
        // touched.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        Object $var_jobject = null;
        Object $fnRetVal = null;
        // The states mean the same as in initWritableDataChannel. Here, though, the Java call's
        // result is kept in $var_jobject, and that value is carried across a suspension.
        int $currentStrandState = 0;

        // On resume, $var_jobject is restored along with the parameters. At the moment of yielding
        // it holds whatever the interrupted call returned, but the resumed pass replaces it with
        // the strand's return value.
        if ($ballerinaStrand.resumeIndex > 0) {
            writeInt16ExternFrame $frame = (writeInt16ExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            integerValue = $frame._2;
            integerValueGiven = $frame._syn1;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            // Unlike the initialiser, the whole state machine runs inside a try block, so a
            // failure in the Java call, the wrapping or the cast is routed through the two catch
            // clauses below.
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            // When the strand resumes after blocking on this call, the result the
                            // Java side delivered is taken from strand.returnValue. The write is
                            // not issued again, so the 16-bit value reaches the channel only once.
                            $var_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The long is handed over whole. How many of its bits become the
                            // 16-bit field is decided inside DataChannelUtils.writeInt16, not
                            // here.
                            $var_jobject = DataChannelUtils.writeInt16($var_obj, integerValue);
                        }
                        // If the Java call yielded, the returned object is not final. Breaking out
                        // saves it in the frame, and it is overwritten from strand.returnValue on
                        // resume.
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        // A result is wrapped in a HandleValue only when it is non-null and is not
                        // an ErrorValue, Number, Boolean, SimpleValue or RefValue. For example, a
                        // null or an ErrorValue passes through unchanged, while a plain Java
                        // object of any other class becomes a handle before the cast.
                        if (!((($var_jobject instanceof ErrorValue) || ($var_jobject instanceof Number) || ($var_jobject instanceof Boolean) || ($var_jobject instanceof SimpleValue)) || $var_jobject == null || (($var_jobject instanceof RefValue)))) {
                            Object value = $var_jobject;
                            $var_jobject = new HandleValue(value);
                        }
                        // The cast checks the result against a union of the GenericError,
                        // ConnectionTimedOutError, AccessDeniedError, FileNotFoundError and
                        // EofError types plus nil. A null result is therefore returned as nil,
                        // meaning the write succeeded.
                        $fnRetVal = TypeChecker.checkCast($var_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    // Reached by fall-through once the cast has produced $fnRetVal, or entered
                    // directly from a saved frame whose state is 2 or 3.
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // Saves the parameters, the copied channel and the current result so that a resumed run
        // can continue at the recorded state.
        writeInt16ExternFrame $frame = new writeInt16ExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = integerValue;
        $frame._syn1 = integerValueGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_ret_jobject_var_$ = $var_jobject;
        $frame.state = $currentStrandState;
        // Post-increment pushes this frame where the matching pre-decrement at entry will find it.
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        // A suspended run returns the current $fnRetVal. The real result is produced only on the
        // resumed pass that reaches case 2.
        return $fnRetVal;
    }

    /**
     * Write 32-bit number to channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @param integerValue integerValue received.
     * @return IO error occurred while writing.
     */
    public static Object writeInt32Extern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, long integerValue, boolean integerValueGiven) {
        // As in writeInt16Extern, cancellation is checked before any saved frame is popped.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        Object $var_jobject = null;
        Object $fnRetVal = null;
        int $currentStrandState = 0;

        // Restores the channel, the integer, both Given flags, the copied channel and the last
        // Java result from the frame the previous run pushed.
        if ($ballerinaStrand.resumeIndex > 0) {
            writeInt32ExternFrame $frame = (writeInt32ExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            integerValue = $frame._2;
            integerValueGiven = $frame._syn1;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        // Taking strand.returnValue on resume keeps the 32-bit write from being
                        // performed twice after a suspension.
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            $var_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The full long is passed on. Any narrowing to 32 bits happens inside
                            // DataChannelUtils.writeInt32.
                            $var_jobject = DataChannelUtils.writeInt32($var_obj, integerValue);
                        }
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        // Only non-null objects outside the recognised Ballerina value classes are
                        // wrapped as handles; errors, numbers, booleans, simple values, reference
                        // values and null pass through as they are.
                        if (!((($var_jobject instanceof ErrorValue) || ($var_jobject instanceof Number) || ($var_jobject instanceof Boolean) || ($var_jobject instanceof SimpleValue)) || $var_jobject == null || (($var_jobject instanceof RefValue)))) {
                            Object value = $var_jobject;
                            $var_jobject = new HandleValue(value);
                        }
                        // Narrows the result to one of the five error types or nil, so a
                        // successful write returns nil to the Ballerina caller.
                        $fnRetVal = TypeChecker.checkCast($var_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                // Non-Ballerina throwables from the 32-bit write become interop errors. ErrorValue
                // instances were already rethrown by the clause above.
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // Saved only when the loop is left by a yield or an unknown state. A normal completion
        // returns from case 2 without building a frame.
        writeInt32ExternFrame $frame = new writeInt32ExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = integerValue;
        $frame._syn1 = integerValueGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_ret_jobject_var_$ = $var_jobject;
        $frame.state = $currentStrandState;
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        return $fnRetVal;
    }

    /**
     * Write 64-bit number to channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @param integerValue integerValue received.
     * @return IO error occurred while writing.
     */
    public static Object writeInt64Extern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, long integerValue, boolean integerValueGiven) {
        // Cancellation throws before resumeIndex changes, leaving any saved frame in place.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        Object $var_jobject = null;
        Object $fnRetVal = null;
        int $currentStrandState = 0;

        // Restores the frame pushed by a previous yield of this method, including the state at
        // which to continue.
        if ($ballerinaStrand.resumeIndex > 0) {
            writeInt64ExternFrame $frame = (writeInt64ExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            integerValue = $frame._2;
            integerValueGiven = $frame._syn1;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        // Resume path: the 64-bit write already ran, so its result is read from
                        // the strand and the blocked flag is cleared to end the wait.
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            $var_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The long maps directly onto a 64-bit field, so the whole value is
                            // written by DataChannelUtils.writeInt64.
                            $var_jobject = DataChannelUtils.writeInt64($var_obj, integerValue);
                        }
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        if (!((($var_jobject instanceof ErrorValue) || ($var_jobject instanceof Number) || ($var_jobject instanceof Boolean) || ($var_jobject instanceof SimpleValue)) || $var_jobject == null || (($var_jobject instanceof RefValue)))) {
                            Object value = $var_jobject;
                            $var_jobject = new HandleValue(value);
                        }
                        // Same result union as the other writers: one of five error types, or nil
                        // when writeInt64 returned null.
                        $fnRetVal = TypeChecker.checkCast($var_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                // Unchecked failures from the 64-bit write are reported as interop errors instead
                // of escaping as raw Java exceptions.
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // Holds the long and the copied channel so the resumed pass at state 1 still has what it
        // needs.
        writeInt64ExternFrame $frame = new writeInt64ExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = integerValue;
        $frame._syn1 = integerValueGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_ret_jobject_var_$ = $var_jobject;
        $frame.state = $currentStrandState;
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        return $fnRetVal;
    }

    /**
     * Write 32-bit floating point number to channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @param floatValue float number received.
     * @return IO error occurred while writing.
     */
    public static Object writeFloat32Extern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, double floatValue, boolean floatValueGiven) {
        // Cancelled strands throw here, before the float argument or any frame is touched.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        Object $var_jobject = null;
        Object $fnRetVal = null;
        int $currentStrandState = 0;

        // On resume, the double parameter is replaced by the value saved in the frame, along with
        // the channel and the last result.
        if ($ballerinaStrand.resumeIndex > 0) {
            writeFloat32ExternFrame $frame = (writeFloat32ExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            floatValue = $frame._2;
            floatValueGiven = $frame._syn1;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            $var_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The argument arrives as a double even though this writes a 32-bit
                            // float. Any conversion to single precision is left to
                            // DataChannelUtils.writeFloat32.
                            $var_jobject = DataChannelUtils.writeFloat32($var_obj, floatValue);
                        }
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        // The wrapping rule is the same as in the integer writers: only non-null
                        // values of unrecognised Java classes become handles.
                        if (!((($var_jobject instanceof ErrorValue) || ($var_jobject instanceof Number) || ($var_jobject instanceof Boolean) || ($var_jobject instanceof SimpleValue)) || $var_jobject == null || (($var_jobject instanceof RefValue)))) {
                            Object value = $var_jobject;
                            $var_jobject = new HandleValue(value);
                        }
                        // A null from writeFloat32 becomes nil, and an ErrorValue of one of the
                        // five listed error types passes the cast as the error result.
                        $fnRetVal = TypeChecker.checkCast($var_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                // Any non-Ballerina throwable from the float write is converted into an interop
                // error.
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // The frame keeps the double as it was at suspension, so the resumed run does not need the
        // caller to pass it again.
        writeFloat32ExternFrame $frame = new writeFloat32ExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = floatValue;
        $frame._syn1 = floatValueGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_ret_jobject_var_$ = $var_jobject;
        $frame.state = $currentStrandState;
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        return $fnRetVal;
    }

    /**
     * Write 64-bit floating point number to channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @param floatValue float number received.
     * @return IO error occurred while writing.
     */
    public static Object writeFloat64Extern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, double floatValue, boolean floatValueGiven) {
        // The strand's cancel flag is honoured before anything else, so no write is attempted on a
        // cancelled strand.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        Object $var_jobject = null;
        Object $fnRetVal = null;
        int $currentStrandState = 0;

        // Reloads the double, the channel copy and the pending result from the top of the strand's
        // frame stack.
        if ($ballerinaStrand.resumeIndex > 0) {
            writeFloat64ExternFrame $frame = (writeFloat64ExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            floatValue = $frame._2;
            floatValueGiven = $frame._syn1;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        // Resuming after a block reuses the delivered result instead of writing
                        // the 64-bit float a second time.
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            $var_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The double is passed through unchanged, matching the 64-bit width of
                            // the field being written.
                            $var_jobject = DataChannelUtils.writeFloat64($var_obj, floatValue);
                        }
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        if (!((($var_jobject instanceof ErrorValue) || ($var_jobject instanceof Number) || ($var_jobject instanceof Boolean) || ($var_jobject instanceof SimpleValue)) || $var_jobject == null || (($var_jobject instanceof RefValue)))) {
                            Object value = $var_jobject;
                            $var_jobject = new HandleValue(value);
                        }
                        // The result is narrowed to the I/O error union or nil, exactly as for the
                        // other write operations.
                        $fnRetVal = TypeChecker.checkCast($var_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                // Unexpected Java throwables from writeFloat64 surface to Ballerina as interop
                // errors.
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // The frame records the state, 1 after a yield, so the next entry continues at the pending
        // call.
        writeFloat64ExternFrame $frame = new writeFloat64ExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = floatValue;
        $frame._syn1 = floatValueGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_ret_jobject_var_$ = $var_jobject;
        $frame.state = $currentStrandState;
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        return $fnRetVal;
    }

    /**
     * Write boolean value to channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @param boolValue boolean value to be written.
     * @return IO error occurred while writing.
     */
    public static Object writeBoolExtern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, boolean boolValue, boolean boolValueGiven) {
        // Checked first, so a cancelled strand never reaches the boolean write.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        Object $var_jobject = null;
        Object $fnRetVal = null;
        int $currentStrandState = 0;

        // Restores the boolean, the channel copy and the last Java result saved when this method
        // previously yielded.
        if ($ballerinaStrand.resumeIndex > 0) {
            writeBoolExternFrame $frame = (writeBoolExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            boolValue = $frame._2;
            boolValueGiven = $frame._syn1;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        // After a blocked extern call, the boolean has already been written. Only
                        // the delivered result is collected and the blocked flag is reset.
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            $var_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The Java boolean is passed straight through. How it is encoded on
                            // the channel is decided by DataChannelUtils.writeBool.
                            $var_jobject = DataChannelUtils.writeBool($var_obj, boolValue);
                        }
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        // Only non-null objects outside the recognised value classes are wrapped.
                        // A null result stays null and later casts to nil.
                        if (!((($var_jobject instanceof ErrorValue) || ($var_jobject instanceof Number) || ($var_jobject instanceof Boolean) || ($var_jobject instanceof SimpleValue)) || $var_jobject == null || (($var_jobject instanceof RefValue)))) {
                            Object value = $var_jobject;
                            $var_jobject = new HandleValue(value);
                        }
                        // Produces either one of the five I/O error values or nil for the caller.
                        $fnRetVal = TypeChecker.checkCast($var_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                // Other Java throwables from the boolean write are reported as interop errors.
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // Saved on yield so that the boolean and channel survive until the resumed run at state 1.
        writeBoolExternFrame $frame = new writeBoolExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = boolValue;
        $frame._syn1 = boolValueGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_ret_jobject_var_$ = $var_jobject;
        $frame.state = $currentStrandState;
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        return $fnRetVal;
    }

    /**
     * Write string to channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @param content string to be written to the channel.
     * @param encoding Name of encoding to be used.
     * @return IO error occurred while writing.
     */
    public static Object writeStringExtern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, HandleValue content, boolean contentGiven, HandleValue encoding,
            boolean encodingGiven) {
        // The cancel check precedes the string and encoding unwrapping, so a cancelled strand
        // never reads either handle.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        String $var_jobject = null;
        String $var_jobject_primitive = null;
        Object $var_ret_jobject = null;
        Object $fnRetVal = null;
        // The string and encoding copies use their own variables, so the Java result is kept
        // separately in $var_ret_jobject and all three survive a suspension.
        int $currentStrandState = 0;

        // On resume, both the original handles and the already unwrapped strings are restored, so
        // the handles are not read again.
        if ($ballerinaStrand.resumeIndex > 0) {
            writeStringExternFrame $frame = (writeStringExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            content = $frame._2;
            contentGiven = $frame._syn1;
            encoding = $frame._3;
            encodingGiven = $frame._syn2;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_param_jobject_var1_$;
            $var_jobject_primitive = $frame.$_param_jobject_var2_$;
            $var_ret_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                        // The content handle must hold a java.lang.String. Any other object makes
                        // this cast throw ClassCastException inside the try, which the second
                        // catch turns into an interop error. A null held value becomes a null
                        // string.
                        $var_jobject = ((String) content.getValue());
                        // The encoding is unwrapped the same way and passed on by name. Whether
                        // that name is accepted is decided by DataChannelUtils.writeString.
                        $var_jobject_primitive = ((String) encoding.getValue());
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        // Resuming after a block takes the result from the strand, so the string
                        // bytes are not written twice.
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            $var_ret_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The channel, the text and the encoding name are passed together, and
                            // all encoding work happens in the Java routine.
                            $var_ret_jobject = DataChannelUtils.writeString($var_obj, $var_jobject, $var_jobject_primitive);
                        }
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        // The wrapping and the cast act on $var_ret_jobject, the result variable,
                        // not on the string copies.
                        if (!((($var_ret_jobject instanceof ErrorValue) || ($var_ret_jobject instanceof Number) || ($var_ret_jobject instanceof Boolean) || ($var_ret_jobject instanceof SimpleValue)) || $var_ret_jobject == null || (($var_ret_jobject instanceof RefValue)))) {
                            Object value = $var_ret_jobject;
                            $var_ret_jobject = new HandleValue(value);
                        }
                        // A null return means the string was written and becomes nil; an error
                        // value of one of the five types is returned as the failure.
                        $fnRetVal = TypeChecker.checkCast($var_ret_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                // Covers both the unwrapping casts in case 0 and failures inside writeString,
                // reporting them as interop errors.
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // The frame carries both handles and both unwrapped strings, plus the result, so each
        // local restored at entry has a matching saved field.
        writeStringExternFrame $frame = new writeStringExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = content;
        $frame._syn1 = contentGiven;
        $frame._3 = encoding;
        $frame._syn2 = encodingGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_param_jobject_var1_$ = $var_jobject;
        $frame.$_param_jobject_var2_$ = $var_jobject_primitive;
        $frame.$_ret_jobject_var_$ = $var_ret_jobject;
        $frame.state = $currentStrandState;
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        return $fnRetVal;
    }

    /**
     * Write var int to channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @param integerValue integerValue received.
     * @return IO error occurred while writing.
     */
    public static Object writeVarIntExtern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven, long integerValue, boolean integerValueGiven) {
        // Same cancellation guard as the fixed-width writers.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        Object $var_jobject = null;
        Object $fnRetVal = null;
        int $currentStrandState = 0;

        // Reloads the long, the channel copy and the pending result from the frame this method
        // pushed when it last yielded.
        if ($ballerinaStrand.resumeIndex > 0) {
            writeVarIntExternFrame $frame = (writeVarIntExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            integerValue = $frame._2;
            integerValueGiven = $frame._syn1;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        // The variable-length write already happened before the block, so only its
                        // delivered result is collected.
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            $var_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The whole long goes to DataChannelUtils.writeVarInt, which decides
                            // how many bytes the encoding takes.
                            $var_jobject = DataChannelUtils.writeVarInt($var_obj, integerValue);
                        }
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        if (!((($var_jobject instanceof ErrorValue) || ($var_jobject instanceof Number) || ($var_jobject instanceof Boolean) || ($var_jobject instanceof SimpleValue)) || $var_jobject == null || (($var_jobject instanceof RefValue)))) {
                            Object value = $var_jobject;
                            $var_jobject = new HandleValue(value);
                        }
                        // The result becomes one of the five I/O error types or nil, as for every
                        // other operation here.
                        $fnRetVal = TypeChecker.checkCast($var_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                // Unexpected Java failures during the variable-length write become interop errors.
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // Keeps the long for the resumed run, which continues at state 1 and reads the strand's
        // return value.
        writeVarIntExternFrame $frame = new writeVarIntExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame._2 = integerValue;
        $frame._syn1 = integerValueGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_ret_jobject_var_$ = $var_jobject;
        $frame.state = $currentStrandState;
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        return $fnRetVal;
    }

    /**
     * Close the channel.
     *
     * @param $ballerinaStrand Strand context for the native function.
     * @param dataChannel Channel to be used.
     * @return IO error occurred while closing the channel.
     */
    public static Object closeWritableDataChannelExtern(Strand $ballerinaStrand, ObjectValue dataChannel,
            boolean dataChannelGiven) {
        // A cancelled strand throws before the channel is closed or any frame is popped.
        if ($ballerinaStrand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue $var_obj = null;
        Object $var_jobject = null;
        Object $fnRetVal = null;
        int $currentStrandState = 0;

        // Only the channel, its Given flag, the channel copy and the last result are restored,
        // because close takes no other arguments.
        if ($ballerinaStrand.resumeIndex > 0) {
            closeWritableDataChannelExternFrame $frame = (closeWritableDataChannelExternFrame) $ballerinaStrand.frames[--$ballerinaStrand.resumeIndex];
            $fnRetVal = $frame._0;
            dataChannel = $frame._1;
            dataChannelGiven = $frame._syn0;
            $var_obj = $frame.$_param_jobject_var0_$;
            $var_jobject = $frame.$_ret_jobject_var_$;
            $currentStrandState = $frame.state;
        }

        loop:
        while (true) {
            try {
                switch ($currentStrandState) {
                    case 0:
                    
                        // Populating input parameters from copy variables.
                        $var_obj = dataChannel;
                    
                    case 1:
                        // Inter-op function invocation.
                        $currentStrandState = 1;
                        // On resume after a block, the close has already run. Taking the delivered
                        // result keeps it from being attempted twice.
                        if ($ballerinaStrand.isBlockedOnExtern()) {
                            $var_jobject = $ballerinaStrand.returnValue;
                            $ballerinaStrand.blockedOnExtern = false;
                        } else {
                            // The result of closeDataChannel is handled exactly like a write
                            // result: it is wrapped if needed, then narrowed to an error or nil.
                            $var_jobject = DataChannelUtils.closeDataChannel($var_obj);
                        }
                        if ($ballerinaStrand.isYielded()) { break loop; }
                        
                        if (!((($var_jobject instanceof ErrorValue) || ($var_jobject instanceof Number) || ($var_jobject instanceof Boolean) || ($var_jobject instanceof SimpleValue)) || $var_jobject == null || (($var_jobject instanceof RefValue)))) {
                            Object value = $var_jobject;
                            $var_jobject = new HandleValue(value);
                        }
                        // A null from the close becomes nil; an error value of the listed types
                        // reports why the close failed.
                        $fnRetVal = TypeChecker.checkCast($var_jobject, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                        
                    case 2:
                    case 3:
                        return $fnRetVal;
                    default:
                        break loop;
                }
            } catch (ErrorValue errorValue) {
                throw errorValue;
            } catch (Throwable throwable) {
                // Non-Ballerina throwables raised while closing are turned into interop errors.
                throw BallerinaErrors.createInteropError(throwable);
            }
        }

        // The smallest frame in this class: one parameter with its flag, the channel copy, the
        // result and the state.
        closeWritableDataChannelExternFrame $frame = new closeWritableDataChannelExternFrame();
        $frame._0 = $fnRetVal;
        $frame._1 = dataChannel;
        $frame._syn0 = dataChannelGiven;
        $frame.$_param_jobject_var0_$ = $var_obj;
        $frame.$_ret_jobject_var_$ = $var_jobject;
        $frame.state = $currentStrandState;
        $ballerinaStrand.frames[$ballerinaStrand.resumeIndex++] = $frame;
        return $fnRetVal;
    }

}
