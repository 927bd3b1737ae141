package callbacks;

import android.os.Handler;
import android.os.Looper;

import com.renmebex.systeminfo.system.android.AndroidInfoFragment;

/**
 * Code 21 (MyApplication): AppAdsController's state listener, which runs the wrapped action on the
 * main thread when the premium (ads) state changes. Code 2 (AndroidInfoFragment): the listener of
 * its full-screen ad, which asks for the next ad once one has been shown.
 */
public final class AdsRefreshAction implements Runnable {
    private final Object target;
    private final int code;

    public AdsRefreshAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 2:
                ((AndroidInfoFragment) target).fullScreenAd.load();
                break;
            case 21:
                new Handler(Looper.getMainLooper()).post((Runnable) target);
                break;
            default:
                break;
        }
    }
}
