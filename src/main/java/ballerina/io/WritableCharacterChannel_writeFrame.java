package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;

/**
 * Frame object to hold required data to execute write method.
 *
 */
public class WritableCharacterChannel_writeFrame {
	/**
	 * Every field starts at its Java default; _3 starts at 0L.
	 */
	public Object _1;
	public String _2;
	public boolean _syn0;
	public long _3;
	public boolean _syn1;
	public HandleValue _4;
	public int state;
}
