package c.c.b.c.g.a;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). The loader under construction: it keeps the native-ad listener, the options and the ad listener. */
public class vl2 {
    public final String adUnitId;
    public k5 nativeListener;
    public q2 options;
    public bk2 adListener;

    public vl2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void E5(k5 listener) {
        nativeListener = listener;
    }

    public void P2(q2 options) {
        this.options = options;
    }

    public void X4(bk2 listener) {
        adListener = listener;
    }

    public vl2 O5() {
        return this;
    }
}
