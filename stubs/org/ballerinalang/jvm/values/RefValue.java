// Stand-in for the language runtime's reference value: a value with a type and a string form.
package org.ballerinalang.jvm.values;

import org.ballerinalang.jvm.types.BType;

public interface RefValue {
    BType getType();

    String stringValue();
}
