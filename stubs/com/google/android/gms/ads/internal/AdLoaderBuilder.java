package com.google.android.gms.ads.internal;

import android.os.RemoteException;

/** Google Mobile Ads SDK stand-in: the loader under construction, kept listeners and options; its calls may fail remotely. */
public class AdLoaderBuilder {
    public final String adUnitId;
    public NativeAdListenerWrapper nativeListener;
    public NativeAdOptionsParcel options;
    public AdListenerWrapper adListener;

    public AdLoaderBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        this.options = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
