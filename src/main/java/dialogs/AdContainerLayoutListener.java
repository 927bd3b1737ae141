package dialogs;

import android.view.View;

import app.packageinfo.AdLayoutTask;

/**
 * Watches a chooser sheet's ad container: on its first layout, once its width is known, posts the
 * AdLayoutTask that adds the sheet's banner. Kind 0 is the package info chooser, any other kind
 * the sort chooser (AdLayoutTask's kinds).
 */
public final class AdContainerLayoutListener implements View.OnLayoutChangeListener {
    public final Object dialog;
    public final int kind;

    public AdContainerLayoutListener(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        v.post(new AdLayoutTask(this, right - left, v.getPaddingLeft() + v.getPaddingRight(), kind));
    }
}
