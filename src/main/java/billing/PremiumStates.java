package billing;

import androidx.lifecycle.MutableLiveData;

/**
 * The premium state as LiveData for the screens: each holds true once the premium entitlement is
 * active (ads removed), false until then, so observers always get a value on start.
 */
public abstract class PremiumStates {
    public static final MutableLiveData<Boolean> entitlementState = new MutableLiveData<>(false);
    public static final MutableLiveData<Boolean> adStateData = new MutableLiveData<>(false);
    public static final MutableLiveData<Boolean> stateData = new MutableLiveData<>(false);
    public static final MutableLiveData<Boolean> premiumState = new MutableLiveData<>(false);
}
