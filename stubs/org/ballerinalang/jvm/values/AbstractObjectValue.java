// Stand-in for the language runtime's object base: its type, the field update check and native data.
package org.ballerinalang.jvm.values;

import java.util.HashMap;
import java.util.Map;

import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;

public abstract class AbstractObjectValue implements ObjectValue {
    private final BObjectType type;
    private final Map<String, Object> nativeData = new HashMap<>();

    public AbstractObjectValue(BObjectType type) {
        this.type = type;
    }

    @Override
    public BType getType() {
        return type;
    }

    protected void checkFieldUpdate(String fieldName, Object value) {
        BType fieldType = type.getFields().get(fieldName);
        if (fieldType != null && !TypeChecker.checkIsType(value, fieldType)) {
            throw new BLangRuntimeException("invalid value for field '" + fieldName + "' of " + type.getName());
        }
    }

    @Override
    public void addNativeData(String key, Object data) {
        nativeData.put(key, data);
    }

    @Override
    public Object getNativeData(String key) {
        return nativeData.get(key);
    }

    @Override
    public String stringValue() {
        return "object " + type.getName();
    }
}
