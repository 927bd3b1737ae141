package decor;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps the status-bar scrim (an overlay on the decor view) over the status bar area as the
 * window is laid out.
 */
public final class DecorLayoutListener implements View.OnLayoutChangeListener {
    public final View decorView;
    public final ColorDrawable scrim;

    public DecorLayoutListener(View decorView, ColorDrawable scrim) {
        this.decorView = decorView;
        this.scrim = scrim;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        WindowInsets insets = decorView.getRootWindowInsets();
        int statusBarHeight = insets != null ? insets.getInsets(WindowInsets.Type.statusBars()).top : 0;
        scrim.setBounds(0, 0, decorView.getWidth(), statusBarHeight);
    }
}
