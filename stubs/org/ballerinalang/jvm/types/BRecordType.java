// Stand-in for the language runtime's record type: a map value built with this type.
package org.ballerinalang.jvm.types;

import org.ballerinalang.jvm.values.MapValue;

public class BRecordType extends BStructureType<BRecordType> {
    public BRecordType(String name) {
        super(name);
    }

    @Override
    public boolean isInstance(Object value) {
        // Matches only maps built with this very type, unlike the runtime, where a record type is
        // checked by its fields.
        return value instanceof MapValue && ((MapValue<?, ?>) value).getType() == this;
    }
}
