/*
 * Public fields plus an int state, in the layout of a saved extern-call frame.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

public class readFloat32ExternFrame {
    public Object _0;
    public ObjectValue _1;
    public boolean _syn0;
    public ObjectValue $_param_jobject_var0_$;
    public Object $_ret_jobject_var_$;
    public int state;
}
