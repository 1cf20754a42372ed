// Stand-in for the language runtime's array type: an array value whose elements all belong to the element type.
package org.ballerinalang.jvm.types;

import org.ballerinalang.jvm.values.ArrayValue;

public class BArrayType extends BType {
    private final BType elementType;

    /**
     * The size is ignored here, so a fixed-length type gets the same name as an open one and no
     * length limit.
     */
    public BArrayType(BType elementType, int size) {
        super(elementType.getName() + "[]");
        this.elementType = elementType;
    }

    public BArrayType(BType elementType) {
        this(elementType, -1);
    }

    @Override
    public boolean isInstance(Object value) {
        if (!(value instanceof ArrayValue)) {
            return false;
        }
        ArrayValue array = (ArrayValue) value;
        for (int index = 0; index < array.size(); index++) {
            if (!elementType.isInstance(array.getRefValue(index))) {
                return false;
            }
        }
        return true;
    }
}
