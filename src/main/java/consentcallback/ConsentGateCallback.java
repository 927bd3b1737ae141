package consentcallback;

import com.common.levelplay.cmp.LevelPlayCmpBaseActivity;

/**
 * The end of the consent flow. Code 28 (the consent gate): once the user has answered, the gate
 * goes on to the app and closes.
 */
public final class ConsentGateCallback implements callback.ConsentCallback {
    public final Object target;
    public final int code;

    public ConsentGateCallback(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onConsentChanged(boolean consent) {
        switch (code) {
            case 28:
                LevelPlayCmpBaseActivity gate = (LevelPlayCmpBaseActivity) target;
                gate.onConsentResolved();
                gate.finish();
                break;
            default:
                break;
        }
    }
}
