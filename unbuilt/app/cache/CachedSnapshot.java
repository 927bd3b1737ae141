/*
 * Snapshot whose data is opened from fileSystem at path, with an optional extra Closeable tied to
 * its lifetime. getSource opens and buffers that data on the first call and returns the same
 * buffered source afterwards. close marks the snapshot closed and quietly closes both the buffer
 * and the extra resource; after that, getSource throws IllegalStateException. Both methods are
 * synchronized, so a source cannot be opened while close runs.
 */
package app.cache;

import java.io.Closeable;

import app.resources.BitmapConfigs;

import db.AbstractMaterialButtonBridge;

import net.NetworkInfoUtils;

import storage.BufferedDataSource;
import storage.DataSource;
import storage.HttpUrlPart;
import storage.StorageSystem;

public final class CachedSnapshot extends Snapshot {
    public final Closeable resource;

    public final HttpUrlPart path;

    public final StorageSystem fileSystem;

    public final String key;

    public BufferedDataSource bufferedSource;
    public boolean isClosed;

    public CachedSnapshot(HttpUrlPart  path, StorageSystem fileSystem, String key, Closeable resource) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = key;
        this.resource = resource;
    }

    @Override
    public final AbstractMaterialButtonBridge getMetadata() {
        // No metadata is kept for this kind of snapshot.
        return null;
    }

    @Override
    public final synchronized DataSource getSource() {
        if (isClosed) {
            throw new IllegalStateException("closed");
        }
        BufferedDataSource bs = bufferedSource;
        if (bs != null) {
            return bs;
        }
        BufferedDataSource source = NetworkInfoUtils.buffer(fileSystem.openSource(path));
        bufferedSource = source;
        return source;
    }
    
    @Override
    public final synchronized void close() {
        isClosed = true;
        if (bufferedSource != null) {
            BitmapConfigs.closeQuietly(bufferedSource);
        }
        if (resource != null) {
            BitmapConfigs.closeQuietly(resource);
        }
    }
    
}
