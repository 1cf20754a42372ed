package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;

/**
 * Frame object to hold required data to execute readln function.
 *
 */
public class readlnFrame {
	public String _0;
	public Object _1;
	public boolean _syn0;
	public HandleValue _4;
	public Object _5;
	/**
	 * This is the step to resume from. The fields above are restored with it.
	 */
	public int state;
}
