package billing;

/**
 * A screen that shows the main interstitial before a step (MainActivity): the step runs once the ad
 * is closed, or at once when no ad is shown.
 */
public interface InterstitialHost {
    void showInterstitialAd(Runnable onAdClosed, String placementName);
}
