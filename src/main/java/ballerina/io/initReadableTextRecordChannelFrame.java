/*
 * Plain data holder with public fields and no methods or checks: an Object slot, five values each
 * followed by a boolean flag, five parameter slots of which the last three are Strings, and an int
 * resume state.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute initReadableTextRecordChannel function.
 *
 */
public class initReadableTextRecordChannelFrame {
	public Object _0;
	public ObjectValue _1;
	public boolean _syn0;
	public ObjectValue _2;
	public boolean _syn1;
	public HandleValue _3;
	public boolean _syn2;
	public HandleValue _4;
	public boolean _syn3;
	public HandleValue _5;
	public boolean _syn4;
	public ObjectValue $_param_jobject_var0_$;
	public ObjectValue $_param_jobject_var1_$;
	public String $_param_jobject_var2_$;
	public String $_param_jobject_var3_$;
	public String $_param_jobject_var4_$;
	public int state;
}
