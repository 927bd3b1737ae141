/*
 * Wraps a pixel count that must be positive; equality, hash code and text form all use px alone.
 */
package app.layout;

public final class PixelSize extends PackedSizes {
    public final int px;

    public PixelSize(int px) {
        this.px = px;
        // The field is stored before the check; 0 or any negative value throws, while 1 is
        // accepted.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof PixelSize) && this.px == ((PixelSize) obj).px);
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
