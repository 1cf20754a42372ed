/*
 * Exposes record reading over a character channel to Ballerina code as an object whose methods can
 * pause and pick up again on a strand. Construction only gives each of the three fields its own
 * lock. $__init$ fills in left-out arguments with defaults and then reaches __init through call.
 * __init stores the fields, turns the three strings into handles, and passes them with this object
 * to the record channel extern. hasNext, getNext and close each forward to an extern; getNext also
 * loops over the returned handles to build a string array. Every method shares the strand's frame
 * stack: on entry it pops one frame if resumeIndex is above zero, and on a yield it pushes one, so
 * frames come off in the reverse order of their pushes.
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
 * Runtime object for a readable text record channel: records of fields over a readable character
 * channel. Every method below can suspend: on a yield it saves its locals in a frame on the strand
 * and returns, and a later call with the same strand picks up at the saved state.
 */
public class $value$ReadableTextRecordChannel extends AbstractObjectValue implements ObjectValue {
    ObjectValue characterChannel;
    /**
     * Each field is paired with its own BLock. All three locks are created once in the constructor
     * and are final.
     */
    public final BLock $lockcharacterChannel;
    String fs;
    public final BLock $lockfs;
    String rs;
    public final BLock $lockrs;

    /**
     * The type goes to AbstractObjectValue. Field values stay null until __init stores them
     * through set.
     */
    public $value$ReadableTextRecordChannel(BObjectType type) {
        super(type);
        $lockcharacterChannel = new BLock();
        $lockfs = new BLock();
        $lockrs = new BLock();
    }

    /**
     * Tells whether a record is left to read.
     */
    public boolean hasNext(Strand __strand) {
        // The cancel check runs before any frame is popped, so a cancelled strand leaves its saved
        // frames in place.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean result = false;
        int state = 0;
        // A positive resumeIndex means a frame is waiting on the strand. The cast assumes the top
        // frame was pushed by this method.
        if (__strand.resumeIndex > 0) {
            ReadableTextRecordChannel_hasNextFrame frame = (ReadableTextRecordChannel_hasNextFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        // State 0 is a fresh call and state 1 is a resume. Both run the extern, so a resumed call
        // asks the extern again instead of reusing an older answer.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                result = readable_record_channel.hasNextExtern(__strand, this, true);
                // On a yield the switch is left so that the result and state 1 are pushed below.
                // The next call with this strand then repeats the extern.
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        // Reached only after a yield or an unknown state. It saves the state so the matching pop
        // at entry can restore it.
        ReadableTextRecordChannel_hasNextFrame frame = new ReadableTextRecordChannel_hasNextFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads the next record: the handles from getNextExtern are turned into strings, in order, and
     * pushed to a new string array. An io error is returned as it is.
     */
    public Object getNext(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        // Every local is declared up front so that the frame save at the end can copy all of them,
        // whatever step the method stopped at.
        Object nextResult = null;
        boolean isRecord = false;
        ArrayValue fields = null;
        long fieldsLength = 0L;
        ArrayValue handles = null;
        ObjectValue iterator = null;
        ObjectValue iteratorValue = null;
        Object iteratorNext = null;
        Object entry = null;
        boolean hasEntry = false;
        HandleValue handle = null;
        MapValue entryRecord = null;
        String fieldName = null;
        Object loopNextResult = null;
        Object fieldValue = null;
        ArrayValue pushArgs = null;
        long pushArgsLength = 0L;
        Object pushValue = null;
        Object pushResult = null;
        String field = null;
        Object pushCheck = null;
        long index = 0L;
        Object result = null;
        int state = 0;
        // Restores every local from the saved frame. A resume at a loop step therefore still has
        // the iterator, the current handle and the partly filled fields array.
        if (__strand.resumeIndex > 0) {
            ReadableTextRecordChannel_getNextFrame frame = (ReadableTextRecordChannel_getNextFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            nextResult = frame._2;
            isRecord = frame._5;
            fields = frame._9;
            fieldsLength = frame._11;
            handles = frame._12;
            iterator = frame._15;
            iteratorValue = frame._18;
            iteratorNext = frame._19;
            entry = frame._23;
            hasEntry = frame._24;
            handle = frame._26;
            entryRecord = frame._28;
            fieldName = frame._30;
            loopNextResult = frame._34;
            fieldValue = frame._35;
            pushArgs = frame._37;
            pushArgsLength = frame._38;
            pushValue = frame._39;
            pushResult = frame._40;
            field = frame._41;
            pushCheck = frame._43;
            index = frame._44;
            state = frame.state;
        }
        // Any break out of this block, from a yield or an unknown state, drops to the frame save
        // at the end. The normal ends return from inside the block.
        suspend: {
            int step;
            switch (state) {
                case 0:
                case 1:
                    state = 1;
                    nextResult = readable_record_channel.getNextExtern(__strand, this, true);
                    if (__strand.isYielded()) {
                        break suspend;
                    }
                    // The test is on the type, so any value that is not an array of handles is
                    // handed back unchanged here.
                    isRecord = TypeChecker.checkIsType(nextResult, new BArrayType(BTypes.typeHandle));
                    if (!isRecord) {
                        result = nextResult;
                        return result;
                    }
                    handles = (ArrayValue) nextResult;
                    // The fields array is made before iteration starts. If the handle array is
                    // empty, the first next returns nil and this array comes back as it was made.
                    fieldsLength = -1L;
                    fields = new ArrayValueImpl(new BArrayType(BTypes.typeString, -1), fieldsLength);
                // Case 1 falls through to here. Resuming at state 2 asks array.iterator for the
                // iterator again, because the earlier call yielded before giving one.
                case 2:
                    state = 2;
                    iteratorValue = array.iterator(__strand, handles, true);
                    if (__strand.isYielded()) {
                        break suspend;
                    }
                    // The cast to the iterator's object type lets next be invoked by name through
                    // call.
                    iterator = (ObjectValue) TypeChecker.checkCast(iteratorValue, ballerina.lang_array.___init.$type$$anonType$1);
                // The first next call is made outside the loop. The loop's last step makes each
                // later call.
                case 3:
                    {
                        state = 3;
                        Object[] args0 = new Object[0];
                        iteratorNext = iterator.call(__strand, "next", args0);
                        if (__strand.isYielded()) {
                            break suspend;
                        }
                        // The entry is either the iterator's record type or nil. The checked cast
                        // stops any other value here.
                        entry = TypeChecker.checkCast(iteratorNext, new BUnionType(new BType[]{ballerina.lang_array.___init.$type$$anonType$0, BTypes.typeNull}, 1));
                        // Step 0 starts the loop with the entry just fetched. The break leaves the
                        // switch, not the suspend block.
                        step = 0;
                        break;
                    }
                // States 4 to 6 resume the loop at the step whose call yielded.
                case 4:
                    step = 2;
                    break;
                case 5:
                    step = 3;
                    break;
                case 6:
                    step = 4;
                    break;
                // States 7 and 8 return the saved result without running anything again.
                case 7:
                case 8:
                    return result;
                default:
                    break suspend;
            }
            loop:
            while (true) {
                switch (step) {
                    case 0:
                        // A nil entry fails this type test and ends the loop.
                        hasEntry = TypeChecker.checkIsType(entry, ballerina.lang_array.___init.$type$$anonType$0);
                        if (!hasEntry) {
                            break loop;
                        }
                        step = 1;
                        continue;
                    case 1:
                        // The handle sits under the entry record's "value" key.
                        entryRecord = (MapValue) entry;
                        fieldName = "value";
                        handle = (HandleValue) entryRecord.get(fieldName);
                        step = 2;
                        continue;
                    case 2:
                        // The state is set before the call, so a yield here saves state 4, and
                        // state 4 resumes at this step with the saved handle.
                        state = 4;
                        fieldValue = ballerina_values_to_Java.toString(__strand, handle, true);
                        if (!__strand.isYielded()) {
                            field = (String) TypeChecker.checkCast(fieldValue, BTypes.typeString);
                            step = 3;
                            continue;
                        }
                        break;
                    case 3:
                        state = 5;
                        pushArgsLength = -1L;
                        // The push call takes its values as an array of any or error. The one
                        // string is placed at index 0.
                        pushArgs = new ArrayValueImpl(new BArrayType(new BUnionType(new BType[]{BTypes.typeAny, BTypes.typeError}, 1), -1), pushArgsLength);
                        pushValue = field;
                        index = 0L;
                        pushArgs.add(index, pushValue);
                        // Each string is pushed onto fields in the order the iterator yields the
                        // handles, so field order matches the handle order.
                        pushResult = array.push(__strand, fields, true, pushArgs, true);
                        if (!__strand.isYielded()) {
                            // The checked cast requires push to give nil before the loop moves on.
                            pushCheck = TypeChecker.checkCast(pushResult, BTypes.typeNull);
                            step = 4;
                            continue;
                        }
                        break;
                    // This is step 4. It fetches the next entry, and the yield check decides
                    // whether to loop again or to save state 6.
                    default:
                        {
                            state = 6;
                            Object[] args1 = new Object[0];
                            loopNextResult = iterator.call(__strand, "next", args1);
                            if (!__strand.isYielded()) {
                                entry = TypeChecker.checkCast(loopNextResult, new BUnionType(new BType[]{ballerina.lang_array.___init.$type$$anonType$0, BTypes.typeNull}, 1));
                                step = 0;
                                continue;
                            }
                            break;
                        }
                }
                // Reached only when a step's call yielded and broke out of the inner switch. The
                // outer break then saves the frame.
                break suspend;
            }
            // Reached only when a nil entry breaks the loop. State 7 is set so that a saved frame
            // at this point would just return.
            state = 7;
            result = fields;
            return result;
        }
        ReadableTextRecordChannel_getNextFrame frame = new ReadableTextRecordChannel_getNextFrame();
        frame._1 = result;
        frame._2 = nextResult;
        frame._5 = isRecord;
        frame._9 = fields;
        frame._11 = fieldsLength;
        frame._12 = handles;
        frame._15 = iterator;
        frame._18 = iteratorValue;
        frame._19 = iteratorNext;
        frame._23 = entry;
        frame._24 = hasEntry;
        frame._26 = handle;
        frame._28 = entryRecord;
        frame._30 = fieldName;
        frame._34 = loopNextResult;
        frame._35 = fieldValue;
        frame._37 = pushArgs;
        frame._38 = pushArgsLength;
        frame._39 = pushValue;
        frame._40 = pushResult;
        frame._41 = field;
        frame._43 = pushCheck;
        frame._44 = index;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Closes the channel through the extern.
     */
    public Object close(Strand __strand) {
        // Same resume pattern as hasNext. State 1 runs the close extern again on resume, and
        // states 2 and 3 return the saved result.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableTextRecordChannel_closeFrame frame = (ReadableTextRecordChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            state = frame.state;
        }
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The extern gets this object itself. Its return value, an error or otherwise, is
                // handed back unchanged.
                result = readable_record_channel.closeReadableTextRecordChannelExtern(__strand, this, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableTextRecordChannel_closeFrame frame = new ReadableTextRecordChannel_closeFrame();
        frame._1 = result;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Each value argument is paired with a boolean flag. Before the inversion at state 0, a true
     * flag means the caller gave that value.
     */
    public Object $__init$(Strand __strand, ObjectValue characterChannel, boolean flag,
                           String fs, boolean fsFlag, String rs, boolean rsFlag, String fmt,
                           boolean fmtFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableTextRecordChannel_$__init$Frame frame = (ReadableTextRecordChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            // This restores the parameter, which shadows the field of the same name. The field is
            // left alone until __init sets it.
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
        // The nested labels let a resume state jump past the default steps already done. For
        // example, state 6 breaks out to fmtDefaulted and goes straight to the __init call.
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
                                            // If fs was given, rsFlag is inverted here and the
                                            // break skips the fs default. On both paths rsFlag is
                                            // inverted exactly once before the check below.
                                            if (!fsFlag) {
                                                rsFlag = !rsFlag;
                                                break;
                                            }
                                            // Case 0 falls through from the inversion. A left-out
                                            // fs becomes the empty string, and case 2 then inverts
                                            // rsFlag.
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
                                    // Trace: rsFlag false on entry means rs was left out. After
                                    // inversion it is true, so rs becomes the empty string.
                                    if (!rsFlag) {
                                        break rsChecked;
                                    }
                                    rs = "";
                                }
                            }
                            // fmtFlag is inverted in the same way. A left-out fmt then becomes
                            // "default" below.
                            fmtFlag = !fmtFlag;
                        }
                        if (!fmtFlag) {
                            break fmtChecked;
                        }
                        fmt = "default";
                    }
                }
            }
            // State 8 is set before the call, so a yield here resumes by calling __init again.
            // Every flag is passed as true because the defaults have already been filled in.
            state = 8;
            // The arguments alternate value and flag in parameter order, matching the positional
            // casts in call.
            Object[] args = new Object[8];
            args[0] = characterChannel;
            args[1] = true;
            args[2] = fs;
            args[3] = true;
            args[4] = rs;
            args[5] = true;
            args[6] = fmt;
            args[7] = true;
            // The call goes through this object's call method, which runs __init and returns null.
            result = ((ObjectValue) this).call(__strand, "__init", args);
            if (!__strand.isYielded()) {
                return result;
            }
        }
        // The frame keeps all four values and flags with the state. A resume then rebuilds the
        // same arguments without re-applying the defaults.
        ReadableTextRecordChannel_$__init$Frame frame = new ReadableTextRecordChannel_$__init$Frame();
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
     * Applies the same defaults as $__init$, stores characterChannel, fs and rs as fields, then
     * converts fs, rs and fmt to handles in that order for initReadableTextRecordChannel. fmt is
     * never stored as a field.
     */
    public Object __init(Strand __strand, ObjectValue characterChannel, boolean flag,
                         String fs, boolean fsFlag, String rs, boolean rsFlag, String fmt,
                         boolean fmtFlag) {
        // Uses the same labeled-block resume scheme as $__init$, with more states. States 7 to 11
        // jump to storing the fields, the three conversions and the extern call.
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
            ReadableTextRecordChannel___initFrame frame = (ReadableTextRecordChannel___initFrame) __strand.frames[--__strand.resumeIndex];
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
                            // The fields are stored through set, so checkFieldUpdate runs for each
                            // one before it is assigned.
                            characterChannelField = "characterChannel";
                            ((ObjectValue) this).set(characterChannelField, characterChannel);
                            fsField = "fs";
                            ((ObjectValue) this).set(fsField, fs);
                            rsField = "rs";
                            ((ObjectValue) this).set(rsField, rs);
                        }
                        // Each conversion sets its own state first. A yield in the rs conversion
                        // resumes at state 9, keeping the fs handle restored from the frame
                        // instead of converting fs again.
                        state = 8;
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
            // The extern receives this object, the character channel and the three handles. A
            // yield saves state 11, so the extern runs again on resume.
            initResult = readable_record_channel.initReadableTextRecordChannel(__strand, this, true, characterChannel, true,
                    fsHandle, true, rsHandle, true, fmtHandle, true);
            if (!__strand.isYielded()) {
                // When the extern finishes without yielding, the method returns null.
                result = null;
                return result;
            }
        }
        ReadableTextRecordChannel___initFrame frame = new ReadableTextRecordChannel___initFrame();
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
        // Dispatches by member name. hasNext, getNext and close give back their results, while
        // $__init$ and __init run and then return null.
        switch (member) {
            case "hasNext":
                return this.hasNext(__strand);
            case "getNext":
                return this.getNext(__strand);
            case "close":
                return this.close(__strand);
            case "$__init$":
                // The arguments are cast by position, with values at even indexes and flags at odd
                // ones, and each Boolean is unboxed. A wrong type or too few arguments fails here
                // before the method runs.
                this.$__init$(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]), ((String) args[4]), ((Boolean) args[5]), ((String) args[6]), ((Boolean) args[7]));
                return null;
            case "__init":
                this.__init(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), ((String) args[2]), ((Boolean) args[3]), ((String) args[4]), ((Boolean) args[5]), ((String) args[6]), ((Boolean) args[7]));
                return null;
            default:
                // Any other name throws a runtime exception rather than returning a value.
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        // Only characterChannel, fs and rs can be read. Any other name throws.
        if (name.equals("characterChannel")) {
            return this.characterChannel;
        }
        if (name.equals("fs")) {
            return this.fs;
        }
        if (name.equals("rs")) {
            return this.rs;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // The update check runs before the name is matched, so it sees every write, including one
        // to an unknown name that then throws below.
        this.checkFieldUpdate(name, value);
        if (name.equals("characterChannel")) {
            // The value is cast to the field's type. A value of another Java type makes the cast
            // throw, and the field keeps its old value.
            this.characterChannel = (ObjectValue) value;
            return;
        }
        if (name.equals("fs")) {
            this.fs = (String) value;
            return;
        }
        if (name.equals("rs")) {
            this.rs = (String) value;
            return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
