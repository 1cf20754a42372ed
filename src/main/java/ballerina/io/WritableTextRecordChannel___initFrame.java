/*
 * Holds only public fields, with no constructor or methods, so each field starts at the Java
 * default of null, false or 0 until outside code assigns it; the class enforces no rule among
 * them.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class WritableTextRecordChannel___initFrame {
	public Object _1;
	public ObjectValue _2;
	public boolean _syn0;
	public String _3;
	public boolean _syn1;
	public String _5;
	public boolean _syn2;
	public String _7;
	public boolean _syn3;
	public String _11;
	public String _14;
	public String _17;
	public HandleValue _21;
	public HandleValue _23;
	public HandleValue _25;
	public Object _26;
	public int state;
}
