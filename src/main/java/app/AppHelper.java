/*
 * Stores ints in the "Widi" shared preferences, decodes a bitmap from either a content URI or a
 * file path, and hashes a bitmap's pixels together with its width. The two preference writers
 * reopen the store on every call and leave it in the static preferences field. loadBitmap handles
 * content URIs itself through the context's ContentResolver and passes every other string to the
 * core AppHelper's file decoder. computeHash reports the bitmap's size through its array argument
 * as well as returning the hash.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Preferences ("Widi"), image loading and hashing for app.rating.ui and app.imaging.hash.
 */
public class AppHelper {
    /**
     * Reassigned by each writer before it edits, so it holds the store most recently opened; it is
     * null until one of them has run.
     */
    public static SharedPreferences preferences;

    public static void incrementPref(Context context, String key) {
        preferences = context.getSharedPreferences("Widi", 0);
        // A missing key reads as 0, so the first call stores 1 and the second stores 2; apply()
        // writes asynchronously.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        preferences = context.getSharedPreferences("Widi", 0);
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * Decodes the image that source names: a file path, or a content URI read through the context.
     */
    public static Bitmap loadBitmap(Context context, String source) {
        // Only strings with the content scheme go through the resolver; any other string is
        // treated as a file path.
        if (!source.startsWith("content:")) {
            return com.camera.app.core.AppHelper.loadBitmap(source);
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A failed open returns null, and decodeStream also gives null for data it cannot
            // decode, so callers get null in both cases.
            return null;
        }
    }

    /**
     * Puts the bitmap's width and height into sizes and returns a hash of its pixels.
     */
    public static int computeHash(Bitmap bitmap, int[] sizes) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // sizes must have room for at least two ints; index 0 receives the width and index 1 the
        // height.
        sizes[0] = width;
        sizes[1] = height;
        // One int per pixel, so a 1280x720 bitmap needs 921600 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Adding the width separates shapes whose pixel arrays are equal. Six pixels laid out as
        // 2x3 and as 3x2 give the same Arrays.hashCode h, but the results are 31h+2 and 31h+3.
        return 31 * Arrays.hashCode(pixels) + width;
    }
}
