/*
 * Public-field holder with no behaviour: an int state, ObjectValue and boolean slots, and a saved
 * parameter and return object.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

public class writeBoolExternFrame {
    
    public int state;
    public Object _0;
    public ObjectValue _1;
    public boolean _syn0;
    public boolean _2;
    public boolean _syn1;
    public ObjectValue $_param_jobject_var0_$;
    public Object $_ret_jobject_var_$;
}
