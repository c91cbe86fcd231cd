package c.c.b.c.g.a;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Media content of a native ad. */
public class do2 {
    public final Object a;

    public do2(Object content) {
        this.a = content;
    }
}
