/*
 * Opens a file for writing from Ballerina code running on the JVM, either as a byte channel or as
 * a CSV channel stacked on one. openWritableCsvFile calls openWritableFile, which turns the path
 * into a handle and calls openWritableFileExtern, which calls ByteChannelUtils and type-checks its
 * answer. Every method can be suspended. When a callee yields the strand, the method stores its
 * locals and a state number in a frame pushed onto __strand.frames and returns. The next call pops
 * that frame and re-enters at the step that yielded; a callee pushes its frame before its caller
 * does, so the outermost frame sits on top and each method pops its own first.
 */
package ballerina.io;

import ballerina.java.ballerina_values_to_Java;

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
import org.ballerinalang.stdlib.io.nativeimpl.ByteChannelUtils;

/**
 * Opens files for writing, as bytes or as CSV records.
 */
public class file {

    /**
     * Opens the file at path for writing: truncated, or appended to when append is true (false when
     * left out). Two resumable steps: wrap the path in a handle, then open through the extern.
     */
    public static Object openWritableFile(Strand __strand, String path, boolean pathGiven, boolean append, boolean appendGiven) {
        // A cancelled strand throws here, before any frame is popped or any step runs.
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue pathHandle = null;
        Object result = null;
        int state = 0;
        // A positive resumeIndex marks a resume: the top frame is this method's own, and its state
        // chooses where the switch enters.
        if (__strand.resumeIndex > 0) {
            openWritableFileFrame frame = (openWritableFileFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            path = frame._1;
            pathGiven = frame._syn0;
            append = frame._2;
            appendGiven = frame._syn1;
            pathHandle = frame._5;
            state = frame.state;
        }
        // The cases fall through on purpose: a fresh call starts at 0 and runs every step in
        // order, while a resume enters at the saved state and redoes the step that yielded; cases
        // 3 and 4 only return.
        switch (state) {
            case 0:
                if (!appendGiven) {
                    append = false;
                }
            case 1:
                // state is set before the call, so a yield inside fromString saves 1 and the
                // resume runs fromString again, which lets it pop and finish its own frame.
                state = 1;
                pathHandle = ballerina_values_to_Java.fromString(__strand, path, true);
                // After a yield pathHandle is not final, so break skips the open step and goes
                // straight to saving the frame.
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                // Both given flags are passed as true because path and append now hold real
                // values, the default for append included.
                result = openWritableFileExtern(__strand, pathHandle, true, append, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        // Reached only through a break after a yield, so result is not a final value at this
        // point.
        openWritableFileFrame frame = new openWritableFileFrame();
        frame._0 = result;
        frame._1 = path;
        frame._syn0 = pathGiven;
        frame._2 = append;
        frame._syn1 = appendGiven;
        frame._5 = pathHandle;
        frame.state = state;
        // Pushed after any frame the callee saved, so on resume this frame is popped first and the
        // callee's frame is still in place when the call is redone.
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Opens the file at path for writing and gives a WritableCSVChannel over it: a
     * WritableByteChannel from openWritableFile, a WritableCharacterChannel in the charset on it, and
     * the CSV channel with the field separator on that. An error from opening is returned as it is.
     */
    public static Object openWritableCsvFile(Strand __strand, String path, boolean pathGiven, Object fieldSeparator,
                                             boolean fieldSeparatorGiven, String charset, boolean charsetGiven,
                                             long skipHeaders, boolean skipHeadersGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Every local is declared up front with a neutral value so the frame can save and restore
        // all of them at any step.
        String defaultSeparator = null;
        ObjectValue byteChannelArg = null;
        ObjectValue characterChannelArg = null;
        Object openResult = null;
        boolean isError = false;
        ObjectValue byteChannel = null;
        ErrorValue openError = null;
        ObjectValue newCharacterChannel = null;
        ObjectValue characterChannel = null;
        Object characterInitResult = null;
        ObjectValue csvChannel = null;
        Object csvInitResult = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            openWritableCsvFileFrame frame = (openWritableCsvFileFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            path = frame._1;
            pathGiven = frame._syn0;
            fieldSeparator = frame._2;
            fieldSeparatorGiven = frame._syn1;
            defaultSeparator = frame._4;
            charset = frame._5;
            charsetGiven = frame._syn2;
            skipHeaders = frame._7;
            skipHeadersGiven = frame._syn3;
            byteChannelArg = frame._9;
            characterChannelArg = frame._10;
            openResult = frame._11;
            isError = frame._14;
            byteChannel = frame._16;
            openError = frame._22;
            newCharacterChannel = frame._27;
            characterChannel = frame._28;
            characterInitResult = frame._33;
            csvChannel = frame._35;
            csvInitResult = frame._40;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // Arguments left out take their defaults: ",", "UTF-8" and 0.
                if (!fieldSeparatorGiven) {
                    defaultSeparator = ",";
                    fieldSeparator = defaultSeparator;
                }
                if (!charsetGiven) {
                    charset = "UTF-8";
                }
                if (!skipHeadersGiven) {
                    skipHeaders = 0L;
                }
            case 1:
                state = 1;
                // append is passed as false with its given flag true, so openWritableFile opens
                // the file truncated rather than appending.
                openResult = openWritableFile(__strand, path, true, false, true);
                if (__strand.isYielded()) {
                    break;
                }
                // Any error from opening, such as a FileNotFoundError for a missing folder,
                // matches typeError and is returned at once, so no character or CSV channel is
                // built.
                isError = TypeChecker.checkIsType(openResult, BTypes.typeError);
                if (isError) {
                    openError = (ErrorValue) openResult;
                    result = openError;
                    return result;
                }
                // A result that is not an error must be a WritableByteChannel, and checkCast
                // enforces that before the channel is handed on.
                byteChannel = (ObjectValue) TypeChecker.checkCast(openResult, ___init.$type$WritableByteChannel);
                byteChannelArg = byteChannel;
                // The character channel is created before case 2, so a resume into case 2 finds
                // the same instance in the frame and only re-runs its initializer.
                newCharacterChannel = new $value$WritableCharacterChannel(___init.$type$WritableCharacterChannel);
            case 2:
                {
                    state = 2;
                    // Initializer arguments come in pairs of a value and a given flag: first the
                    // byte channel, then the charset, both marked as given.
                    Object[] args = new Object[4];
                    args[0] = byteChannelArg;
                    args[1] = true;
                    args[2] = charset;
                    args[3] = true;
                    characterInitResult = newCharacterChannel.call(__strand, "$__init$", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    characterChannel = newCharacterChannel;
                    characterChannelArg = characterChannel;
                    // The CSV channel is created before case 3 for the same reason, so a yield in
                    // its initializer resumes with the same object.
                    csvChannel = new $value$WritableCSVChannel(___init.$type$WritableCSVChannel);
                }
            case 3:
                {
                    state = 3;
                    Object[] args = new Object[4];
                    args[0] = characterChannelArg;
                    args[1] = true;
                    // fieldSeparator is either the caller's value or the "," set in case 0, and it
                    // goes in as given either way.
                    args[2] = fieldSeparator;
                    args[3] = true;
                    csvInitResult = csvChannel.call(__strand, "$__init$", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    // The CSV channel becomes the result only once both initializers have run; on
                    // the error path the result is the open error instead.
                    result = csvChannel;
                }
            case 4:
            case 5:
                return result;
            default:
                break;
        }
        // Saves every local, the half-built channels included, so a resume carries on with the
        // same objects rather than new ones.
        openWritableCsvFileFrame frame = new openWritableCsvFileFrame();
        frame._0 = result;
        frame._1 = path;
        frame._syn0 = pathGiven;
        frame._2 = fieldSeparator;
        frame._syn1 = fieldSeparatorGiven;
        frame._4 = defaultSeparator;
        frame._5 = charset;
        frame._syn2 = charsetGiven;
        frame._7 = skipHeaders;
        frame._syn3 = skipHeadersGiven;
        frame._9 = byteChannelArg;
        frame._10 = characterChannelArg;
        frame._11 = openResult;
        frame._14 = isError;
        frame._16 = byteChannel;
        frame._22 = openError;
        frame._27 = newCharacterChannel;
        frame._28 = characterChannel;
        frame._33 = characterInitResult;
        frame._35 = csvChannel;
        frame._40 = csvInitResult;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Opens the file through ByteChannelUtils. It returns a WritableByteChannel, or an io error: a
     * FileNotFoundError when a folder on the path is missing.
     */
    public static Object openWritableFileExtern(Strand __strand, HandleValue path, boolean pathSet, boolean append, boolean appendSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String pathArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            openWritableFileExternFrame currentFrame = (openWritableFileExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            path = currentFrame._1;
            pathSet = currentFrame._syn0;
            append = currentFrame._2;
            appendSet = currentFrame._syn1;
            pathArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                // The handle must wrap a String. This cast sits outside the try, so a wrong type
                // fails as a plain ClassCastException, not as an interop error.
                pathArg = (String) path.getValue();
            case 1:
                try {
                    state = 1;
                    // When the strand was parked on this extern and is now back, the value the
                    // Java call produced is already in returnValue. The flag is cleared and
                    // ByteChannelUtils is not called twice.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = ByteChannelUtils.openWritableFile(pathArg, append);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    // Java objects that are not Ballerina values become HandleValues so checkCast
                    // can type them. Errors, numbers, booleans, simple and ref values, and null
                    // pass unchanged.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // A result outside the channel-or-io-error union fails the cast, and any
                    // ErrorValue thrown inside the try passes up unchanged.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { ___init.$type$WritableByteChannel,
                                                         ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError,
                                                         ___init.$type$FileNotFoundError, ___init.$type$EofError }, 0));
                } catch (ErrorValue throwable) {
                    throw throwable;
                } catch (Throwable throwable) {
                    // Every other Java throwable reaches the caller as a Ballerina interop error.
                    throw BallerinaErrors.createInteropError(throwable);
                }
            case 2:
            case 3:
                return $status;
            default:
                break;
        }
        // Reached only through the break after a yield in state 1; the frame keeps both the handle
        // and the String taken from it.
        openWritableFileExternFrame frame = new openWritableFileExternFrame();
        frame._0 = $status;
        frame._1 = path;
        frame._syn0 = pathSet;
        frame._2 = append;
        frame._syn1 = appendSet;
        frame.$_param_jobject_var0_$ = pathArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

}
