/*
 * Executor that routes each task by kind. Kind 0 posts to an x6_2 built from a looper, 1 wraps the
 * task in WrappedRunnable kind 2 and hands it to another Executor, and 2 posts to a CacheEntry's
 * handler. Any other kind enqueues the task on the owner's SequentialExecutor. target must have
 * the type its kind expects, or execute throws ClassCastException.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.x6_2;

import java.util.concurrent.Executor;

import app.cache.CacheEntry;
import app.update.ExecutorHolder;
import app.update.ExecutorWrapper;
import app.update.SequentialExecutor;

public final class DispatchExecutor implements Executor {
  public final int kind;
  public final Object target;

  /* Posts to a handler bound to the given looper */
  public DispatchExecutor(Looper looper) {
    this.kind = 0;
    target = new x6_2(looper, 3);
  }

  public DispatchExecutor(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void execute(Runnable command) {
    switch (kind) {
      case 0:
        ((x6_2) target).post(command);
        break;
      case 1:
        ((Executor) target).execute(new WrappedRunnable(2, command));
        break;
      case 2:
        ((Handler) ((CacheEntry) target).handler).post(command);
        break;
      default:
        SequentialExecutor executor = ((ExecutorHolder) ((ExecutorWrapper) target).owner).executor;
        // The executor is initialized before each enqueue.
        ExecutorHolder.ensureInitialized(executor);
        executor.enqueue(command);
        break;
    }
  }
}
