/*
 * Receives system configuration and memory callbacks on behalf of an image loader that it holds
 * weakly, and keeps a network observer whose d() gives the first value of isOnline. Trim and
 * low-memory callbacks pass the level to the loader's cache (loader.b) and, at some levels, call
 * e() on its second part under that object's lock. Once the loader has been collected, the next
 * callback shuts this object down, which unregisters it from the context and stops the observer.
 */
package image.util;

import a1.n_2;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.update.e0_2;

import rg.b0_2;

/**
 * Holds the loader weakly. Once it is collected, the next configuration or trim callback calls
 * shutdown() to detach.
 */
public final class SystemCallbacks implements ComponentCallbacks2 {
    public final Context context;
    public final WeakReference imageLoader;
    public final x7.e_2 networkObserver;
    public volatile boolean isOnline;
    public final AtomicBoolean isShutdown;

    public SystemCallbacks(n7.i_2 loader, Context context) {
        this.context = context;
        this.imageLoader = new WeakReference<>(loader);
        ConnectivityManager manager = z3.b_2.b(context, ConnectivityManager.class);
        x7.e_2 observer;
        // A real observer is built only when a ConnectivityManager exists and ACCESS_NETWORK_STATE
        // is granted (check result 0); otherwise, or if building it throws, e0_2(15) takes its
        // place.
        if (manager != null && z3.h_2.a(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
            try {
                observer = new j4.a_2(manager, this);
            } catch (Exception ignored) {
                observer = new e0_2(15);
            }
        } else {
            observer = new e0_2(15);
        }
        this.networkObserver = observer;
        // isOnline is volatile, so a write from any thread is seen by readers without locking.
        this.isOnline = this.networkObserver.d();
        this.isShutdown = new AtomicBoolean(false);
    }

    // Unregisters the callbacks and shuts the observer down, only once.
    public final void shutdown() {
        // getAndSet lets only the first caller unregister and stop the observer, even when calls
        // overlap.
        if (this.isShutdown.getAndSet(true)) {
            return;
        }
        this.context.unregisterComponentCallbacks(this);
        this.networkObserver.shutdown();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (this.imageLoader.get() == null) {
            shutdown();
        }
    }

    @Override
    public final void onLowMemory() {
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, the strongest trim level.
        onTrimMemory(80);
    }

    @Override
    public final void onTrimMemory(int level) {
        n7.i_2 loader = (n7.i_2) this.imageLoader.get();
        b0_2 result;
        if (loader != null) {
            w7.c_2 cache = (w7.c_2) loader.b.getValue();
            if (cache != null) {
                cache.a.k(level);
                n_2 weakCache = cache.b;
                synchronized (weakCache) {
                    // Levels 10 and above reach e(), except 20 (TRIM_MEMORY_UI_HIDDEN): 15 and 80
                    // do, while 5 and 20 do not.
                    if (level >= 10 && level != 20) {
                        weakCache.e();
                    }
                }
            }
            result = b0_2.a;
        } else {
            result = null;
        }
        // result is null only when the loader has been collected; a live loader without a cache
        // does not shut down.
        if (result == null) {
            shutdown();
        }
    }
}
