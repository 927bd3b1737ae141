package misc;

/**
 * The row positions (1 single, 2 top, 3 middle, 4 bottom) are stored 1-based; ordinal gives the
 * 0-based index that the switch statements use.
 */
public abstract class RowPositions {
    public static int ordinal(int position) {
        return position - 1;
    }
}
