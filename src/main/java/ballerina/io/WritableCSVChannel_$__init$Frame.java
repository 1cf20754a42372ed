package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class WritableCSVChannel_$__init$Frame {
	/**
	 * Every field starts at its Java default (null, false or 0), state included.
	 */
	public Object _1;
	public ObjectValue _2;
	public boolean _syn0;
	public Object _3;
	public boolean _syn1;
	public String _5;
	public int state;
}
