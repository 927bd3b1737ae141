package executors;

import android.os.Handler;

import tasks.ActivityTask;

/**
 * Runs on a worker thread. Code 15: the task loads its data here, then runs on the handler's
 * thread to show it.
 */
public final class HandlerRunnable implements Runnable {
    public final int code;
    public final ActivityTask task;
    public final Handler handler;

    public HandlerRunnable(int code, ActivityTask task, Handler handler) {
        this.code = code;
        this.task = task;
        this.handler = handler;
    }

    @Override
    public final void run() {
        task.load();
        handler.post(task);
    }
}
