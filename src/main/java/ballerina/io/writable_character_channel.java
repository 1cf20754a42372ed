/*
 * Exposes writable character channel operations to Ballerina as static methods that take the
 * current Strand and forward to CharacterChannelUtils. Each method can be suspended and resumed.
 * After a cancel check it restores its locals from the top frame on the strand when resumeIndex is
 * positive, and skips the Java call if the strand is blocked on it. On a yield it pushes a frame
 * holding parameters, converted arguments, any raw result and a state of 1, then returns early.
 * The initialiser returns nothing, while the write and close methods check their Java results
 * against Ballerina return unions, so returned io errors reach the caller as values; thrown
 * ErrorValues are rethrown and other throwables become interop errors.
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
import org.ballerinalang.jvm.values.XMLValue;
import org.ballerinalang.stdlib.io.nativeimpl.CharacterChannelUtils;

/**
 * Bridges the writable character channel calls to CharacterChannelUtils.
 */
public class writable_character_channel {

    /**
     * Ties a writable character channel to a byte channel and a charset. An unknown charset panics
     * with a GenericError.
     */
    public static Object initWritableCharacterChannel(Strand __strand, ObjectValue characterChannel, boolean characterChannelSet, ObjectValue byteChannel, boolean byteChannelSet, HandleValue charset, boolean charsetSet) {
        // Cancellation is checked first, so a cancelled strand never pops its saved frame or
        // reaches the byte channel.
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue characterChannelArg = null;
        ObjectValue byteChannelArg = null;
        String charsetArg = null;
        // Assigned only from a restored frame, which itself holds null, so this method returns
        // null on every path.
        Object $status = null;
        int state = 0;
        // On re-entry after a yield, the saved frame replaces the incoming arguments, including
        // the already converted charset name, and supplies the state to resume at.
        if (__strand.resumeIndex > 0) {
            initWritableCharacterChannelFrame currentFrame = (initWritableCharacterChannelFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            characterChannel = currentFrame._1;
            characterChannelSet = currentFrame._syn0;
            byteChannel = currentFrame._2;
            byteChannelSet = currentFrame._syn1;
            charset = currentFrame._3;
            charsetSet = currentFrame._syn2;
            characterChannelArg = currentFrame.$_param_jobject_var0_$;
            byteChannelArg = currentFrame.$_param_jobject_var1_$;
            charsetArg = currentFrame.$_param_jobject_var2_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                characterChannelArg = characterChannel;
                byteChannelArg = byteChannel;
                // The charset handle is unwrapped to a Java string once, in case 0; a call resumed
                // at state 1 uses the value restored from the frame.
                charsetArg = (String) charset.getValue();
            case 1:
                try {
                    // Set before the Java call, so a frame saved on a yield resumes at the call
                    // and not at the conversion.
                    state = 1;
                    // Blocked means the initialisation already ran before the strand yielded;
                    // clearing the flag and skipping the call keeps it from running a second time.
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                    } else {
                        CharacterChannelUtils.initCharacterChannel(characterChannelArg, byteChannelArg, charsetArg);
                    }
                    // A yield leaves the switch for the frame-saving code and returns null early.
                    if (__strand.isYielded()) {
                        break;
                    }
                } catch (ErrorValue throwable) {
                    // Thrown Ballerina errors keep their type and details and go to the caller
                    // unchanged.
                    throw throwable;
                } catch (Throwable throwable) {
                    // Any other Java throwable is wrapped as an interop error, so it reaches
                    // Ballerina as an error value.
                    throw BallerinaErrors.createInteropError(throwable);
                }
            // A finished call falls through to here; with no result to convert it returns null.
            case 2:
            case 3:
                return $status;
            default:
                break;
        }
        // Each field written here must be read back under the same name in the restore block,
        // since the frame is the only place these locals survive a yield.
        initWritableCharacterChannelFrame frame = new initWritableCharacterChannelFrame();
        frame._0 = $status;
        frame._1 = characterChannel;
        frame._syn0 = characterChannelSet;
        frame._2 = byteChannel;
        frame._syn1 = byteChannelSet;
        frame._3 = charset;
        frame._syn2 = charsetSet;
        frame.$_param_jobject_var0_$ = characterChannelArg;
        frame.$_param_jobject_var1_$ = byteChannelArg;
        frame.$_param_jobject_var2_$ = charsetArg;
        frame.state = state;
        // Pushes at resumeIndex and increments it, the inverse of the pre-decrement pop on entry.
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Writes the content from startOffset on. It returns the count of characters written or an io error.
     */
    public static Object writeExtern(Strand __strand, ObjectValue characterChannel, boolean characterChannelSet, HandleValue content, boolean contentSet, long startOffset, boolean startOffsetSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue characterChannelArg = null;
        String contentArg = null;
        // Raw Java result, saved with the frame so it survives a yield.
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            writeExternFrame currentFrame = (writeExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            characterChannel = currentFrame._1;
            characterChannelSet = currentFrame._syn0;
            content = currentFrame._2;
            contentSet = currentFrame._syn1;
            // startOffset is a primitive parameter, so on resumption it also comes from the frame
            // rather than from the new call.
            startOffset = currentFrame._3;
            startOffsetSet = currentFrame._syn2;
            characterChannelArg = currentFrame.$_param_jobject_var0_$;
            contentArg = currentFrame.$_param_jobject_var1_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                characterChannelArg = characterChannel;
                // Only content needs unwrapping from its handle; startOffset goes to the call as
                // the long it arrived as.
                contentArg = (String) content.getValue();
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        // After a blocking write the count or error is taken from the strand's
                        // returnValue rather than writing the content a second time.
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = CharacterChannelUtils.write(characterChannelArg, contentArg, startOffset);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    // A Long count is a Number and is not wrapped, so it reaches the cast
                    // unchanged.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // The result must be a Ballerina int or one of five io error types. For
                    // example, a write of "hello" from offset 0 that returns 5 gives a Long that
                    // matches the int member, while a returned io error is handed back as a value.
                    $status = TypeChecker.checkCast(retValue,
                            new BUnionType(new BType[] { BTypes.typeInt,
                                                         ___init.$type$GenericError,
                                                         ___init.$type$ConnectionTimedOutError, ___init.$type$AccessDeniedError,
                                                         ___init.$type$FileNotFoundError, ___init.$type$EofError }, 4));
                } catch (ErrorValue throwable) {
                    // Thrown Ballerina errors pass through as they are; other throwables are
                    // wrapped just below.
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
        writeExternFrame frame = new writeExternFrame();
        frame._0 = $status;
        frame._1 = characterChannel;
        frame._syn0 = characterChannelSet;
        frame._2 = content;
        frame._syn1 = contentSet;
        frame._3 = startOffset;
        frame._syn2 = startOffsetSet;
        frame.$_param_jobject_var0_$ = characterChannelArg;
        frame.$_param_jobject_var1_$ = contentArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        // A yielded call returns null here; only the call that completes the switch returns the
        // count.
        return $status;
    }

    /**
     * Writes the JSON value as text.
     */
    public static Object writeJsonExtern(Strand __strand, ObjectValue characterChannel, boolean characterChannelSet, Object content, boolean contentSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue characterChannelArg = null;
        Object contentArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            writeJsonExternFrame currentFrame = (writeJsonExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            characterChannel = currentFrame._1;
            characterChannelSet = currentFrame._syn0;
            content = currentFrame._2;
            contentSet = currentFrame._syn1;
            characterChannelArg = currentFrame.$_param_jobject_var0_$;
            contentArg = currentFrame.$_param_jobject_var1_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                characterChannelArg = characterChannel;
                // Unlike writeExtern, no handle is unwrapped; the JSON value is given to writeJson
                // as it arrived.
                contentArg = content;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        // A blocked resume reads the earlier result from the strand, so the JSON
                        // is written once per request.
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = CharacterChannelUtils.writeJson(characterChannelArg, contentArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    // The null test is one of the conditions, so a null result skips wrapping and
                    // reaches the cast as nil.
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // Nil or an io error: a null from writeJson passes as the nil member and is
                    // returned as null, and a returned io error comes back as a value.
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
        writeJsonExternFrame frame = new writeJsonExternFrame();
        frame._0 = $status;
        frame._1 = characterChannel;
        frame._syn0 = characterChannelSet;
        frame._2 = content;
        frame._syn1 = contentSet;
        frame.$_param_jobject_var0_$ = characterChannelArg;
        frame.$_param_jobject_var1_$ = contentArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Writes the XML value as text.
     */
    public static Object writeXmlExtern(Strand __strand, ObjectValue characterChannel, boolean characterChannelSet, XMLValue content, boolean contentSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue characterChannelArg = null;
        XMLValue contentArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            writeXmlExternFrame currentFrame = (writeXmlExternFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            characterChannel = currentFrame._1;
            characterChannelSet = currentFrame._syn0;
            content = currentFrame._2;
            contentSet = currentFrame._syn1;
            characterChannelArg = currentFrame.$_param_jobject_var0_$;
            contentArg = currentFrame.$_param_jobject_var1_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                characterChannelArg = characterChannel;
                // The XML value is a runtime value already and goes to writeXml without
                // conversion.
                contentArg = content;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        // Not repeated on a blocked resume; the earlier result is read from the
                        // strand instead.
                        $_ret_jobject_var_$ = CharacterChannelUtils.writeXml(characterChannelArg, contentArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // Same nil-or-io-error union as writeJsonExtern, so a null result is returned
                    // as null and an io error as a value rather than thrown.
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
        writeXmlExternFrame frame = new writeXmlExternFrame();
        frame._0 = $status;
        frame._1 = characterChannel;
        frame._syn0 = characterChannelSet;
        frame._2 = content;
        frame._syn1 = contentSet;
        frame.$_param_jobject_var0_$ = characterChannelArg;
        frame.$_param_jobject_var1_$ = contentArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

    /**
     * Closes the writable character channel through CharacterChannelUtils.close and returns null
     * or one of five io error types, with the same suspend-and-resume frame handling as the write
     * methods.
     */
    public static Object closeWritableCharacterChannel(Strand __strand, ObjectValue characterChannel, boolean characterChannelSet) {
        if (__strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        ObjectValue characterChannelArg = null;
        Object $_ret_jobject_var_$ = null;
        Object $status = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            closeWritableCharacterChannelFrame currentFrame = (closeWritableCharacterChannelFrame) __strand.frames[--__strand.resumeIndex];
            $status = currentFrame._0;
            characterChannel = currentFrame._1;
            characterChannelSet = currentFrame._syn0;
            characterChannelArg = currentFrame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = currentFrame.$_ret_jobject_var_$;
            state = currentFrame.state;
        }
        switch (state) {
            case 0:
                characterChannelArg = characterChannel;
            case 1:
                try {
                    state = 1;
                    if (__strand.isBlockedOnExtern()) {
                        __strand.blockedOnExtern = false;
                        // On a blocked resume the close result comes from the strand, so close is
                        // invoked only once per request.
                        $_ret_jobject_var_$ = __strand.returnValue;
                    } else {
                        $_ret_jobject_var_$ = CharacterChannelUtils.close(characterChannelArg);
                    }
                    if (__strand.isYielded()) {
                        break;
                    }
                    Object retValue = $_ret_jobject_var_$;
                    if (!(retValue instanceof ErrorValue) && !(retValue instanceof Number) && !(retValue instanceof Boolean)
                            && !(retValue instanceof SimpleValue) && retValue != null && !(retValue instanceof RefValue)) {
                        retValue = new HandleValue(retValue);
                    }
                    // The trailing nil member lets a null close result pass the check and be
                    // returned as null.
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
        // Only the channel, its flag, the raw result and the state are saved, since close takes no
        // other arguments.
        closeWritableCharacterChannelFrame frame = new closeWritableCharacterChannelFrame();
        frame._0 = $status;
        frame._1 = characterChannel;
        frame._syn0 = characterChannelSet;
        frame.$_param_jobject_var0_$ = characterChannelArg;
        frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return $status;
    }

}
