/*
 * Converts GL-read pixels into an upright ARGB bitmap on a background thread, writes it as a JPEG
 * at quality 95 to a timestamped file in the app's pictures folder, and passes the path to the
 * callback on the main thread. If writing fails, the callback is skipped.
 */
package com.camera.app.core.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

/**
 * Turns the pixels read back from GL (RGBA, bottom row first) into an upright JPEG in the pictures
 * folder and reports its path on the main thread.
 */
public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
    public final IntBuffer pixels;
    public final int width;
    public final int height;
    public final Context context;
    public final SaveCallback callback;

    public SaveBitmapTask(IntBuffer pixels, int width, int height, Context context,
            SaveCallback callback) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... unused) {
        // Needs an array-backed buffer whose array starts with width*height pixels.
        int[] rgba = pixels.array();
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Little-endian ints hold the bytes R, G, B, A as 0xAABBGGRR.
                int pixel = rgba[y * width + x];
                // Keeps the A and G bytes and swaps R and B, so opaque red 0xFF0000FF becomes
                // 0xFFFF0000. Source row 0 goes to row height-1, which turns the image upright.
                argb[(height - 1 - y) * width + x] = (pixel & 0xff00ff00)
                        | ((pixel & 0xff) << 16) | ((pixel >> 16) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // null makes onPostExecute skip the callback.
            return null;
        } finally {
            // The bitmap is recycled on both the success and the failure path, after compress has
            // finished with it.
            bitmap.recycle();
        }
        return file.getPath();
    }

    @Override
    public void onPostExecute(String path) {
        if (path != null) {
            callback.onSaved(path);
        }
    }
}
