// Stand-in for AndroidX arch's map iterator.
package r;

import java.util.Iterator;
import java.util.Map;

/**
 * Removing map entries while iterating makes next throw ConcurrentModificationException here,
 * unlike AndroidX's SafeIterableMap, which allows it.
 */
public class b_2<K, V> implements Iterator<Map.Entry<K, V>> {
    private final Iterator<Map.Entry<K, V>> entries;

    public b_2(Iterator<Map.Entry<K, V>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<K, V> next() {
        return entries.next();
    }
}
