/*
 * A plain data holder with public, mutable fields and no methods. It holds Object, ObjectValue,
 * String, long and boolean values plus an int state. A new instance starts with every field at its
 * Java default (null, 0 or false) until a caller assigns it.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class ReadableCSVChannel___initFrame {
	public Object _1;
	public ObjectValue _2;
	public boolean _syn0;
	public Object _3;
	public boolean _syn1;
	public long _6;
	public boolean _syn2;
	public String _5;
	public Object _9;
	public String _10;
	public boolean _11;
	public Object _12;
	public ObjectValue _13;
	public String _17;
	public Object _18;
	public String _21;
	public Object _23;
	public String _24;
	public boolean _25;
	public Object _26;
	public ObjectValue _27;
	public String _31;
	public String _32;
	public Object _33;
	public String _36;
	public Object _38;
	public String _39;
	public boolean _40;
	public Object _41;
	public ObjectValue _42;
	public String _46;
	public Object _47;
	public String _50;
	public Object _51;
	public ObjectValue _52;
	public String _56;
	public String _58;
	public Object _59;
	public String _62;
	public Object _65;
	/**
	 * Nothing here limits the range of state; whatever value a caller stores is kept as is.
	 */
	public int state;
}
