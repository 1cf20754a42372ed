/*
 * Public fields only, with no methods or checks, so callers set and read every value directly.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class readStringExternFrame {
    /**
     * Starts at 0 unless assigned.
     */
    public int state;
    public Object _0;
    public Object $_ret_jobject_var_$;
    public boolean _syn0;
    public boolean _syn1;
    public boolean _syn2;
    public ObjectValue _1;
    public HandleValue _3;
    public String $_param_jobject_var2_$;
    public long _2;
    public ObjectValue $_param_jobject_var0_$;
}
