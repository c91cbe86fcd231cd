package com.google.android.gms.ads.internal;

/** Google Mobile Ads SDK stand-in: the mediation adapter creator (none here). */
public class AdapterCreator {
}
