/*
 * Holds one record channel in the field dc and forwards CSV writes and closing to it. __init,
 * reached directly or through $__init$ and the call dispatcher, picks a format from the separator,
 * builds a $value$WritableTextRecordChannel on the given character channel, runs its $__init$ and
 * only then stores it in dc. write and close look dc up by name, check its type, and call the
 * member of the same name on it. Until a completed __init has set dc, write and close forward
 * nothing and return null.
 */
package ballerina.io;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Runtime object for a writable CSV channel: records written through a WritableTextRecordChannel
 * in dc. Every method below can suspend: on a yield it saves its locals in a frame on the strand
 * and returns, and a later call with the same strand picks up at the saved state.
 */
public class $value$WritableCSVChannel extends AbstractObjectValue implements ObjectValue {
    /**
     * The record channel that write and close forward to. __init assigns it through set("dc",
     * ...), so checkFieldUpdate runs before the assignment.
     */
    ObjectValue dc;
    /**
     * Lock paired with dc. It is final and created once per instance in the constructor, so it is
     * never null after construction.
     */
    public final BLock $lockdc;

    public $value$WritableCSVChannel(BObjectType type) {
        super(type);
        $lockdc = new BLock();
    }

    /**
     * Writes one record through the record channel in dc.
     */
    public Object write(Strand __strand, ArrayValue csvRecord, boolean csvRecordFlag) {
        // A cancelled strand stops here with an error before any saved frame is popped, so its
        // frame stays where it was on the strand.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean isChannel = false;
        Object channelValue = null;
        String channelField = null;
        ObjectValue channel = null;
        Object callResult = null;
        String channelFieldAgain = null;
        Object result = null;
        int state = 0;
        // A resumeIndex above zero means this call resumes a yield. A callee that yielded pushed
        // its frame before this method pushed its own, so the pre-decrement pops this method's
        // frame first and leaves the callee's frame for the re-issued call.
        if (__strand.resumeIndex > 0) {
            WritableCSVChannel_writeFrame frame = (WritableCSVChannel_writeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            csvRecord = frame._2;
            csvRecordFlag = frame._syn0;
            isChannel = frame._3;
            channelValue = frame._4;
            channelField = frame._6;
            channel = frame._7;
            callResult = frame._9;
            channelFieldAgain = frame._11;
            state = frame.state;
        }
        // Here state is only ever 0 or 1. State 0 runs the lookups and the type test, and state 1
        // makes the forwarded call. Cases 2 and 3 are reached only by fall-through and just
        // return.
        switch (state) {
            case 0:
                channelField = "dc";
                channelValue = ((ObjectValue) this).get(channelField);
                // If dc holds anything other than a WritableTextRecordChannel, write returns
                // result, which is still null, and forwards nothing.
                isChannel = TypeChecker.checkIsType(channelValue, ___init.$type$WritableTextRecordChannel);
                if (!isChannel) {
                    return result;
                }
                channelFieldAgain = "dc";
                // dc is read a second time by name instead of reusing channelValue. Both reads see
                // the same field, because nothing between them sets it.
                channel = (ObjectValue) ((ObjectValue) this).get(channelFieldAgain);
            // A resume enters here with channel restored from the frame, so the lookup and the
            // type test are not repeated.
            case 1:
                {
                    state = 1;
                    Object[] args = new Object[2];
                    args[0] = csvRecord;
                    // The supplied-flag for the record is always sent as true, whatever
                    // csvRecordFlag holds.
                    args[1] = true;
                    callResult = channel.call(__strand, "write", args);
                    // On a yield the switch is left with state 1 and the frame below is pushed.
                    // The value returned now is whatever result held, which is null on a first
                    // pass.
                    if (__strand.isYielded()) {
                        break;
                    }
                    // Only a call that finished without yielding copies its return value into
                    // result.
                    result = callResult;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        // This point is reached only through a break after a yield. Every local, flags included,
        // goes into the frame so that a resume sees the same values.
        WritableCSVChannel_writeFrame frame = new WritableCSVChannel_writeFrame();
        frame._1 = result;
        frame._2 = csvRecord;
        frame._syn0 = csvRecordFlag;
        frame._3 = isChannel;
        frame._4 = channelValue;
        frame._6 = channelField;
        frame._7 = channel;
        frame._9 = callResult;
        frame._11 = channelFieldAgain;
        frame.state = state;
        // Post-increment pushes the frame onto the strand's stack. The matching pop is the
        // pre-decrement at the top of the method.
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Closes the record channel in dc.
     */
    public Object close(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        boolean isChannel = false;
        Object channelValue = null;
        String channelField = null;
        ObjectValue channel = null;
        Object callResult = null;
        String channelFieldAgain = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableCSVChannel_closeFrame frame = (WritableCSVChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            isChannel = frame._2;
            channelValue = frame._3;
            channelField = frame._5;
            channel = frame._6;
            callResult = frame._8;
            channelFieldAgain = frame._10;
            state = frame.state;
        }
        switch (state) {
            case 0:
                channelField = "dc";
                channelValue = ((ObjectValue) this).get(channelField);
                // This is the same guard as in write: if dc holds another type, close returns null
                // without closing anything.
                isChannel = TypeChecker.checkIsType(channelValue, ___init.$type$WritableTextRecordChannel);
                if (!isChannel) {
                    return result;
                }
                channelFieldAgain = "dc";
                channel = (ObjectValue) ((ObjectValue) this).get(channelFieldAgain);
            case 1:
                {
                    state = 1;
                    // close on the record channel takes no arguments, so an empty array is passed.
                    Object[] args = new Object[0];
                    callResult = channel.call(__strand, "close", args);
                    // A yield here saves state 1, so the next call goes straight back to
                    // channel.call with the saved channel.
                    if (__strand.isYielded()) {
                        break;
                    }
                    result = callResult;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableCSVChannel_closeFrame frame = new WritableCSVChannel_closeFrame();
        frame._1 = result;
        frame._2 = isChannel;
        frame._3 = channelValue;
        frame._5 = channelField;
        frame._6 = channel;
        frame._8 = callResult;
        frame._10 = channelFieldAgain;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Fills in the defaults for arguments left out (fs becomes ","), then calls
     * __init through the member dispatch.
     */
    public Object $__init$(Strand __strand, ObjectValue characterChannel, boolean characterChannelFlag, Object fs,
                           boolean fsFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        String defaultSeparator = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            WritableCSVChannel_$__init$Frame frame = (WritableCSVChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            characterChannel = frame._2;
            characterChannelFlag = frame._syn0;
            fs = frame._3;
            fsFlag = frame._syn1;
            defaultSeparator = frame._5;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // A false fsFlag means the caller left fs out. "," is then used, which makes
                // __init choose the CSV format.
                if (!fsFlag) {
                    defaultSeparator = ",";
                    fs = defaultSeparator;
                }
            // On resume, fs comes back from the frame with the default already applied, so case 0
            // need not run again.
            case 1:
                state = 1;
                Object[] args = new Object[4];
                args[0] = characterChannel;
                // Both flags are sent as true because the default is already filled in here, so
                // __init never applies its own default on this path.
                args[1] = true;
                args[2] = fs;
                args[3] = true;
                // The call goes through name dispatch on this object. For "__init" the dispatcher
                // drops the method's return value and gives back null, so result stays null.
                result = ((ObjectValue) this).call(__strand, "__init", args);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableCSVChannel_$__init$Frame frame = new WritableCSVChannel_$__init$Frame();
        frame._1 = result;
        frame._2 = characterChannel;
        frame._syn0 = characterChannelFlag;
        frame._3 = fs;
        frame._syn1 = fsFlag;
        frame._5 = defaultSeparator;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Applies the same defaults as $__init$ and stores in dc a WritableTextRecordChannel on characterChannel whose
     * format the separator picks: a comma gives "CSV", a tab "TDF", and any other separator is used
     * with newline records.
     */
    public Object __init(Strand __strand, ObjectValue characterChannel, boolean characterChannelFlag, Object fs,
                         boolean fsFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        String defaultSeparator = null;
        Object separator = null;
        boolean isTab = false;
        boolean isComma = false;
        ObjectValue recordChannel = null;
        String format = null;
        String fieldSeparator = null;
        String recordSeparator = null;
        Object initResult = null;
        String dcField = null;
        Object result = null;
        int state = 0;
        // The restored locals include the format choice and the new record channel. A resume at
        // state 1 therefore skips the separator tests and reuses the same object.
        if (__strand.resumeIndex > 0) {
            WritableCSVChannel___initFrame frame = (WritableCSVChannel___initFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            characterChannel = frame._2;
            characterChannelFlag = frame._syn0;
            fs = frame._3;
            fsFlag = frame._syn1;
            defaultSeparator = frame._5;
            separator = frame._9;
            isTab = frame._11;
            isComma = frame._40;
            recordChannel = frame._13;
            format = frame._17;
            fieldSeparator = frame._56;
            recordSeparator = frame._58;
            initResult = frame._18;
            dcField = frame._21;
            state = frame.state;
        }
        switch (state) {
            case 0:
                if (!fsFlag) {
                    defaultSeparator = ",";
                    fs = defaultSeparator;
                }
                // Worked cases: fs "\t" gives format "TDF" with both separators null; fs "," gives
                // "CSV", also with null separators; fs ";" gives "default" with field separator
                // ";" and record separator "\n".
                separator = fs;
                isTab = "\t".equals(separator);
                isComma = ",".equals(separator);
                // The tab test comes first, but the order does not matter: a separator can equal
                // at most one of the two strings.
                if (isTab) {
                    format = "TDF";
                } else if (isComma) {
                    format = "CSV";
                } else {
                    format = "default";
                    // Only the default format carries explicit separators. checkCast checks the
                    // value against the string type before the Java cast.
                    fieldSeparator = (String) TypeChecker.checkCast(separator, BTypes.typeString);
                    recordSeparator = "\n";
                }
                // The record channel is created in case 0 and kept in the frame. A yield inside
                // its $__init$ then resumes with this same object instead of building a new one.
                recordChannel = new $value$WritableTextRecordChannel(___init.$type$WritableTextRecordChannel);
            case 1:
                {
                    // Separators left null are left out, so the record channel takes its own defaults.
                    state = 1;
                    Object[] args = new Object[8];
                    args[0] = characterChannel;
                    args[1] = true;
                    args[2] = fieldSeparator;
                    args[3] = fieldSeparator != null;
                    args[4] = recordSeparator;
                    args[5] = recordSeparator != null;
                    // format is set on every branch above, so it is never null here and its flag
                    // is fixed at true.
                    args[6] = format;
                    args[7] = true;
                    // The new object is initialised through its own name dispatch on this strand,
                    // so a frame it pushes on a yield sits beneath this method's frame.
                    initResult = recordChannel.call(__strand, "$__init$", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    // dc is set only after the record channel's $__init$ returns without yielding,
                    // so write and close never find a channel whose init is still pending.
                    dcField = "dc";
                    ((ObjectValue) this).set(dcField, recordChannel);
                }
                // Whatever initResult holds, __init itself returns null once dc is set.
                result = null;
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        WritableCSVChannel___initFrame frame = new WritableCSVChannel___initFrame();
        frame._1 = result;
        frame._2 = characterChannel;
        frame._syn0 = characterChannelFlag;
        frame._3 = fs;
        frame._syn1 = fsFlag;
        frame._5 = defaultSeparator;
        frame._9 = separator;
        frame._11 = isTab;
        frame._40 = isComma;
        frame._13 = recordChannel;
        frame._17 = format;
        frame._56 = fieldSeparator;
        frame._58 = recordSeparator;
        frame._18 = initResult;
        frame._21 = dcField;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Each argument is unboxed to its parameter type. An argument of the wrong Java type fails
     * with ClassCastException, and a null Boolean fails with NullPointerException during unboxing.
     */
    @Override
    public Object call(Strand __strand, String member, Object[] args) {
        switch (member) {
            case "write":
                return this.write(__strand, ((ArrayValue) args[0]), ((Boolean) args[1]));
            case "close":
                return this.close(__strand);
            case "$__init$":
                // Both init entries discard their method's return value and return null.
                this.$__init$(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), args[2], ((Boolean) args[3]));
                return null;
            case "__init":
                this.__init(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), args[2], ((Boolean) args[3]));
                return null;
            default:
                // Any name not listed, fields included, is rejected here.
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        // dc is the only name known here. Any other name throws, method names included.
        if (name.equals("dc")) {
            return this.dc;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // checkFieldUpdate runs before the name is matched, so it sees the value even for names
        // that then throw.
        this.checkFieldUpdate(name, value);
        if (name.equals("dc")) {
            this.dc = (ObjectValue) value;
            return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
