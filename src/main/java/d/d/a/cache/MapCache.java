/*
 * Cache backed by an insertion-ordered LinkedHashMap; clear, its only operation, empties it.
 */
package d.d.a.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapCache<K, V> implements Cache<K, V> {
    private final Map<K, V> map;

    public MapCache() {
        this.map = new LinkedHashMap();
    }

    public void clear() {
        this.map.clear();
    }
}
