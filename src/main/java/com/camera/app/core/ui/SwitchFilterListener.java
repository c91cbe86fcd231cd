/*
 * Keeps the two lists apart: a press hides the effect list and toggles the filter list, using the
 * static toggle it shares with SwitchFaceListener. Each constructor writes the static activity,
 * which handleBack reads.
 */
package com.camera.app.core.ui;

import android.view.View;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

/**
 * Shows or hides the filter list; handleBack closes what is open on the camera screen.
 */
public class SwitchFilterListener implements EffectsButton.OnClickEffectButtonListener {
    /** The camera screen built last, which back acts on. */
    public static CameraPreviewActivity activity;

    /**
     * This replaces any earlier screen. handleBack needs this constructor to have run once,
     * because the field is null before that.
     */
    public SwitchFilterListener(CameraPreviewActivity activity) {
        SwitchFilterListener.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        activity.effectList.setVisibility(View.GONE);
        toggle(activity.filterList);
    }

    public static void toggle(View list) {
        // GONE and INVISIBLE both count as hidden and become VISIBLE.
        list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Closes an open list or the setting panel; with nothing open it leaves the screen. */
    public static void handleBack() {
        if (activity.filterList.getVisibility() == View.VISIBLE) {
            activity.filterList.setVisibility(View.GONE);
        } else if (activity.effectList.getVisibility() == View.VISIBLE) {
            activity.effectList.setVisibility(View.GONE);
        } else if (activity.cameraSettingButton.isSelected()) {
            activity.hideCameraSetting();
        } else {
            activity.finish();
        }
    }
}
