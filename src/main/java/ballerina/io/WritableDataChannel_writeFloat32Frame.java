package ballerina.io;

/**
 * Frame object to hold required data to execute writeFloat32 method.
 *
 */
public class WritableDataChannel_writeFloat32Frame {
	public Object _1;
	/**
	 * Held as a 64-bit double; nothing in this frame limits it to 32-bit range.
	 */
	public double _2;
	public boolean _syn0;
	public int state;
}
