package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;

/**
 * Frame object to hold required data to execute write method.
 *
 */
public class WritableByteChannel_writeFrame {
	/**
	 * Fields have no initializers, so a new frame holds null, false or 0 in each field until
	 * something assigns it.
	 */
	public Object _1;
	public ArrayValue _2;
	public boolean _syn0;
	public long _3;
	public boolean _syn1;
	public int state;
}
