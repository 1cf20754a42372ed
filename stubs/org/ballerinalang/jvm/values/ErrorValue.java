// Stand-in for the language runtime's error value: its type, its detail record, and a message of its reason and
// the detail's message.
package org.ballerinalang.jvm.values;

import java.util.Map;

import org.ballerinalang.jvm.types.BType;

public class ErrorValue extends RuntimeException implements RefValue {
    private final BType type;
    private final Object details;

    public ErrorValue(BType type, String reason, Object details) {
        super(reason + (details instanceof Map ? " " + ((Map<?, ?>) details).get("message") : ""));
        this.type = type;
        this.details = details;
    }

    @Override
    public BType getType() {
        return type;
    }

    public Object getDetails() {
        return details;
    }

    @Override
    public String stringValue() {
        return getMessage();
    }
}
