package ballerina.io;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class Detail__init_Frame {
	public Object _1;
	public MapValue $__self;
	/**
	 * Marks the point to resume from, alongside the saved result and self.
	 */
	public int state;
}
