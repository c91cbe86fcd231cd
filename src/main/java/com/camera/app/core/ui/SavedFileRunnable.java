/*
 * Keeps the activity and the path until it is run, then shows a long toast with the path. Run it
 * on a thread with a looper, such as the UI thread, since Toast needs one.
 */
package com.camera.app.core.ui;

import android.widget.Toast;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;

/**
 * Tells the user where a recording was saved.
 */
public class SavedFileRunnable implements Runnable {
    public final CameraPreviewActivity activity;
    public final String path;

    public SavedFileRunnable(CameraPreviewActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Saved to " + path, Toast.LENGTH_LONG).show();
    }
}
