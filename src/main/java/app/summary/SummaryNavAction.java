/*
 * Carries out one of the summary screen's navigation targets, chosen by the action number given at
 * construction. Actions 1 and 2 swap a fragment into the activity's container. Actions 3 to 5 open
 * the key-value list with different mode arguments, and any other number opens the codec list.
 * navigate reads fragment.activity with no null check of its own; canNavigate is the method that
 * tests it.
 */
package app.summary;

import android.content.Intent;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.hardware.sensors.SensorListFragment;
import com.renmebex.systeminfo.summary.SummaryFragment;
import com.renmebex.systeminfo.system.codecs.CodecListActivity;
import com.renmebex.systeminfo.system.partition.MountDeveloperInfoFragment;
import com.renmebex.systeminfo.system.props.KeyValueListActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.AdNavigation;
import common.AppState;
import navigation.Navigable;

public final class SummaryNavAction implements Navigable, AdNavigation {
    public final SummaryFragment fragment;
    public final int action;

    public SummaryNavAction(SummaryFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public boolean canNavigate() {
        // Both conditions must hold, so a null activity returns false whatever the app state.
        return AppState.isReady() && fragment.activity != null;
    }

    @Override
    public void navigate() {
        switch (action) {
            case 1: {
                FragmentManager fragmentManager = fragment.activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, new SensorListFragment());
                // Putting the transaction on the back stack lets Back undo the replacement and
                // show the previous fragment again.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            case 2: {
                FragmentManager fragmentManager = fragment.activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, new MountDeveloperInfoFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            // The mode argument is not in action order: action 3 passes 2, action 4 passes 0 and
            // action 5 passes 1.
            case 3:
                KeyValueListActivity.start(fragment.activity, 2);
                break;
            case 4:
                KeyValueListActivity.start(fragment.activity, 0);
                break;
            case 5:
                KeyValueListActivity.start(fragment.activity, 1);
                break;
            // This branch also serves action 6 and any number not listed above.
            default: {
                Intent intent = new Intent(fragment.activity, CodecListActivity.class);
                fragment.activity.startActivity(intent);
                break;
            }
        }
    }
}
