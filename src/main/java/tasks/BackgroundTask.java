package tasks;

import android.os.Handler;

import app.refresh.RefreshListener;

/**
 * Work run on a background executor; code 15: reload a list there, then show it through the
 * handler (on the main thread).
 */
public final class BackgroundTask implements Runnable {
    public final int code;
    public final RefreshListener listener;
    public final Handler handler;

    public BackgroundTask(int code, RefreshListener listener, Handler handler) {
        this.code = code;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (code) {
            case 15 -> {
                listener.reloadPackages();
                handler.post(listener::refreshList);
            }
            default -> {
            }
        }
    }
}
