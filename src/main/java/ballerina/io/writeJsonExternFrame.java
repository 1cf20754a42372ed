/*
 * Public-field holder of an int state, ObjectValue and Object slots with boolean flags, plus two
 * saved parameters and a saved return object.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

public class writeJsonExternFrame {
    
    public int state;
    public Object _0;
    public ObjectValue _1;
    public boolean _syn0;
    public Object _2;
    public boolean _syn1;
    public ObjectValue $_param_jobject_var0_$;
    public Object $_param_jobject_var1_$;
    public Object $_ret_jobject_var_$;
}
