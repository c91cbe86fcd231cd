/*
 * Works like SwitchFilterListener the other way round: it first hides the filter list, then
 * toggles the effect list, so a press never leaves both lists visible.
 */
package com.camera.app.core.ui;

import android.view.View;

import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

/**
 * Shows or hides the effect list.
 */
public class SwitchFaceListener implements EffectsButton.OnClickEffectButtonListener {
    public final CameraPreviewActivity activity;

    public SwitchFaceListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        activity.filterList.setVisibility(View.GONE);
        SwitchFilterListener.toggle(activity.effectList);
    }
}
