/*
 * Posts one fixed native ad on the main looper, whereas the SDK fetches ads over the network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.AdLoaderBuilder;
import com.google.android.gms.ads.internal.InternalNativeAd;

/**
 * Google Mobile Ads SDK stand-in: the ad loader: a request hands the native-ad listener one placeholder ad on the main looper;
 * without a native-ad listener the load fails with "no fill" (3).
 */
public class AdLoader {
    public final Context context;
    public final AdLoaderBuilder impl;

    public AdLoader(Context context, AdLoaderBuilder impl) {
        this.context = context;
        this.impl = impl;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (impl.nativeListener != null) {
                impl.nativeListener.listener.onUnifiedNativeAdLoaded(new InternalNativeAd("MyCam", "Take beautiful selfies", "Open"));
            } else if (impl.adListener != null) {
                impl.adListener.listener.onAdFailedToLoad(3);
            }
        });
    }
}
