package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.HandleValue;

/**
 * Frame object to hold required data to execute sprintf function.
 *
 */
public class sprintfFrame {
	public String _0;
	public String _1;
	public boolean _syn0;
	public ArrayValue _2;
	public boolean _syn1;
	public HandleValue _5;
	public HandleValue _7;
	public Object _8;
	/**
	 * This is the step to resume from. Every field above is restored alongside it.
	 */
	public int state;
}
