package ads;

/**
 * An action that may wait for an interstitial ad: it runs once the ad is closed, or at once
 * when none is shown.
 */
public interface AdAction {
    void execute();
}
