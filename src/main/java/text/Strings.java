package text;

/**
 * String joining for MainActivity's share text.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
