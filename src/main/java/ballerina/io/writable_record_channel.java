/*
 * Bridges three record-channel operations to RecordChannelUtils in a form a strand can suspend and
 * resume: setting up a channel from separator and format strings, writing one record array, and
 * closing. Each method checks cancellation, pops a saved frame when resumeIndex is above zero, and
 * then enters a fall-through switch at the saved state. If the strand yields after the blocking
 * call, the locals are copied into a new frame pushed on strand.frames and the method returns
 * early. On re-entry that frame is popped, and write and close take their result from
 * strand.returnValue instead of calling again. Those two results are cast to a union of error
 * types and nil.
 */
package ballerina.io;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.types.BUnionType;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.RefValue;
import org.ballerinalang.jvm.values.SimpleValue;
import org.ballerinalang.stdlib.io.nativeimpl.RecordChannelUtils;

public class writable_record_channel {

    
    /**
     * Unwraps the three handles to Strings and passes them, with both channel objects, to
     * initRecordChannel. $result$ is never assigned here, so every path returns null, either
     * directly or after saving a frame.
     */
    public static Object  initWritableTextRecordChannel(Strand  l_strand,  ObjectValue  l_textChannel,boolean l_textChannelFlag, ObjectValue  l_charChannel,boolean l_charChannelFlag, HandleValue  l_fieldSeparator,boolean l_fsFlag, HandleValue  l_recordSeparator,boolean l_rsFlag, HandleValue  l_format,boolean l_fmtFlag) {
        // Checked on every entry, including re-entry after a yield, so a cancelled strand never
        // reaches the blocking call.
        if (l_strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        initWritableTextRecordChannelFrame l_frame = null;
        ObjectValue $_param_jobject_var0_$ = null;
		ObjectValue $_param_jobject_var1_$ = null;
		String $_param_jobject_var2_$ = null;
		String $_param_jobject_var3_$ = null;
		String $_param_jobject_var4_$ = null;
		Object $result$ = null;
        int $next$ = 0;
        // Resume from the frame saved when the strand last yielded
        if (l_strand.resumeIndex > 0) {
            // strand.frames is used as a stack: the pre-decrement pops the top entry, and the cast
            // assumes that entry was pushed by this same method.
            l_frame = (initWritableTextRecordChannelFrame) l_strand.frames[--l_strand.resumeIndex];
            $result$ = l_frame._0;
            l_textChannel  =   l_frame._1;
            l_textChannelFlag  =   l_frame._syn0;
            l_charChannel  =   l_frame._2;
            l_charChannelFlag  =   l_frame._syn1;
            l_fieldSeparator  =   l_frame._3;
            l_fsFlag  =   l_frame._syn2;
            l_recordSeparator  =   l_frame._4;
            l_rsFlag  =   l_frame._syn3;
            l_format  =   l_frame._5;
            l_fmtFlag  =   l_frame._syn4;
            $_param_jobject_var0_$ = l_frame.$_param_jobject_var0_$;
            $_param_jobject_var1_$ = l_frame.$_param_jobject_var1_$;
            $_param_jobject_var2_$ = l_frame.$_param_jobject_var2_$;
            $_param_jobject_var3_$ = l_frame.$_param_jobject_var3_$;
            $_param_jobject_var4_$ = l_frame.$_param_jobject_var4_$;
            // A frame saved by this method always holds state 1, so a resumed call skips the
            // unpacking in case 0.
            $next$ = l_frame.state;
        }
        // No case ends in a break, so entering at 0 runs every step in order, and entering at 1
        // starts at the blocking call.
        switch ($next$) {
        case 0:
            {
                int CURRENT_OFFSET = 0;
                $_param_jobject_var0_$ = l_textChannel;
                $_param_jobject_var1_$ = l_charChannel;
                // Each getValue result must be a String, or a ClassCastException is thrown; this
                // method has no catch to wrap it, unlike the other two.
                $_param_jobject_var2_$ = (String)l_fieldSeparator.getValue();
                $_param_jobject_var3_$ = (String)l_recordSeparator.getValue();
                $_param_jobject_var4_$ = (String)l_format.getValue();
            }
        case 1 :

            // Set before the call so that a yield inside it saves state 1 and the resumed call
            // comes back into this block.
            $next$ = 1;
            //Blocking code
            if(l_strand.isBlockedOnExtern()){
                l_strand.blockedOnExtern = false;
                
            }else{
                RecordChannelUtils.initRecordChannel($_param_jobject_var0_$, $_param_jobject_var1_$, $_param_jobject_var2_$, $_param_jobject_var3_$, $_param_jobject_var4_$);
            }
            // A yield leaves the switch and goes to the frame save below; otherwise control runs
            // on into case 3.
            if (l_strand.isYielded()) { break; }
            
            
            
            
        case 2:
            {
                int CURRENT_OFFSET = 2;
            }
        case 3:
            {
                int CURRENT_OFFSET = 3;
                return $result$;
            }
        }
        // Save the frame so the strand can resume here
        l_frame = new initWritableTextRecordChannelFrame();
        l_frame._0 = $result$;
        l_frame._1 =   l_textChannel;
        l_frame._syn0 =   l_textChannelFlag;
        l_frame._2 =   l_charChannel;
        l_frame._syn1 =   l_charChannelFlag;
        l_frame._3 =   l_fieldSeparator;
        l_frame._syn2 =   l_fsFlag;
        l_frame._4 =   l_recordSeparator;
        l_frame._syn3 =   l_rsFlag;
        l_frame._5 =   l_format;
        l_frame._syn4 =   l_fmtFlag;
        l_frame.$_param_jobject_var0_$ = $_param_jobject_var0_$;
		l_frame.$_param_jobject_var1_$ = $_param_jobject_var1_$;
		l_frame.$_param_jobject_var2_$ = $_param_jobject_var2_$;
		l_frame.$_param_jobject_var3_$ = $_param_jobject_var3_$;
		l_frame.$_param_jobject_var4_$ = $_param_jobject_var4_$;
		l_frame.state = $next$;
        // The push mirrors the pop above: with resumeIndex 0 the frame goes into frames[0] and the
        // index becomes 1, which the next entry decrements back to 0 to read it.
        l_strand.frames[l_strand.resumeIndex++] = l_frame;
        // Returns null while yielded; the call finishes only when the method is entered again with
        // resumeIndex above zero and does not yield.
        return $result$;
    }
    /**
     * Writes one record array through RecordChannelUtils.write and returns the result cast to a
     * union of the listed error types and nil.
     */
    public static Object  writeRecordExtern(Strand  l_strand,  ObjectValue  l_textChannel,boolean l_textChannelFlag, ArrayValue  l_textRecord,boolean l_textRecordFlag) {
        if (l_strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        writeRecordExternFrame l_frame = null;
        ObjectValue $_param_jobject_var0_$ = null;
		ArrayValue $_param_jobject_var1_$ = null;
		Object $_ret_jobject_var_$ = null;
		Object $result$ = null;
        int $next$ = 0;
        // Resume from the frame saved when the strand last yielded
        if (l_strand.resumeIndex > 0) {
            l_frame = (writeRecordExternFrame) l_strand.frames[--l_strand.resumeIndex];
            $result$ = l_frame._0;
            l_textChannel  =   l_frame._1;
            l_textChannelFlag  =   l_frame._syn0;
            l_textRecord  =   l_frame._2;
            l_textRecordFlag  =   l_frame._syn1;
            $_param_jobject_var0_$ = l_frame.$_param_jobject_var0_$;
            $_param_jobject_var1_$ = l_frame.$_param_jobject_var1_$;
            $_ret_jobject_var_$ = l_frame.$_ret_jobject_var_$;
            $next$ = l_frame.state;
        }
        // The try covers only the switch, so the frame save after it runs only on a yield and is
        // never reached by a thrown error.
        try {
            switch ($next$) {
            case 0:
                {
                    int CURRENT_OFFSET = 0;
                    $_param_jobject_var0_$ = l_textChannel;
                    $_param_jobject_var1_$ = l_textRecord;
                }
            case 1 :

                $next$ = 1;
                //Blocking code
                if(l_strand.isBlockedOnExtern()){
                    l_strand.blockedOnExtern = false;
                    // On resume the result comes from strand.returnValue rather than a second
                    // write, so one logical call writes the record once.
                    $_ret_jobject_var_$ = l_strand.returnValue;
                }else{
                    $_ret_jobject_var_$ = RecordChannelUtils.write($_param_jobject_var0_$, $_param_jobject_var1_$);
                }
                if (l_strand.isYielded()) { break; }
                
                
                
                
                // Plain Java objects are wrapped in a handle before the cast to the result union
                $result$ = TypeChecker.checkCast(!($_ret_jobject_var_$ instanceof ErrorValue || $_ret_jobject_var_$ instanceof Number || 
                $_ret_jobject_var_$ instanceof Boolean ||$_ret_jobject_var_$ instanceof SimpleValue || $_ret_jobject_var_$ == null ||
                $_ret_jobject_var_$ instanceof RefValue) ? new HandleValue($_ret_jobject_var_$) :$_ret_jobject_var_$ , new BUnionType(new BType[]{___init.$type$GenericError,___init.$type$ConnectionTimedOutError,___init.$type$AccessDeniedError,___init.$type$FileNotFoundError,___init.$type$EofError,BTypes.typeNull},5));
            // For example, a null return is not wrapped because null is one of the excluded cases,
            // so it matches the nil member; an ErrorValue passes as is and must match one of the
            // error types. Control then falls through to case 3, which returns the cast value.
            case 2:
                {
                    int CURRENT_OFFSET = 2;
                }
            case 3:
                {
                    int CURRENT_OFFSET = 3;
                    return $result$;
                }
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            // Any other throwable, such as a runtime exception from write, becomes an interop
            // error, while ErrorValue ones pass through above unchanged.
            throw BallerinaErrors.createInteropError(e);
        }
        // Save the frame so the strand can resume here
        l_frame = new writeRecordExternFrame();
        l_frame._0 = $result$;
        l_frame._1 =   l_textChannel;
        l_frame._syn0 =   l_textChannelFlag;
        l_frame._2 =   l_textRecord;
        l_frame._syn1 =   l_textRecordFlag;
        l_frame.$_param_jobject_var0_$ = $_param_jobject_var0_$;
        l_frame.$_param_jobject_var1_$ = $_param_jobject_var1_$;
        l_frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        l_frame.state = $next$;
        // The same stack push as in initWritableTextRecordChannel; the saved state is 1, so the
        // resumed call reads returnValue in the blocking block.
        l_strand.frames[l_strand.resumeIndex++] = l_frame;
        return $result$;
    }
    /**
     * Closes the channel through RecordChannelUtils.close, with the same yield, resume and
     * result-cast steps as writeRecordExtern.
     */
    public static Object  closeWritableTextRecordChannelExtern(Strand  l_strand,  ObjectValue  l_textChannel,boolean l_textChannelFlag) {
        if (l_strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        closeWritableTextRecordChannelExternFrame l_frame = null;
        ObjectValue $_param_jobject_var0_$ = null;
		Object $_ret_jobject_var_$ = null;
		Object $result$ = null;
        int $next$ = 0;
        // Resume from the frame saved when the strand last yielded
        if (l_strand.resumeIndex > 0) {
            l_frame = (closeWritableTextRecordChannelExternFrame) l_strand.frames[--l_strand.resumeIndex];
            $result$ = l_frame._0;
            l_textChannel  =   l_frame._1;
            l_textChannelFlag  =   l_frame._syn0;
            $_param_jobject_var0_$ = l_frame.$_param_jobject_var0_$;
            $_ret_jobject_var_$ = l_frame.$_ret_jobject_var_$;
            $next$ = l_frame.state;
        }
        try {
            switch ($next$) {
            case 0:
                {
                    int CURRENT_OFFSET = 0;
                    $_param_jobject_var0_$ = l_textChannel;
                }
            case 1 :

                $next$ = 1;
                //Blocking code
                if(l_strand.isBlockedOnExtern()){
                    l_strand.blockedOnExtern = false;
                    // As in writeRecordExtern, a resumed call reads the close result from
                    // strand.returnValue instead of closing again.
                    $_ret_jobject_var_$ = l_strand.returnValue;
                }else{
                    $_ret_jobject_var_$ = RecordChannelUtils.close($_param_jobject_var0_$);
                }
                if (l_strand.isYielded()) { break; }
                
                
                
                
                // Plain Java objects are wrapped in a handle before the cast to the result union
                $result$ = TypeChecker.checkCast(!($_ret_jobject_var_$ instanceof ErrorValue || $_ret_jobject_var_$ instanceof Number || 
                $_ret_jobject_var_$ instanceof Boolean ||$_ret_jobject_var_$ instanceof SimpleValue || $_ret_jobject_var_$ == null ||
                $_ret_jobject_var_$ instanceof RefValue) ? new HandleValue($_ret_jobject_var_$) :$_ret_jobject_var_$ , new BUnionType(new BType[]{___init.$type$GenericError,___init.$type$ConnectionTimedOutError,___init.$type$AccessDeniedError,___init.$type$FileNotFoundError,___init.$type$EofError,BTypes.typeNull},5));
            // A call that did not yield falls through here to case 3 and returns the cast result;
            // a null close result stays null.
            case 2:
                {
                    int CURRENT_OFFSET = 2;
                }
            case 3:
                {
                    int CURRENT_OFFSET = 3;
                    return $result$;
                }
            }
        } catch (ErrorValue e) {
            throw e;
        } catch (Throwable e) {
            throw BallerinaErrors.createInteropError(e);
        }
        // Save the frame so the strand can resume here
        l_frame = new closeWritableTextRecordChannelExternFrame();
        l_frame._0 = $result$;
        l_frame._1 =   l_textChannel;
        l_frame._syn0 =   l_textChannelFlag;
        l_frame.$_param_jobject_var0_$ = $_param_jobject_var0_$;
        l_frame.$_ret_jobject_var_$ = $_ret_jobject_var_$;
        l_frame.state = $next$;
        // Pushes the frame for resumption and returns $result$, which is still null because the
        // cast is skipped on a yield.
        l_strand.frames[l_strand.resumeIndex++] = l_frame;
        return $result$;
    }
}
