/*
 * Passes the tapped face effect's id to the renderer's effect engine.
 */
package com.camera.app.core.ui;

import com.camera.app.core.effect.EffectAdapter;
import com.camera.app.core.effect.model.EffectItem;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;

/**
 * Hands the tapped face effect to the camera renderer's effect engine.
 */
public class EffectSelectListener implements EffectAdapter.OnEffectClickListener {
    public final CameraPreviewActivity activity;

    public EffectSelectListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectClick(EffectItem item) {
        // Only the effect's id is passed; its type, folder and name are not used here.
        activity.cameraController.renderer.effectEngine.setEffect(item.id);
    }
}
