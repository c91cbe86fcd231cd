package com.google.android.gms.ads.internal;

import android.util.Log;

/** Google Mobile Ads SDK stand-in: logging. */
public class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void warning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
