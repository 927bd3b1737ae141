package d8;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import rg.b0_2;

/**
 * Each onStart resumes a with b0_2.a; this observer never removes itself.
 */
public final class c_2 implements DefaultLifecycleObserver {
    public final qh.l_2 a;

    public c_2(qh.l_2 continuation) {
        this.a = continuation;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        this.a.resumeWith(b0_2.a);
    }
}
