/*
 * Adapts RecordButton's three callbacks to the camera screen. A tap goes to the activity's static
 * countdown start, and the hold start and release go straight to the renderer's recording calls.
 */
package com.camera.app.core.ui;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.RecordButton;

/**
 * The shutter: a tap starts a shot; a press held on a recordable button records while held.
 */
public class TakePictureListener implements RecordButton.ClickListener {
    public final CameraPreviewActivity activity;

    public TakePictureListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        CameraPreviewActivity.startCountdown(activity);
    }

    @Override
    public void onRecordStart() {
        activity.cameraController.renderer.startRecording();
    }

    @Override
    public void onRecordStop() {
        activity.cameraController.renderer.stopRecording();
    }
}
