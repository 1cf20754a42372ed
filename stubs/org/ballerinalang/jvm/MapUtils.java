// Stand-in for the language runtime's map helpers.
package org.ballerinalang.jvm;

import org.ballerinalang.jvm.values.MapValue;

public class MapUtils {
    @SuppressWarnings("unchecked")
    public static void handleMapStore(MapValue mapValue, String key, Object value) {
        // Stores without checking the value against the map's constraint, unlike the runtime,
        // which panics on a value outside it.
        mapValue.put(key, value);
    }
}
