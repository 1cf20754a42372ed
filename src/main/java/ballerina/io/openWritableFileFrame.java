/*
 * Public fields and an int state, laid out like a frame saved on yield.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;

public class openWritableFileFrame {
    public Object _0;
    public String _1;
    public boolean _syn0;
    public boolean _2;
    public boolean _syn1;
    public HandleValue _5;
    public int state;
}
