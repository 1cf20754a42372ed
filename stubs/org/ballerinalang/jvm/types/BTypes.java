// Stand-in for the language runtime's predefined types.
package org.ballerinalang.jvm.types;

import java.util.function.Predicate;

import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.HandleValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.TypedescValue;
import org.ballerinalang.jvm.values.XMLValue;

public class BTypes {
    public static final BType typeInt = new BSimpleType("int", v -> v instanceof Long);
    public static final BType typeByte = new BSimpleType("byte", v -> v instanceof Long && (Long) v >= 0 && (Long) v <= 255);
    public static final BType typeFloat = new BSimpleType("float", v -> v instanceof Double);
    public static final BType typeString = new BSimpleType("string", v -> v instanceof String);
    public static final BType typeBoolean = new BSimpleType("boolean", v -> v instanceof Boolean);
    public static final BType typeNull = new BSimpleType("()", v -> v == null);
    public static final BType typeHandle = new BSimpleType("handle", v -> v instanceof HandleValue);
    public static final BType typeError = new BSimpleType("error", v -> v instanceof ErrorValue);
    public static final BType typeAny = new BSimpleType("any", v -> !(v instanceof ErrorValue));
    public static final BType typeXML = new BSimpleType("xml", v -> v instanceof XMLValue);
    public static final BType typeTypedesc = new BSimpleType("typedesc", v -> v instanceof TypedescValue);
    public static final BType typeJSON = new BSimpleType("json", BTypes::isJson);

    /**
     * Goes by contents, so any map or array holding only json members counts as json; the runtime
     * goes by the value's own type.
     */
    private static boolean isJson(Object value) {
        if (value instanceof MapValue) {
            return ((MapValue<?, ?>) value).values().stream().allMatch(BTypes::isJson);
        }
        if (value instanceof ArrayValue) {
            ArrayValue array = (ArrayValue) value;
            for (int index = 0; index < array.size(); index++) {
                if (!isJson(array.getRefValue(index))) {
                    return false;
                }
            }
            return true;
        }
        return value == null || value instanceof String || value instanceof Long || value instanceof Double
                || value instanceof Boolean;
    }

    private static class BSimpleType extends BType {
        private final Predicate<Object> test;

        BSimpleType(String name, Predicate<Object> test) {
            super(name);
            this.test = test;
        }

        @Override
        public boolean isInstance(Object value) {
            return test.test(value);
        }
    }
}
