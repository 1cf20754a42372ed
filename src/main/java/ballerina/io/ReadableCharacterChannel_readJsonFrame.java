package ballerina.io;

/**
 * Frame object to hold required data to execute readJson method.
 *
 */
public class ReadableCharacterChannel_readJsonFrame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
