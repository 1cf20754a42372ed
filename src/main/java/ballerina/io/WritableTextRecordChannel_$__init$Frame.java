package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute $__init$ method.
 *
 */
public class WritableTextRecordChannel_$__init$Frame {
	/**
	 * Every field starts at its Java default; all four _syn flags start false.
	 */
	public Object _1;
	public ObjectValue _2;
	public boolean _syn0;
	public String _3;
	public boolean _syn1;
	public String _5;
	public boolean _syn2;
	public String _7;
	public boolean _syn3;
	public int state;
}
