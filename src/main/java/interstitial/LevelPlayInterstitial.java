package interstitial;

import mainui.InterstitialCallback;

/**
 * MainActivity's LevelPlay interstitial: its unit id, its load listener, the ad once
 * levelplay.InterstitialInitTask has created it, and the step to run when the shown ad closes.
 */
public final class LevelPlayInterstitial {
    public String adUnitId;
    public Object listener;
    public Object ad;
    public InterstitialCallback closeCallback;
}
