package com.google.android.gms.ads;

/** Google Mobile Ads SDK stand-in: video options. */
public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder, Object unused) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        public boolean startMuted;
    }
}
