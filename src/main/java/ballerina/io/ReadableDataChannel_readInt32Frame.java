package ballerina.io;

/**
 * Frame object to hold required data to execute readInt32 method.
 *
 */
public class ReadableDataChannel_readInt32Frame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
