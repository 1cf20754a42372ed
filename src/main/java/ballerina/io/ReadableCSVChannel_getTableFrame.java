package ballerina.io;

import org.ballerinalang.jvm.values.TypedescValue;

/**
 * Frame object to hold required data to execute getTable method.
 *
 */
public class ReadableCSVChannel_getTableFrame {
	public Object _1;
	public TypedescValue _2;
	public boolean _syn0;
	/**
	 * Marks the point to resume from; the fields above are restored with it.
	 */
	public int state;
}
