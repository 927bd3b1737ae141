/*
 * Builds a DiskLruCache from the given size limit, task runner, file store and directory, and
 * keeps both the cache and the file store.
 */
package app.diskcache;

import streams.FileStore;
import streams.HttpUrlPart;
import tasks.TaskDispatcher;

public final class CacheHolder implements DiskCache {
    public final DiskLruCache cache;
    public final FileStore fileSystem;
    public CacheHolder(long maxSize, TaskDispatcher taskRunner, FileStore fileSystem, HttpUrlPart directory) {
        this.fileSystem = fileSystem;
        this.cache = new DiskLruCache(maxSize, taskRunner, fileSystem, directory);
    }
}
