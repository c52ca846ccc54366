/*
 * Singleton holding one static MapCache of String to Object; clear empties that map for the whole
 * process.
 */
package d.d.a.cache;

public final class CacheManager {
    public static final CacheManager instance;
    private static final MapCache<String, Object> cache;

    static {
        instance = new CacheManager();
        cache = new MapCache();
    }

    private CacheManager() {
    }

    public final void clear() {
        cache.clear();
    }
}
