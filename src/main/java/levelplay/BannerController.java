package levelplay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

/**
 * One LevelPlay banner of a screen: the container it shows in, the banner view, and the main-thread
 * handler its loading runs on. The container shows while a banner is loaded and hides when a load
 * fails.
 */
public final class BannerController implements LevelPlayBannerAdViewListener {
    public final Activity activity;
    public final FrameLayout container;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LevelPlayBannerAdView bannerAdView;

    public BannerController(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo adInfo) {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError error) {
        container.setVisibility(View.GONE);
    }
}
