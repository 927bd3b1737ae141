/*
 * Key variant with no fields of its own.
 */
package app.cache;

import db.AbstractMaterialButtonBridge;

public final class DefaultCacheKey extends AbstractMaterialButtonBridge {
}
