/*
 * Reads delimited text as records by building a ReadableTextRecordChannel over a character
 * channel, storing it in dc, and forwarding hasNext, getNext and close to it through call. __init
 * picks the record format from the separator and starts the record channel. It then stores the
 * channel in dc and only after that skips header records, because skipHeaders reads through
 * getNext and getNext needs dc. $__init$ fills in defaults and routes to __init, call maps member
 * names to methods, and get and set expose only dc. Each method pops a saved frame when
 * resumeIndex is positive and pushes one on a yield, so a later call continues at the saved state.
 */
package ballerina.io;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.MapUtils;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.TypedescValue;

/**
 * Runtime object for a readable CSV channel: records read through a ReadableTextRecordChannel in
 * dc. Every method below can suspend: on a yield it saves its locals in a frame on the strand and
 * returns, and a later call with the same strand picks up at the saved state.
 */
public class $value$ReadableCSVChannel extends AbstractObjectValue implements ObjectValue {
    /**
     * Set only through set with the name "dc", which __init does once the record channel has
     * started without yielding.
     */
    ObjectValue dc;
    /**
     * A BLock is made once for each object, in the constructor.
     */
    public final BLock $lockdc;

    public $value$ReadableCSVChannel(BObjectType type) {
        super(type);
        $lockdc = new BLock();
    }

    /**
     * Skips nHeaders records by reading them with getNext.
     */
    public Object skipHeaders(Strand __strand, long nHeaders, boolean nHeadersFlag) {
        // Cancellation is checked before the frame is restored, so a cancelled strand does not
        // skip any more records.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        long index = 0L;
        boolean more = false;
        Object nextResult = null;
        long nextIndex = 0L;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            // The loop counters are restored along with the argument, so the count of records
            // already skipped survives a yield.
            ReadableCSVChannel_skipHeadersFrame frame = (ReadableCSVChannel_skipHeadersFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            nHeaders = frame._2;
            nHeadersFlag = frame._syn0;
            index = frame._3;
            more = frame._7;
            nextResult = frame._8;
            nextIndex = frame._12;
            state = frame.state;
        }
        // The label lets a yield inside the while loop leave both the loop and the switch in one
        // step. A plain break would only end the loop and then run on to result = null and return.
        suspend: {
            switch (state) {
                case 0:
                    // For example, nHeaders 2 gives index 0 and more true. Two getNext calls raise
                    // index to 1 and then 2, more turns false, and null is returned. With nHeaders
                    // 0 or below, the loop never runs.
                    index = 0L;
                    more = index < nHeaders;
                case 1:
                    // A resume re-enters the getNext call that yielded.
                    while (more) {
                        state = 1;
                        Object[] args = new Object[0];
                        // The record read is kept only in nextResult for the frame. It is never
                        // inspected, so each call counts as one header whatever it returns.
                        nextResult = ((ObjectValue) this).call(__strand, "getNext", args);
                        if (__strand.isYielded()) {
                            break suspend;
                        }
                        // index and more change only after a call that did not yield, so the
                        // interrupted record is counted once, after its retry.
                        nextIndex = index + 1;
                        index = nextIndex;
                        more = index < nHeaders;
                    }
                    result = null;
                case 2:
                case 3:
                    return result;
                default:
                    break suspend;
            }
        }
        // On a yield the saved state is 1, together with index, more and nHeaders, so the resumed
        // call continues at the same count.
        ReadableCSVChannel_skipHeadersFrame frame = new ReadableCSVChannel_skipHeadersFrame();
        frame._1 = result;
        frame._2 = nHeaders;
        frame._syn0 = nHeadersFlag;
        frame._3 = index;
        frame._7 = more;
        frame._8 = nextResult;
        frame._12 = nextIndex;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Tells whether a record is left, through the record channel in dc. A channel that is not set up
     * panics with a GenericError whose detail is a Detail record.
     */
    public boolean hasNext(Strand __strand) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        // Every local is declared up front so that the frame can save and restore all of them when
        // the strand yields.
        Object dcValue = null;
        String dcField = null;
        boolean isChannel = false;
        ObjectValue channel = null;
        ErrorValue error = null;
        String message = null;
        MapValue detail = null;
        MapValue checkedDetail = null;
        String messageKey = null;
        Object callResult = null;
        String reason = null;
        String dcFieldAgain = null;
        Object dcValueAgain = null;
        boolean result = false;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            // The restored locals include channel, which is what a resume at state 1 needs.
            ReadableCSVChannel_hasNextFrame frame = (ReadableCSVChannel_hasNextFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            dcValue = frame._2;
            dcField = frame._5;
            isChannel = frame._6;
            channel = frame._8;
            error = frame._11;
            message = frame._13;
            detail = frame._14;
            checkedDetail = frame._15;
            messageKey = frame._17;
            callResult = frame._18;
            reason = frame._19;
            dcFieldAgain = frame._21;
            dcValueAgain = frame._23;
            state = frame.state;
        }
        switch (state) {
            case 0:
                dcField = "dc";
                dcValue = ((ObjectValue) this).get(dcField);
                // Checks that dc holds a ReadableTextRecordChannel before it is used. Here a
                // failed check panics, while getNext and close return nil instead.
                isChannel = TypeChecker.checkIsType(dcValue, ___init.$type$ReadableTextRecordChannel);
                if (!isChannel) {
                    // Builds the panic value: a Detail map holding the message under the key
                    // "message", initialised and cast to the Detail type, then a GenericError
                    // whose reason is that type's name.
                    message = "channel not initialized";
                    detail = new $value$Detail<>(___init.$type$Detail);
                    messageKey = "message";
                    MapUtils.handleMapStore(detail, messageKey, message);
                    $value$Detail.$init(__strand, detail);
                    checkedDetail = (MapValue) TypeChecker.checkCast(detail, ___init.$type$Detail);
                    reason = ___init.$type$GenericError.getName();
                    error = new ErrorValue(___init.$type$GenericError, reason, checkedDetail);
                    // The error is thrown, not returned, so the caller sees a panic rather than a
                    // value.
                    throw error;
                }
                dcFieldAgain = "dc";
                // dc is read again and cast once the type check has passed.
                dcValueAgain = ((ObjectValue) this).get(dcFieldAgain);
                channel = (ObjectValue) dcValueAgain;
            // A resume at state 1 skips the reads of dc and uses the channel restored from the
            // frame.
            case 1:
                {
                    state = 1;
                    Object[] args = new Object[0];
                    // state is set to 1 before the call, so a yield inside the record channel's
                    // hasNext repeats that call on resume.
                    callResult = channel.call(__strand, "hasNext", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    // The record channel's answer must pass this cast to boolean, and is then
                    // returned as it is.
                    result = (Boolean) TypeChecker.checkCast(callResult, BTypes.typeBoolean);
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        // The frame keeps every local, so a resume at state 1 has channel back without reading dc.
        ReadableCSVChannel_hasNextFrame frame = new ReadableCSVChannel_hasNextFrame();
        frame._1 = result;
        frame._2 = dcValue;
        frame._5 = dcField;
        frame._6 = isChannel;
        frame._8 = channel;
        frame._11 = error;
        frame._13 = message;
        frame._14 = detail;
        frame._15 = checkedDetail;
        frame._17 = messageKey;
        frame._18 = callResult;
        frame._19 = reason;
        frame._21 = dcFieldAgain;
        frame._23 = dcValueAgain;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Reads the next record through the record channel in dc.
     */
    public Object getNext(Strand __strand) {
        // Cancellation is checked before any frame is popped.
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
            ReadableCSVChannel_getNextFrame frame = (ReadableCSVChannel_getNextFrame) __strand.frames[--__strand.resumeIndex];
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
                // This is the same type check as in hasNext, made on the value in dc.
                isChannel = TypeChecker.checkIsType(channelValue, ___init.$type$ReadableTextRecordChannel);
                if (!isChannel) {
                    // Without a record channel in dc, this returns result, which is still null,
                    // instead of panicking as hasNext does.
                    return result;
                }
                channelFieldAgain = "dc";
                channel = (ObjectValue) ((ObjectValue) this).get(channelFieldAgain);
            case 1:
                {
                    state = 1;
                    Object[] args = new Object[0];
                    // Whatever the record channel's getNext returns is passed back unchanged.
                    callResult = channel.call(__strand, "getNext", args);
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
        // On a yield the frame saves the channel with state 1, so the resumed call asks the same
        // channel again.
        ReadableCSVChannel_getNextFrame frame = new ReadableCSVChannel_getNextFrame();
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
     * Closes the record channel in dc.
     */
    public Object close(Strand __strand) {
        // Cancellation is checked before any frame is popped.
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
            ReadableCSVChannel_closeFrame frame = (ReadableCSVChannel_closeFrame) __strand.frames[--__strand.resumeIndex];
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
                isChannel = TypeChecker.checkIsType(channelValue, ___init.$type$ReadableTextRecordChannel);
                // With no record channel in dc, closing returns nil and calls nothing.
                if (!isChannel) {
                    return result;
                }
                channelFieldAgain = "dc";
                channel = (ObjectValue) ((ObjectValue) this).get(channelFieldAgain);
            case 1:
                {
                    // state 1 is saved before the call, so a yield repeats the close on the same
                    // channel when resumed.
                    state = 1;
                    Object[] args = new Object[0];
                    callResult = channel.call(__strand, "close", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    // The record channel's close result becomes this method's result.
                    result = callResult;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableCSVChannel_closeFrame frame = new ReadableCSVChannel_closeFrame();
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
     * Reads the remaining records into a table of the record type that structType describes, each
     * field converted to its declared type.
     */
    public Object getTable(Strand __strand, TypedescValue structType, boolean structTypeFlag) {
        // Cancellation is checked before the frame is restored.
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableCSVChannel_getTableFrame frame = (ReadableCSVChannel_getTableFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            structType = frame._2;
            structTypeFlag = frame._syn0;
            state = frame.state;
        }
        // A resume enters at state 1 and calls the extern again with the structType restored from
        // the frame.
        switch (state) {
            case 0:
            case 1:
                state = 1;
                // The extern does all the work, given this object and the type descriptor. The
                // true flags mark both as given arguments.
                result = readable_record_channel.getTableExtern(__strand, this, true, structType, true);
                if (__strand.isYielded()) {
                    break;
                }
            case 2:
            case 3:
                return result;
            default:
                break;
        }
        ReadableCSVChannel_getTableFrame frame = new ReadableCSVChannel_getTableFrame();
        frame._1 = result;
        frame._2 = structType;
        frame._syn0 = structTypeFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Fills in the defaults for arguments left out (fs becomes "," and nHeaders 0), then calls
     * __init through the member dispatch.
     */
    public Object $__init$(Strand __strand, ObjectValue characterChannel, boolean characterChannelFlag, Object fs,
                           boolean fsFlag, long nHeaders, boolean nHeadersFlag) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        String defaultSeparator = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableCSVChannel_$__init$Frame frame = (ReadableCSVChannel_$__init$Frame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            characterChannel = frame._2;
            characterChannelFlag = frame._syn0;
            fs = frame._3;
            fsFlag = frame._syn1;
            defaultSeparator = frame._5;
            nHeaders = frame._6;
            nHeadersFlag = frame._syn2;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // A false flag means the caller left the argument out. For example, fsFlag false
                // and nHeadersFlag false give fs "," and nHeaders 0.
                if (!fsFlag) {
                    defaultSeparator = ",";
                    fs = defaultSeparator;
                }
                if (!nHeadersFlag) {
                    nHeaders = 0L;
                }
            case 1:
                state = 1;
                // Every flag is passed as true because each value is now set, so __init applies
                // none of its own defaults.
                Object[] args = new Object[6];
                args[0] = characterChannel;
                args[1] = true;
                args[2] = fs;
                args[3] = true;
                args[4] = nHeaders;
                args[5] = true;
                // call returns null for "__init", so result is null here.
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
        ReadableCSVChannel_$__init$Frame frame = new ReadableCSVChannel_$__init$Frame();
        frame._1 = result;
        frame._2 = characterChannel;
        frame._syn0 = characterChannelFlag;
        frame._3 = fs;
        frame._syn1 = fsFlag;
        frame._5 = defaultSeparator;
        frame._6 = nHeaders;
        frame._syn2 = nHeadersFlag;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    /**
     * Applies the same defaults as $__init$ and stores in dc a ReadableTextRecordChannel on characterChannel whose
     * format the separator picks: a comma gives "CSV", a tab "TDF", and any other separator is used
     * with newline records. Then nHeaders records are skipped.
     */
    public Object __init(Strand __strand, ObjectValue characterChannel, boolean characterChannelFlag, Object fs,
                         boolean fsFlag, long nHeaders, boolean nHeadersFlag) {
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
        Object skipResult = null;
        Object result = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            ReadableCSVChannel___initFrame frame = (ReadableCSVChannel___initFrame) __strand.frames[--__strand.resumeIndex];
            result = frame._1;
            characterChannel = frame._2;
            characterChannelFlag = frame._syn0;
            fs = frame._3;
            fsFlag = frame._syn1;
            defaultSeparator = frame._5;
            nHeaders = frame._6;
            nHeadersFlag = frame._syn2;
            separator = frame._9;
            isTab = frame._11;
            isComma = frame._40;
            recordChannel = frame._13;
            format = frame._17;
            fieldSeparator = frame._56;
            recordSeparator = frame._58;
            initResult = frame._18;
            dcField = frame._21;
            skipResult = frame._65;
            state = frame.state;
        }
        switch (state) {
            case 0:
                // __init repeats the defaults so that a direct call with missing arguments gets
                // the same values as one through $__init$.
                if (!fsFlag) {
                    defaultSeparator = ",";
                    fs = defaultSeparator;
                }
                if (!nHeadersFlag) {
                    nHeaders = 0L;
                }
                separator = fs;
                // The literal is the receiver of equals, so fs may be any value. Only an exact tab
                // or comma selects TDF or CSV.
                isTab = "\t".equals(separator);
                isComma = ",".equals(separator);
                // The tab is tested first. For example, "\t" gives "TDF" with both separators
                // null, and "," gives "CSV". ";" gives "default" with field separator ";" and
                // record separator "\n".
                if (isTab) {
                    format = "TDF";
                } else if (isComma) {
                    format = "CSV";
                } else {
                    format = "default";
                    // Only this branch needs fs as text, and fs must pass a cast to the string
                    // type here.
                    fieldSeparator = (String) TypeChecker.checkCast(separator, BTypes.typeString);
                    recordSeparator = "\n";
                }
                // The record channel object is made in state 0, so a resume at state 1 reuses the
                // one saved in the frame instead of making another.
                recordChannel = new $value$ReadableTextRecordChannel(___init.$type$ReadableTextRecordChannel);
            case 1:
                {
                    // Separators left null are left out, so the record channel takes its own defaults.
                    state = 1;
                    // The arguments alternate between a value and its given flag: the character
                    // channel, the field separator, the record separator and the format.
                    Object[] args = new Object[8];
                    args[0] = characterChannel;
                    args[1] = true;
                    args[2] = fieldSeparator;
                    args[3] = fieldSeparator != null;
                    args[4] = recordSeparator;
                    args[5] = recordSeparator != null;
                    args[6] = format;
                    args[7] = true;
                    // The record channel is started through its $__init$ entry. A yield here saves
                    // state 1, and the resumed call repeats this start on the saved object.
                    initResult = recordChannel.call(__strand, "$__init$", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                    // dc is set only after the start finished without yielding, and before
                    // skipHeaders, whose getNext calls read dc. Without it, getNext would return
                    // nil and no headers would be skipped.
                    dcField = "dc";
                    ((ObjectValue) this).set(dcField, recordChannel);
                }
            case 2:
                {
                    // A resume at state 2 goes straight to skipping, because dc was already set
                    // before the yield.
                    state = 2;
                    Object[] args = new Object[2];
                    args[0] = nHeaders;
                    args[1] = true;
                    // Skipping runs through call, so skipHeaders pushes and pops its own frame.
                    // Its result is kept only for this frame.
                    skipResult = ((ObjectValue) this).call(__strand, "skipHeaders", args);
                    if (__strand.isYielded()) {
                        break;
                    }
                }
                // Construction returns nil once the headers are skipped.
                result = null;
            case 3:
            case 4:
                return result;
            default:
                break;
        }
        // The frame saves every local, including recordChannel and nHeaders, so either resume
        // point has what it needs.
        ReadableCSVChannel___initFrame frame = new ReadableCSVChannel___initFrame();
        frame._1 = result;
        frame._2 = characterChannel;
        frame._syn0 = characterChannelFlag;
        frame._3 = fs;
        frame._syn1 = fsFlag;
        frame._5 = defaultSeparator;
        frame._6 = nHeaders;
        frame._syn2 = nHeadersFlag;
        frame._9 = separator;
        frame._11 = isTab;
        frame._40 = isComma;
        frame._13 = recordChannel;
        frame._17 = format;
        frame._56 = fieldSeparator;
        frame._58 = recordSeparator;
        frame._18 = initResult;
        frame._21 = dcField;
        frame._65 = skipResult;
        frame.state = state;
        __strand.frames[__strand.resumeIndex++] = frame;
        return result;
    }

    @Override
    public Object call(Strand __strand, String member, Object[] args) {
        switch (member) {
            case "skipHeaders":
                // The argument array must hold a Long and then a Boolean, or these casts throw
                // ClassCastException.
                return this.skipHeaders(__strand, ((Long) args[0]), ((Boolean) args[1]));
            case "hasNext":
                return this.hasNext(__strand);
            case "getNext":
                return this.getNext(__strand);
            case "close":
                return this.close(__strand);
            case "getTable":
                // The first argument must be a TypedescValue for the cast.
                return this.getTable(__strand, ((TypedescValue) args[0]), ((Boolean) args[1]));
            case "$__init$":
                // Both init entries take six arguments in the order channel, flag, separator,
                // flag, header count, flag, with the separator passed uncast. Their results are
                // dropped and null is returned.
                this.$__init$(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), args[2], ((Boolean) args[3]), ((Long) args[4]), ((Boolean) args[5]));
                return null;
            case "__init":
                this.__init(__strand, ((ObjectValue) args[0]), ((Boolean) args[1]), args[2], ((Boolean) args[3]), ((Long) args[4]), ((Boolean) args[5]));
                return null;
            default:
                // Any other name, matched exactly, fails with BLangRuntimeException.
                throw new BLangRuntimeException("No such field or method: " + member);
        }
    }

    @Override
    public Object get(String name) {
        // Only "dc" is readable, and every other name fails.
        if (name.equals("dc")) {
            return this.dc;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public void set(String name, Object value) {
        // checkFieldUpdate runs before the name test, so it sees every name, including names that
        // are then rejected.
        this.checkFieldUpdate(name, value);
        if (name.equals("dc")) {
            // The value must be an ObjectValue, or this cast throws ClassCastException.
            this.dc = (ObjectValue) value;
            return;
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }
}
