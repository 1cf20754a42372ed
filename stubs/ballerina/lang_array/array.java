// Stand-in for the language's array module: iterator and push.
package ballerina.lang_array;

import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

public class array {
    public static ObjectValue iterator(Strand strand, ArrayValue arr, boolean arrGiven) {
        return new ArrayIterator(arr);
    }

    public static Object push(Strand strand, ArrayValue arr, boolean arrGiven, ArrayValue vals, boolean valsGiven) {
        for (int index = 0; index < vals.size(); index++) {
            arr.add(arr.size(), vals.getRefValue(index));
        }
        return null;
    }

    // next gives {| value |} for each element in order, then nil.
    private static class ArrayIterator extends AbstractObjectValue {
        private final ArrayValue arr;
        private int cursor;

        ArrayIterator(ArrayValue arr) {
            super(___init.$type$$anonType$1);
            this.arr = arr;
        }

        @Override
        public Object call(Strand strand, String funcName, Object[] args) {
            if (!funcName.equals("next")) {
                throw new BLangRuntimeException("No such field or method: " + funcName);
            }
            if (cursor >= arr.size()) {
                return null;
            }
            MapValueImpl<String, Object> entry = new MapValueImpl<>(___init.$type$$anonType$0);
            entry.put("value", arr.getRefValue(cursor++));
            return entry;
        }

        @Override
        public Object get(String fieldName) {
            throw new BLangRuntimeException("No such field or method: " + fieldName);
        }

        @Override
        public void set(String fieldName, Object value) {
            throw new BLangRuntimeException("No such field or method: " + fieldName);
        }
    }
}
