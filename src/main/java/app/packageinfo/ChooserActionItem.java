/*
 * Chooser row that carries an action id and an icon resource alongside its label.
 */
package app.packageinfo;

public final class ChooserActionItem extends ChooserItem {
    public final int id;
    public final int iconRes;

    public ChooserActionItem(int id, int iconRes, String label) {
        super(label);
        this.id = id;
        this.iconRes = iconRes;
    }

}
