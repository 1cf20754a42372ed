// Stand-in for the language runtime's structured type: a named type with its fields and their
// types, in declaration order.
package org.ballerinalang.jvm.types;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BStructureType<T extends BStructureType<T>> extends BType {
    private final Map<String, BType> fields = new LinkedHashMap<>();

    protected BStructureType(String name) {
        super(name);
    }

    @SuppressWarnings("unchecked")
    public T addField(String fieldName, BType fieldType) {
        fields.put(fieldName, fieldType);
        return (T) this;
    }

    public Map<String, BType> getFields() {
        return fields;
    }
}
