/*
 * Runs when the light button's press effect ends: it flips the light pair, then passes the pair's
 * new selected state to the camera as the flash setting.
 */
package com.camera.app.core.ui;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

/**
 * Toggles the light and the camera's flash with it.
 */
public class LightButtonListener implements EffectsButton.OnClickEffectButtonListener {
    public final CameraPreviewActivity activity;

    public LightButtonListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        activity.lightPair.toggle();
        // The state is read after the toggle, so the flash matches what the button now shows.
        activity.cameraController.renderer.camera.setFlash(activity.lightPair.isSelected());
    }
}
