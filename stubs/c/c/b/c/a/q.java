package c.c.b.c.a;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Video options. */
public class q {
    public final boolean startMuted;

    public q(a_2 builder, Object unused) {
        this.startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
