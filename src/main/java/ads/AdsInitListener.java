package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the Mobile Ads SDK has finished initialising (ActionRunnable 10 starts it off the main thread).
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("AdsInitListener", "Mobile Ads initialised");
    }
}
