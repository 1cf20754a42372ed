package ballerina.io;

/**
 * Frame object to hold required data to execute hasNext method.
 *
 */
public class ReadableTextRecordChannel_hasNextFrame {
	public boolean _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
