package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute closeReadableByteChannelExtern function.
 *
 */
public class closeReadableByteChannelExternFrame {
	/**
	 * Every field starts at its Java default, so state is 0 in a new frame.
	 */
	public Object _0;
	public ObjectValue _1;
	public boolean _syn0;
	public ObjectValue $_param_jobject_var0_$;
	public Object $_ret_jobject_var_$;
	public int state;
}
