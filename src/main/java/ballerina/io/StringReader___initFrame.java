/*
 * A holder with public fields and no methods: Object, String, boolean, ArrayValue, ObjectValue and
 * ErrorValue slots plus an int state. On creation each field holds null, false or 0 until a caller
 * fills it.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class StringReader___initFrame {
	public Object _1;
	public String _2;
	public boolean _syn0;
	public String _3;
	public boolean _syn1;
	public ArrayValue _5;
	public ArrayValue _8;
	public ObjectValue _9;
	public ObjectValue _10;
	public Object _11;
	public boolean _14;
	public ObjectValue _16;
	public boolean _20;
	public ErrorValue _22;
	public Object _27;
	public ObjectValue _28;
	public Object _33;
	public String _36;
	public int state;
}
