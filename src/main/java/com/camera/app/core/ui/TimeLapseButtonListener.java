/*
 * Each press end flips the activity's time-lapse pair; the listener holds no state, so the pair's
 * selected flag is the only record of the setting here.
 */
package com.camera.app.core.ui;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

/**
 * Toggles the timer: a shot waits 3 s.
 */
public class TimeLapseButtonListener implements EffectsButton.OnClickEffectButtonListener {
    public final CameraPreviewActivity activity;

    public TimeLapseButtonListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        activity.timeLapsePair.toggle();
    }
}
