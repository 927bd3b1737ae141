/*
 * Chooser header row holding the package's icon Drawable, which may be null, and its label.
 */
package app.packageinfo;

import android.graphics.drawable.Drawable;

public final class ChooserHeaderItem extends ChooserItem {
    public final Drawable icon;

    public ChooserHeaderItem(Drawable icon, String label) {
        super(label);
        this.icon = icon;
    }

}
