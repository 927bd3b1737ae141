package storage;

/**
 * Size of a storage volume in bytes: its total and what is still free for the app.
 */
public final class StorageInfo {
    public final long totalBytes;
    public final long freeBytes;

    public StorageInfo(long totalBytes, long freeBytes) {
        this.totalBytes = totalBytes;
        this.freeBytes = freeBytes;
    }
}
