// Stand-in for the language runtime's array value: a growable list of elements with its type.
package org.ballerinalang.jvm.values;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;

public class ArrayValueImpl implements ArrayValue {
    private final BArrayType type;
    private final List<Object> values = new ArrayList<>();

    public ArrayValueImpl(BArrayType type, long size) {
        this.type = type;
        if (size > 0) {
            values.addAll(Collections.nCopies((int) size, null));
        }
    }

    public ArrayValueImpl(byte[] bytes) {
        this(new BArrayType(BTypes.typeByte), -1);
        for (byte value : bytes) {
            values.add((long) (value & 0xFF));
        }
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public Object getRefValue(long index) {
        // An index outside the list throws Java's IndexOutOfBoundsException in this stub, unlike
        // the runtime's array value, which raises its own index-out-of-range error value.
        return values.get((int) index);
    }

    @Override
    public void add(long index, Object value) {
        while (values.size() <= index) {
            values.add(null);
        }
        values.set((int) index, value);
    }

    @Override
    public byte[] getBytes() {
        byte[] bytes = new byte[values.size()];
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = ((Long) values.get(index)).byteValue();
        }
        return bytes;
    }

    @Override
    public BType getType() {
        return type;
    }

    @Override
    public String stringValue() {
        return values.stream().map(StringForm::of).collect(Collectors.joining(" "));
    }
}
