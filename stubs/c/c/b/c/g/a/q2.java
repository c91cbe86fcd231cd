package c.c.b.c.g.a;

import c.c.b.c.a.s.d;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Carries the native ad options to the loader. */
public class q2 {
    public final d a;

    public q2(d options) {
        this.a = options;
    }
}
