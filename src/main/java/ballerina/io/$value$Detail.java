/*
 * Holds the fields of an error detail record in a map, passing reads, writes, lookups and removals
 * straight through to the map implementation it extends. Detail__init_ keeps the strand's
 * suspend-and-resume protocol but sets no fields. $init runs Detail__init_ on a newly built value
 * and drops its result. The collections it hands out are new containers filled from the map, so
 * changing them leaves the map as it was.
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

/**
 * Map value of the Detail record that the io errors carry: a message and an optional cause, both
 * kept in the map itself. Clearing is not supported.
 */
public class $value$Detail<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    
    /**
     * Init function of the Detail record; resumes from a saved frame when the strand yielded.
     *
     * @return The result of the init function
     */
    
    public static Object Detail__init_(Strand strand, MapValue self) {

        // A cancelled strand stops here, before any saved frame is taken off the strand.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;

        int state = 0;
        // A positive resumeIndex means a frame was saved. The top frame is taken and cast, so it
        // must be one this method pushed.
        if (strand.resumeIndex > 0) {
            Detail__init_Frame frame = (Detail__init_Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$__self;
            state = frame.state;
        }

        // The cases fall through. Starting at state 0 clears result and returns null, while a
        // resume at states 1 to 3 returns the saved result.
        switch (state) {
            case 0:
                state = 0;
                result = null;
            case 1:
                state = 1;
            case 2:
                state = 2;
            case 3:
                state = 3;
                return result;
            default:
                Detail__init_Frame frame = new Detail__init_Frame();
                frame._1 = result;
                frame.$__self = self;
                frame.state = state;
                strand.frames[strand.resumeIndex++] = frame;
                return result;
        }
    }

     

    @Override
    public V get(Object key) {
        // A key that is not a String fails this cast. A null key makes the String switch throw
        // NullPointerException.
        String fieldName = (String) key;
        switch (fieldName) {
        }
        return super.get(fieldName);
    }

        

    @SuppressWarnings("unchecked")
    @Override
    protected V putValue(K key, V value) {
        String fieldName = (String) key;
        switch (fieldName) {
        }
        return super.putValue((K) fieldName, value);
    }

        

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A new LinkedHashSet keeps the map's entry order, and adding to it or removing from it
        // leaves the map unchanged.
        Set<Map.Entry<K, V>> entries = new LinkedHashSet<>();
        entries.addAll(super.entrySet());
        return entries;
    }

        

    @Override
    public boolean containsKey(Object key) {
        String fieldName = (String) key;
        switch (fieldName) {
        }
        return super.containsKey(fieldName);
    }

        

    @Override
    public Collection<V> values() {
        // The list is new, so edits to it do not reach the map.
        List<V> valueList = new ArrayList<>();
        valueList.addAll(super.values());
        return valueList;
    }

    @Override
    public int size() {
        int size = super.size();
        size +=  0;
        return size;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String fieldName = (String) key;
        // The freeze check runs before the key is looked at or removed.
        super.validateFreezeStatus();
        switch (fieldName) {
        }
        return super.remove(fieldName);
    }

    @SuppressWarnings("unchecked")
    public K[] getKeys() {
        Set<K> keys = new LinkedHashSet<>();
        keys.addAll(super.keySet());
        // The array made here is a String[], so any key that is not a String fails with
        // ArrayStoreException.
        return (K[]) keys.toArray(new String[keys.size()]);
    }

    public $value$Detail(BType type) {
        super(type);
    }    

    public static void $init(Strand strand, MapValue self) {
        // The init result is dropped. hasNext in ReadableCSVChannel calls this after storing the
        // message and before the cast to the Detail type.
        Detail__init_(strand, self);
    }

}
