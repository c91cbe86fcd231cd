package c.c.b.c.g.a;

import c.c.b.c.a.c_2;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Carries the ad listener to the loader. */
public class bk2 {
    public final c_2 a;

    public bk2(c_2 listener) {
        this.a = listener;
    }
}
