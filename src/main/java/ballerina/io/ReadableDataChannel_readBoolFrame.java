package ballerina.io;

/**
 * Frame object to hold required data to execute readBool method.
 *
 */
public class ReadableDataChannel_readBoolFrame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
