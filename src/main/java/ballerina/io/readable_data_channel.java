/*
 * Bridges Ballerina data-channel operations to DataChannelUtils on a Strand, with one static
 * method per operation, each written as a resumable state machine. Every method first rejects a
 * cancelled strand, then either starts at state 0 or, when strand.resumeIndex is positive, pops
 * its own frame from strand.frames and restores its locals and state. State 1 makes the native
 * call, or, if the strand was blocked on that call, takes the value the strand already holds
 * instead of calling again. If the strand has yielded, the method pushes a fresh frame and returns
 * early. Otherwise the read and close methods box foreign results in HandleValue and check them
 * against a union of the expected type and the five ___init error types before returning.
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
 * Has no fields; each method shares state with its caller only through the Strand argument:
 * cancel, resumeIndex, frames, blockedOnExtern, returnValue and the yield status.
 */
public class readable_data_channel {

    /**
     * Hands the data channel, the byte channel and the unwrapped byte-order value to
     * DataChannelUtils.initReadableDataChannel. result is never assigned here except from a
     * restored frame. Unlike the other methods there is no try block, so anything thrown by the
     * native call or by the byte-order unwrap reaches the caller as is rather than as an interop
     * error. The Given flags are never read; they are only carried through the frame.
     */
    public static Object initReadableDataChannel(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven, ObjectValue byteChannel, boolean byteChannelGiven, HandleValue byteOrder, boolean byteOrderGiven) {
        // Checked before any frame is popped, so a cancelled strand throws without touching
        // strand.frames or resumeIndex.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        ObjectValue byteChannelRef = null;
        Object byteOrderValue = null;
        Object result = null;
        // State 0 marks a fresh call; the only other value this method stores is 1, written just
        // before the native call so that a saved frame resumes at the call.
        int state = 0;

        // Restore the suspended frame when the strand is resumed.
        if (strand.resumeIndex > 0) {
            // The pre-decrement pairs with the post-increment push at the end, so frames act as a
            // stack indexed by resumeIndex; if the top entry is not this method's frame type, the
            // cast throws ClassCastException.
            initReadableDataChannelFrame fp = (initReadableDataChannelFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            // Parameters are overwritten from the frame, so on resume the arguments passed in are
            // ignored and the values from the first call are used.
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            byteChannel = fp._2;
            byteChannelGiven = fp._syn1;
            byteOrder = fp._3;
            byteOrderGiven = fp._syn2;
            dataChannelRef = fp.$_param_jobject_var0_$;
            byteChannelRef = fp.$_param_jobject_var1_$;
            byteOrderValue = fp.$_param_jobject_var2_$;
            state = fp.state;
        }

        // The cases fall through with no break: state 0 prepares the arguments and drops into case
        // 1 for the call, and case 1 drops into the return unless the strand yielded.
        switch (state) {
            case 0:
                dataChannelRef = dataChannel;
                byteChannelRef = byteChannel;
                // The handle is unwrapped only on a fresh call; a resumed call reuses
                // byteOrderValue from the frame, so byteOrder is not read again.
                byteOrderValue = byteOrder.getValue();
            case 1:
                state = 1;
                // A blocked strand here means the native init already ran before the strand
                // suspended, so only the flag is cleared and the init is not repeated.
                if (strand.isBlockedOnExtern()) {
                    strand.blockedOnExtern = false;
                } else {
                    DataChannelUtils.initReadableDataChannel(dataChannelRef, byteChannelRef, byteOrderValue);
                }
                // On yield, break leaves the switch and reaches the frame save below with state
                // still 1.
                if (strand.isYielded()) {
                    break;
                }
            // States 2 and 3 return the restored result without calling native code; no path in
            // these methods stores either value.
            case 2:
            case 3:
                return result;
            // Any other state also falls out to the frame save, which pushes a frame carrying that
            // same state back.
            default:
                break;
        }

        // Captures every local, both the raw parameters and the unwrapped values, so the resume
        // block can rebuild the call without reading the arguments again.
        initReadableDataChannelFrame fp = new initReadableDataChannelFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp._2 = byteChannel;
        fp._syn1 = byteChannelGiven;
        fp._3 = byteOrder;
        fp._syn2 = byteOrderGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_param_jobject_var1_$ = byteChannelRef;
        fp.$_param_jobject_var2_$ = byteOrderValue;
        fp.state = state;
        // Pushes at the current top and then advances the index; the matching resume pops with a
        // pre-decrement, so suspended calls unwind in reverse order of saving.
        strand.frames[strand.resumeIndex++] = fp;
        // While suspended this returns the still-unset result, null on a first call; the real
        // outcome comes from the resumed run.
        return result;
    }

    /**
     * Reads through DataChannelUtils.readInt16 and, when not suspended, returns the raw result
     * only after it has passed the union check against int and the five ___init error types.
     */
    public static Object readInt16Extern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        // ret keeps the raw native result so it can be stored in the frame across a suspension;
        // result is the checked value actually returned.
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            readInt16ExternFrame fp = (readInt16ExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            dataChannelRef = fp.$_param_jobject_var0_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        // The try covers only the switch: the cancel check above and the frame save below sit
        // outside it, so their failures are not wrapped.
        try {
            switch (state) {
                case 0:
                    dataChannelRef = dataChannel;
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        // After a blocking native call the strand carries that call's outcome in
                        // returnValue, so it is used instead of reading the channel a second time.
                        ret = strand.returnValue;
                    } else {
                        ret = DataChannelUtils.readInt16(dataChannelRef);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    // Values already in a runtime form, meaning errors, boxed numbers and
                    // booleans, simple and ref values, pass through; anything else, including
                    // null, is boxed in a HandleValue before checkCast sees it.
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    // For example, a Long from the native read is a Number, so it passes unboxed
                    // and is checked against typeInt. An ErrorValue whose type is one of the
                    // listed error types is accepted as it stands. Whatever checkCast throws for a
                    // value matching no member goes through the catch clauses below.
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{BTypes.typeInt, ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError}, 4));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            // ErrorValue failures, whether from the native call or from the cast, propagate
            // unchanged so Ballerina code sees the original error.
            throw e;
        } catch (Throwable e) {
            // Any other Throwable, such as a Java runtime exception from the native side, is
            // wrapped by createInteropError.
            throw BallerinaErrors.createInteropError(e);
        }

        // Only state 1 or an unknown state reaches this point; the frame records ret as well as
        // the arguments.
        readInt16ExternFrame fp = new readInt16ExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }

    /**
     * Follows the same resumable flow as readInt16Extern, but calls DataChannelUtils.readInt32;
     * the checked result must still be an int or one of the five error types.
     */
    public static Object readInt32Extern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            readInt32ExternFrame fp = (readInt32ExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            dataChannelRef = fp.$_param_jobject_var0_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        try {
            switch (state) {
                case 0:
                    dataChannelRef = dataChannel;
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        // Taking returnValue here keeps the blocked call from being issued twice.
                        ret = strand.returnValue;
                    } else {
                        ret = DataChannelUtils.readInt32(dataChannelRef);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    // A boxed integer returned by the native read satisfies the Number test and is
                    // passed to checkCast without a HandleValue.
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{BTypes.typeInt, ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError}, 4));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            throw BallerinaErrors.createInteropError(e);
        }

        readInt32ExternFrame fp = new readInt32ExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        // After this push resumeIndex is one higher, and the next resume of this method pops this
        // exact frame.
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }

    /**
     * Same flow again with DataChannelUtils.readInt64; the result is checked against the same
     * int-plus-errors union as the narrower reads.
     */
    public static Object readInt64Extern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            readInt64ExternFrame fp = (readInt64ExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            dataChannelRef = fp.$_param_jobject_var0_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        try {
            switch (state) {
                case 0:
                    // Runs only on a fresh call; on resume dataChannelRef comes from the frame
                    // instead.
                    dataChannelRef = dataChannel;
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        ret = strand.returnValue;
                    } else {
                        ret = DataChannelUtils.readInt64(dataChannelRef);
                    }
                    // If the native call made the strand yield, the cast is skipped and ret is
                    // saved unchecked in the frame.
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    // The union is rebuilt on every successful pass; its members are the same as
                    // in the other integer reads.
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{BTypes.typeInt, ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError}, 4));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            throw BallerinaErrors.createInteropError(e);
        }

        // State is saved as 1, so resuming re-enters the call step rather than repeating the
        // assignment in case 0.
        readInt64ExternFrame fp = new readInt64ExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }

    /**
     * Reads through DataChannelUtils.readFloat32 and checks the outcome against typeFloat in place
     * of typeInt, keeping the same five error types.
     */
    public static Object readFloat32Extern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            readFloat32ExternFrame fp = (readFloat32ExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            dataChannelRef = fp.$_param_jobject_var0_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        try {
            switch (state) {
                case 0:
                    dataChannelRef = dataChannel;
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        ret = strand.returnValue;
                    } else {
                        // Runs only when the strand is not resuming from a blocked call, so each
                        // logical read reaches the native side once.
                        ret = DataChannelUtils.readFloat32(dataChannelRef);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    // A boxed Double passes the Number test unboxed and is then checked against
                    // typeFloat.
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{BTypes.typeFloat, ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError}, 4));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            // Errors from the cast or native call that are not ErrorValue become interop errors
            // rather than escaping as raw Java exceptions.
            throw BallerinaErrors.createInteropError(e);
        }

        readFloat32ExternFrame fp = new readFloat32ExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }

    /**
     * Same flow as readFloat32Extern with DataChannelUtils.readFloat64; the union member is
     * typeFloat here as well.
     */
    public static Object readFloat64Extern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            readFloat64ExternFrame fp = (readFloat64ExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            dataChannelRef = fp.$_param_jobject_var0_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        try {
            switch (state) {
                case 0:
                    dataChannelRef = dataChannel;
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        // The blocked flag is cleared first, so a later suspension of the same
                        // strand starts from a clear state.
                        ret = strand.returnValue;
                    } else {
                        ret = DataChannelUtils.readFloat64(dataChannelRef);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    // A value of any kind other than a float or one of the listed errors is
                    // rejected by checkCast and handled by the catch clauses.
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{BTypes.typeFloat, ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError}, 4));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            throw BallerinaErrors.createInteropError(e);
        }

        // Stores result as well, so a frame saved in state 2 or 3 would return it directly on
        // resume.
        readFloat64ExternFrame fp = new readFloat64ExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }

    /**
     * Reads through DataChannelUtils.readBool and checks the outcome against typeBoolean plus the
     * five error types.
     */
    public static Object readBoolExtern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            readBoolExternFrame fp = (readBoolExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            dataChannelRef = fp.$_param_jobject_var0_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        try {
            switch (state) {
                case 0:
                    dataChannelRef = dataChannel;
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        ret = strand.returnValue;
                    } else {
                        // Called only on a fresh attempt; a resumed blocked call reuses
                        // strand.returnValue instead.
                        ret = DataChannelUtils.readBool(dataChannelRef);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    // A java.lang.Boolean from the native read passes unboxed here, then must
                    // match typeBoolean.
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{BTypes.typeBoolean, ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError}, 4));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            throw BallerinaErrors.createInteropError(e);
        }

        // The frame keeps ret so the raw native value is not lost while the strand is suspended.
        readBoolExternFrame fp = new readBoolExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }

    /**
     * Reads a string of nBytes bytes in the named encoding through DataChannelUtils.readString. It
     * is the only read with extra parameters, and each is saved in the frame with its Given flag.
     * nBytes is passed on unchanged, with no range check here.
     */
    public static Object readStringExtern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven, long nBytes, boolean nBytesGiven, HandleValue encoding, boolean encodingGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        String encodingName = null;
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            readStringExternFrame fp = (readStringExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            nBytes = fp._2;
            nBytesGiven = fp._syn1;
            encoding = fp._3;
            encodingGiven = fp._syn2;
            dataChannelRef = fp.$_param_jobject_var0_$;
            // The unwrapped encoding name is restored along with the raw handle, so a resumed call
            // does not unwrap the handle again.
            encodingName = fp.$_param_jobject_var2_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        try {
            switch (state) {
                case 0:
                    dataChannelRef = dataChannel;
                    // A handle whose value is not a String throws ClassCastException inside the
                    // try, which the Throwable clause turns into an interop error.
                    encodingName = (String) encoding.getValue();
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        ret = strand.returnValue;
                    } else {
                        // The byte count and encoding name both come from the first call, even
                        // when this runs after a resume.
                        ret = DataChannelUtils.readString(dataChannelRef, nBytes, encodingName);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    // A java.lang.String result matches none of these runtime kinds, so it is
                    // boxed in a HandleValue, which is then checked against typeHandle.
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    // Unlike the other reads the first member is typeHandle and the union is built
                    // with 0 as its last argument; the five error types stay the same.
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{BTypes.typeHandle, ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError}, 0));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            throw BallerinaErrors.createInteropError(e);
        }

        // Saves nBytes and encoding in _2 and _3 and the unwrapped name in its own slot, matching
        // what the resume block reads back.
        readStringExternFrame fp = new readStringExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp._2 = nBytes;
        fp._syn1 = nBytesGiven;
        fp._3 = encoding;
        fp._syn2 = encodingGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_param_jobject_var2_$ = encodingName;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }

    /**
     * Reads a variable-length integer through DataChannelUtils.readVarInt; the result passes the
     * same int-plus-errors check as readInt64Extern.
     */
    public static Object readVarIntExtern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            readVarIntExternFrame fp = (readVarIntExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            dataChannelRef = fp.$_param_jobject_var0_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        try {
            switch (state) {
                case 0:
                    dataChannelRef = dataChannel;
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        ret = strand.returnValue;
                    } else {
                        // This is the only line in the method that touches the channel; every
                        // other step only moves values between locals, the strand and the frame.
                        ret = DataChannelUtils.readVarInt(dataChannelRef);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    // A successful read yields a boxed number that matches typeInt; a native error
                    // value matches one of the error members.
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{BTypes.typeInt, ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError}, 4));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            throw BallerinaErrors.createInteropError(e);
        }

        readVarIntExternFrame fp = new readVarIntExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }

    /**
     * Closes the channel through DataChannelUtils.closeDataChannel. When not suspended, it returns
     * either null or one of the five ___init error types.
     */
    public static Object closeReadableDataChannelExtern(Strand strand, ObjectValue dataChannel, boolean dataChannelGiven) {
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue dataChannelRef = null;
        Object ret = null;
        Object result = null;
        int state = 0;

        if (strand.resumeIndex > 0) {
            closeReadableDataChannelExternFrame fp = (closeReadableDataChannelExternFrame) strand.frames[--strand.resumeIndex];
            result = fp._0;
            dataChannel = fp._1;
            dataChannelGiven = fp._syn0;
            dataChannelRef = fp.$_param_jobject_var0_$;
            ret = fp.$_ret_jobject_var_$;
            state = fp.state;
        }

        try {
            switch (state) {
                case 0:
                    dataChannelRef = dataChannel;
                case 1:
                    state = 1;
                    if (strand.isBlockedOnExtern()) {
                        strand.blockedOnExtern = false;
                        ret = strand.returnValue;
                    } else {
                        // On success the native close returns null, stored in ret like any other
                        // outcome.
                        ret = DataChannelUtils.closeDataChannel(dataChannelRef);
                    }
                    if (strand.isYielded()) {
                        break;
                    }
                    Object value = ret;
                    // Unlike the reads, null is left as is, so a successful close is checked
                    // against typeNull rather than being boxed in a HandleValue.
                    if (!(value instanceof ErrorValue || value instanceof Number || value instanceof Boolean || value instanceof SimpleValue || value == null || value instanceof RefValue)) {
                        value = new HandleValue(value);
                    }
                    // The union lists the error types first and typeNull last, and is built with 5
                    // as its last argument. A null result passes as the nil member.
                    result = TypeChecker.checkCast(value, new BUnionType(new BType[]{___init.$type$GenericError, ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError, ___init.$type$EofError, BTypes.typeNull}, 5));
                case 2:
                case 3:
                    return result;
                default:
                    break;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            throw BallerinaErrors.createInteropError(e);
        }

        // The close can suspend like the reads; this frame lets the resumed run pick up the
        // pending outcome from strand.returnValue.
        closeReadableDataChannelExternFrame fp = new closeReadableDataChannelExternFrame();
        fp._0 = result;
        fp._1 = dataChannel;
        fp._syn0 = dataChannelGiven;
        fp.$_param_jobject_var0_$ = dataChannelRef;
        fp.$_ret_jobject_var_$ = ret;
        fp.state = state;
        strand.frames[strand.resumeIndex++] = fp;
        return result;
    }
}
