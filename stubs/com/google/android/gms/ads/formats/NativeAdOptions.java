package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Google Mobile Ads SDK stand-in: native ad options. */
public class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public final VideoOptions videoOptions;
    public final int adChoicesPlacement;

    public NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
        this.adChoicesPlacement = builder.adChoicesPlacement;
    }

    public static class Builder {
        public VideoOptions videoOptions;
        /**
         * Left unset, this stays 0 in this stub, whereas the SDK's builder starts at
         * ADCHOICES_TOP_RIGHT.
         */
        public int adChoicesPlacement;

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
