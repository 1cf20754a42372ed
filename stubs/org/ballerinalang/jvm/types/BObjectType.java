// Stand-in for the language runtime's object type: an object value built with this type.
package org.ballerinalang.jvm.types;

import org.ballerinalang.jvm.values.ObjectValue;

public class BObjectType extends BStructureType<BObjectType> {
    public BObjectType(String name) {
        super(name);
    }

    @Override
    public boolean isInstance(Object value) {
        return value instanceof ObjectValue && ((ObjectValue) value).getType() == this;
    }
}
