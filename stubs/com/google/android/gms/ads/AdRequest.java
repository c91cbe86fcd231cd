/*
 * Keeps nothing from its builder, unlike the SDK's request.
 */
package com.google.android.gms.ads;

/** Google Mobile Ads SDK stand-in. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
