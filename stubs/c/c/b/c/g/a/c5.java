package c.c.b.c.g.a;

import android.graphics.drawable.Drawable;

import c.c.b.c.a.s.k;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). The native ad kept by the loader: a placeholder with text only, no icon and no media. */
public class c5 extends k {
    public final Engine a = new Engine();
    public Icon c_4;
    public final String headline, body, callToAction;

    public c5(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override
    public String b() {
        return body;
    }

    @Override
    public String c() {
        return callToAction;
    }

    @Override
    public String d() {
        return headline;
    }

    public static class Engine {
        public boolean destroyed;

        public void destroy() {
            destroyed = true;
        }

        public Object u3() {
            return null;
        }
    }

    public static class Icon {
        public Drawable b;
    }
}
