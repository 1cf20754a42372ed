package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;

/**
 * Frame object to hold required data to execute createReadableChannel function.
 *
 */
public class createReadableChannelFrame {
	/**
	 * Every field starts at its Java default; both ArrayValue fields start null.
	 */
	public Object _0;
	public ArrayValue _1;
	public boolean _syn0;
	public ArrayValue $_param_jobject_var0_$;
	public Object $_ret_jobject_var_$;
	public int state;
}
