/*
 * Implements a map-backed record value with no named fields. Every lookup, insert, removal and key
 * listing is passed to MapValueImpl, and entries, values and keys are returned as copies. Its
 * initialiser does no work beyond restoring or saving a strand frame.
 */
package ballerina.io;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;

public class $value$_anonType_11<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    /**
     * Record initialiser: a fresh call, or a restored state of 0 to 3, returns null at once. Only
     * an unrecognised restored state saves the frame again and returns.
     */
    public static Object $anonType$11__init_(Strand __strand, MapValue record0) {
        if (__strand.cancel) throw BallerinaErrors.createCancelledFutureError();
        Object ret = null;
        int state = 0;
        if (__strand.resumeIndex > 0) {
            $anonType$11__init_Frame frame = ($anonType$11__init_Frame) __strand.frames[--__strand.resumeIndex];
            ret = frame._1;
            record0 = frame.$__self;
            state = frame.state;
        }
        switch (state) {
            case 0:
                ret = null;
            case 1:
            case 2:
            case 3:
                break;
            default:
                {
                    $anonType$11__init_Frame frame = new $anonType$11__init_Frame();
                    frame._1 = ret;
                    frame.$__self = record0;
                    frame.state = state;
                    __strand.frames[__strand.resumeIndex++] = frame;
                    return ret;
                }
        }
        return ret;
    }

    public static void $init(Strand strand, MapValue self) {
        $value$_anonType_11.$anonType$11__init_(strand, self);
    }

    public V get(Object key) {
        String keyString = (String) key;
        // The hashCode switch has only a default branch, so every key goes to the superclass; a
        // non-String key throws ClassCastException at the cast above.
        switch (keyString.hashCode()) {
            default:
                return super.get(keyString);
        }
    }

    @SuppressWarnings("unchecked")
    protected V putValue(K key, V value) {
        String keyString = (String) key;
        switch (keyString.hashCode()) {
            default:
                return super.putValue((K) keyString, value);
        }
    }

    public Set<Map.Entry<K, V>> entrySet() {
        // entrySet and values return new collections filled from the superclass, so adding to or
        // removing from them leaves the map unchanged.
        Set<Map.Entry<K, V>> entrySet = new LinkedHashSet<>();
        entrySet.addAll(super.entrySet());
        return entrySet;
    }

    public boolean containsKey(Object key) {
        String keyString = (String) key;
        switch (keyString.hashCode()) {
            default:
                return super.containsKey(keyString);
        }
    }

    public Collection<V> values() {
        List<V> values = new ArrayList<>();
        values.addAll(super.values());
        return values;
    }

    public int size() {
        return super.size();
    }

    /**
     * Clearing is refused outright with UnsupportedOperationException.
     */
    public void clear() {
        throw new UnsupportedOperationException();
    }

    public V remove(Object key) {
        String keyString = (String) key;
        // validateFreezeStatus is called before the key is removed, so it runs even for a key that
        // is absent.
        super.validateFreezeStatus();
        switch (keyString.hashCode()) {
            default:
                return super.remove(keyString);
        }
    }

    @SuppressWarnings("unchecked")
    public K[] getKeys() {
        // The LinkedHashSet keeps the superclass key order. The array is typed String[], matching
        // the String casts that get and putValue apply to keys.
        Set<K> keys = new LinkedHashSet<>();
        keys.addAll(super.keySet());
        return keys.toArray((K[]) new String[keys.size()]);
    }

    public $value$_anonType_11(BType type) {
        super(type);
    }
}
