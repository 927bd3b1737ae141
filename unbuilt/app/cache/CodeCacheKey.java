/*
 * Key variant that carries a single int code and nothing else.
 */
package app.cache;

import db.AbstractMaterialButtonBridge;

public final class CodeCacheKey extends AbstractMaterialButtonBridge {
    public final int code;

    public CodeCacheKey(int code) {
        this.code = code;
    }
}
