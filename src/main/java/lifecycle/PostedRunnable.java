package lifecycle;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.common.searchview.SearchBarView;

/**
 * The app's posted runnables, chosen by a code. 1: show the soft keyboard for a SearchBarView's
 * input field. 16: one tick of the 1 s refresh of a MainThreadHandler; while it runs, update its
 * callback and post the next tick.
 */
public final class PostedRunnable implements Runnable {
    public final Object target;
    public final int code;

    public PostedRunnable(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 1 -> {
                SearchBarView view = (SearchBarView) target;
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(view.inputField, InputMethodManager.SHOW_IMPLICIT);
            }
            default -> {
                MainThreadHandler handler = (MainThreadHandler) target;
                if (handler.running) {
                    handler.callback.update();
                    handler.postDelayed(this, 1000L);
                }
            }
        }
    }
}
