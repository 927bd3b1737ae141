package listeners;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.system.apps.AppInfoActivity;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import levelplay.BannerController;

/**
 * Runs once LevelPlay is initialised: on the main thread, puts App info's LevelPlay banner in the
 * screen's banner controller and loads it. Does nothing once the screen is finishing or its
 * controller was dropped.
 */
public final class BannerInitListener implements Runnable {
    public final AppInfoActivity activity;

    public BannerInitListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BannerController controller = activity.bannerController;
        if (controller != null) controller.handler.post(this::loadBanner);
    }

    public void loadBanner() {
        BannerController controller = activity.bannerController;
        if (controller == null || activity.isFinishing()) return;
        LevelPlayBannerAdView bannerAdView = new LevelPlayBannerAdView(activity, activity.getString(R.string.levelplay_banner_main_ad_unit_id));
        bannerAdView.setPlacementName(activity.getString(R.string.levelplay_banner_apps_placement));
        bannerAdView.setBannerListener(controller);
        controller.bannerAdView = bannerAdView;
        controller.container.removeAllViews();
        controller.container.addView(bannerAdView);
        bannerAdView.loadAd();
    }
}
