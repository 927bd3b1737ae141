package searchbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import lifecycle.PostedRunnable;

import com.common.searchview.SearchBarView;

/**
 * End of the search bar's reveal. 0, opened: focus the input and show the keyboard. 1, closed:
 * hide the bar and tell the listener the search closed.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final SearchBarView view;
    public final int kind;

    public RevealAnimatorListener(SearchBarView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.isAnimating = false;
        if (kind == 0) {
            view.inputField.requestFocus();
            view.post(new PostedRunnable(view, 1));
        } else {
            view.setVisibility(View.GONE);
            if (view.listener != null) view.listener.onSearchClosed();
        }
    }
}
