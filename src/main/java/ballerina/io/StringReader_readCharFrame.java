package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute readChar method.
 *
 */
public class StringReader_readCharFrame {
	public Object _1;
	public long _2;
	public boolean _syn0;
	public boolean _3;
	public Object _4;
	public String _6;
	public ObjectValue _7;
	public Object _9;
	public String _11;
	/**
	 * Marks the point to resume from. The count, flags and object above are restored with it.
	 */
	public int state;
}
