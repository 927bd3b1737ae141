package callback;

/**
 * Hears the answer of the consent dialog: whether the user agreed to personalised ads.
 */
public interface ConsentCallback {
    void onConsentChanged(boolean consent);
}
