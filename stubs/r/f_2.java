// Stand-in for AndroidX arch's safe iterable map: entries kept in insertion order.
package r;

import java.util.LinkedHashMap;
import java.util.Map;

public class f_2<K, V> implements Iterable<Map.Entry<K, V>> {
    public final Map<K, V> a = new LinkedHashMap<>();

    @Override
    public b_2<K, V> iterator() {
        return new b_2<>(a.entrySet().iterator());
    }
}
