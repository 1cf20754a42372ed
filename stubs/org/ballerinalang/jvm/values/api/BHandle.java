// Stand-in for the language runtime's handle interface.
package org.ballerinalang.jvm.values.api;

public interface BHandle {
    Object getValue();
}
