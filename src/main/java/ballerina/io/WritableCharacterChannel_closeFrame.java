package ballerina.io;

/**
 * Frame object to hold required data to execute close method.
 *
 */
public class WritableCharacterChannel_closeFrame {
	/**
	 * Only two fields, both unset at first: _1 is null and state is 0.
	 */
	public Object _1;
	public int state;
}
