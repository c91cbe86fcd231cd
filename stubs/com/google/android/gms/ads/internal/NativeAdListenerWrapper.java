package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Google Mobile Ads SDK stand-in: carries the native-ad listener to the loader. */
public class NativeAdListenerWrapper {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
