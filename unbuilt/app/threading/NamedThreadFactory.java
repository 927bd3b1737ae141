/*
 * Makes threads with the default factory, each running its task inside a kind-0 WrappedRunnable.
 * Every thread gets the prefix itself as its name, with no counter, so the names repeat.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public final String namePrefix;
  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

  public NamedThreadFactory(String namePrefix) {
    this.namePrefix = namePrefix;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Runnable wrappedRunnable = new WrappedRunnable(0, runnable);
    Thread thread = defaultFactory.newThread(wrappedRunnable);
    thread.setName(namePrefix);
    return thread;
  }
}
