/*
 * A read handle on a cache entry. Its close, acting only once, lowers the entry's openCount under
 * the cache's lock.
 */
package app.diskcache;

import java.io.Closeable;
import java.io.IOException;

public final class CacheSnapshot implements Closeable {
    public final CacheEntry entry;
    public final DiskLruCache cache;
    public boolean closed;
    public CacheSnapshot(DiskLruCache diskLruCache, CacheEntry cacheEntry) {
        this.cache = diskLruCache;
        this.entry = cacheEntry;
    }

    @Override
    public final void close() throws IOException {
        DiskLruCache diskLruCache;
        CacheEntry cacheEntry;
        DiskLruCache diskLruCache2 = this.cache;
        if (this.closed) {
            return;
        }
        this.closed = true;
        synchronized (diskLruCache2) {
            cacheEntry = this.entry;
            int i = cacheEntry.openCount - 1;
            cacheEntry.openCount = i;
            // When the last open snapshot of a zombie entry closes, for example openCount going
            // from 1 to 0, the entry is finally removed.
            if (i == 0 && cacheEntry.zombie) {
                diskLruCache = diskLruCache2;
                diskLruCache.removeEntry(cacheEntry);
            }
        }
    }
}
