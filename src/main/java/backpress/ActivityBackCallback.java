package backpress;

import androidx.activity.OnBackPressedCallback;

import com.renmebex.systeminfo.system.props.KeyValueListActivity;

/**
 * Back while a screen's search bar is open. Starts disabled; the screen enables it when the bar
 * opens. Kind 1, KeyValueListActivity: Back closes the bar instead of the screen.
 */
public final class ActivityBackCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public ActivityBackCallback(Object owner, int kind) {
        super(false);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            default:
                // The bar's listener disables this callback once the bar has closed.
                ((KeyValueListActivity) owner).searchBar.collapse();
                break;
        }
    }
}
