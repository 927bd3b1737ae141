// Stand-in for the AdMob SDK (com.google.android.gms.ads): an ad request that carries nothing; no ad
// is ever fetched with it.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
