/*
 * Sends each system-menu row tap to its destination, chosen by the index fixed at construction.
 * Indices 0, 2 and 4 start activities from the fragment's activity, while 1 and 3 pass a new
 * developer-info fragment to SystemItemClickListener.show.
 */
package systemmenu;

import android.content.Intent;

import androidx.preference.Preference;

import com.renmebex.systeminfo.system.SystemFragment;
import com.renmebex.systeminfo.system.android.AndroidDeveloperInfoFragment;
import com.renmebex.systeminfo.system.apps.AppsActivity;
import com.renmebex.systeminfo.system.partition.MountDeveloperInfoFragment;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;

/**
 * System menu rows, by index: 0 environment variables, 1 developer info, 2 packages (apps), 3
 * mounts, 4 Android system properties.
 */
public final class SystemEntryClickListener implements Preference.OnPreferenceClickListener {
    public final SystemFragment fragment;
    public final int index;

    public SystemEntryClickListener(SystemFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Index 4 and any index outside 0 to 3 reach the default branch, which opens the key-value
        // list with code 0.
        switch (index) {
            case 0:
                KeyValueListActivity.start(fragment.activity, 2);
                break;
            case 1:
                SystemItemClickListener.show(fragment, new AndroidDeveloperInfoFragment());
                break;
            case 2:
                fragment.activity.startActivity(new Intent(fragment.activity, AppsActivity.class));
                break;
            case 3:
                SystemItemClickListener.show(fragment, new MountDeveloperInfoFragment());
                break;
            default:
                KeyValueListActivity.start(fragment.activity, 0);
                break;
        }
        // True is returned for every index, so each tap counts as handled.
        return true;
    }
}
