/*
 * Plain data holder with public fields and no methods: an Object slot, three values each followed
 * by a boolean flag, three parameter slots and an int resume state.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute initWritableCharacterChannel function.
 *
 */
public class initWritableCharacterChannelFrame {
	public Object _0;
	public ObjectValue _1;
	public boolean _syn0;
	public ObjectValue _2;
	public boolean _syn1;
	public HandleValue _3;
	public boolean _syn2;
	public ObjectValue $_param_jobject_var0_$;
	public ObjectValue $_param_jobject_var1_$;
	public String $_param_jobject_var2_$;
	public int state;
}
