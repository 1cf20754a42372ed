// Stand-in for the language runtime's error type: an error value built with this type.
package org.ballerinalang.jvm.types;

import org.ballerinalang.jvm.values.ErrorValue;

public class BErrorType extends BType {
    public BErrorType(String name) {
        super(name);
    }

    @Override
    public boolean isInstance(Object value) {
        return value instanceof ErrorValue && ((ErrorValue) value).getType() == this;
    }
}
