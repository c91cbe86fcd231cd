package com.google.android.gms.ads;

import android.content.Context;

/** Google Mobile Ads SDK stand-in. */
public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        // Only stores the ID, while the real SDK starts its services and ad loading here.
        appId = applicationId;
    }
}
