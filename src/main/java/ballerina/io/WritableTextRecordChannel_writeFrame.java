/*
 * Bundles public array, map, object, handle, string, long and boolean fields with no constructor
 * or methods. Each new instance starts with every field null, false or 0, and any order of reads
 * and writes is left to the code holding it.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Frame object to hold required data to execute write method.
 *
 */
public class WritableTextRecordChannel_writeFrame {
	public Object _1;
	public ArrayValue _2;
	public boolean _syn0;
	public ArrayValue _3;
	public long _5;
	public ArrayValue _6;
	public ObjectValue _8;
	public ObjectValue _11;
	public Object _12;
	public Object _16;
	public boolean _17;
	public String _19;
	public MapValue _21;
	public String _23;
	public Object _27;
	public Object _28;
	public ArrayValue _30;
	public long _31;
	public Object _32;
	public HandleValue _34;
	public long _35;
	public Object _36;
	public int state;
}
