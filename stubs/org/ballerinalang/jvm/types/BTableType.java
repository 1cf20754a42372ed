// Stand-in for the language runtime's table type: a table value whose rows all belong to the constraint.
package org.ballerinalang.jvm.types;

import org.ballerinalang.jvm.values.TableValue;

public class BTableType extends BType {
    private final BType constraint;

    public BTableType(BType constraint) {
        super("table<" + constraint.getName() + ">");
        this.constraint = constraint;
    }

    @Override
    public boolean isInstance(Object value) {
        return value instanceof TableValue && ((TableValue) value).getRows().stream().allMatch(constraint::isInstance);
    }
}
