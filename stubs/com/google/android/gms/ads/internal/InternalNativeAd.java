package com.google.android.gms.ads.internal;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Google Mobile Ads SDK stand-in: the native ad kept by the loader, a placeholder with text only, no icon and no media. */
public class InternalNativeAd extends UnifiedNativeAd {
    public final Engine engine = new Engine();
    public Icon icon;
    public final String headline, body, callToAction;

    public InternalNativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    /** The ad's side in the SDK's service. */
    public static class Engine {
        public boolean destroyed;

        public void destroy() throws RemoteException {
            destroyed = true;
        }

        public Object getMediaContent() throws RemoteException {
            return null;
        }
    }

    public static class Icon {
        public Drawable drawable;
    }
}
