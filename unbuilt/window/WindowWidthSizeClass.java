/*
 * Value class for a window width bucket with three constants, valued 0 to 2. Equality and hash use
 * only the int value, so a new instance with value 2 equals EXPANDED. toString names the matching
 * constant, or UNKNOWN for any other value.
 */
package window;

public final class WindowWidthSizeClass {
    public static final WindowWidthSizeClass COMPACT = new WindowWidthSizeClass(0);
    public static final WindowWidthSizeClass MEDIUM = new WindowWidthSizeClass(1);
    public static final WindowWidthSizeClass EXPANDED = new WindowWidthSizeClass(2);

    public final int value;

    public WindowWidthSizeClass(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class is compared, so a WindowHeightSizeClass with the same value is never
        // equal.
        if (obj == null || WindowWidthSizeClass.class != obj.getClass()) return false;
        return value == ((WindowWidthSizeClass) obj).value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // For example, new WindowWidthSizeClass(-1) prints "WindowWidthSizeClass: UNKNOWN".
        return "WindowWidthSizeClass: ".concat(
                equals(COMPACT) ? "COMPACT" :
                        equals(MEDIUM) ? "MEDIUM" :
                                equals(EXPANDED) ? "EXPANDED" : "UNKNOWN");
    }
}
