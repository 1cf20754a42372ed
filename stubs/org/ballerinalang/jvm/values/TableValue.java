// Stand-in for the language runtime's table value: its rows, in the order they were added.
package org.ballerinalang.jvm.values;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.ballerinalang.jvm.types.BTableType;
import org.ballerinalang.jvm.types.BType;

public class TableValue implements RefValue {
    private final BTableType type;
    private final List<MapValue<String, Object>> rows = new ArrayList<>();

    public TableValue(BTableType type) {
        this.type = type;
    }

    public void addData(MapValue<String, Object> row) {
        rows.add(row);
    }

    public List<MapValue<String, Object>> getRows() {
        return rows;
    }

    @Override
    public BType getType() {
        return type;
    }

    @Override
    public String stringValue() {
        return rows.stream().map(MapValue::stringValue).collect(Collectors.joining("\n"));
    }
}
