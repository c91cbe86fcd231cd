/*
 * Always loads and shows a plain dialog, unlike the SDK's full-screen ad, whose load can fail.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Google Mobile Ads SDK stand-in. The interstitial is a plain dialog that the user closes. */
public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public boolean loaded;
    public Dialog dialog;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context).setMessage("Ad")
                .setPositiveButton("Close", null).create();
        dialog.show();
    }
}
