// Stand-in for the language runtime's record type: a map value built with this type, with its fields
// in declaration order.
package org.ballerinalang.jvm.types;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ballerinalang.jvm.values.MapValue;

public class BRecordType extends BType {
    private final Map<String, BType> fields = new LinkedHashMap<>();

    public BRecordType(String name) {
        super(name);
    }

    public BRecordType addField(String fieldName, BType fieldType) {
        fields.put(fieldName, fieldType);
        return this;
    }

    public Map<String, BType> getFields() {
        return fields;
    }

    @Override
    public boolean isInstance(Object value) {
        return value instanceof MapValue && ((MapValue<?, ?>) value).getType() == this;
    }
}
