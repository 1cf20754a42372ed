// Stand-in for the language runtime's map value.
package org.ballerinalang.jvm.values;

import java.util.Map;

public interface MapValue<K, V> extends RefValue, Map<K, V> {
    K[] getKeys();
}
