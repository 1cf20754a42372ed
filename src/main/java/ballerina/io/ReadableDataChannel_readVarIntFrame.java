package ballerina.io;

/**
 * Frame object to hold required data to execute readVarInt method.
 *
 */
public class ReadableDataChannel_readVarIntFrame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
