package searchbar;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.common.searchview.SearchBarView;

/**
 * Opens the search bar with a circular reveal from (x, y), once the bar is laid out. A bar that
 * cannot animate (detached or not measured) just shows.
 */
public final class RevealRunnable implements Runnable {
    public final SearchBarView view;
    public final int x;
    public final int y;

    public RevealRunnable(SearchBarView view, int x, int y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        RevealAnimatorListener listener = new RevealAnimatorListener(view, 0);
        if (!view.isAttachedToWindow() || view.getWidth() <= 0) {
            view.setVisibility(View.VISIBLE);
            listener.onAnimationEnd(null);
            return;
        }
        float radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y, 0f, radius);
        anim.setDuration(300);
        anim.addListener(listener);
        view.setVisibility(View.VISIBLE);
        anim.start();
    }
}
