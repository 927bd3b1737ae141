/*
 * Turns a tap on a summary item into an ad-loader request. The action number the listener was
 * built with picks a PendingAction code. The fragment's adLoader then receives that action
 * together with the fragment's activity. The listener holds no state beyond the fragment and that
 * number.
 */
package app.summary;

import android.view.View;

import com.renmebex.systeminfo.summary.SummaryFragment;

import actions.PendingAction;

public final class SummaryItemClickListener implements View.OnClickListener {
    public final SummaryFragment fragment;
    public final int action;

    public SummaryItemClickListener(SummaryFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Codes follow one another: action n becomes 21 + n for 0 through 7, so action 3 gives 24.
        // Any other number, negative or above 7, falls through to 29.
        switch (action) {
            case 0:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 21));
                break;
            case 1:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 22));
                break;
            case 2:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 23));
                break;
            case 3:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 24));
                break;
            case 4:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 25));
                break;
            case 5:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 26));
                break;
            case 6:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 27));
                break;
            case 7:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 28));
                break;
            default:
                fragment.adLoader.load(fragment.activity, new PendingAction(this, 29));
        }
    }
}
