/*
 * Tracks one key of a disk cache: its two clean value files with their temporary counterparts,
 * whether it can be read, and how many snapshots are open on it. snapshot hands out a read view
 * only for a readable entry with no editor that is not a zombie and whose clean files all still
 * exist. CacheSnapshot.close undoes the openCount increment.
 */
package app.diskcache;

import com.google.android.gms.common.api.internal.w_2;

import java.io.IOException;
import java.util.ArrayList;

import streams.HttpUrlPart;

public final class CacheEntry {
    public final DiskLruCache cache;
    public boolean readable;
    public boolean zombie;
    public w_2 currentEditor;
    public int openCount;
    public final long[] lengths = new long[2];
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public final String key;
    public CacheEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // For key abc this yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp; setLength cuts back to
        // abc. each round.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < 2; i++) {
            fileBuilder.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
            fileBuilder.setLength(truncateTo);
        }
    }
    public final CacheSnapshot snapshot() {
        DiskLruCache diskLruCache = this.cache;
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // A missing clean file removes the whole entry, ignoring any IOException from that,
            // and no snapshot is given.
            if (!diskLruCache.fileSystem.exists((HttpUrlPart) arrayList.get(i))) {
                try {
                    diskLruCache.removeEntry(this);
                } catch (IOException unused) {
                }
                return null;
            }
        }
        this.openCount++;
        return new CacheSnapshot(diskLruCache, this);
    }
}
