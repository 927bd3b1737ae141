package navigation;

/**
 * A screen change that waits, e.g. for a full-screen ad to close: navigate() runs it, and only
 * when canNavigate() still holds.
 */
public interface Navigable {
    boolean canNavigate();

    void navigate();
}
