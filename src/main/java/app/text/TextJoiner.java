package app.text;

/**
 * Joins a few texts into one, e.g. a manufacturer, a space and a model.
 */
public abstract class TextJoiner {
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
