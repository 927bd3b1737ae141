package backpress;

import androidx.activity.OnBackPressedCallback;

import com.common.packages.PackageListBaseActivity;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;

/**
 * Back while a screen's search bar is open (the callback is enabled only then): closes the bar.
 * Kind 1: the key/value list screen. Kind 3: a package list screen.
 */
public final class ActivityBackCallback extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public ActivityBackCallback(Object activity, int kind) {
        super(false);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1 -> ((KeyValueListActivity) activity).searchBar.collapse();
            case 3 -> ((PackageListBaseActivity) activity).searchBar.collapse();
            default -> {
            }
        }
    }
}
