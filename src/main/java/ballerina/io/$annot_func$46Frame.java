package ballerina.io;

import org.ballerinalang.jvm.values.MapValue;

/**
 * Frame object to hold required data to execute $annot_func$46 function.
 *
 */
public class $annot_func$46Frame {
	public MapValue _0;
	public MapValue _1;
	public MapValue _3;
	public String _5;
	public MapValue _6;
	public String _8;
	/**
	 * Step to resume at; the other fields hold the saved locals.
	 */
	public int state;
}
