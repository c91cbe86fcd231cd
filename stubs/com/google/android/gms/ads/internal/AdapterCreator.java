package com.google.android.gms.ads.internal;

/** Google Mobile Ads SDK stand-in: the mediation adapter creator; the stand-in has no adapters. */
public class AdapterCreator {
}
