/*
 * State that writeRecordExtern saves across a yield: the case to resume, its result, the channel
 * and record with their flags, and the call's arguments and return value.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ObjectValue;

public class writeRecordExternFrame {
    
    public int state;
    public Object _0;
    public ObjectValue _1;
    public boolean _syn0;
    public ArrayValue _2;
    public boolean _syn1;
    public ObjectValue $_param_jobject_var0_$;
    public ArrayValue $_param_jobject_var1_$;
    public Object $_ret_jobject_var_$;
}
