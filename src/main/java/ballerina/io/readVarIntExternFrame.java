/*
 * Mutable public fields only, no methods; each starts at its Java default value.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

public class readVarIntExternFrame {
    public int state;
    public Object _0;
    public Object $_ret_jobject_var_$;
    public boolean _syn0;
    public ObjectValue $_param_jobject_var0_$;
    public ObjectValue _1;
}
