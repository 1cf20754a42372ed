package ballerina.io;

/**
 * Frame object to hold required data to execute base64Encode method.
 *
 */
public class ReadableByteChannel_base64EncodeFrame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
