/*
 * Public-field holder of an int state, an ObjectValue, a long slot and boolean flags, plus saved
 * parameter and return objects.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

public class writeInt32ExternFrame {
    
    public int state;
    public Object _0;
    public ObjectValue _1;
    public boolean _syn0;
    public long _2;
    public boolean _syn1;
    public ObjectValue $_param_jobject_var0_$;
    public Object $_ret_jobject_var_$;
}
