/*
 * Immutable validity flag and count. EMPTY is the shared invalid state with a count of 0.
 */
package app.cache;

public final class LoadState {
    public static final LoadState EMPTY = new LoadState(false, 0);
    public final boolean isValid;
    public final int count;

    public LoadState(boolean isValid, int count) {
        this.isValid = isValid;
        this.count = count;
    }
}
