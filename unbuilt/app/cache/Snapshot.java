/*
 * Closeable base type that exposes metadata and a DataSource; CachedSnapshot implements it.
 */
package app.cache;

import java.io.Closeable;

import db.AbstractMaterialButtonBridge;

import storage.DataSource;

public abstract class Snapshot  implements Closeable {

    public abstract AbstractMaterialButtonBridge getMetadata();

    public abstract DataSource getSource();
    
}
