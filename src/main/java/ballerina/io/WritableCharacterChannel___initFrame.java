package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute init method.
 *
 */
public class WritableCharacterChannel___initFrame {
	/**
	 * Nothing is preset: handles and strings start null, flags false, state 0.
	 */
	public Object _1;
	public ObjectValue _2;
	public boolean _syn0;
	public String _3;
	public boolean _syn1;
	public String _6;
	public String _9;
	public HandleValue _13;
	public Object _14;
	public int state;
}
