/*
 * Tracks window layout listeners in a copy-on-write list of WindowListenerWrapper entries, and
 * every change to that list is made under the static lock. Registration reports an empty layout at
 * once for a non-Activity context or a null extension. Otherwise the first listener of an activity
 * registers that activity with the extension, and a later listener receives the layout info
 * already stored for that activity on its own executor. Unregistration removes every entry of a
 * consumer and unregisters each affected activity that no remaining entry still uses.
 */
package window;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import g5.y_2;

import j4.b_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import rg.b0_2;

import sg.t_2;

/**
 * Keeps window layout listeners per activity and registers each activity with the window extension.
 */
public final class SidecarWindowBackend implements u6.a_2 {

    public static volatile SidecarWindowBackend instance;

    /**
     * Holds the extension passed to the constructor; both methods cast it back to j before calling
     * it, and a null value switches registration to empty reports.
     */
    public final a_2 windowComponent;

    public final CopyOnWriteArrayList listeners;

    /**
     * Static, so it is shared by every backend instance.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    /**
     * With a null extension, nothing is registered. Then unregisterLayoutChangeCallback() does
     * nothing and registerLayoutChangeCallback() always reports an empty layout.
     */
    public SidecarWindowBackend(j extension) {
        this.windowComponent = extension;
        this.listeners = new CopyOnWriteArrayList();
        if (extension != null) {
            extension.d(new u8.f_2(this));
        }
    }

    @Override
    public void unregisterLayoutChangeCallback(b_2 consumer) {
        // The same lock as registerLayoutChangeCallback(), so an add and a remove for one activity
        // never interleave.
        lock.lock();
        try {
            if (this.windowComponent == null) {
                return;
            }

            // Matches are collected first and then removed in one removeAll, because the iterators
            // of a CopyOnWriteArrayList cannot remove.
            ArrayList removed = new ArrayList();
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                Object next = iterator.next();
                WindowListenerWrapper wrapper = (WindowListenerWrapper) next;
                // Consumers are matched by identity, so a consumer registered for several
                // activities is removed from all of them. For example, with [A/c1, A/c2, B/c1],
                // removing c1 leaves [A/c2], keeps A registered and unregisters B.
                if (wrapper.consumer == consumer) {
                    removed.add(next);
                }
            }

            this.listeners.removeAll(removed);
            iterator = removed.iterator();

            // An activity is unregistered only when no other listener still uses it.
            while (iterator.hasNext()) {
                Activity activity = ((WindowListenerWrapper) iterator.next()).activity;
                CopyOnWriteArrayList remaining = this.listeners;
                // When no listener remains at all, the search is skipped and the activity is
                // unregistered directly.
                if (remaining == null || !remaining.isEmpty()) {
                    boolean stillUsed;
                    search: {
                        Iterator remainingIterator = remaining.iterator();

                        do {
                            if (!remainingIterator.hasNext()) {
                                stillUsed = false;
                                break search;
                            }
                        } while (!((WindowListenerWrapper) remainingIterator.next()).activity.equals(activity));

                        stillUsed = true;
                    }

                    if (stillUsed) {
                        continue;
                    }
                }

                a_2 component = this.windowComponent;
                if (component != null) {
                    ((j) component).b(activity);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void registerLayoutChangeCallback(Context context, Executor executor, b_2 consumer) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }

        // The same empty list serves both the null-extension report and the non-Activity report.
        t_2 emptyList = t_2.a;
        Object result = null;

        if (activity != null) {
            lock.lock();

            try {
                a_2 component = this.windowComponent;
                if (component == null) {
                    // This is reported while the lock is held; the return skips the trailing
                    // report, and the finally block still unlocks.
                    consumer.accept(new t6.j(emptyList));
                    return;
                }

                CopyOnWriteArrayList registered = this.listeners;
                boolean alreadyRegistered;
                search: {
                    // An empty list means the activity is not registered yet.
                    if (registered == null || !registered.isEmpty()) {
                        Iterator iterator = registered.iterator();

                        do {
                            if (!iterator.hasNext()) {
                                alreadyRegistered = false;
                                break search;
                            }
                        } while (!((WindowListenerWrapper) iterator.next()).activity.equals(activity));

                        alreadyRegistered = true;
                    } else {
                        alreadyRegistered = false;
                    }
                }

                WindowListenerWrapper wrapper = new WindowListenerWrapper(activity, executor, consumer);
                // The new wrapper is appended before the replay search, and because the list keeps
                // insertion order, the search stops at an older wrapper for the same activity. For
                // example, [A/c1] plus c2 gives [A/c1, A/c2], and c2 gets the lastInfo of A/c1.
                registered.add(wrapper);
                if (alreadyRegistered) {
                    // Replay the last layout info known for this activity to the new listener.
                    Iterator iterator = registered.iterator();
                    Object match;

                    while (true) {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }

                        match = iterator.next();
                        if (activity.equals(((WindowListenerWrapper) match).activity)) {
                            break;
                        }
                    }

                    WindowListenerWrapper existing = (WindowListenerWrapper) match;
                    t6.j lastInfo = null;
                    if (existing != null) {
                        lastInfo = existing.lastInfo;
                    }

                    // If the older wrapper has no info yet, nothing is replayed now.
                    if (lastInfo != null) {
                        wrapper.lastInfo = lastInfo;
                        // The info is handed to the new listener's executor rather than delivered
                        // directly.
                        wrapper.executor.execute(new k(0, wrapper, lastInfo));
                    }
                } else {
                    j extension = (j) component;
                    Window window = activity.getWindow();
                    // The token stays null if the window or its attributes are missing.
                    IBinder windowToken = null;
                    if (window != null) {
                        WindowManager.LayoutParams attr = window.getAttributes();
                        if (attr != null) {
                            windowToken = attr.token;
                        }
                    }

                    if (windowToken != null) {
                        extension.c(windowToken, activity);
                    } else {
                        // Without a token, registration is deferred to an observer built from the
                        // extension and the activity, attached to the decor view's attach-state
                        // changes.
                        y_2 windowLifeCycleObserver = new y_2(extension, activity);
                        activity.getWindow().getDecorView().addOnAttachStateChangeListener(windowLifeCycleObserver);
                    }
                }
            } finally {
                lock.unlock();
            }

            result = b0_2.a;
        }

        // This is still null only when the context is not an Activity, so that case gets an empty
        // layout without taking the lock.
        if (result == null) {
            consumer.accept(new t6.j(emptyList));
        }
    }
}
