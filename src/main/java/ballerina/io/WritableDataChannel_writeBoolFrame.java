package ballerina.io;

/**
 * Frame object to hold required data to execute writeBool method.
 *
 */
public class WritableDataChannel_writeBoolFrame {
	/**
	 * Every field starts at its Java default, so both booleans start false.
	 */
	public Object _1;
	public boolean _2;
	public boolean _syn0;
	public int state;
}
