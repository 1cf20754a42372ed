package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;

/**
 * Frame object to hold required data to execute writeString method.
 *
 */
public class WritableDataChannel_writeStringFrame {
	/**
	 * Every field starts at its Java default; both handles start null.
	 */
	public Object _1;
	public String _2;
	public boolean _syn0;
	public String _3;
	public boolean _syn1;
	public HandleValue _4;
	public HandleValue _5;
	public int state;
}
