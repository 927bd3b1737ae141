/*
 * Handles clicks on main-screen views by the kind fixed at construction, sending the user to a
 * purchase screen, through an interstitial ad, or to a more-apps screen. Each branch reads its
 * host from the stored fragment: getActivity() for the paywall, the fragment's activity field for
 * the other two.
 */
package app.mainui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import callbacks.AfterAdCallback;

import com.renmebex.systeminfo.MainActivity;
import com.renmebex.systeminfo.MainFragment;
import com.renmebex.systeminfo.R;
import com.common.commonlib.base.CommonActivity;
import com.common.findmoreapps.AllAppActivity;
import com.common.revenuecat.PaywallHostActivity;

import paywall.BillingHost;
import paywall.BillingManager;

import app.systeminfo.util.AndroidUtils;

import java.util.ArrayList;

/**
 * Click listener for MainFragment. Kind 0 opens the paywall, kind 1 shows
 * an interstitial before continuing, any other kind opens the more-apps list.
 */
public final class MainClickHandler implements View.OnClickListener {
    public final int kind;
    public final MainFragment fragment;

    public MainClickHandler(MainFragment outer, int kind) {
        this.kind = kind;
        fragment = outer;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                MainFragment frag = fragment;
                FragmentActivity activity = frag.getActivity();
                // A fragment not attached to an activity returns null here, and the click is then
                // ignored.
                if(activity == null) {
                    return;
                }
                if(activity instanceof BillingHost) {
                    // The cast assumes every BillingHost is a MainActivity; when its
                    // billingManager is still null the click does nothing, with no fallback to the
                    // paywall activity.
                    BillingManager manager = ((MainActivity) ((BillingHost) activity)).billingManager;

                    if(manager != null) {
                        manager.showPaywall();
                    }
                } else {
                    frag.startActivity(new Intent(activity,
                        PaywallHostActivity.class));
                }
            }
            case 1 -> {
                MainFragment frag = fragment;
                CommonActivity host = frag.activity;
                MainActivity mainActivity = (MainActivity) host;
                String placement = frag.getString(R.string.levelplay_interstitial_main_summary_placement);
                // What follows the ad is left to the AfterAdCallback, built with code 14, the
                // fragment and its host activity.
                mainActivity.showInterstitialAd(new AfterAdCallback(14, frag, host), placement);
            }
            default -> {
                MainFragment frag = fragment;
                Context ctx = frag.activity;
                String s = ctx.getString(R.string.admob_ad_unit_new_more_apps_main_banner_id);
                Intent intent = new Intent(ctx, AllAppActivity.class);
                // The more-apps screen receives a platform flag of 1, whether ads are enabled, the
                // banner unit id and two native unit ids.
                intent.putExtra("platform", 1);
                intent.putExtra("ad_enabled",
                    AndroidUtils.isEnabled());
                intent.putExtra("ad_unit_id", s);
                // List order is even then odd, matching the resource names.
                ArrayList<String> arraylist = new ArrayList<>();
                arraylist.add(frag.getString(R.string.admob_ad_unit_more_apps_even_native_id));
                arraylist.add(frag.getString(R.string.admob_ad_unit_more_apps_odd_native_id));
                intent.putStringArrayListExtra("native_ad_unit_id_list", arraylist);
                frag.startActivity(intent);
            }
        }
    }
}
