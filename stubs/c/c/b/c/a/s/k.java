package c.c.b.c.a.s;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). The native ad: b() body, c() call to action, d() headline. */
public abstract class k {
    public abstract String b();

    public abstract String c();

    public abstract String d();

    /** Hears each loaded native ad. */
    public interface a_2 {
        void i(k nativeAd);
    }
}
