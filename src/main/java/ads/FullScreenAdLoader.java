package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.packageinfo.InterstitialLoadCallback;
import app.systeminfo.util.AndroidUtils;

/**
 * A screen's full-screen (AdMob interstitial) ad. load() requests one; showAndRun (load(activity,
 * action) on the Summary) shows a ready ad while ads are on and runs the action once it is closed,
 * or runs the action at once when there is none. After a shown ad the listener (a Runnable) asks
 * for the next one; any other listener leaves that to this loader.
 */
public final class FullScreenAdLoader {
    public final Context context;
    public final String unitId;
    public final Object listener;
    public InterstitialAd interstitialAd;

    public FullScreenAdLoader(Context context, String unitId, Object listener) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void load() {
        if (AndroidUtils.isEnabled()) {
            InterstitialAd.load(context, unitId, AdUtils.createAdRequest(), new InterstitialLoadCallback(this, 2));
        }
    }

    public void load(Activity activity, Runnable action) {
        showAndRun(activity, action);
    }

    /** The Summary's small buttons: the screen change runs after the ad, if it still may. */
    public void load(Activity activity, final AdNavigation action) {
        showAndRun(activity, new Runnable() {
            @Override
            public void run() {
                if (action.canNavigate()) {
                    action.navigate();
                }
            }
        });
    }

    public void showAndRun(Activity activity, final Runnable action) {
        final InterstitialAd ad = interstitialAd;
        if (ad == null || !AndroidUtils.isEnabled()) {
            action.run();
            return;
        }
        // An interstitial shows once.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                action.run();
                reload();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                action.run();
                reload();
            }
        });
        ad.show(activity);
    }

    public void reload() {
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        } else {
            load();
        }
    }
}
