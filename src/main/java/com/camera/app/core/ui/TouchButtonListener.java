/*
 * Each press end flips the activity's touch pair; the listener holds no state of its own, so the
 * pair's selected flag is the mode.
 */
package com.camera.app.core.ui;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

/**
 * Toggles the touch-capture mode: a tap on the preview takes a photo.
 */
public class TouchButtonListener implements EffectsButton.OnClickEffectButtonListener {
    public final CameraPreviewActivity activity;

    public TouchButtonListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        activity.touchPair.toggle();
    }
}
