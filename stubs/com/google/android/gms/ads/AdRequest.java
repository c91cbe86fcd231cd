package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it): no network, placeholder ads only. */
public class AdRequest {
    public AdRequest(a_2 builder) {
    }

    /** The SDK's request builder under its obfuscated name. */
    public static class a_2 {
    }

    public static class Builder extends a_2 {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
