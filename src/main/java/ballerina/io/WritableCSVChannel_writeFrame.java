package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute write method.
 *
 */
public class WritableCSVChannel_writeFrame {
	/**
	 * Every field starts at its Java default, so state is 0 in a new frame.
	 */
	public Object _1;
	public ArrayValue _2;
	public boolean _syn0;
	public boolean _3;
	public Object _4;
	public String _6;
	public ObjectValue _7;
	public Object _9;
	public String _11;
	public int state;
}
