/*
 * Declares starting work with a context, executor and event consumer, and dispatching to a
 * consumer.
 */
package app.task;

import android.content.Context;

import event.EventConsumer;

import java.util.concurrent.Executor;

public interface TaskDispatcher {
    void start(Context context, Executor executor, EventConsumer consumer);
    void dispatch(EventConsumer consumer);
}
