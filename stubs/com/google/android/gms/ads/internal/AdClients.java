package com.google.android.gms.ads.internal;

/** Google Mobile Ads SDK stand-in: holds the shared client factory. */
public class AdClients {
    public static final AdClients INSTANCE = new AdClients();
    public final ClientFactory clientFactory = new ClientFactory();
}
