package ballerina.io;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class ReadableByteChannel___initFrame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
