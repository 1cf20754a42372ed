package ballerina.io;

/**
 * Frame object to hold required data to execute skipHeaders method.
 *
 */
public class ReadableCSVChannel_skipHeadersFrame {
	public Object _1;
	public long _2;
	public boolean _syn0;
	public long _3;
	public boolean _7;
	public Object _8;
	public long _12;
	/**
	 * Marks the point to resume from; the counters above are restored with it.
	 */
	public int state;
}
