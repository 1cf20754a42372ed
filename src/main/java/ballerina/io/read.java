/*
 * Console line reading and annotation maps, written as resumable strand functions. Each one pops a
 * saved frame when resumeIndex is above zero and pushes a new one when the strand yields. readln
 * calls readlnExtern, which hands the prompt to ReadlnAny.readln and wraps the returned line in a
 * handle, and then converts that handle back to a Ballerina string. $annot_func$25 and
 * $annot_func$27 each build a map whose tainted key is true. $annot_func$24 and $annot_func$26
 * store those maps under the $returns$ key of a new outer map.
 */
package ballerina.io;

import ballerina.java.ballerina_values_to_Java;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.api.BHandle;
import org.ballerinalang.stdlib.io.nativeimpl.ReadlnAny;

public class read {

    /**
     * Reads one line after showing the prompt and returns it as a string. State 1 marks a yield
     * inside readlnExtern and state 2 a yield inside the handle-to-string conversion, and on
     * resume the switch enters at that step. For example, a yield in toString pushes a frame with
     * state 2 and the saved resultHandle, so the next call goes straight to the conversion without
     * reading again.
     */
    public static String readln(Strand __strand, Object prompt, boolean promptGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        HandleValue resultHandle = null;
        Object resultValue = null;
        String result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            readlnFrame frame = (readlnFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            prompt = frame._1;
            promptGiven = frame._syn0;
            resultHandle = frame._4;
            resultValue = frame._5;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                resultHandle = readlnExtern(__strand, prompt, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
                state = 2;
                resultValue = ballerina_values_to_Java.toString(__strand, resultHandle, true);
                if (__strand.isYielded()) {
                    break;
                }
                // The checkCast fails unless the converted value is a string, so a completed call
                // returns only a string.
                result = (String) TypeChecker.checkCast(resultValue, BTypes.typeString);
            case 3:
            case 4:
            case 5:
                return result;
            default:
                break;
        }
        // resultHandle and resultValue are saved so that a resume at state 2 converts the handle
        // it already holds.
        readlnFrame frame = new readlnFrame();
        frame._0 = result;
        frame._1 = prompt;
        frame._syn0 = promptGiven;
        frame._4 = resultHandle;
        frame._5 = resultValue;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Passes the prompt to ReadlnAny.readln and wraps the returned String in a handle. break
     * saveFrame jumps to the code that pushes a frame, and break converted jumps to returning the
     * stored result.
     */
    public static HandleValue readlnExtern(Strand __strand, Object prompt, boolean promptGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object promptArg = null;
        String line = null;
        HandleValue result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            readlnExternFrame frame = (readlnExternFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            prompt = frame._1;
            promptGiven = frame._syn0;
            promptArg = frame.$_param_jobject_var0_$;
            line = frame.$_ret_jobject_var_$;
            state = frame.state;
        }
        saveFrame:
        {
            converted:
            {
                switch (state) {
                    case 0:
                        try {
                            // The prompt needs no conversion, so the state 0 step only copies it,
                            // inside the same error mapping that the call step uses.
                            promptArg = prompt;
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
                    // State 1 is recorded before the call, so a yield inside the call resumes here
                    // and skips the prompt copy.
                    state = 1;
                    // When resumed after blocking on the extern call, the line comes from the
                    // strand's returnValue rather than from a second readln call.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        line = (String) __strand.returnValue;
                    } else {
                        line = ReadlnAny.readln(promptArg);
                    }
                    if (__strand.isYielded()) {
                        break saveFrame;
                    }
                    // A String is not a BHandle, so it goes through HandleValue.valueOfJ before
                    // the handle type check.
                    Object handle = line;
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
        // The frame keeps the copied prompt and the read line, so that a resume at state 1 repeats
        // the call with the same prompt.
        readlnExternFrame frame = new readlnExternFrame();
        frame._0 = result;
        frame._1 = prompt;
        frame._syn0 = promptGiven;
        frame.$_param_jobject_var0_$ = promptArg;
        frame.$_ret_jobject_var_$ = line;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    // annotations on the return value of readlnExtern
    public static MapValue $annot_func$25(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue tempMap = null;
        Object tempValue = null;
        boolean tempFlag = false;
        String tempString = null;
        MapValue result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$25Frame frame = ($annot_func$25Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            tempMap = frame._1;
            tempValue = frame._3;
            tempFlag = frame._4;
            tempString = frame._6;
            state = frame.state;
        }
        switch (state) {
            case 0:
                {
                    // Builds a map of any values holding the single entry
                    // ballerina/lang.annotations:tainted set to true. No step here can yield, so a
                    // fresh call falls through to return this map.
                    MapValue taintedAnnotation = new MapValueImpl(new BMapType(BTypes.typeAny));
                    MapUtils.handleMapStore(taintedAnnotation, "ballerina/lang.annotations:tainted", true);
                    result = taintedAnnotation;
                }
            case 1:
            case 2:
            case 3:
                break;
            // Only a frame restored with a state outside 0 to 3 reaches this branch, which pushes
            // the restored values back as a new frame.
            default:
                {
                    $annot_func$25Frame frame = new $annot_func$25Frame();
                    frame._0 = result;
                    frame._1 = tempMap;
                    frame._3 = tempValue;
                    frame._4 = tempFlag;
                    frame._6 = tempString;
                    frame.state = state;
                    __strand.frames[__strand.resumeIndex++] = frame;
                    return result;
                }
        }
        return result;
    }
    
    // annotations of readlnExtern
    public static MapValue $annot_func$24(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue annotations = null;
        MapValue returnAnnotations = null;
        String tempString = null;
        MapValue result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$24Frame frame = ($annot_func$24Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            annotations = frame._1;
            returnAnnotations = frame._3;
            tempString = frame._5;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // The outer map is created only on a fresh call, and a resume at state 1 restores
                // it from the frame so that the entry lands in the same map.
                annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                state = 1;
                // If this nested call yields, this method pushes its own frame with state 1 above
                // the inner frame.
                returnAnnotations = $annot_func$25(__strand);
                if (__strand.isYielded()) {
                    break;
                }
                // The result takes the shape {$returns$: {ballerina/lang.annotations:tainted:
                // true}}.
                MapUtils.handleMapStore(annotations, "$returns$", returnAnnotations);
                result = annotations;
            case 2:
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        $annot_func$24Frame frame = new $annot_func$24Frame();
        frame._0 = result;
        frame._1 = annotations;
        frame._3 = returnAnnotations;
        frame._5 = tempString;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }
    
    /**
     * Same construction as $annot_func$25: a fresh map of any values holding only the tainted key
     * set to true, returned without any step that can yield.
     */
    public static MapValue $annot_func$27(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue tempMap = null;
        Object tempValue = null;
        boolean tempFlag = false;
        String tempString = null;
        MapValue result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$27Frame frame = ($annot_func$27Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            tempMap = frame._1;
            tempValue = frame._3;
            tempFlag = frame._4;
            tempString = frame._6;
            state = frame.state;
        }
        switch (state) {
            case 0:
                {
                    MapValue taintedAnnotation = new MapValueImpl(new BMapType(BTypes.typeAny));
                    MapUtils.handleMapStore(taintedAnnotation, "ballerina/lang.annotations:tainted", true);
                    result = taintedAnnotation;
                }
            case 1:
            case 2:
            case 3:
                break;
            default:
                {
                    $annot_func$27Frame frame = new $annot_func$27Frame();
                    frame._0 = result;
                    frame._1 = tempMap;
                    frame._3 = tempValue;
                    frame._4 = tempFlag;
                    frame._6 = tempString;
                    frame.state = state;
                    __strand.frames[__strand.resumeIndex++] = frame;
                    return result;
                }
        }
        return result;
    }
    
    /**
     * Builds the outer map around $annot_func$27 the same way $annot_func$24 does around
     * $annot_func$25, storing the inner map under $returns$ before returning.
     */
    public static MapValue $annot_func$26(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        MapValue annotations = null;
        MapValue returnAnnotations = null;
        String tempString = null;
        MapValue result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $annot_func$26Frame frame = ($annot_func$26Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._0;
            annotations = frame._1;
            returnAnnotations = frame._3;
            tempString = frame._5;
            state = frame.state;
        }
        switch (state) {
            case 0:
                annotations = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                state = 1;
                returnAnnotations = $annot_func$27(__strand);
                if (__strand.isYielded()) {
                    break;
                }
                MapUtils.handleMapStore(annotations, "$returns$", returnAnnotations);
                result = annotations;
            case 2:
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        $annot_func$26Frame frame = new $annot_func$26Frame();
        frame._0 = result;
        frame._1 = annotations;
        frame._3 = returnAnnotations;
        frame._5 = tempString;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

}
