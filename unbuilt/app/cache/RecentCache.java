package app.cache;

import limits.LimitDefaults;
import limits.Limiter;

public final class RecentCache {
    public final Limiter cache;

    public RecentCache() {
        // Reads a static field so its class is initialized before the limiter is built.
        int count = LimitDefaults.count;
        this.cache = new Limiter(4);
    }

    /**
     * Every instance equals every other, so hashCode returns one value shared by all.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof RecentCache;
    }

    @Override
    public final int hashCode() {
        return RecentCache.class.hashCode();
    }
}
