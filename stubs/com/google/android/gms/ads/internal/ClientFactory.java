package com.google.android.gms.ads.internal;

/** Google Mobile Ads SDK stand-in: the client factory. */
public class ClientFactory {
}
