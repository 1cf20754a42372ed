package ballerina.io;

/**
 * Frame object to hold required data to execute close method.
 *
 */
public class ReadableCharacterChannel_closeFrame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
