package ballerina.io;

/**
 * Frame object to hold required data to execute writeFloat64 method.
 *
 */
public class WritableDataChannel_writeFloat64Frame {
	public Object _1;
	/**
	 * Held as a 64-bit double, matching the width the method name states.
	 */
	public double _2;
	public boolean _syn0;
	public int state;
}
