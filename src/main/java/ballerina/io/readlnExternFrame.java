package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;

/**
 * Frame object to hold required data to execute readlnExtern function.
 *
 */
public class readlnExternFrame {
	public HandleValue _0;
	public Object _1;
	public boolean _syn0;
	public Object $_param_jobject_var0_$;
	public String $_ret_jobject_var_$;
	/**
	 * This is the resume step. It is saved with the fields above when the call yields.
	 */
	public int state;
}
