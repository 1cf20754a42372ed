package ballerina.io;

/**
 * Frame object to hold required data to execute base64Decode method.
 *
 */
public class ReadableByteChannel_base64DecodeFrame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
