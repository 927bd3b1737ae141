package insets;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Window-insets listener (kind 0, the only one): pads the view by the system bars, so edge-to-edge content (API
 * 35) stays clear of them.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return windowInsets;
    }
}
