package c.c.b.c.g.a;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Holds the shared client factory. */
public class hl2 {
    public static final hl2 a = new hl2();
    public final vk2 c_4 = new vk2();
}
