package adload;

import com.common.levelplay.base.CommonLevelPlayAdActivity;

import banner.BannerLoader;
import levelplay.BannerController;

/**
 * Runs when LevelPlay is initialised: hands the banner loader to the screen's banner controller,
 * whose handler runs it on the main thread (and drops it if the banner is torn down first).
 */
public final class LoadCallback implements Runnable {
    public final CommonLevelPlayAdActivity activity;
    public final BannerLoader loader;

    public LoadCallback(CommonLevelPlayAdActivity activity, BannerLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void run() {
        BannerController controller = activity.bannerController;
        if (controller != null) controller.handler.post(loader);
    }
}
