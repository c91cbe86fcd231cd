package com.google.android.gms.ads.internal;

import android.content.Context;

/** Google Mobile Ads SDK stand-in: makes the loader builder. */
public class AdLoaderBuilderCreator {
    public final String adUnitId;

    public AdLoaderBuilderCreator(ClientFactory factory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilder create(Context context, boolean unused) {
        return new AdLoaderBuilder(adUnitId);
    }
}
