package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;

/**
 * Frame object to hold required data to execute read method.
 *
 */
public class ReadableCharacterChannel_readFrame {
	public Object _1;
	public long _2;
	public boolean _syn0;
	public Object _3;
	public boolean _7;
	public String _10;
	public HandleValue _11;
	public Object _13;
	/**
	 * Marks the point to resume from. The counts and handle above are restored with it.
	 */
	public int state;
}
