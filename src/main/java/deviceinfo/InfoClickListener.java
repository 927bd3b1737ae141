/*
 * Click handler that calls showAndRun on the fragment's fullScreenAd with the fragment's activity.
 * It passes a new AfterAdAction that carries this listener and a code derived from the stored
 * index, so the action can reach both public fields.
 */
package deviceinfo;

import android.view.View;

import com.renmebex.systeminfo.system.android.AndroidInfoFragment;

import actions.AfterAdAction;

/**
 * Bound to one item index. A click shows the fragment's full-screen ad and then runs an
 * AfterAdAction chosen by that index.
 */
public final class InfoClickListener implements View.OnClickListener {

   public final AndroidInfoFragment fragment;

    public final int index;

    @Override
    public void onClick(View view) {
        // Indices 0 to 7 map to code index + 3, so index 5 gives AfterAdAction(this, 8).
        switch(this.index) {
            case 0:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 3));
                break;
            case 1:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 4));
                break;
            case 2:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 5));
                break;
            case 3:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 6));
                break;
            case 4:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 7));
                break;
            case 5:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 8));
                break;
            case 6:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 9));
                break;
            case 7:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 10));
                break;
            // Every other index, including negatives and values above 7, gets code 11.
            default:
                this.fragment.fullScreenAd.showAndRun(this.fragment.activity, new AfterAdAction(this, 11));
        }

    }

    /**
     * Both fields are final and set once. The fragment is not checked here, so a null fragment
     * fails only when a click happens.
     */
    public InfoClickListener(AndroidInfoFragment fragment, int index) {
        super();

        this.index = index;
        this.fragment = fragment;

    }
}
