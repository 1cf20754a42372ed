/*
 * A holder with public fields only and no methods, mixing boolean, Object, String, ObjectValue,
 * ErrorValue and MapValue slots with an int state. A new instance starts with every field null,
 * false or 0.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute hasNext method.
 *
 */
public class ReadableCSVChannel_hasNextFrame {
	public boolean _1;
	public Object _2;
	public String _5;
	public boolean _6;
	public ObjectValue _8;
	public ErrorValue _11;
	public String _13;
	public MapValue _14;
	public MapValue _15;
	public String _17;
	public Object _18;
	public String _19;
	public String _21;
	public Object _23;
	public int state;
}
