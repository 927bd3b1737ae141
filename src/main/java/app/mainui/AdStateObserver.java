/*
 * Adjusts ad-related UI whenever an observed Boolean ads-removed value changes, using the kind
 * fixed at construction to decide how target is cast and what is touched. The activity path
 * refreshes the options menu and shows or hides the banner container, loading a banner lazily; the
 * fragment path only toggles one preference.
 */
package app.mainui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.renmebex.systeminfo.MainActivity;
import com.renmebex.systeminfo.MainFragment;
import com.renmebex.systeminfo.R;

import app.systeminfo.util.AndroidUtils;

/**
 * Observes the ads-removed state. Kind 0 updates MainActivity's banner
 * container, any other kind MainFragment's remove-ads preference.
 */
public final class AdStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public AdStateObserver(Object outer, int kind) {
        this.kind = kind;
        target = outer;
    }

    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0 -> {
                MainActivity activity = (MainActivity) target;
                // Unboxing means a null value would throw NullPointerException here.
                boolean adsRemoved = ((Boolean) data).booleanValue();
                activity.invalidateOptionsMenu();
                if(adsRemoved || ! AndroidUtils.isEnabled()) {
                    activity.adContainer.setVisibility(View.GONE);
                } else {
                    activity.adContainer.setVisibility(View.VISIBLE);
                    // A banner is requested only while no bannerController exists, so later flips
                    // back to visible just reshow the container.
                    if(activity.bannerController == null) {
                        activity.loadBanner(
                            activity.getString(R.string.levelplay_banner_main_ad_unit_id),
                            activity.getString(R.string.levelplay_banner_main_placement));
                    }
                }
            }
            default -> {
                MainFragment fragment = (MainFragment) target;
                boolean adsRemoved = ((Boolean) data).booleanValue();

                fragment.heroPreference.setVisible(!adsRemoved);
            }
        }
    }
}
