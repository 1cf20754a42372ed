/*
 * Public fields only, no logic; object fields begin null and booleans false until assigned.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ObjectValue;

public class readXmlExternFrame {
    public int state;
    public Object _0;
    public Object $_ret_jobject_var_$;
    public boolean _syn0;
    public ObjectValue $_param_jobject_var0_$;
    public ObjectValue _1;
}
