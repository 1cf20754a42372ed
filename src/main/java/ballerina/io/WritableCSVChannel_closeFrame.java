package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute close method.
 *
 */
public class WritableCSVChannel_closeFrame {
	/**
	 * A new frame holds only defaults: null references, false and a zero state.
	 */
	public Object _1;
	public boolean _2;
	public Object _3;
	public String _5;
	public ObjectValue _6;
	public Object _8;
	public String _10;
	public int state;
}
