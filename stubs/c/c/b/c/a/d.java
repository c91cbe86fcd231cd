package c.c.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.c.b.c.g.a.c5;
import c.c.b.c.g.a.vl2;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). The ad loader: a request hands the native-ad listener one placeholder ad on the main looper;
 * without a native-ad listener the load fails with "no fill" (3).
 */
public class d {
    public final Context context;
    public final vl2 impl;

    public d(Context context, vl2 impl) {
        this.context = context;
        this.impl = impl;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (impl.nativeListener != null) {
                impl.nativeListener.a.i(new c5("MyCam", "Take beautiful selfies", "Open"));
            } else if (impl.adListener != null) {
                impl.adListener.a.s(3);
            }
        });
    }
}
