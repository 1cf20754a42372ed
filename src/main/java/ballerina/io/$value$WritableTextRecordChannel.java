/*
 * Implements the runtime object for a writable text record channel. It holds a character channel
 * plus field and record separators, and passes initialisation, writing and closing to native
 * functions in writable_record_channel. Each Ballerina-level method runs as a resumable state
 * machine on a Strand. When the strand yields, the method copies its locals and a state number
 * into a frame object; on the next call it restores them from the strand's frame stack. $__init$
 * fills in default arguments and reaches __init through call, which stores the fields and hands
 * string handles to native initialisation. write converts each record field to a handle and then
 * makes a single native write.
 */
package ballerina.io;

import ballerina.java.ballerina_values_to_Java;
import ballerina.lang_array.array;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ArrayValueImpl;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Field access by name goes through get and set, and method calls by name go through call. Each of
 * the three fields has its own BLock, created in the constructor.
 */
public class $value$WritableTextRecordChannel extends AbstractObjectValue implements ObjectValue {
    /**
     * Set by __init to the same object that is also passed to the native initialiser.
     */
    ObjectValue characterChannel;
    public final BLock $lockcharacterChannel;
    /**
     * Field separator; __init stores the string as given, or the empty string when the argument
     * was left out.
     */
    String fs;
    public final BLock $lockfs;
    /**
     * Record separator, defaulted the same way as fs.
     */
    String rs;
    public final BLock $lockrs;

    public $value$WritableTextRecordChannel(BObjectType type) {
        super(type);
        $lockcharacterChannel = new BLock();
        $lockfs = new BLock();
        $lockrs = new BLock();
    }

    /**
     * Collects the value field of every entry in textRecord into an array of handles, then makes
     * one call to writeRecordExtern with that array and returns its result. For example, with
     * entries whose values are "a" and "b", handles ends up holding the handle for "a" and then
     * the handle for "b", and the native write gets both at once. The flag argument is only saved
     * and restored with the frame.
     */
    public Object write(Strand __strand, ArrayValue textRecord, boolean flag) {
        // Cancellation is checked before any saved frame is popped.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        ArrayValue handles = null;
        long handlesLength = 0L;
        ArrayValue records = null;
        ObjectValue iterator = null;
        ObjectValue iteratorValue = null;
        Object entry = null;
        Object nextResult = null;
        int hasEntry = 0;
        String fieldValue = null;
        MapValue entryRecord = null;
        String fieldName = null;
        Object loopNextResult = null;
        Object pushCheck = null;
        ArrayValue pushArgs = null;
        long pushArgsLength = 0L;
        Object handleValue = null;
        HandleValue handle = null;
        long index = 0L;
        Object pushResult = null;
        Object result = null;
        int state = 0;
        // Resume from the frame saved when the strand yielded.
        if (__strand.resumeIndex > 0) {
            // Frames form a stack indexed by resumeIndex. A callee that yields pushes its frame
            // before its caller does, so the caller's frame is on top and is popped first;
            // re-calling the callee then lets it pop its own frame.
            WritableTextRecordChannel_writeFrame frame = (WritableTextRecordChannel_writeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            textRecord = frame._2;
            flag = frame._syn0;
            handles = frame._3;
            handlesLength = frame._5;
            records = frame._6;
            iterator = frame._8;
            iteratorValue = frame._11;
            entry = frame._12;
            nextResult = frame._16;
            hasEntry = frame._17 ? 1 : 0;
            fieldValue = frame._19;
            entryRecord = frame._21;
            fieldName = frame._23;
            loopNextResult = frame._27;
            pushCheck = frame._28;
            pushArgs = frame._30;
            pushArgsLength = frame._31;
            handleValue = frame._32;
            handle = frame._34;
            index = frame._35;
            pushResult = frame._36;
            state = frame.state;
        }
        // Labelled blocks let a restored state jump straight to a later step: break writeRecord
        // goes to the native write, and break suspend skips to saving the frame.
        suspend: {
            writeRecord: {
                int step;
                // Cases 0 to 2 fall through in order on a fresh call. A restored state of 1 or 2
                // re-enters at the call that yielded, so that callee can resume from its own
                // frame.
                switch (state) {
                    case 0:
                        handlesLength = -1L;
                        // The handles array is built before iteration; every converted field is
                        // appended to it, and it is passed whole to the native write.
                        handles = new ArrayValueImpl(new BArrayType(BTypes.typeHandle, -1), handlesLength);
                        records = textRecord;
                    case 1:
                        state = 1;
                        // state is set before each call that may yield, so the saved frame records
                        // which call to repeat on resume.
                        iteratorValue = array.iterator(__strand, records, true);
                        if (__strand.isYielded()) {
                            break suspend;
                        }
                        // The iterator is kept as an ObjectValue so that next can be invoked by
                        // name through call.
                        iterator = (ObjectValue) TypeChecker.checkCast(iteratorValue, ballerina.lang_array.___init.$type$$anonType$1);
                    case 2:
                        {
                            state = 2;
                            Object[] args0 = new Object[2];
                            args0[0] = iterator;
                            args0[1] = true;
                            // The first next call primes entry before the loop. args0 pairs the
                            // receiver with a true flag, the same value-then-flag layout that call
                            // uses for arguments.
                            nextResult = iterator.call(__strand, "next", args0);
                            if (__strand.isYielded()) {
                                break suspend;
                            }
                            // entry is either an iteration record or nil; nil marks the end of the
                            // array.
                            entry = TypeChecker.checkCast(nextResult, new BUnionType(new BType[]{ballerina.lang_array.___init.$type$$anonType$0, BTypes.typeNull}, 1));
                        }
                    // States 3 to 8 map onto loop steps 0 to 5, so a restored state of 5, 6 or 7
                    // re-runs the next, fromString or push call that yielded.
                    case 3:
                        step = 0;
                        break;
                    case 4:
                        step = 1;
                        break;
                    case 5:
                        step = 2;
                        break;
                    case 6:
                        step = 3;
                        break;
                    case 7:
                        step = 4;
                        break;
                    case 8:
                        step = 5;
                        break;
                    case 9:
                        // State 9 means the native write yielded, so the loop is skipped and only
                        // the write is called again.
                        break writeRecord;
                    case 10:
                    case 11:
                    case 12:
                        // States 10 to 12 return the restored result without calling anything.
                        return result;
                    default:
                        // Any other state saves the frame unchanged and returns.
                        break suspend;
                }
                loop:
                while (true) {
                    switch (step) {
                        case 0:
                            // hasEntry is 1 while entry matches the record type and 0 once it is
                            // nil.
                            hasEntry = TypeChecker.checkIsType(entry, ballerina.lang_array.___init.$type$$anonType$0) ? 1 : 0;
                            step = 1;
                            continue;
                        case 1:
                            // On a fresh run, leaving the loop here is the only way to reach the
                            // native write.
                            if (hasEntry <= 0) {
                                break loop;
                            }
                            entryRecord = (MapValue) entry;
                            fieldName = "value";
                            // Each entry is read as a map and its value field is cast to String; a
                            // non-null value of another class throws ClassCastException here.
                            fieldValue = (String) entryRecord.get(fieldName);
                            step = 2;
                            continue;
                        case 2:
                            {
                                // The next entry is fetched before the current fieldValue is
                                // converted and pushed. This order works because fieldValue
                                // already holds the current value, so overwriting entry loses
                                // nothing.
                                state = 5;
                                Object[] args1 = new Object[2];
                                args1[0] = iterator;
                                args1[1] = true;
                                loopNextResult = iterator.call(__strand, "next", args1);
                                if (!__strand.isYielded()) {
                                    entry = TypeChecker.checkCast(loopNextResult, new BUnionType(new BType[]{ballerina.lang_array.___init.$type$$anonType$0, BTypes.typeNull}, 1));
                                    pushArgsLength = -1L;
                                    // A fresh argument array is made for every entry, since
                                    // array.push takes the values to append as a separate array.
                                    pushArgs = new ArrayValueImpl(new BArrayType(new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1), -1), pushArgsLength);
                                    step = 3;
                                    continue;
                                }
                                break;
                            }
                        case 3:
                            state = 6;
                            // fieldValue is converted to a HandleValue for the native write. If
                            // the conversion yields, state 6 repeats it on resume.
                            handle = ballerina_values_to_Java.fromString(__strand, fieldValue, true);
                            if (!__strand.isYielded()) {
                                handleValue = handle;
                                index = 0L;
                                // The handle goes at index 0, making pushArgs a one-element list.
                                pushArgs.add(index, handleValue);
                                step = 4;
                                continue;
                            }
                            break;
                        case 4:
                            state = 7;
                            // push appends the single handle in pushArgs to the end of handles,
                            // which keeps the order of the input array.
                            pushResult = array.push(__strand, handles, true, pushArgs, true);
                            if (!__strand.isYielded()) {
                                // push is expected to return nil; the cast checks that, and the
                                // value is not used further.
                                pushCheck = TypeChecker.checkCast(pushResult, BTypes.typeNull);
                                step = 5;
                                continue;
                            }
                            break;
                        default:
                            // Reached from step 5 after a push: start the next entry at step 0.
                            step = 0;
                            continue;
                    }
                    // Only a yield inside step 2, 3 or 4 gets here, and it goes straight to saving
                    // the frame with the state set in that step.
                    break suspend;
                }
            }
            state = 9;
            // The whole handles array goes to the native write in one call. If that call yields,
            // state 9 makes the resumed call skip the loop and repeat only this call.
            result = writable_record_channel.writeRecordExtern(__strand, this, true, handles, true);
            if (!__strand.isYielded()) {
                return result;
            }
        }
        // Save the frame so the call can resume here.
        WritableTextRecordChannel_writeFrame frame = new WritableTextRecordChannel_writeFrame();
        frame._1 = result;
        frame._2 = textRecord;
        frame._syn0 = flag;
        frame._3 = handles;
        frame._5 = handlesLength;
        frame._6 = records;
        frame._8 = iterator;
        frame._11 = iteratorValue;
        frame._12 = entry;
        frame._16 = nextResult;
        frame._17 = hasEntry != 0;
        frame._19 = fieldValue;
        frame._21 = entryRecord;
        frame._23 = fieldName;
        frame._27 = loopNextResult;
        frame._28 = pushCheck;
        frame._30 = pushArgs;
        frame._31 = pushArgsLength;
        frame._32 = handleValue;
        frame._34 = handle;
        frame._35 = index;
        frame._36 = pushResult;
        frame.state = state;
        // Pushing at resumeIndex++ mirrors the pop at --resumeIndex when the method is called
        // again to resume.
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Closes the channel through one native call and returns its result, using the same
     * yield-and-resume pattern as write with a single saved value.
     */
    public Object close(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableTextRecordChannel_closeFrame frame = (WritableTextRecordChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                // A fresh call and a restored state 1 both run the native close; only a yield
                // leaves the switch and saves the frame.
                state = 1;
                result = writable_record_channel.closeWritableTextRecordChannelExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
            case 4:
                // Completion falls through to here and returns the native result; restored states
                // 2 to 4 return the saved result directly.
                return result;
            default:
                break;
        }
        WritableTextRecordChannel_closeFrame frame = new WritableTextRecordChannel_closeFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Applies defaults for omitted optional arguments, then runs __init through call with every
     * value paired with a true flag. Each xFlag arrives true when its argument was supplied. After
     * inversion, a true flag selects the default: "" for fs and rs, and "default" for fmt.
     */
    public Object $__init$(Strand __strand, ObjectValue characterChannel, boolean flag,
                           String fs, boolean fsFlag, String rs, boolean rsFlag, String fmt,
                           boolean fmtFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableTextRecordChannel_$__init$Frame frame = (WritableTextRecordChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            characterChannel = frame._2;
            flag = frame._syn0;
            fs = frame._3;
            fsFlag = frame._syn1;
            rs = frame._5;
            rsFlag = frame._syn2;
            fmt = frame._7;
            fmtFlag = frame._syn3;
            state = frame.state;
        }
        suspend: {
            callInit: {
                fmtChecked: {
                    fmtDefaulted: {
                        fmtToggled: {
                            rsChecked: {
                                rsDefaulted: {
                                    switch (state) {
                                        case 0:
                                            // Inverted flags: true now means the argument was left out.
                                            fsFlag = !fsFlag;
                                        case 1:
                                            // Both branches of case 1 invert rsFlag exactly once.
                                            // The false branch does it here; the true branch sets
                                            // fs and then falls into case 2.
                                            if (!fsFlag) {
                                                rsFlag = !rsFlag;
                                                break;
                                            }
                                            // Example: called with fsFlag false, the inverted flag
                                            // is true, so fs becomes the empty string.
                                            fs = "";
                                        case 2:
                                            rsFlag = !rsFlag;
                                            break;
                                        case 3:
                                            break;
                                        case 4:
                                            break rsDefaulted;
                                        case 5:
                                            break fmtToggled;
                                        case 6:
                                            break fmtDefaulted;
                                        case 7:
                                            break fmtChecked;
                                        case 8:
                                            break callInit;
                                        case 9:
                                        case 10:
                                        case 11:
                                            return result;
                                        default:
                                            break suspend;
                                    }
                                    // A false inverted rsFlag means rs was supplied, so its
                                    // default is skipped.
                                    if (!rsFlag) {
                                        break rsChecked;
                                    }
                                    rs = "";
                                }
                            }
                            // fmtFlag is inverted only after the rs handling, so restored state 4
                            // enters just before this inversion and state 5 just after it.
                            fmtFlag = !fmtFlag;
                        }
                        if (!fmtFlag) {
                            break fmtChecked;
                        }
                        // fmt is only a local here; it is passed on to __init, but no field of
                        // this object holds it.
                        fmt = "default";
                    }
                }
            }
            // Every flag passed on is true, so __init inverts each one to false and keeps all
            // values exactly as set here.
            state = 8;
            Object[] args = new Object[8];
            args[0] = characterChannel;
            args[1] = true;
            args[2] = fs;
            args[3] = true;
            args[4] = rs;
            args[5] = true;
            args[6] = fmt;
            args[7] = true;
            // The call goes through call below, which casts the args array back into __init's
            // parameters in the same order.
            result = ((ObjectValue) this).call(__strand, "__init", args);
            if (!__strand.isYielded()) {
                return result;
            }
        }
        WritableTextRecordChannel_$__init$Frame frame = new WritableTextRecordChannel_$__init$Frame();
        frame._1 = result;
        frame._2 = characterChannel;
        frame._syn0 = flag;
        frame._3 = fs;
        frame._syn1 = fsFlag;
        frame._5 = rs;
        frame._syn2 = rsFlag;
        frame._7 = fmt;
        frame._syn3 = fmtFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Applies the same defaulting as $__init$, then stores characterChannel, fs and rs as fields
     * through set. It converts fs, rs and fmt to handles in that order and calls the native
     * initialiser with the channel and the three handles. On completion it returns null, and the
     * native result stays in initResult.
     */
    public Object __init(Strand __strand, ObjectValue characterChannel, boolean flag,
                         String fs, boolean fsFlag, String rs, boolean rsFlag, String fmt,
                         boolean fmtFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        String characterChannelField = null;
        String fsField = null;
        String rsField = null;
        HandleValue fsHandle = null;
        HandleValue rsHandle = null;
        HandleValue fmtHandle = null;
        Object initResult = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableTextRecordChannel___initFrame frame = (WritableTextRecordChannel___initFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            characterChannel = frame._2;
            flag = frame._syn0;
            fs = frame._3;
            fsFlag = frame._syn1;
            rs = frame._5;
            rsFlag = frame._syn2;
            fmt = frame._7;
            fmtFlag = frame._syn3;
            characterChannelField = frame._11;
            fsField = frame._14;
            rsField = frame._17;
            fsHandle = frame._21;
            rsHandle = frame._23;
            fmtHandle = frame._25;
            initResult = frame._26;
            state = frame.state;
        }
        suspend: {
            callExtern: {
                convertFmt: {
                    convertRs: {
                        convertFs: {
                            setFields: {
                                fmtDefaulted: {
                                    fmtToggled: {
                                        rsChecked: {
                                            rsDefaulted: {
                                                switch (state) {
                                                    case 0:
                                                        // Inverted flags: true now means the argument was left out.
                                                        fsFlag = !fsFlag;
                                                    case 1:
                                                        if (!fsFlag) {
                                                            rsFlag = !rsFlag;
                                                            break;
                                                        }
                                                        fs = "";
                                                    case 2:
                                                        rsFlag = !rsFlag;
                                                        break;
                                                    case 3:
                                                        break;
                                                    case 4:
                                                        break rsDefaulted;
                                                    case 5:
                                                        break fmtToggled;
                                                    case 6:
                                                        break fmtDefaulted;
                                                    case 7:
                                                        break setFields;
                                                    case 8:
                                                        break convertFs;
                                                    case 9:
                                                        break convertRs;
                                                    case 10:
                                                        break convertFmt;
                                                    case 11:
                                                        break callExtern;
                                                    case 12:
                                                    case 13:
                                                    case 14:
                                                        return result;
                                                    default:
                                                        break suspend;
                                                }
                                                if (!rsFlag) {
                                                    break rsChecked;
                                                }
                                                rs = "";
                                            }
                                        }
                                        fmtFlag = !fmtFlag;
                                    }
                                    if (!fmtFlag) {
                                        break setFields;
                                    }
                                    fmt = "default";
                                }
                            }
                            // Fields are written through set, which runs checkFieldUpdate first.
                            // fmt has no field and is only used as a handle below.
                            characterChannelField = "characterChannel";
                            ((ObjectValue) this).set(characterChannelField, characterChannel);
                            fsField = "fs";
                            ((ObjectValue) this).set(fsField, fs);
                            rsField = "rs";
                            ((ObjectValue) this).set(rsField, rs);
                        }
                        state = 8;
                        // States 8, 9 and 10 are set before the fs, rs and fmt conversions
                        // respectively, and are saved with the frame if that conversion yields.
                        fsHandle = ballerina_values_to_Java.fromString(__strand, fs, true);
                        if (__strand.isYielded()) {
                            break suspend;
                        }
                    }
                    state = 9;
                    rsHandle = ballerina_values_to_Java.fromString(__strand, rs, true);
                    if (__strand.isYielded()) {
                        break suspend;
                    }
                }
                state = 10;
                fmtHandle = ballerina_values_to_Java.fromString(__strand, fmt, true);
                if (__strand.isYielded()) {
                    break suspend;
                }
            }
            state = 11;
            // The native initialiser receives this object, the character channel as passed, and
            // the three handles.
            initResult = writable_record_channel.initWritableTextRecordChannel(__strand, this, true, characterChannel, true,
                    fsHandle, true, rsHandle, true, fmtHandle, true);
            if (!__strand.isYielded()) {
                // Completion returns null whatever initResult holds.
                result = null;
                return result;
            }
        }
        WritableTextRecordChannel___initFrame frame = new WritableTextRecordChannel___initFrame();
        frame._1 = result;
        frame._2 = characterChannel;
        frame._syn0 = flag;
        frame._3 = fs;
        frame._syn1 = fsFlag;
        frame._5 = rs;
        frame._syn2 = rsFlag;
        frame._7 = fmt;
        frame._syn3 = fmtFlag;
        frame._11 = characterChannelField;
        frame._14 = fsField;
        frame._17 = rsField;
        frame._21 = fsHandle;
        frame._23 = rsHandle;
        frame._25 = fmtHandle;
        frame._26 = initResult;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand __strand, String member, Object[] args) {
        switch (member) {
            case "write":
                return this.write(__strand, ((ArrayValue) args[0]), ((Boolean) args[1]));
            case "close":
                return this.close(__strand);
            case "$__init$":
                this.$__init$(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]),
                              ((String) args[4]), ((Boolean) args[5]), ((String) args[6]), ((Boolean) args[7]));
                // Unlike write and close, the results of $__init$ and __init are not passed on;
                // call returns null for both.
                return null;
            case "__init":
                this.__init(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]),
                            ((String) args[4]), ((Boolean) args[5]), ((String) args[6]), ((Boolean) args[7]));
                return null;
            default:
                // Any other member name, including a field name, is rejected with a runtime
                // exception.
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        if (name.equals("fs")) {
            return this.fs;
        }
        if (name.equals("rs")) {
            return this.rs;
        }
        if (name.equals("characterChannel")) {
            return this.characterChannel;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // checkFieldUpdate runs before any field is assigned. A value of the wrong class then
        // fails the cast below with ClassCastException, leaving the field unchanged.
        this.checkFieldUpdate(name, value);
        if (name.equals("fs")) {
            this.fs = (String) value;
            return;
        }
        if (name.equals("rs")) {
            this.rs = (String) value;
            return;
        }
        if (name.equals("characterChannel")) {
            this.characterChannel = (ObjectValue) value;
            return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
