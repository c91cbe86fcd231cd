package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.formats.NativeAdOptions;

/** Google Mobile Ads SDK stand-in: carries the native ad options to the loader. */
public class NativeAdOptionsParcel {
    public final NativeAdOptions options;

    public NativeAdOptionsParcel(NativeAdOptions options) {
        this.options = options;
    }
}
