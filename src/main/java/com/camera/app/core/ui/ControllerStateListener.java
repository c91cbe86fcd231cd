/*
 * Copies the preview size into the activity, where a snapshot later reads it.
 */
package com.camera.app.core.ui;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;

/**
 * Keeps the preview size, which a snapshot reads.
 */
public class ControllerStateListener {
    public final CameraPreviewActivity activity;

    public ControllerStateListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Called from the renderer's onSurfaceChanged, which runs on the GL thread.
     */
    public void onSizeChanged(int width, int height) {
        activity.previewWidth = width;
        activity.previewHeight = height;
    }
}
