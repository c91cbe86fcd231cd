package com.google.android.gms.common.internal;

/** Google Play services stand-in: argument checks. */
public class Preconditions {
    /**
     * Returns nothing here, while the real check returns the value it was given.
     */
    public static void checkNotNull(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
