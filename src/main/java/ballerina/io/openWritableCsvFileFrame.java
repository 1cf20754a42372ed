/*
 * Plain mutable holder of public fields ending in an int state, laid out like the frames that
 * print and read push onto a strand's frames array so that a yielded call can later restore its
 * locals.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class openWritableCsvFileFrame {
    public Object _0;
    public String _1;
    public boolean _syn0;
    public Object _2;
    public boolean _syn1;
    public String _4;
    public String _5;
    public boolean _syn2;
    public long _7;
    public boolean _syn3;
    public ObjectValue _9;
    public ObjectValue _10;
    public Object _11;
    public boolean _14;
    public ObjectValue _16;
    public boolean _20;
    public ErrorValue _22;
    public ObjectValue _27;
    public ObjectValue _28;
    public Object _33;
    public ObjectValue _35;
    public Object _40;
    public int state;
}
