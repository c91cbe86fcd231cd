package c.c.b.c.a;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). The ad listener; s(int) hears a failed load. */
public abstract class c_2 {
    public void s(int errorCode) {
    }
}
