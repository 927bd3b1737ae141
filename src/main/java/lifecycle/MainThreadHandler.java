/*
 * Handler bound to the main looper, so its messages run on the UI thread; it carries a callback
 * and a running flag that starts true.
 */
package lifecycle;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
    public final HandlerCallback callback;
    public boolean running;

    public MainThreadHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.running = true;
    }
}
