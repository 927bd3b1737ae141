package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends one side of SystemUtils.crossFadeViews: when the fade is over, the view (kind 0 the first view,
 * 1 the second) keeps the visibility the cross-fade gave it, even if another fade touched it meanwhile.
 */
public final class CrossFadeEndListener extends AnimatorListenerAdapter {
    private final View view;
    private final int kind;
    private final boolean hideFirst;

    public CrossFadeEndListener(View view, int kind, boolean hideFirst) {
        this.view = view;
        this.kind = kind;
        this.hideFirst = hideFirst;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        boolean hidden = kind == 0 ? hideFirst : !hideFirst;
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
