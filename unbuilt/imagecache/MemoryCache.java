package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

import imagecache.a_2;
import imagecache.b_2;

/**
 * An in-memory cache for images.
 */
public interface MemoryCache {
    /**
     * Retrieves the cached value for the given key.
     */
    b_2 get(a_2 key);

    /**
     * Stores an image for the given key.
     */
    void put(a_2 key, Bitmap data, Map additionalInfo);

    /**
     * Reduces the cache contents according to the given value. This interface enforces no range on
     * it.
     */
    void trimToSize(int percentage);
}
