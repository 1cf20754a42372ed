// Stand-in for the language runtime's typedesc value: it carries the type it describes.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

public class TypedescValue implements RefValue {
    private final BType describingType;

    public TypedescValue(BType describingType) {
        this.describingType = describingType;
    }

    public BType getDescribingType() {
        return describingType;
    }

    @Override
    public BType getType() {
        return BTypes.typeTypedesc;
    }

    @Override
    public String stringValue() {
        return "typedesc " + describingType.getName();
    }
}
