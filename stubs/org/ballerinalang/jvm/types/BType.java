// Stand-in for the language runtime's type: a named type that can tell whether a value belongs to it.
package org.ballerinalang.jvm.types;

public abstract class BType {
    private final String name;

    protected BType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract boolean isInstance(Object value);

    @Override
    public String toString() {
        return name;
    }
}
