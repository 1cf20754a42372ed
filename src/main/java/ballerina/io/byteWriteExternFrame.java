package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute byteWriteExtern function.
 *
 */
public class byteWriteExternFrame {
	/**
	 * Every field starts at its Java default; the long _3 starts at 0L and all three flags start
	 * false.
	 */
	public Object _0;
	public ObjectValue _1;
	public boolean _syn0;
	public ArrayValue _2;
	public boolean _syn1;
	public long _3;
	public boolean _syn2;
	public ObjectValue $_param_jobject_var0_$;
	public ArrayValue $_param_jobject_var1_$;
	public Object $_ret_jobject_var_$;
	public int state;
}
