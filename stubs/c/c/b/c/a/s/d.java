package c.c.b.c.a.s;

import c.c.b.c.a.q;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Native ad options. */
public class d {
    public final q videoOptions;
    public final int adChoicesPlacement;

    public d(a_2 builder) {
        this.videoOptions = builder.d;
        this.adChoicesPlacement = builder.e;
    }

    public static class a_2 {
        public q d;
        public int e;

        public d a() {
            return new d(this);
        }
    }
}
