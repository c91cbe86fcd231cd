package com.google.android.gms.ads.internal;

/** Google Mobile Ads SDK stand-in: media content of a native ad. */
public class MediaContentImpl {
    public final Object content;

    public MediaContentImpl(Object content) {
        this.content = content;
    }
}
