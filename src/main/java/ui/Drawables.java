package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads a drawable resource against the context's theme.
 */
public abstract class Drawables {
    public static Drawable get(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
