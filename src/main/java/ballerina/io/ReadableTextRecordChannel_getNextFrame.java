/*
 * A holder with no methods whose public fields cover ArrayValue, ObjectValue, HandleValue,
 * MapValue, String, long, boolean and Object values plus an int state. Any code in the package can
 * read or overwrite them directly.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute getNext method.
 *
 */
public class ReadableTextRecordChannel_getNextFrame {
	public Object _1;
	public Object _2;
	public boolean _5;
	public ArrayValue _9;
	public long _11;
	public ArrayValue _12;
	public ObjectValue _15;
	public ObjectValue _18;
	public Object _19;
	public Object _23;
	public boolean _24;
	public HandleValue _26;
	public MapValue _28;
	public String _30;
	public Object _34;
	public Object _35;
	public ArrayValue _37;
	public long _38;
	public Object _39;
	public Object _40;
	public String _41;
	public Object _43;
	public long _44;
	public Object _45;
	/**
	 * Like every field here, state starts at 0 on creation and changes only when outside code
	 * assigns it.
	 */
	public int state;
}
