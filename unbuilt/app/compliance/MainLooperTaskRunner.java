/*
 * Pairs a LevelPlayInitCallback with a Looper; DEFAULT uses one built with 4 and the main looper,
 * created when the class loads.
 */
package app.compliance;

import android.os.Looper;

import app.callbacks.LevelPlayInitCallback;

public final class MainLooperTaskRunner {
    public static final MainLooperTaskRunner DEFAULT = new MainLooperTaskRunner(new LevelPlayInitCallback(4), Looper.getMainLooper());
    public final LevelPlayInitCallback executor;
    public final Looper looper;

    public MainLooperTaskRunner(LevelPlayInitCallback workerExecutor, Looper looper) {
        this.executor = workerExecutor;
        this.looper = looper;
    }
}
