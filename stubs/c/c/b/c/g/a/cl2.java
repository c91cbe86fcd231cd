package c.c.b.c.g.a;

import android.content.Context;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Makes the loader that collects the listeners and options. */
public class cl2 {
    public final String adUnitId;

    public cl2(vk2 factory, Context context, String adUnitId, va adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public vl2 b(Context context, boolean unused) {
        return new vl2(adUnitId);
    }
}
