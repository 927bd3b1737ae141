package app.packageinfo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdAction;
import app.systeminfo.util.AndroidUtils;

import com.renmebex.systeminfo.system.apps.FindByPkgnameActivity;

/**
 * The app's interstitial content callback, chosen by a kind: once the ad is closed or fails to
 * show, the shown ad is dropped, the waiting action runs and the next ad starts loading. Kind 1: owner is a PackageChooserAdapter; 5: a FindByPkgnameActivity.
 */
public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final Object owner;
    public final AdAction action;
    public final int kind;

    public InterstitialDismissCallback(Object owner, AdAction action, int kind) {
        this.owner = owner;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        proceed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        proceed();
    }

    public void proceed() {
        switch (kind) {
            case 1 -> {
                PackageChooserAdapter adapter = (PackageChooserAdapter) owner;
                adapter.interstitialAd = null;
                action.execute();
                if (AndroidUtils.isEnabled()) adapter.loadInterstitialAd();
            }
            default -> {
                FindByPkgnameActivity activity = (FindByPkgnameActivity) owner;
                activity.interstitialAd = null;
                action.execute();
                if (AndroidUtils.isEnabled()) activity.loadInterstitialAd();
            }
        }
    }
}
