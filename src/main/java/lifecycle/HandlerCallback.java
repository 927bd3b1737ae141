package lifecycle;

/**
 * What MainThreadHandler calls on each refresh tick: re-read the screen's values once.
 */
public interface HandlerCallback {
    void update();
}
