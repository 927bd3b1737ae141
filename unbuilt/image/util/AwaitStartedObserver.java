package image.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import rg.b0_2;

/**
 * Each onStart resumes continuation with b0_2.a; this observer never removes itself.
 */
public final class AwaitStartedObserver implements DefaultLifecycleObserver {
    public final qh.l_2 continuation;

    public AwaitStartedObserver(qh.l_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        this.continuation.resumeWith(b0_2.a);
    }
}
