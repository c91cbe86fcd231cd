/*
 * A plain click handler that starts or stops video on the camera renderer. It decides from the
 * renderer's own recording state rather than keeping one here.
 */
package com.camera.app.core.ui;

import android.view.View;
import android.widget.Toast;

import com.camera.app.core.controller.CameraRenderer;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;

/**
 * The record button: a tap starts recording, the next stops it.
 */
public class RecordClickListener implements View.OnClickListener {
    public final CameraPreviewActivity activity;

    public RecordClickListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CameraRenderer renderer = activity.cameraController.renderer;
        // The recordable check comes first, so when it is false no start or stop reaches the
        // renderer and only a short toast appears.
        if (!activity.recordable) {
            Toast.makeText(activity, "Video recording is not available", Toast.LENGTH_SHORT).show();
        } else if (renderer.isRecording()) {
            renderer.stopRecording();
        } else {
            renderer.startRecording();
        }
    }
}
