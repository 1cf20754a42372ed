package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.HandleValue;

/**
 * Frame object to hold required data to execute sprintfExtern function.
 *
 */
public class sprintfExternFrame {
	public HandleValue _0;
	public HandleValue _1;
	public boolean _syn0;
	public ArrayValue _2;
	public boolean _syn1;
	public String $_param_jobject_var0_$;
	public String $_ret_jobject_var_$;
	/**
	 * This is the resume step. It is saved with the handles and arguments above on yield.
	 */
	public int state;
}
