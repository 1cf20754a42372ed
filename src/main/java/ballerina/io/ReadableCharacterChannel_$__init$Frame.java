package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class ReadableCharacterChannel_$__init$Frame {
	public Object _1;
	public ObjectValue _2;
	public boolean _syn0;
	public String _3;
	public boolean _syn1;
	/**
	 * Marks the point to resume from; the fields above are restored with it.
	 */
	public int state;
}
