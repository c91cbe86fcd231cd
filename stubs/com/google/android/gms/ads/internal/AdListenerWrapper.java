package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.AdListener;

/** Google Mobile Ads SDK stand-in: carries the ad listener to the loader. */
public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
