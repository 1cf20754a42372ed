// Stand-in for the language runtime's array value.
package org.ballerinalang.jvm.values;

public interface ArrayValue extends RefValue {
    int size();

    Object getRefValue(long index);

    void add(long index, Object value);

    byte[] getBytes();
}
