package banner;

import android.app.Activity;

import com.common.levelplay.base.CommonLevelPlayAdActivity;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import levelplay.BannerController;

/**
 * Creates the screen's LevelPlay banner for an ad unit and placement, puts it in the controller's
 * container and loads it. Kind 13 is the only kind the app creates. Does nothing once the screen is
 * finishing or its controller was dropped.
 */
public final class BannerLoader implements Runnable {
    public final Activity activity;
    public final String adUnitId;
    public final String placement;
    public final int kind;

    public BannerLoader(Activity activity, String adUnitId, String placement, int kind) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.kind = kind;
    }

    @Override
    public void run() {
        BannerController controller = ((CommonLevelPlayAdActivity) activity).bannerController;
        if (controller == null || activity.isFinishing()) return;
        LevelPlayBannerAdView bannerAdView = new LevelPlayBannerAdView(activity, adUnitId);
        bannerAdView.setPlacementName(placement);
        bannerAdView.setBannerListener(controller);
        controller.bannerAdView = bannerAdView;
        controller.container.removeAllViews();
        controller.container.addView(bannerAdView);
        bannerAdView.loadAd();
    }
}
