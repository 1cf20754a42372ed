/*
 * Console printing and string formatting, written as resumable strand functions. Each one checks
 * for cancellation first. When resumeIndex is above zero, it restores its locals and state from a
 * frame popped off the strand's frames array. It then runs its steps, and on a yield it pushes a
 * fresh frame holding those locals and returns early. print and println copy the Ballerina array
 * into an Object[] for PrintUtils. sprintf turns the format string into a handle, calls
 * sprintfExtern, and converts the returned handle back to a string.
 */
package ballerina.io;

import ballerina.java.ballerina_values_to_Java;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.api.BHandle;
import org.ballerinalang.stdlib.io.nativeimpl.PrintUtils;
import org.ballerinalang.stdlib.io.nativeimpl.Sprintf;

public class print {

    /**
     * Prints the values through PrintUtils.print and returns null on every path, because result
     * starts null and is only copied to and from the frame.
     */
    public static Object print(Strand __strand, ArrayValue values, boolean valuesGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        // resume from the frame saved when the strand yielded
        if (__strand.resumeIndex > 0) {
            // Pre-decrementing pops the top frame, and the cast requires that this same method
            // pushed the frame now on top.
            printFrame frame = (printFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            values = frame._1;
            valuesGiven = frame._syn0;
            state = frame.state;
        }
        // States 0 and 1 share one body, so a fresh call and a resumed call both reach the print
        // step, while the higher labels only return.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // If the strand is flagged as blocked on an extern call, the flag is cleared and
                // the print is skipped on this pass rather than repeated.
                if (__strand.isBlockedOnExtern()) {
                    __strand.blockedOnExtern = false;
                } else {
                    int count;
                    // Each element is copied as a reference value, for example size 3 fills
                    // printArgs[0] to printArgs[2], and an empty array gives a zero-length
                    // argument list.
                    Object[] printArgs = new Object[count = values.size()];
                    for (int index = 0; index < count; index++) {
                        printArgs[index] = values.getRefValue(index);
                    }
                    PrintUtils.print(printArgs);
                }
                // A yield leaves the switch for the frame-saving code below; otherwise control
                // falls through to the return.
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        // Storing the frame at resumeIndex and then incrementing pushes it on the strand's stack,
        // with state 1 so that the next call restarts at the print step.
        printFrame frame = new printFrame();
        frame._0 = result;
        frame._1 = values;
        frame._syn0 = valuesGiven;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Same resumable shape as print, but it hands the arguments to PrintUtils.println and pops and
     * pushes its own frame class, printlnFrame.
     */
    public static Object println(Strand __strand, ArrayValue values, boolean valuesGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            printlnFrame frame = (printlnFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            values = frame._1;
            valuesGiven = frame._syn0;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                if (__strand.isBlockedOnExtern()) {
                    __strand.blockedOnExtern = false;
                } else {
                    int count;
                    Object[] printArgs = new Object[count = values.size()];
                    for (int index = 0; index < count; index++) {
                        printArgs[index] = values.getRefValue(index);
                    }
                    PrintUtils.println(printArgs);
                }
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        printlnFrame frame = new printlnFrame();
        frame._0 = result;
        frame._1 = values;
        frame._syn0 = valuesGiven;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Formats args in three resumable steps, where state 1, 2 or 3 records the step that was
     * running when the strand yielded. For example, if sprintfExtern yields, it pushes its frame
     * first and this method then pushes one with state 2. On resume this method pops its own
     * frame, jumps to case 2 and calls sprintfExtern again, which pops the frame beneath.
     */
    public static String sprintf(Strand __strand, String format, boolean formatGiven, ArrayValue args, boolean argsGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue formatHandle = null;
        HandleValue resultHandle = null;
        Object resultValue = null;
        String result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            sprintfFrame frame = (sprintfFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            format = frame._1;
            formatGiven = frame._syn0;
            args = frame._2;
            argsGiven = frame._syn1;
            formatHandle = frame._5;
            resultHandle = frame._7;
            resultValue = frame._8;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // Wraps the Ballerina string as a Java handle so that it can be passed to
                // sprintfExtern.
                formatHandle = ballerina_values_to_Java.fromString(__strand, format, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                resultHandle = sprintfExtern(__strand, formatHandle, true, args, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 3:
                state = 3;
                // Converts the returned handle back to a Ballerina value, and the checkCast after
                // it fails unless that value is a string.
                resultValue = ballerina_values_to_Java.toString(__strand, resultHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
                result = (String) TypeChecker.checkCast(resultValue, BTypes.typeString);
            case 4:
            case 5:
            case 6:
                return result;
            default:
                break;
        }
        // The intermediate handles go into the frame so that a resume at state 2 or 3 has the
        // input for the step it repeats.
        sprintfFrame frame = new sprintfFrame();
        frame._0 = result;
        frame._1 = format;
        frame._syn0 = formatGiven;
        frame._2 = args;
        frame._syn1 = argsGiven;
        frame._5 = formatHandle;
        frame._7 = resultHandle;
        frame._8 = resultValue;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Unwraps the format handle to a Java String, formats the array elements with Sprintf.sprintf
     * and wraps the result in a handle. The saveFrame block ends at the frame-saving code and
     * converted ends just before the return, so break saveFrame suspends and break converted
     * returns the stored result.
     */
    public static HandleValue sprintfExtern(Strand __strand, HandleValue format, boolean formatGiven, ArrayValue args, boolean argsGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        String formatString = null;
        String formatted = null;
        HandleValue result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            sprintfExternFrame frame = (sprintfExternFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            format = frame._1;
            formatGiven = frame._syn0;
            args = frame._2;
            argsGiven = frame._syn1;
            formatString = frame.$_param_jobject_var0_$;
            formatted = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        saveFrame:
        {
            converted:
            {
                switch (state) {
                    case 0:
                        // Only a fresh call unwraps the handle, and a resume at state 1 reuses the
                        // string restored from the frame. A failed cast or any non-Ballerina
                        // throwable becomes an interop error, while Ballerina errors pass through
                        // unchanged.
                        try {
                            formatString = (String) format.getValue();
                        } catch (ErrorValue e) {
                            throw e;
                        } catch (Throwable t) {
                            throw BallerinaErrors.createInteropError(t);
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        break converted;
                    case 3:
                        return result;
                    default:
                        break saveFrame;
                }
                try {
                    state = 1;
                    // After blocking on this extern call, the formatted string is taken from the
                    // strand's returnValue instead of calling Sprintf again.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        formatted = (String) __strand.returnValue;
                    } else {
                        String formatArg = formatString;
                        int count;
                        Object[] formatArgs = new Object[count = args.size()];
                        for (int index = 0; index < count; index++) {
                            formatArgs[index] = args.getRefValue(index);
                        }
                        formatted = Sprintf.sprintf(formatArg,
                        formatArgs);
                    }
                    if (__strand.isYielded()) {
                        break saveFrame;
                    }
                    // A value that is already a BHandle is used as is, and anything else, such as
                    // this String, is wrapped by HandleValue.valueOfJ before the handle type
                    // check.
                    Object handle = formatted;
                    if (!(handle instanceof BHandle)) {
                        handle = HandleValue.valueOfJ(handle);
                    }
                    result = (HandleValue) TypeChecker.checkCast(handle, BTypes.typeHandle);
                } catch (ErrorValue e) {
                    throw e;
                } catch (Throwable t) {
                    throw BallerinaErrors.createInteropError(t);
                }
            }
            return result;
        }
        sprintfExternFrame frame = new sprintfExternFrame();
        frame._0 = result;
        frame._1 = format;
        frame._syn0 = formatGiven;
        frame._2 = args;
        frame._syn1 = argsGiven;
        frame.$_param_jobject_var0_$ = formatString;
        frame.$_ret_jobject_var_$ = formatted;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

}
