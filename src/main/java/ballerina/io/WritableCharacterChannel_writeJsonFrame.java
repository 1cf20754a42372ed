package ballerina.io;

/**
 * Frame object to hold required data to execute writeJson method.
 *
 */
public class WritableCharacterChannel_writeJsonFrame {
	/**
	 * Every field starts at its Java default; both Object fields start null.
	 */
	public Object _1;
	public Object _2;
	public boolean _syn0;
	public int state;
}
