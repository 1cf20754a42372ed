package ballerina.io;

import org.ballerinalang.jvm.values.XMLValue;

/**
 * Frame object to hold required data to execute writeXml method.
 *
 */
public class WritableCharacterChannel_writeXmlFrame {
	/**
	 * Every field starts at its Java default; the XMLValue field starts null.
	 */
	public Object _1;
	public XMLValue _2;
	public boolean _syn0;
	public int state;
}
