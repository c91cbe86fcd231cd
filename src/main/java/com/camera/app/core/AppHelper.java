package com.camera.app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Asset, file and bitmap helpers shared by the camera screen and the editor.
 */
public class AppHelper {

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
