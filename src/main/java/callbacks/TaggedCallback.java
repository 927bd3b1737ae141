package callbacks;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the revenue of a paid ad event to analytics, tagged with the ad unit it came from. Kind 16
 * is the only kind the app creates.
 */
public final class TaggedCallback implements OnPaidEventListener {
    public final int kind;
    public final FirebaseAnalytics analytics;
    public final String adUnitId;

    public TaggedCallback(int kind, FirebaseAnalytics analytics, String adUnitId) {
        this.kind = kind;
        this.analytics = analytics;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        params.putString("currency", adValue.getCurrencyCode());
        params.putDouble("value", adValue.getValueMicros() / 1_000_000.0);
        params.putInt("precision", adValue.getPrecisionType());
        analytics.logEvent("ad_paid_event", params);
    }
}
