/*
 * Opens the screen for one row of the system menu when that row is clicked. The row's index is
 * fixed when the listener is built and picks the target. Indexes 0 to 2 put a screen into the
 * activity's fragment container through show(). Index 3 starts the codec list activity, and every
 * other index starts the key-value list activity with argument 1.
 */
package systemmenu;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.SystemFragment;
import com.renmebex.systeminfo.system.android.AndroidInfoFragment;
import com.renmebex.systeminfo.system.codecs.CodecListActivity;
import com.renmebex.systeminfo.system.directories.DirectoryInfoFragment;
import com.renmebex.systeminfo.system.kernel.KernelInfoFragment;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;

/**
 * System menu rows, by index: 0 Android info, 1 kernel info, 2 directory info, 3 codecs, 4 system
 * properties.
 */
public final class SystemItemClickListener implements Preference.OnPreferenceClickListener {
    public final SystemFragment fragment;
    public final int index;

    public SystemItemClickListener(SystemFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    /** Shows screen in place of the system menu; back returns to the menu. */
    public static void show(SystemFragment fragment, Fragment screen) {
        // addToBackStack makes the swap reversible, so back pops the new screen and brings back
        // the replaced menu; without it the menu would not return on back.
        fragment.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, screen)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Any index outside 0 to 3, negative ones included, falls to the default branch and opens
        // the key-value list.
        switch (index) {
            case 0:
                show(fragment, new AndroidInfoFragment());
                break;
            case 1:
                show(fragment, new KernelInfoFragment());
                break;
            case 2:
                show(fragment, new DirectoryInfoFragment());
                break;
            case 3:
                fragment.activity.startActivity(new Intent(fragment.activity, CodecListActivity.class));
                break;
            default:
                KeyValueListActivity.start(fragment.activity, 1);
                break;
        }
        // Returning true reports the click as handled.
        return true;
    }
}
