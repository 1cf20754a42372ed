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
 * Map value of the Detail record that the io errors carry: a message and an optional cause.
 *
 */
public class $value$Detail<K, V> extends MapValueImpl<K, V> implements MapValue<K, V> {
    
    /**
     * Init function of the Detail record; resumes from a saved frame when the strand yielded.
     *
     * @return The result of the init function
     */
    
    public static Object Detail__init_(Strand strand, MapValue self) {

        // A cancelled strand stops here, before any frame is popped or pushed, so the frame stack
        // is left as it was.
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        Object result = null;

        int state = 0;
        // A positive resumeIndex means a frame was saved when this function yielded. The frame is
        // popped and its result, self and state are restored before the switch runs.
        if (strand.resumeIndex > 0) {
            Detail__init_Frame frame = (Detail__init_Frame) strand.frames[--strand.resumeIndex];
            result = frame._1;
            self = frame.$__self;
            state = frame.state;
        }

        // Init function implementation 
        switch (state) {
            // The cases fall through on purpose, so resuming at any state from 0 to 3 runs every
            // later step and returns at case 3.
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
            // Only a state outside 0 to 3 gets here. It saves result, self and state on the strand
            // and increments resumeIndex, so the next call picks them up at the resume check
            // above.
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
        // Keys must be Strings. Any other key type throws ClassCastException, and a null key
        // throws NullPointerException at the switch.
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
        // The entries are copied into a new LinkedHashSet, which keeps the parent's iteration
        // order. Changing the returned set does not change this map.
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
        List<V> valueList = new ArrayList<>();
        valueList.addAll(super.values());
        return valueList;
    }

    @Override
    public int size() {
        int size = super.size();
        // Adds nothing, because this record type declares no fields of its own beyond what the
        // parent map holds.
        size +=  0;
        return size;
    }

    @Override
    public void clear() {
        // A record value cannot be emptied, so clear always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        String fieldName = (String) key;
        // The freeze check runs before the key switch, so removing from a frozen value fails even
        // for an absent key.
        super.validateFreezeStatus();
        switch (fieldName) {
        }
        return super.remove(fieldName);
    }

    @SuppressWarnings("unchecked")
    public K[] getKeys() {
        Set<K> keys = new LinkedHashSet<>();
        keys.addAll(super.keySet());
        // A String array backs the result, so the cast to K[] only holds when K is String.
        return (K[]) keys.toArray(new String[keys.size()]);
    }

    public $value$Detail(BType type) {
        super(type);
    }    

    public static void $init(Strand strand, MapValue self) {
        Detail__init_(strand, self);
    }

}
