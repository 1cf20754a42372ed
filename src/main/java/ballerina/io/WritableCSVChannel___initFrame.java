package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class WritableCSVChannel___initFrame {
	/**
	 * Every field starts at its Java default: object fields null, flags false, state 0.
	 */
	public Object _1;
	public ObjectValue _2;
	public boolean _syn0;
	public Object _3;
	public boolean _syn1;
	public String _5;
	public Object _9;
	public boolean _11;
	public ObjectValue _13;
	public String _17;
	public Object _18;
	public String _21;
	public boolean _40;
	public String _56;
	public String _58;
	public int state;
}
