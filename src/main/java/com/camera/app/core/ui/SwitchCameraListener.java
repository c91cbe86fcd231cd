/*
 * When the button's effect ends, it asks the renderer's camera to switch and hands it the
 * renderer's surface texture with the request; this listener holds no camera state of its own.
 */
package com.camera.app.core.ui;

import com.camera.app.core.controller.CameraRenderer;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

/**
 * Switches between the back and the front camera.
 */
public class SwitchCameraListener implements EffectsButton.OnClickEffectButtonListener {
    public final CameraPreviewActivity activity;

    public SwitchCameraListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        CameraRenderer renderer = activity.cameraController.renderer;
        renderer.camera.switchCamera(renderer.surfaceTexture);
    }
}
