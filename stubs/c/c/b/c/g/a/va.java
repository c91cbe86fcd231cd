package c.c.b.c.g.a;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). The mediation adapter creator; the stand-in has no adapters. */
public class va {
}
