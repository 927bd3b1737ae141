/*
 * Installs a dialog fragment's root view as the content view of dialogFragment.i0 when a new
 * lifecycle-owner value arrives. It acts only when the value is non-null and the fragment's e0 is
 * true.
 */
package app.gpu;

import android.util.Log;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import app.core.SavedStateFragment;

/**
 * Any other kind attaches a dialog's content view.
 */
public final class SocFragmentObserver implements Observer {
    public final int kind;
    /**
     * Must be a DialogFragment. onChanged casts it without a check, so any other
     * SavedStateFragment throws ClassCastException on the first change.
     */
    public final SavedStateFragment target;

    public SocFragmentObserver(int kind, SavedStateFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            default: {
                LifecycleOwner owner = (LifecycleOwner) value;
                DialogFragment dialogFragment = (DialogFragment) this.target;
                if (owner != null && dialogFragment.e0) {
                    View view = dialogFragment.requireView();
                    // A view can have only one parent, so a fragment whose view is already inside
                    // a container is rejected here rather than moved.
                    if (view.getParent() != null) {
                        throw new IllegalStateException("DialogFragment can not be attached to a container view");
                    }
                    // With a null i0 the view is left unattached and nothing is logged.
                    if (dialogFragment.i0 != null) {
                        // The debug message is built only when debug logging is on.
                        if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                            Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.i0);
                        }
                        dialogFragment.i0.setContentView(view);
                    }
                }
                return;
            }
        }
    }
}
