// Stand-in for the language runtime's simple value marker; this module makes none.
package org.ballerinalang.jvm.values;

public interface SimpleValue {
}
