package levelplay;

import java.util.ArrayList;
import java.util.List;

/**
 * Work that needs the LevelPlay SDK initialised: it runs at once when the SDK is, else it waits
 * until markInitialized() (called on the SDK's init success) runs it, in order, on that thread.
 */
public abstract class LevelPlayInitQueue {
    public static boolean initialized;
    public static final List<Runnable> pending = new ArrayList<>();

    public static void initialize(Runnable work) {
        synchronized (LevelPlayInitQueue.class) {
            if (!initialized) {
                pending.add(work);
                return;
            }
        }
        work.run();
    }

    public static void addInitListener(Runnable listener) {
        initialize(listener);
    }

    public static void markInitialized() {
        final List<Runnable> ready;
        synchronized (LevelPlayInitQueue.class) {
            initialized = true;
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable work : ready) work.run();
    }
}
