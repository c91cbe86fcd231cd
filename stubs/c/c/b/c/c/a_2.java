package c.c.b.c.c;

import android.util.Log;

/** Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name that app.rating.ui uses (no registry serves it). Logging. */
public class a_2 {
    public static void n2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void u2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
