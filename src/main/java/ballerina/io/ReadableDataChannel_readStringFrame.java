package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;

/**
 * Frame object to hold required data to execute readString method.
 *
 */
public class ReadableDataChannel_readStringFrame {
	public Object _1;
	public long _2;
	public boolean _syn0;
	public String _3;
	public boolean _syn1;
	public Object _4;
	public HandleValue _8;
	public boolean _10;
	public String _13;
	public HandleValue _14;
	public Object _16;
	/**
	 * Marks the point to resume from. Both handles, the lengths and the strings above are restored
	 * with it.
	 */
	public int state;
}
