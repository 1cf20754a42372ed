package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute byteReadExtern function.
 *
 */
public class byteReadExternFrame {
	/**
	 * Every field starts at its Java default; the long _2 starts at 0L.
	 */
	public Object _0;
	public ObjectValue _1;
	public boolean _syn0;
	public long _2;
	public boolean _syn1;
	public ObjectValue $_param_jobject_var0_$;
	public Object $_ret_jobject_var_$;
	public int state;
}
