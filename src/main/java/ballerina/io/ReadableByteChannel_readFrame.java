package ballerina.io;

/**
 * Frame object to hold required data to execute read method.
 *
 */
public class ReadableByteChannel_readFrame {
	public Object _1;
	public long _2;
	public boolean _syn0;
	/**
	 * Marks the point to resume from; the fields above are restored with it.
	 */
	public int state;
}
