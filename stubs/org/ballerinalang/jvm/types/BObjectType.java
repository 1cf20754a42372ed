// Stand-in for the language runtime's object type: an object value built with this type, whose fields
// are declared with their types.
package org.ballerinalang.jvm.types;

import java.util.HashMap;
import java.util.Map;

import org.ballerinalang.jvm.values.ObjectValue;

public class BObjectType extends BType {
    private final Map<String, BType> fields = new HashMap<>();

    public BObjectType(String name) {
        super(name);
    }

    public BObjectType addField(String fieldName, BType fieldType) {
        fields.put(fieldName, fieldType);
        return this;
    }

    public Map<String, BType> getFields() {
        return fields;
    }

    @Override
    public boolean isInstance(Object value) {
        return value instanceof ObjectValue && ((ObjectValue) value).getType() == this;
    }
}
