// Stand-in for the AdMob SDK (com.google.android.gms.ads): paid-event listener; never called here,
// since no ad is ever shown.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
