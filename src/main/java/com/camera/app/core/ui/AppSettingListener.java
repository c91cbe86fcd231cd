/*
 * Opens the settings screen with the zoom animation once the button's click effect has finished.
 */
package com.camera.app.core.ui;

import android.content.Intent;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.SettingsActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

import nikhil.mycam.R;

/**
 * Opens the app's settings with the zoom animation.
 */
public class AppSettingListener implements EffectsButton.OnClickEffectButtonListener {
    public final CameraPreviewActivity activity;

    public AppSettingListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        // Called right after startActivity so that the transition applies to this launch.
        activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
