package ballerina.io;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class $anonType$13__init_Frame {
	public Object _1;
	public MapValue $__self;
	/**
	 * Saved result, self and step, the same fields Detail__init_ keeps in its frame.
	 */
	public int state;
}
