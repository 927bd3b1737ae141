/*
 * Holds a MemoryCache together with one key, both fixed at construction.
 */
package imagecache;

import a1.n_2;

public final class CacheEntry {

    public final MemoryCache cache;

    public final n_2 key;

    public CacheEntry(MemoryCache cache,
                      n_2 key) {
        this.cache = cache;
        this.key = key;
    }
}
