/*
 * Exposes the readable text record channel operations to Ballerina as static methods that take the
 * current Strand and forward to RecordChannelUtils. Every method follows one resumable pattern. It
 * refuses to run on a cancelled strand, and restores its locals from the top saved frame when the
 * strand's resumeIndex is positive. It runs the Java call unless the strand is already blocked on
 * it, and on a yield it saves a frame and returns early. Methods with a result then wrap any
 * non-runtime Java object in a HandleValue and check it against the Ballerina return type with
 * TypeChecker.checkCast. Thrown ErrorValues pass through unchanged, and any other Throwable
 * becomes an interop error.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BTableType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.jvm.values.SimpleValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.stdlib.io.nativeimpl.RecordChannelUtils;

/**
 * Bridges the readable record channel calls to RecordChannelUtils. Java results are type-checked
 * here before they reach Ballerina code.
 */
public class readable_record_channel {

    /**
     * Ties a readable text record channel to a character channel, its separators and format.
     */
    public static Object initReadableTextRecordChannel(Strand __strand, ObjectValue textChannel, boolean textChannelSet, ObjectValue charChannel, boolean charChannelSet, HandleValue fieldSeparator, boolean fieldSeparatorSet, HandleValue recordSeparator, boolean recordSeparatorSet, HandleValue format, boolean formatSet) {
        // A cancelled strand stops the call before any frame is popped or any Java work starts, so
        // a pending saved frame stays on the strand.
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Converted arguments are declared outside the switch so they survive from the conversion
        // in case 0 to the call in case 1, and can be saved in and restored from a frame.
        ObjectValue textChannelArg = null;
        ObjectValue charChannelArg = null;
        String fieldSeparatorArg = null;
        String recordSeparatorArg = null;
        String formatArg = null;
        // Assigned only from a restored frame, which itself holds null, so this method returns
        // null on every path, completed or yielded.
        Object $status = null;
        // 0 means a fresh call that still has to convert its arguments; 1 means the arguments are
        // converted and the Java call is being made or awaited.
        int state = 0;
        // A positive resumeIndex means the strand is resuming after a yield; the cast on the next
        // line requires the top frame to be one saved by this method, and its values replace the
        // parameters passed in.
        if (__strand.resumeIndex > 0) {
            // frames is used as a stack: the pre-decrement here pops the slot that the
            // post-increment in the save step below filled, so saves and restores must stay paired
            // in the same order.
            initReadableTextRecordChannelFrame currentFrame = (initReadableTextRecordChannelFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            textChannel = currentFrame._1;
            textChannelSet = currentFrame._syn0;
            charChannel = currentFrame._2;
            charChannelSet = currentFrame._syn1;
            fieldSeparator = currentFrame._3;
            fieldSeparatorSet = currentFrame._syn2;
            recordSeparator = currentFrame._4;
            recordSeparatorSet = currentFrame._syn3;
            format = currentFrame._5;
            formatSet = currentFrame._syn4;
            textChannelArg = currentFrame.$_param_jobject_var0_$;
            charChannelArg = currentFrame.$_param_jobject_var1_$;
            fieldSeparatorArg = currentFrame.$_param_jobject_var2_$;
            recordSeparatorArg = currentFrame.$_param_jobject_var3_$;
            formatArg = currentFrame.$_param_jobject_var4_$;
            state = currentFrame.state;
        }
        // The switch lets a resumed call jump straight to case 1; case 0 has no break and falls
        // through into the call.
        switch (state) {
            case 0:
                textChannelArg = textChannel;
                charChannelArg = charChannel;
                // The separators and the format arrive as handles and are unwrapped to Java
                // strings here, before the try, so a failed cast at this point is not turned into
                // an interop error.
                fieldSeparatorArg = (String) fieldSeparator.getValue();
                recordSeparatorArg = (String) recordSeparator.getValue();
                formatArg = (String) format.getValue();
            case 1:
                try {
                    // state becomes 1 before the call, so a frame saved after a yield resumes at
                    // case 1 and does not unwrap the handles again.
                    state = 1;
                    // Blocked means the initialisation already ran before the strand yielded;
                    // clearing the flag and skipping the call keeps it from running a second time.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                    } else {
                        RecordChannelUtils.initRecordChannel(textChannelArg, charChannelArg, fieldSeparatorArg, recordSeparatorArg, formatArg);
                    }
                    // A yield breaks out of the switch to the frame-saving code, so the method
                    // returns null early; the next entry with a positive resumeIndex restores that
                    // frame and continues at case 1.
                    if (__strand.isYielded()) {
                        break;
                    }
                } catch (ErrorValue throwable) {
                    // Ballerina errors raised on the Java side are rethrown unchanged, keeping
                    // their type and details.
                    throw throwable;
                } catch (Throwable throwable) {
                    // Any other exception or error from the call becomes a Ballerina interop error
                    // instead of escaping as a raw Java throwable.
                    throw BallerinaErrors.createInteropError(throwable);
                }
            // A completed case 1 falls through to here; states 2 and 3 also return at once without
            // touching the channel.
            case 2:
            case 3:
                return $status;
            // Any other state value goes to the frame-saving code and returns without making the
            // Java call.
            default:
                break;
        }
        // Saves every parameter with its Set flag, the converted arguments and the state; fields
        // _0 to _5 and _syn0 to _syn4 must match the order the restore block reads them in.
        initReadableTextRecordChannelFrame frame = new initReadableTextRecordChannelFrame();
        frame._0 = $status;
        frame._1 = textChannel;
        frame._syn0 = textChannelSet;
        frame._2 = charChannel;
        frame._syn1 = charChannelSet;
        frame._3 = fieldSeparator;
        frame._syn2 = fieldSeparatorSet;
        frame._4 = recordSeparator;
        frame._syn3 = recordSeparatorSet;
        frame._5 = format;
        frame._syn4 = formatSet;
        frame.$_param_jobject_var0_$ = textChannelArg;
        frame.$_param_jobject_var1_$ = charChannelArg;
        frame.$_param_jobject_var2_$ = fieldSeparatorArg;
        frame.$_param_jobject_var3_$ = recordSeparatorArg;
        frame.$_param_jobject_var4_$ = formatArg;
        frame.state = state;
        // Pushes at the current resumeIndex and advances it, the inverse of the pop at the top of
        // the method.
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Tells whether a record is left to read.
     */
    public static boolean hasNextExtern(Strand __strand, ObjectValue textChannel, boolean textChannelSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue textChannelArg = null;
        // Holds the raw Java result and is kept in the frame, so a value obtained before a yield
        // is not lost.
        Object $_ret_jobject_var_$ = null;
        // false is what a yielded call returns, since the real answer exists only after the cast
        // below.
        boolean $status = false;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            hasNextExternFrame currentFrame = (hasNextExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            textChannel = currentFrame._1;
            textChannelSet = currentFrame._syn0;
            textChannelArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                textChannelArg = textChannel;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        // On a blocked resume the result is taken from the strand's returnValue
                        // instead of calling hasNext again.
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = RecordChannelUtils.hasNext(textChannelArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    // Errors, numbers, booleans, simple and reference values and null pass
                    // through; any other Java object is wrapped in a HandleValue. For example, a
                    // Boolean.TRUE from hasNext is not wrapped and goes straight to the cast.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // checkCast verifies the value against Ballerina boolean and the Java cast
                    // unboxes it, so Boolean.TRUE becomes true; anything thrown by the check is
                    // handled by the same catches as a failure of the call.
                    $status = (boolean) TypeChecker.checkCast(retValue,
                            BTypes.typeBoolean);
                } catch (ErrorValue throwable) {
                    throw throwable;
                } catch (Throwable throwable) {
                    throw BallerinaErrors.createInteropError(throwable);
                }
            case 2:
            case 3:
                // Only a completed call reaches here with the checked answer; a yielded call
                // returns false after saving its frame.
                return $status;
            default:
                break;
        }
        // The frame also keeps the raw result, so the restore block can reload it along with the
        // state.
        hasNextExternFrame frame = new hasNextExternFrame();
        frame._0 = $status;
        frame._1 = textChannel;
        frame._syn0 = textChannelSet;
        frame.$_param_jobject_var0_$ = textChannelArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Reads the next record. It returns its fields as handles or an io error.
     */
    public static Object getNextExtern(Strand __strand, ObjectValue textChannel, boolean textChannelSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue textChannelArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            getNextExternFrame currentFrame = (getNextExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            textChannel = currentFrame._1;
            textChannelSet = currentFrame._syn0;
            textChannelArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                textChannelArg = textChannel;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        // The result comes from the strand on a blocked resume, so getNext runs
                        // once per request.
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = RecordChannelUtils.getNext(textChannelArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    // Field arrays and io errors that are already runtime values reach the cast
                    // unwrapped; only foreign Java objects become handles.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // The union accepts an array of handles or one of five io error types. For
                    // example, a record with three fields passes as an array of three handles, and
                    // an EofError returned by getNext matches an error member and is handed back
                    // as a value, not thrown.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { new BArrayType(BTypes.typeHandle),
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
        getNextExternFrame frame = new getNextExternFrame();
        frame._0 = $status;
        frame._1 = textChannel;
        frame._syn0 = textChannelSet;
        frame.$_param_jobject_var0_$ = textChannelArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Closes the record channel through RecordChannelUtils.close with the same suspend-and-resume
     * frame handling as the methods above; after the cast the result is null or one of five io
     * error types.
     */
    public static Object closeReadableTextRecordChannelExtern(Strand __strand, ObjectValue textChannel, boolean textChannelSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue textChannelArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            closeReadableTextRecordChannelExternFrame currentFrame = (closeReadableTextRecordChannelExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            textChannel = currentFrame._1;
            textChannelSet = currentFrame._syn0;
            textChannelArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                textChannelArg = textChannel;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        // Skipped on a blocked resume, so close is invoked only once for the
                        // request.
                        $_ret_jobject_var_$ = RecordChannelUtils.close(textChannelArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    // The null test is one of the conditions, so a null result is never wrapped
                    // and reaches the cast as nil.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // Nil is the last member of the union, so a null result from close passes the
                    // check and is returned as null, while an io error is returned as a value.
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
            case 3:
                return $status;
            default:
                break;
        }
        closeReadableTextRecordChannelExternFrame frame = new closeReadableTextRecordChannelExternFrame();
        frame._0 = $status;
        frame._1 = textChannel;
        frame._syn0 = textChannelSet;
        frame.$_param_jobject_var0_$ = textChannelArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Reads the remaining records into a table of the described record type.
     */
    public static Object getTableExtern(Strand __strand, ObjectValue csvChannel, boolean csvChannelSet, TypedescValue structType, boolean structTypeSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue csvChannelArg = null;
        TypedescValue structTypeArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            getTableExternFrame currentFrame = (getTableExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            csvChannel = currentFrame._1;
            csvChannelSet = currentFrame._syn0;
            structType = currentFrame._2;
            structTypeSet = currentFrame._syn1;
            csvChannelArg = currentFrame.$_param_jobject_var0_$;
            structTypeArg = currentFrame.$_param_jobject_var1_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                csvChannelArg = csvChannel;
                // The typedesc is handed on unchanged, so the Java side receives the record type
                // the rows are meant to have.
                structTypeArg = structType;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        // Reads the channel into a table; like the other calls it runs only when
                        // the strand is not already blocked on it.
                        $_ret_jobject_var_$ = RecordChannelUtils.getTable(csvChannelArg, structTypeArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // The result must be a table of any or one of five io error types; this check
                    // only requires some table, and does not compare its row type with structType.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { new BTableType(BTypes.typeAny),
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
        getTableExternFrame frame = new getTableExternFrame();
        frame._0 = $status;
        frame._1 = csvChannel;
        frame._syn0 = csvChannelSet;
        frame._2 = structType;
        frame._syn1 = structTypeSet;
        frame.$_param_jobject_var0_$ = csvChannelArg;
        frame.$_param_jobject_var1_$ = structTypeArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        // The frame keeps both the CSV channel and the typedesc, so a resumed call passes the same
        // pair to getTable.
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

}
