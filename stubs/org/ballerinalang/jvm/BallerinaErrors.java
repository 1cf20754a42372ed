// Stand-in for the language runtime's error factory.
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ErrorValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class BallerinaErrors {
    public static ErrorValue createError(String reason, String message) {
        MapValueImpl<String, Object> details = new MapValueImpl<>(new BMapType(BTypes.typeAny));
        details.put("message", message);
        return new ErrorValue(BTypes.typeError, reason, details);
    }

    public static ErrorValue createCancelledFutureError() {
        return createError("FutureCancelled", "the strand was cancelled");
    }

    public static ErrorValue createInteropError(Throwable throwable) {
        return createError("InteropError", String.valueOf(throwable));
    }
}
