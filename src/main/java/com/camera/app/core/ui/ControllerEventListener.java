/*
 * Handles a tap on the preview. It first closes the tip and the settings panel; then, in
 * touch-capture mode, it starts the countdown, and otherwise it focuses the camera at the tap
 * point and shows the focus marker with its sound.
 */
package com.camera.app.core.ui;

import android.view.View;

import com.camera.app.core.AppHelper;
import com.camera.app.core.common.base.ContextHolder;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;

import nikhil.mycam.R;

/**
 * A tap on the preview: takes a photo in touch-capture mode, else focuses there.
 */
public class ControllerEventListener {
    public final CameraPreviewActivity activity;

    public ControllerEventListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    public void onTap(float x, float y) {
        CameraPreviewActivity.hideActionTip(activity);
        activity.hideCameraSetting();
        if (activity.touchPair.isSelected()) {
            CameraPreviewActivity.startCountdown(activity);
            return;
        }
        View view = activity.cameraView;
        activity.cameraController.renderer.camera.focusOnPoint(x, y, view.getWidth(), view.getHeight());
        View focus = activity.focusAnimView;
        // Centres the focus marker on the tap point.
        focus.setX(x - focus.getWidth() / 2f);
        focus.setY(y - focus.getHeight() / 2f);
        // The marker is shown, animated, and then set to GONE.
        AppHelper.startAnimation(focus, ContextHolder.context, R.anim.anim_text_scale, View.GONE);
        // Plays the focus sound at full volume on both channels, priority 0, without looping, at
        // normal speed.
        activity.soundPool.play(activity.focusSoundId, 1, 1, 0, 0, 1);
    }
}
