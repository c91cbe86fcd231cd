package com.google.android.gms.ads;

/** Google Mobile Ads SDK stand-in, placeholder ads only, no network. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
