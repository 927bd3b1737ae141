/*
 * Base of the chooser rows; holds the label that every row displays.
 */
package app.packageinfo;

public abstract class ChooserItem {
    public final String label;

    public ChooserItem(String label) {
        this.label = label;
    }
}
