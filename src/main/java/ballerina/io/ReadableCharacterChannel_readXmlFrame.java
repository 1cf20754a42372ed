package ballerina.io;

/**
 * Frame object to hold required data to execute readXml method.
 *
 */
public class ReadableCharacterChannel_readXmlFrame {
	public Object _1;
	/**
	 * Marks the point to resume from; _1 is restored with it.
	 */
	public int state;
}
