package ballerina.io;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class ReadableByteChannel_$__init$Frame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
