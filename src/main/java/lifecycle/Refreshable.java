package lifecycle;

/**
 * A view model that re-reads its values in refresh(); each MainThreadHandler tick calls it.
 */
public interface Refreshable extends HandlerCallback {
    void refresh();

    @Override
    default void update() {
        refresh();
    }
}
