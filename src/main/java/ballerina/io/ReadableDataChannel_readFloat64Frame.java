package ballerina.io;

/**
 * Frame object to hold required data to execute readFloat64 method.
 *
 */
public class ReadableDataChannel_readFloat64Frame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
