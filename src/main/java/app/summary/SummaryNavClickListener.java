/*
 * Handles taps on summary rows. Action 0 opens the apps screen at once. Every other action goes
 * through the fragment's adLoader with a SummaryNavAction, whose number selects the destination.
 */
package app.summary;

import android.content.Intent;
import android.view.View;

import com.renmebex.systeminfo.summary.SummaryFragment;
import com.renmebex.systeminfo.system.apps.AppsActivity;

public final class SummaryNavClickListener implements View.OnClickListener {
    public final SummaryFragment fragment;
    public final int action;

    public SummaryNavClickListener(SummaryFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(fragment.activity, AppsActivity.class);
                fragment.activity.startActivity(intent);
                break;
            }
            // Listener numbers differ from navigation numbers: 1 becomes 2, 2 becomes 6, 3 becomes
            // 4, 4 becomes 5 and 5 becomes 3. Anything else, such as 9, becomes 1. Action 2
            // therefore reaches SummaryNavAction's default branch, which opens the codec list.
            case 1:
                fragment.adLoader.load(fragment.activity, new SummaryNavAction(fragment, 2));
                break;
            case 2:
                fragment.adLoader.load(fragment.activity, new SummaryNavAction(fragment, 6));
                break;
            case 3:
                fragment.adLoader.load(fragment.activity, new SummaryNavAction(fragment, 4));
                break;
            case 4:
                fragment.adLoader.load(fragment.activity, new SummaryNavAction(fragment, 5));
                break;
            case 5:
                fragment.adLoader.load(fragment.activity, new SummaryNavAction(fragment, 3));
                break;
            default:
                fragment.adLoader.load(fragment.activity, new SummaryNavAction(fragment, 1));
        }
    }
}
