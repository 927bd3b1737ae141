/*
 * Value class for a window height bucket with three constants, valued 0 to 2. Equality and hash
 * use only the int value, so a new instance with value 1 equals MEDIUM. toString names the
 * matching constant, or UNKNOWN for any other value.
 */
package window;

public final class WindowHeightSizeClass {
    public static final WindowHeightSizeClass COMPACT = new WindowHeightSizeClass(0);
    public static final WindowHeightSizeClass MEDIUM = new WindowHeightSizeClass(1);
    public static final WindowHeightSizeClass EXPANDED = new WindowHeightSizeClass(2);

    public final int value;

    public WindowHeightSizeClass(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class is compared, so a WindowWidthSizeClass with the same value is never
        // equal.
        if (obj == null || WindowHeightSizeClass.class != obj.getClass()) return false;
        return value == ((WindowHeightSizeClass) obj).value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // For example, new WindowHeightSizeClass(5) prints "WindowHeightSizeClass: UNKNOWN".
        return "WindowHeightSizeClass: ".concat(
                equals(COMPACT) ? "COMPACT" :
                        equals(MEDIUM) ? "MEDIUM" :
                                equals(EXPANDED) ? "EXPANDED" : "UNKNOWN");
    }
}
