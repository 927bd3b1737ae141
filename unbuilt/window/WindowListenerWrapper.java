/*
 * Ties one listener to its activity and executor; only lastInfo can change, and
 * SidecarWindowBackend copies it to later listeners of the same activity.
 */
package window;

import android.app.Activity;

import java.util.concurrent.Executor;

import j4.b_2;

import t6.j;

public final class WindowListenerWrapper {

    public final Activity activity;

    public final Executor executor;

    public final b_2 consumer;

    public j lastInfo;

    public WindowListenerWrapper(Activity activity,
                                        Executor executor,
                     b_2 consumer) {

        this.activity = activity;
        this.executor = executor;
        this.consumer = consumer;
    }
}
