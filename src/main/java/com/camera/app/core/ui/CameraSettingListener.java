/*
 * Opens or closes the camera-setting panel when the button's effect ends, using the button's
 * selected state as the panel's open state.
 */
package com.camera.app.core.ui;

import android.view.View;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

/**
 * Opens the camera-setting panel, or closes it when it is open.
 */
public class CameraSettingListener implements EffectsButton.OnClickEffectButtonListener {
    public final CameraPreviewActivity activity;

    public CameraSettingListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        // Closing goes through the activity's hideCameraSetting, while opening sets the state
        // directly here.
        if (activity.cameraSettingButton.isSelected()) {
            activity.hideCameraSetting();
        } else {
            activity.cameraSettingButton.setSelected(true);
            activity.cameraSettingContent.setVisibility(View.VISIBLE);
        }
    }
}
