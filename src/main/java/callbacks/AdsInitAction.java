package callbacks;

import android.os.Handler;
import android.os.Looper;

/**
 * Code 21 (MyApplication): AppAdsController's state listener, which runs the wrapped action on the
 * main thread when the premium (ads) state changes.
 */
public final class AdsInitAction implements Runnable {
    private final Object target;
    private final int code;

    public AdsInitAction(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 21:
                new Handler(Looper.getMainLooper()).post((Runnable) target);
                break;
            default:
                break;
        }
    }
}
