package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute getNext method.
 *
 */
public class ReadableCSVChannel_getNextFrame {
	public Object _1;
	public boolean _2;
	public Object _3;
	public String _5;
	public ObjectValue _6;
	public Object _8;
	public String _10;
	/**
	 * Marks the point to resume from; the fields above are restored with it.
	 */
	public int state;
}
