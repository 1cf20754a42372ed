/*
 * Public-field holder of an int state, ObjectValue and XMLValue slots with boolean flags, plus
 * saved ObjectValue and XMLValue parameters and a return object.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.XMLValue;

public class writeXmlExternFrame {
    
    public int state;
    public Object _0;
    public ObjectValue _1;
    public boolean _syn0;
    public XMLValue _2;
    public boolean _syn1;
    public ObjectValue $_param_jobject_var0_$;
    public XMLValue $_param_jobject_var1_$;
    public Object $_ret_jobject_var_$;
}
