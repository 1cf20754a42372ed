/*
 * Connects the readable character channel operations (set-up, reading a character count, reading
 * JSON, reading XML and closing) to CharacterChannelUtils, and builds annotation maps that mark
 * parameters and return values as tainted or untainted. Every method runs the same way on a
 * Strand. It throws at once if the strand is cancelled. It then either starts at state 0 or pops
 * its saved frame from __strand.frames and jumps back into a fall-through switch at the saved
 * state. If a call leaves the strand yielded, the method breaks out of the switch, pushes a frame
 * holding its locals and state, and returns a placeholder. The read and close methods turn plain
 * Java results into handles where needed and cast them to a union of the expected value type and
 * the five error types referenced from ___init.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.jvm.values.SimpleValue;
import org.ballerinalang.stdlib.io.nativeimpl.CharacterChannelUtils;

/**
 * Holds only static methods and no fields, so all state that must survive a yield lives in the
 * Strand's frame stack.
 */
public class readable_character_channel {

    /**
     * Takes the object held by the charset handle, casts it to String, and passes it to
     * CharacterChannelUtils.initCharacterChannel together with the character channel and byte
     * channel objects. The *Given flags are only copied into and out of the frame. The method
     * returns callRetVal, which it never assigns from the call.
     */
    public static Object initReadableCharacterChannel(Strand __strand, ObjectValue characterChannel,
                                                      boolean characterChannelGiven, ObjectValue byteChannel,
                                                      boolean byteChannelGiven, HandleValue charset, boolean charsetGiven) {
        // This check runs on every entry, including a resume, so a cancelled strand stops before
        // any frame is popped or pushed.
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        // These hold the arguments as they are handed to the native call. They are saved in the
        // frame so that a resumed call works with the same channel objects and charset string.
        ObjectValue characterChannel_jvm_var0 = null;
        ObjectValue byteChannel_jvm_var1 = null;
        String charset_jvm_var2 = null;

        Object callRetVal = null;
        // Zero means start from the beginning. A restored frame replaces it with the state the
        // method was in when the strand yielded.
        int resumeStateValue = 0;

        // Restore the saved locals when the strand resumes after yielding
        if (__strand.resumeIndex > 0) {
            // The pre-decrement pops the top frame. Nested methods push their frames before their
            // callers do, so the outermost method is resumed first and finds its own frame on top.
            initReadableCharacterChannelFrame f = (initReadableCharacterChannelFrame)
                    __strand.frames[--__strand.resumeIndex];
            callRetVal = f._0;
            characterChannel = f._1;
            characterChannelGiven = f._syn0;
            byteChannel = f._2;
            byteChannelGiven = f._syn1;
            charset = f._3;
            charsetGiven = f._syn2;
            characterChannel_jvm_var0 = f.$_param_jobject_var0_$;
            byteChannel_jvm_var1 = f.$_param_jobject_var1_$;
            charset_jvm_var2 = f.$_param_jobject_var2_$;
            resumeStateValue = f.state;
        }
        // The cases fall through on purpose. State 0 copies the arguments and drops into state 1,
        // which makes the call. A break after case 0 would return without ever reaching the
        // channel utilities.
        switch (resumeStateValue) {
            case 0:
                characterChannel_jvm_var0 = characterChannel;

                byteChannel_jvm_var1 = byteChannel;

                // The handle's value must be a String or null. Any other type makes this cast
                // throw ClassCastException, and nothing in this method catches it.
                charset_jvm_var2 = ((String) charset.getValue());

            case 1:
                // The state is recorded before the call. A yield during the call therefore saves
                // state 1, and the resume re-enters this block instead of redoing the argument
                // copies.
                resumeStateValue = 1;
                // When the strand comes back after blocking on the native call, the flag is
                // cleared and the call is not made a second time. This method does not read
                // __strand.returnValue.
                if (__strand.isBlockedOnExtern()) {
                    __strand.blockedOnExtern = false;
                } else {
                    CharacterChannelUtils.initCharacterChannel(characterChannel_jvm_var0, byteChannel_jvm_var1,
                            charset_jvm_var2);
                }
                // After a yield, the break skips the return below and goes to the frame-saving
                // code after the switch.
                if (__strand.isYielded()) {
                    break;
                }
            // This method never sets state 2 or 3 itself. Reaching either case simply returns the
            // placeholder.
            case 2:
            case 3:
                return callRetVal;
        }
        // Every parameter, every argument copy and the current state are stored, so the next entry
        // with resumeIndex above zero can rebuild this exact point.
        initReadableCharacterChannelFrame f = new initReadableCharacterChannelFrame();
        f._0 = callRetVal;
        f._1 = characterChannel;
        f._syn0 = characterChannelGiven;
        f._2 = byteChannel;
        f._syn1 = byteChannelGiven;
        f._3 = charset;
        f._syn2 = charsetGiven;
        f.$_param_jobject_var0_$ = characterChannel_jvm_var0;
        f.$_param_jobject_var1_$ = byteChannel_jvm_var1;
        f.$_param_jobject_var2_$ = charset_jvm_var2;
        f.state = resumeStateValue;
        // The post-increment pushes the frame, and the pre-decrement at the next entry pops it.
        // Example: with resumeIndex 0 the frame goes to frames[0] and resumeIndex becomes 1; on
        // resume frames[0] is read back and resumeIndex returns to 0.
        __strand.frames[__strand.resumeIndex++] = f;
        // After a yield this value is only a placeholder. Callers in this class check
        // __strand.isYielded() before they use what a method returns.
        return callRetVal;
    }

    /**
     * Passes the character channel and numberOfChars to CharacterChannelUtils.read. A result that
     * is not a Ballerina value or error, such as a java.lang.String, is wrapped in a HandleValue.
     * The result is then cast to a union of handle and the five error types, and the cast value is
     * returned. The *Given flags are only carried through the frame.
     */
    public static Object readExtern(Strand __strand, ObjectValue characterChannel, boolean characterChannelGiven,
                                    long numberOfChars, boolean numberOfCharsGiven) {
        // The cancel check comes before the try block, so the cancelled-future error is never
        // turned into an interop error.
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue characterChannel_jvm_var0 = null;
        Object callRetVal = null;

        // This holds the cast result. It is assigned only after the yield check, so a yielded call
        // saves and returns null here.
        Object checkedJvmVar1 = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            // Pops this method's frame and restores the cast result, the arguments, the raw call
            // result and the state.
            readExternFrame f = (readExternFrame) __strand.frames[--__strand.resumeIndex];
            checkedJvmVar1 = f._0;
            characterChannel = f._1;
            characterChannelGiven = f._syn0;
            numberOfChars = f._2;
            numberOfCharsGiven = f._syn1;
            characterChannel_jvm_var0 = f.$_param_jobject_var0_$;
            callRetVal = f.$_ret_jobject_var_$;
            resumeStateValue = f.state;
        }
        try {
            // State 0 copies the channel argument and falls into state 1, which performs the read.
            // A frame saved during a yield carries state 1, so the resume lands back on the read.
            switch (resumeStateValue) {
                case 0:
                    characterChannel_jvm_var0 = characterChannel;
                case 1:
                    resumeStateValue = 1;
                    // If the strand blocked on the native call, its result is waiting in
                    // __strand.returnValue. The resume takes it from there instead of calling read
                    // again.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        callRetVal = __strand.returnValue;
                    } else {
                        callRetVal = CharacterChannelUtils.read(characterChannel_jvm_var0, numberOfChars);
                    }
                    // A yield exits before the wrap and the cast, so only a completed result is
                    // ever converted.
                    if (__strand.isYielded()) {
                        break;
                    }
                    // Plain Java objects are passed back as handles
                    if (!(callRetVal instanceof ErrorValue) && !(callRetVal instanceof Number)
                        && !(callRetVal instanceof Boolean) && !(callRetVal instanceof SimpleValue)
                        && !(callRetVal instanceof RefValue)) {
                        callRetVal = new HandleValue(callRetVal);
                    }
                    // typeHandle comes first, followed by the five error types. An ErrorValue goes
                    // to the cast unwrapped so it can match an error member, while a wrapped Java
                    // object can only match typeHandle.
                    checkedJvmVar1 = TypeChecker.checkCast(callRetVal, new BUnionType(
                            new BType[] { BTypes.typeHandle, ___init.$type$GenericError
                            , ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError
                            , ___init.$type$FileNotFoundError, ___init.$type$EofError }, 0));
                // State 1 reaches this return by falling through once the cast has finished.
                // States 2 and 3 only return the restored value.
                case 2:
                case 3:
                    return checkedJvmVar1;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
        // This is reached only through the yield break inside the try block. The saved state is 1,
        // so the resume repeats the blocked-on-extern check.
        readExternFrame f = new readExternFrame();
        f._0 = checkedJvmVar1;
        f._1 = characterChannel;
        f._syn0 = characterChannelGiven;
        f._2 = numberOfChars;
        f._syn1 = numberOfCharsGiven;
        f.$_param_jobject_var0_$ = characterChannel_jvm_var0;
        f.$_ret_jobject_var_$ = callRetVal;
        f.state = resumeStateValue;
        // The push follows the same stack rule as the other methods: this frame sits above any
        // frame pushed by a nested call during the same yield.
        __strand.frames[__strand.resumeIndex++] = f;
        return checkedJvmVar1;
    }

    /**
     * Follows the same resume, call, wrap and cast steps as readExtern. It passes only the channel
     * to CharacterChannelUtils.readJson and casts the result to a union of json and the five error
     * types.
     */
    public static Object readJsonExtern(Strand __strand, ObjectValue characterChannel, boolean characterChannelGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue characterChannel_jvm_var0 = null;
        Object callRetVal = null;

        Object checkedJvmVar1 = null;
        int resumeStateValue = 0;

        // Unlike readExtern, this frame has no numberOfChars slot, because the method takes only
        // the channel and its flag.
        if (__strand.resumeIndex > 0) {
            readJsonExternFrame f = (readJsonExternFrame) __strand.frames[--__strand.resumeIndex];
            checkedJvmVar1 = f._0;
            characterChannel = f._1;
            characterChannelGiven = f._syn0;
            characterChannel_jvm_var0 = f.$_param_jobject_var0_$;
            callRetVal = f.$_ret_jobject_var_$;
            resumeStateValue = f.state;
        }
        try {
            switch (resumeStateValue) {
                case 0:
                    characterChannel_jvm_var0 = characterChannel;
                case 1:
                    resumeStateValue = 1;
                    // When the strand resumes after blocking, the JSON result comes from
                    // __strand.returnValue and readJson is not called again.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        callRetVal = __strand.returnValue;
                    } else {
                        callRetVal = CharacterChannelUtils.readJson(characterChannel_jvm_var0);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    // A null result is kept out of the wrapping. A nil value from readJson
                    // therefore reaches the cast as nil, which json admits, rather than as a
                    // handle.
                    if (!(callRetVal instanceof ErrorValue) && !(callRetVal instanceof Number)
                        && !(callRetVal instanceof Boolean) && !(callRetVal instanceof SimpleValue)
                        && callRetVal != null && !(callRetVal instanceof RefValue)) {
                        callRetVal = new HandleValue(callRetVal);
                    }
                    // json is the only non-error member, so a result wrapped as a handle fits none
                    // of these members.
                    checkedJvmVar1 = TypeChecker.checkCast(callRetVal, new BUnionType(new BType[] { BTypes
                    .typeJSON
                            , ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError,
                            ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError,
                            ___init.$type$EofError }, 5));
                case 2:
                case 3:
                    return checkedJvmVar1;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
        // A frame is saved only when the strand yielded inside the try block. It records state 1
        // and the raw call result.
        readJsonExternFrame f = new readJsonExternFrame();
        f._0 = checkedJvmVar1;
        f._1 = characterChannel;
        f._syn0 = characterChannelGiven;
        f.$_param_jobject_var0_$ = characterChannel_jvm_var0;
        f.$_ret_jobject_var_$ = callRetVal;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return checkedJvmVar1;
    }

    /**
     * Follows the same resume, call, wrap and cast steps, passing only the channel to
     * CharacterChannelUtils.readXml. The result is cast to a union of xml and the five error
     * types.
     */
    public static Object readXmlExtern(Strand __strand, ObjectValue characterChannel, boolean characterChannelGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue characterChannel_jvm_var0 = null;
        Object callRetVal = null;

        Object checkedJvmVar1 = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            readXmlExternFrame f = (readXmlExternFrame) __strand.frames[--__strand.resumeIndex];
            checkedJvmVar1 = f._0;
            characterChannel = f._1;
            characterChannelGiven = f._syn0;
            characterChannel_jvm_var0 = f.$_param_jobject_var0_$;
            callRetVal = f.$_ret_jobject_var_$;
            resumeStateValue = f.state;
        }
        try {
            switch (resumeStateValue) {
                case 0:
                    characterChannel_jvm_var0 = characterChannel;
                case 1:
                    resumeStateValue = 1;
                    // When the strand resumes after blocking, the XML result comes from
                    // __strand.returnValue rather than from a second readXml call.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        callRetVal = __strand.returnValue;
                    } else {
                        callRetVal = CharacterChannelUtils.readXml(characterChannel_jvm_var0);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    // Results that are already of the listed Ballerina value kinds, or are errors,
                    // go to the cast unchanged. Anything else becomes a HandleValue first.
                    if (!(callRetVal instanceof ErrorValue) && !(callRetVal instanceof Number)
                        && !(callRetVal instanceof Boolean) && !(callRetVal instanceof SimpleValue)
                        && !(callRetVal instanceof RefValue)) {
                        callRetVal = new HandleValue(callRetVal);
                    }
                    // xml is the only non-error member, so a handle result fits none of the
                    // members.
                    checkedJvmVar1 = TypeChecker.checkCast(callRetVal, new BUnionType(new BType[] {
                            BTypes.typeXML
                            , ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError,
                            ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError,
                            ___init.$type$EofError }, 4));
                case 2:
                case 3:
                    return checkedJvmVar1;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
        readXmlExternFrame f = new readXmlExternFrame();
        f._0 = checkedJvmVar1;
        f._1 = characterChannel;
        f._syn0 = characterChannelGiven;
        f.$_param_jobject_var0_$ = characterChannel_jvm_var0;
        f.$_ret_jobject_var_$ = callRetVal;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return checkedJvmVar1;
    }

    /**
     * Passes the channel to CharacterChannelUtils.close and casts the result to a union of the
     * five error types and nil. A close that returns null therefore passes the cast as nil.
     */
    public static Object closeReadableCharacterChannel(Strand __strand, ObjectValue characterChannel,
                                                       boolean characterChannelGiven) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        ObjectValue characterChannel_jvm_var0 = null;
        Object callRetVal = null;

        Object checkedJvmVar1 = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            closeReadableCharacterChannelFrame f = (closeReadableCharacterChannelFrame) __strand.frames[--__strand
                    .resumeIndex];
            checkedJvmVar1 = f._0;
            characterChannel = f._1;
            characterChannelGiven = f._syn0;
            characterChannel_jvm_var0 = f.$_param_jobject_var0_$;
            callRetVal = f.$_ret_jobject_var_$;
            resumeStateValue = f.state;
        }
        try {
            switch (resumeStateValue) {
                case 0:
                    characterChannel_jvm_var0 = characterChannel;
                case 1:
                    resumeStateValue = 1;
                    // When the strand resumes after blocking, the close result comes from
                    // __strand.returnValue, so close is not called a second time.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        callRetVal = __strand.returnValue;
                    } else {
                        callRetVal = CharacterChannelUtils.close(characterChannel_jvm_var0);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    // null is excluded from wrapping so it stays nil and can match typeNull below.
                    // Wrapped as a handle, it would fit none of the members.
                    if (!(callRetVal instanceof ErrorValue) && !(callRetVal instanceof Number)
                        && !(callRetVal instanceof Boolean) && !(callRetVal instanceof SimpleValue)
                        && callRetVal != null && !(callRetVal instanceof RefValue)) {
                        callRetVal = new HandleValue(callRetVal);
                    }
                    // The error types come first and typeNull is last. An ErrorValue returned by
                    // close passes through unwrapped and is returned as the method's value, not
                    // thrown.
                    checkedJvmVar1 = TypeChecker.checkCast(callRetVal, new BUnionType(
                            new BType[] { ___init.$type$GenericError, ___init.$type$ConnectionTimedOutError,
                                    ___init.$type$AccessDeniedError, ___init.$type$FileNotFoundError,
                                    ___init.$type$EofError, BTypes.typeNull }, 5));
                case 2:
                case 3:
                    return checkedJvmVar1;
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable t) {
            throw BallerinaErrors.createInteropError(t);
        }
        // The saved frame lets a resume restore the raw close result and the state without calling
        // close again when the strand is blocked on it.
        closeReadableCharacterChannelFrame f = new closeReadableCharacterChannelFrame();
        f._0 = checkedJvmVar1;
        f._1 = characterChannel;
        f._syn0 = characterChannelGiven;
        f.$_param_jobject_var0_$ = characterChannel_jvm_var0;
        f.$_ret_jobject_var_$ = callRetVal;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return checkedJvmVar1;
    }

    /**
     * Builds and returns a new map of any values with one entry,
     * ballerina/lang.annotations:untainted set to true. Every state from 0 to 3 returns inside the
     * switch, so the frame-saving code after it runs only for a restored state outside that range.
     */
    public static MapValue $annot_func$31(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        // callRetVal is never assigned in this method, but it is still saved in and restored from
        // the frame like the other locals.
        MapValue annotationMapValueInit = null;
        Object callRetVal = null;

        boolean flag = false;
        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$31Frame f = ($annot_func$31Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            annotationMapValueInit = f._1;
            callRetVal = f._3;
            flag = f._4;
            key = f._6;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                // A new map is built on each call. Callers that store it each get their own
                // instance, and nothing is cached between calls.
                annotationMapValueInit = new MapValueImpl(new BMapType(BTypes.typeAny));
                flag = true;
                key = "ballerina/lang.annotations:untainted";
                // The boolean true is stored under the annotation key. All annotation builders in
                // this class fill their maps through handleMapStore.
                MapUtils.handleMapStore(annotationMapValueInit, key, flag);
                result = annotationMapValueInit;
            // States 1 to 3 return the restored result directly. Only state 0 builds the map.
            case 1:
            case 2:
            case 3:
                return result;
        }
        $annot_func$31Frame f = new $annot_func$31Frame();
        f._0 = result;
        f._1 = annotationMapValueInit;
        f._3 = callRetVal;
        f._4 = flag;
        f._6 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Has the same shape as $annot_func$31, but its single key is
     * ballerina/lang.annotations:tainted. $annot_func$32 stores this map as the return-value
     * annotation.
     */
    public static MapValue $annot_func$33(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue annotationMapValueInit = null;
        Object callRetVal = null;

        boolean flag = false;
        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$33Frame f = ($annot_func$33Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            annotationMapValueInit = f._1;
            callRetVal = f._3;
            flag = f._4;
            key = f._6;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                annotationMapValueInit = new MapValueImpl(new BMapType(BTypes.typeAny));
                flag = true;
                key = "ballerina/lang.annotations:tainted";
                MapUtils.handleMapStore(annotationMapValueInit, key, flag);
                result = annotationMapValueInit;
            case 1:
            case 2:
            case 3:
                return result;
        }
        $annot_func$33Frame f = new $annot_func$33Frame();
        f._0 = result;
        f._1 = annotationMapValueInit;
        f._3 = callRetVal;
        f._4 = flag;
        f._6 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a map with two entries. $param$.numberOfChars holds the untainted map from
     * $annot_func$31, and $returns$ holds the tainted map from $annot_func$33. The two calls sit
     * in separate states, so a yield in the second does not redo the first.
     */
    public static MapValue $annot_func$32(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        // This is the map being filled. It is saved in the frame, so an entry stored before a
        // yield is still there after the resume.
        MapValue anonArrayValue = null;
        MapValue callRetVal = null;

        String key = null;
        MapValue callRetVal1 = null;
        String key1 = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$32Frame f = ($annot_func$32Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            anonArrayValue = f._1;
            callRetVal = f._3;
            key = f._5;
            callRetVal1 = f._6;
            key1 = f._8;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                anonArrayValue = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                // State 1 is recorded before calling $annot_func$31, so a yield there resumes at
                // this same call.
                resumeStateValue = 1;
                callRetVal = $annot_func$31(__strand);
                // If the nested builder yielded, its frame is already on the stack. Breaking here
                // pushes this method's frame above it, so on resume this method pops first and the
                // nested call pops next. Example: nested frame at frames[0], this frame at
                // frames[1], resumeIndex 2.
                if (__strand.isYielded()) {
                    break;
                }
                key = "$param$.numberOfChars";
                MapUtils.handleMapStore(anonArrayValue, key, callRetVal);
            // Arriving at state 2 by fall-through means the parameter entry is already stored. A
            // resume at state 2 skips the first builder and its store.
            case 2:
                resumeStateValue = 2;
                callRetVal1 = $annot_func$33(__strand);
                if (__strand.isYielded()) {
                    break;
                }
                // The second key differs from the first, so both entries remain in the map.
                // Storing under the same key twice would keep only the later map.
                key1 = "$returns$";
                MapUtils.handleMapStore(anonArrayValue, key1, callRetVal1);
                // result stays null until both entries are stored, so a yielded call saves and
                // returns null.
                result = anonArrayValue;
            case 3:
            case 4:
            case 5:
                return result;
        }
        $annot_func$32Frame f = new $annot_func$32Frame();
        f._0 = result;
        f._1 = anonArrayValue;
        f._3 = callRetVal;
        f._5 = key;
        f._6 = callRetVal1;
        f._8 = key1;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a new map with the single entry ballerina/lang.annotations:tainted set to true.
     * $annot_func$34 uses it as its return-value annotation.
     */
    public static MapValue $annot_func$35(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue annotationMapValueInit = null;
        Object callRetVal = null;

        boolean flag = false;
        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$35Frame f = ($annot_func$35Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            annotationMapValueInit = f._1;
            callRetVal = f._3;
            flag = f._4;
            key = f._6;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                annotationMapValueInit = new MapValueImpl(new BMapType(BTypes.typeAny));
                flag = true;
                key = "ballerina/lang.annotations:tainted";
                MapUtils.handleMapStore(annotationMapValueInit, key, flag);
                result = annotationMapValueInit;
            case 1:
            case 2:
            case 3:
                return result;
        }
        $annot_func$35Frame f = new $annot_func$35Frame();
        f._0 = result;
        f._1 = annotationMapValueInit;
        f._3 = callRetVal;
        f._4 = flag;
        f._6 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a map with only a $returns$ entry, which holds the tainted map from $annot_func$35.
     * There is no parameter entry.
     */
    public static MapValue $annot_func$34(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue anonArrayValue = null;
        MapValue callRetVal = null;

        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$34Frame f = ($annot_func$34Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            anonArrayValue = f._1;
            callRetVal = f._3;
            key = f._5;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                anonArrayValue = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                resumeStateValue = 1;
                // State 1 is set just before this call, so a yield inside $annot_func$35 brings
                // the resume back here.
                callRetVal = $annot_func$35(__strand);
                if (__strand.isYielded()) {
                    break;
                }
                key = "$returns$";
                MapUtils.handleMapStore(anonArrayValue, key, callRetVal);
                result = anonArrayValue;
            // State 1 reaches these returns by falling through after the entry is stored. A
            // restored state from 2 to 4 returns the saved result directly.
            case 2:
            case 3:
            case 4:
                return result;
        }
        $annot_func$34Frame f = new $annot_func$34Frame();
        f._0 = result;
        f._1 = anonArrayValue;
        f._3 = callRetVal;
        f._5 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a new map with the single entry ballerina/lang.annotations:tainted set to true.
     * $annot_func$36 uses it as its return-value annotation.
     */
    public static MapValue $annot_func$37(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue annotationMapValueInit = null;
        Object callRetVal = null;

        boolean flag = false;
        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$37Frame f = ($annot_func$37Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            annotationMapValueInit = f._1;
            callRetVal = f._3;
            flag = f._4;
            key = f._6;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                annotationMapValueInit = new MapValueImpl(new BMapType(BTypes.typeAny));
                flag = true;
                key = "ballerina/lang.annotations:tainted";
                MapUtils.handleMapStore(annotationMapValueInit, key, flag);
                result = annotationMapValueInit;
            case 1:
            case 2:
            case 3:
                return result;
        }
        $annot_func$37Frame f = new $annot_func$37Frame();
        f._0 = result;
        f._1 = annotationMapValueInit;
        f._3 = callRetVal;
        f._4 = flag;
        f._6 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a map whose only entry, $returns$, holds the tainted map from $annot_func$37.
     */
    public static MapValue $annot_func$36(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue anonArrayValue = null;
        MapValue callRetVal = null;

        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$36Frame f = ($annot_func$36Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            anonArrayValue = f._1;
            callRetVal = f._3;
            key = f._5;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                anonArrayValue = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                resumeStateValue = 1;
                callRetVal = $annot_func$37(__strand);
                // A yield in $annot_func$37 leaves result null. This method's frame is pushed
                // above the nested one so the two resume in outer-then-inner order.
                if (__strand.isYielded()) {
                    break;
                }
                key = "$returns$";
                MapUtils.handleMapStore(anonArrayValue, key, callRetVal);
                result = anonArrayValue;
            case 2:
            case 3:
            case 4:
                return result;
        }
        $annot_func$36Frame f = new $annot_func$36Frame();
        f._0 = result;
        f._1 = anonArrayValue;
        f._3 = callRetVal;
        f._5 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a new map with the single entry ballerina/lang.annotations:untainted set to true.
     * $annot_func$46 stores it under the numberOfChars parameter key.
     */
    public static MapValue $annot_func$45(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue annotationMapValueInit = null;
        Object callRetVal = null;

        boolean flag = false;
        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$45Frame f = ($annot_func$45Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            annotationMapValueInit = f._1;
            callRetVal = f._3;
            flag = f._4;
            key = f._6;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                annotationMapValueInit = new MapValueImpl(new BMapType(BTypes.typeAny));
                flag = true;
                key = "ballerina/lang.annotations:untainted";
                MapUtils.handleMapStore(annotationMapValueInit, key, flag);
                result = annotationMapValueInit;
            case 1:
            case 2:
            case 3:
                return result;
        }
        $annot_func$45Frame f = new $annot_func$45Frame();
        f._0 = result;
        f._1 = annotationMapValueInit;
        f._3 = callRetVal;
        f._4 = flag;
        f._6 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a new map with the single entry ballerina/lang.annotations:tainted set to true.
     * $annot_func$46 stores it under $returns$.
     */
    public static MapValue $annot_func$47(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue annotationMapValueInit = null;
        Object callRetVal = null;

        boolean flag = false;
        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$47Frame f = ($annot_func$47Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            annotationMapValueInit = f._1;
            callRetVal = f._3;
            flag = f._4;
            key = f._6;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                annotationMapValueInit = new MapValueImpl(new BMapType(BTypes.typeAny));
                flag = true;
                key = "ballerina/lang.annotations:tainted";
                MapUtils.handleMapStore(annotationMapValueInit, key, flag);
                result = annotationMapValueInit;
            case 1:
            case 2:
            case 3:
                return result;
        }
        $annot_func$47Frame f = new $annot_func$47Frame();
        f._0 = result;
        f._1 = annotationMapValueInit;
        f._3 = callRetVal;
        f._4 = flag;
        f._6 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds the same two-entry layout as $annot_func$32, but from $annot_func$45 (untainted, for
     * $param$.numberOfChars) and $annot_func$47 (tainted, for $returns$). Each call is a separate
     * state so a resume never repeats a completed store.
     */
    public static MapValue $annot_func$46(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue anonArrayValue = null;
        MapValue callRetVal = null;

        String key = null;
        MapValue callRetVal1 = null;
        String key1 = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$46Frame f = ($annot_func$46Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            anonArrayValue = f._1;
            callRetVal = f._3;
            key = f._5;
            callRetVal1 = f._6;
            key1 = f._8;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                anonArrayValue = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                // The state is set before each nested call, so the saved frame always points at
                // the call that yielded.
                resumeStateValue = 1;
                callRetVal = $annot_func$45(__strand);
                if (__strand.isYielded()) {
                    break;
                }
                key = "$param$.numberOfChars";
                MapUtils.handleMapStore(anonArrayValue, key, callRetVal);
            case 2:
                // State 2 is recorded before the second builder, so a resume after a yield there
                // keeps the already stored parameter entry and calls only $annot_func$47.
                resumeStateValue = 2;
                callRetVal1 = $annot_func$47(__strand);
                if (__strand.isYielded()) {
                    break;
                }
                key1 = "$returns$";
                MapUtils.handleMapStore(anonArrayValue, key1, callRetVal1);
                // result is assigned only after both stores, so the map returned always holds both
                // keys.
                result = anonArrayValue;
            case 3:
            case 4:
            case 5:
                return result;
        }
        $annot_func$46Frame f = new $annot_func$46Frame();
        f._0 = result;
        f._1 = anonArrayValue;
        f._3 = callRetVal;
        f._5 = key;
        f._6 = callRetVal1;
        f._8 = key1;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a new map with the single entry ballerina/lang.annotations:tainted set to true.
     * $annot_func$48 uses it as its return-value annotation.
     */
    public static MapValue $annot_func$49(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue annotationMapValueInit = null;
        Object callRetVal = null;

        boolean flag = false;
        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$49Frame f = ($annot_func$49Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            annotationMapValueInit = f._1;
            callRetVal = f._3;
            flag = f._4;
            key = f._6;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                annotationMapValueInit = new MapValueImpl(new BMapType(BTypes.typeAny));
                flag = true;
                key = "ballerina/lang.annotations:tainted";
                MapUtils.handleMapStore(annotationMapValueInit, key, flag);
                result = annotationMapValueInit;
            case 1:
            case 2:
            case 3:
                return result;
        }
        $annot_func$49Frame f = new $annot_func$49Frame();
        f._0 = result;
        f._1 = annotationMapValueInit;
        f._3 = callRetVal;
        f._4 = flag;
        f._6 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a map whose only entry, $returns$, holds the tainted map from $annot_func$49.
     */
    public static MapValue $annot_func$48(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue anonArrayValue = null;
        MapValue callRetVal = null;

        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$48Frame f = ($annot_func$48Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            anonArrayValue = f._1;
            callRetVal = f._3;
            key = f._5;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                anonArrayValue = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                resumeStateValue = 1;
                callRetVal = $annot_func$49(__strand);
                if (__strand.isYielded()) {
                    break;
                }
                key = "$returns$";
                MapUtils.handleMapStore(anonArrayValue, key, callRetVal);
                result = anonArrayValue;
            case 2:
            case 3:
            case 4:
                return result;
        }
        $annot_func$48Frame f = new $annot_func$48Frame();
        f._0 = result;
        f._1 = anonArrayValue;
        f._3 = callRetVal;
        f._5 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a new map with the single entry ballerina/lang.annotations:tainted set to true.
     * $annot_func$50 uses it as its return-value annotation.
     */
    public static MapValue $annot_func$51(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue annotationMapValueInit = null;
        Object callRetVal = null;

        boolean flag = false;
        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$51Frame f = ($annot_func$51Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            annotationMapValueInit = f._1;
            callRetVal = f._3;
            flag = f._4;
            key = f._6;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                annotationMapValueInit = new MapValueImpl(new BMapType(BTypes.typeAny));
                flag = true;
                key = "ballerina/lang.annotations:tainted";
                MapUtils.handleMapStore(annotationMapValueInit, key, flag);
                result = annotationMapValueInit;
            case 1:
            case 2:
            case 3:
                return result;
        }
        $annot_func$51Frame f = new $annot_func$51Frame();
        f._0 = result;
        f._1 = annotationMapValueInit;
        f._3 = callRetVal;
        f._4 = flag;
        f._6 = key;
        f.state = resumeStateValue;
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }

    /**
     * Builds a map whose only entry, $returns$, holds the tainted map from $annot_func$51. It
     * resumes at state 1 if that call yields.
     */
    public static MapValue $annot_func$50(Strand __strand) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }

        MapValue anonArrayValue = null;
        MapValue callRetVal = null;

        String key = null;
        MapValue result = null;
        int resumeStateValue = 0;

        if (__strand.resumeIndex > 0) {
            $annot_func$50Frame f = ($annot_func$50Frame) __strand.frames[--__strand.resumeIndex];
            result = f._0;
            anonArrayValue = f._1;
            callRetVal = f._3;
            key = f._5;
            resumeStateValue = f.state;
        }
        switch (resumeStateValue) {
            case 0:
                anonArrayValue = new MapValueImpl(new BMapType(BTypes.typeAny));
            case 1:
                resumeStateValue = 1;
                callRetVal = $annot_func$51(__strand);
                // On a yield the break leads to the frame push below. The pushed frame records
                // state 1, anonArrayValue and the still-null result.
                if (__strand.isYielded()) {
                    break;
                }
                key = "$returns$";
                MapUtils.handleMapStore(anonArrayValue, key, callRetVal);
                result = anonArrayValue;
            case 2:
            case 3:
            case 4:
                return result;
        }
        $annot_func$50Frame f = new $annot_func$50Frame();
        f._0 = result;
        f._1 = anonArrayValue;
        f._3 = callRetVal;
        f._5 = key;
        f.state = resumeStateValue;
        // The post-increment keeps resumeIndex pointing one past the top frame. The pre-decrement
        // on the next entry reads this frame back.
        __strand.frames[__strand.resumeIndex++] = f;
        return result;
    }
}
