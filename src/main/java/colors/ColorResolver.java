package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves a colour resource against the context's theme.
 */
public abstract class ColorResolver {
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
