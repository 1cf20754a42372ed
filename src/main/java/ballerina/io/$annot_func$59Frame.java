package ballerina.io;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Frame object to hold required data to execute $annot_func$59 function.
 *
 */
public class $annot_func$59Frame {
	public MapValue _0;
	public MapValue _1;
	public Object _3;
	public boolean _4;
	public String _6;
	/**
	 * Step to resume at; the other fields hold the saved locals.
	 */
	public int state;
}
