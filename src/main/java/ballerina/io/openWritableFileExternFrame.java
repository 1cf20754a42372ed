/*
 * Public fields and an int state, laid out like the extern-call frames that a strand keeps when a
 * call yields.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;

public class openWritableFileExternFrame {
    public Object _0;
    public HandleValue _1;
    public boolean _syn0;
    public boolean _2;
    public boolean _syn1;
    public String $_param_jobject_var0_$;
    public Object $_ret_jobject_var_$;
    public int state;
}
