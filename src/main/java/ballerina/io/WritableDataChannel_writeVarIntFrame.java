package ballerina.io;

/**
 * Frame object to hold required data to execute writeVarInt method.
 *
 */
public class WritableDataChannel_writeVarIntFrame {
	public Object _1;
	/**
	 * Held as a 64-bit long; nothing here bounds the value before it is written.
	 */
	public long _2;
	public boolean _syn0;
	public int state;
}
