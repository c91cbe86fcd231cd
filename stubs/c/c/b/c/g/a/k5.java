package c.c.b.c.g.a;

import c.c.b.c.a.s.k;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Carries the native-ad listener to the loader. */
public class k5 {
    public final k.a_2 a;

    public k5(k.a_2 listener) {
        this.a = listener;
    }
}
