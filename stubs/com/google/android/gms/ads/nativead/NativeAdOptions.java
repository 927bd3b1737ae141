// Stand-in for the AdMob SDK (com.google.android.gms.ads.nativead): native ad request options.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Holds three options in public fields, whereas the SDK's class reads them back through getters
 * and its builder offers further options, such as media aspect ratio.
 */
public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    public final boolean requestCustomMuteThisAd;
    public final int adChoicesPlacement;
    public final VideoOptions videoOptions;

    NativeAdOptions(Builder builder) {
        requestCustomMuteThisAd = builder.requestCustomMuteThisAd;
        adChoicesPlacement = builder.adChoicesPlacement;
        videoOptions = builder.videoOptions;
    }

    public static final class Builder {
        public boolean requestCustomMuteThisAd;
        public int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        public VideoOptions videoOptions;

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            this.requestCustomMuteThisAd = requestCustomMuteThisAd;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
