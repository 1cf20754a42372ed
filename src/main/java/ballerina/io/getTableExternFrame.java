package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.TypedescValue;

/**
 * Frame object to hold required data to execute getTableExtern function.
 *
 */
public class getTableExternFrame {
	public Object _0;
	public ObjectValue _1;
	public boolean _syn0;
	public TypedescValue _2;
	public boolean _syn1;
	public ObjectValue $_param_jobject_var0_$;
	public TypedescValue $_param_jobject_var1_$;
	public Object $_ret_jobject_var_$;
	/**
	 * The step to resume at. The fields are saved on a yield and restored together on resume.
	 */
	public int state;
}
