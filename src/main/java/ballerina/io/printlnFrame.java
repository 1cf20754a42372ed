/*
 * Holds println's result, values, flag and resume state across a yield.
 */
package ballerina.io;

import org.ballerinalang.jvm.values.ArrayValue;

public class printlnFrame {
    public Object _0;
    public ArrayValue _1;
    public boolean _syn0;
    public int state;
}
