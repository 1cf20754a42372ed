// Stand-in for the language runtime's map value: an ordered map with its type; stores go through putValue.
package org.ballerinalang.jvm.values;

import java.util.LinkedHashMap;
import java.util.stream.Collectors;

import org.ballerinalang.jvm.types.BType;

public class MapValueImpl<K, V> extends LinkedHashMap<K, V> implements MapValue<K, V> {
    private final BType type;

    public MapValueImpl(BType type) {
        this.type = type;
    }

    @Override
    public BType getType() {
        return type;
    }

    @Override
    public V put(K key, V value) {
        validateFreezeStatus();
        return putValue(key, value);
    }

    protected V putValue(K key, V value) {
        return super.put(key, value);
    }

    // Values are never frozen in this stand-in, so every update is allowed.
    protected void validateFreezeStatus() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public K[] getKeys() {
        return (K[]) keySet().toArray();
    }

    @Override
    public String stringValue() {
        return entrySet().stream().map(e -> e.getKey() + "=" + StringForm.of(e.getValue()))
                .collect(Collectors.joining(" "));
    }
}
