// Stand-in for the language runtime's type checker: checks a value against a type; a failed cast
// throws an error value.
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.RefValue;

public class TypeChecker {
    public static boolean checkIsType(Object value, BType type) {
        return type.isInstance(value);
    }

    public static Object checkCast(Object value, BType type) {
        if (type.isInstance(value)) {
            return value;
        }
        String valueType = value == null ? "()" : value instanceof RefValue ? ((RefValue) value).getType().getName()
                : value.getClass().getSimpleName();
        throw BallerinaErrors.createError("TypeCastError",
                "incompatible types: '" + valueType + "' cannot be cast to '" + type.getName() + "'");
    }
}
