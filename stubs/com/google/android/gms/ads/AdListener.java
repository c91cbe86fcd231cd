package com.google.android.gms.ads;

/** Google Mobile Ads SDK stand-in: the ad listener; onAdFailedToLoad hears a failed load. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
