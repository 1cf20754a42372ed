// Stand-in for the types of the language's array module: the record that an iterator's next gives
// ($anonType$0, {| value |}) and the iterator object ($anonType$1).
package ballerina.lang_array;

import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BRecordType;
import org.ballerinalang.jvm.types.BTypes;

public class ___init {
    public static final BRecordType $type$$anonType$0 = new BRecordType("$anonType$0").addField("value", BTypes.typeAny);
    public static final BObjectType $type$$anonType$1 = new BObjectType("$anonType$1");
}
