/*
 * Pairs a bitmap drawable with a flag. Two entries are equal when their drawables are equal and
 * their flags match.
 */
package app.cache;

import android.graphics.drawable.BitmapDrawable;

public final class DrawableEntry {
    public final BitmapDrawable drawable;
    public final boolean isCached;

    public DrawableEntry(BitmapDrawable bitmapDrawable, boolean isCached) {
        this.drawable = bitmapDrawable;
        this.isCached = isCached;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DrawableEntry) {
            DrawableEntry drawableEntry = (DrawableEntry) obj;
            if (this.drawable.equals(drawableEntry.drawable) && this.isCached == drawableEntry.isCached) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields: for a drawable hashing to 10 with isCached true, this gives 310 +
        // 1231 = 1541.
        return Boolean.hashCode(this.isCached) + (this.drawable.hashCode() * 31);
    }
}
