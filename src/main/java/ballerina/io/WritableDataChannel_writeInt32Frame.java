package ballerina.io;

/**
 * Frame object to hold required data to execute writeInt32 method.
 *
 */
public class WritableDataChannel_writeInt32Frame {
	public Object _1;
	/**
	 * Held as a 64-bit long; nothing in this frame limits it to 32-bit range.
	 */
	public long _2;
	public boolean _syn0;
	public int state;
}
