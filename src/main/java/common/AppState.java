package common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Whether the app is in the foreground (one of its activities started), so that a deferred screen
 * change may still run.
 */
public abstract class AppState {
    public static boolean isReady() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
