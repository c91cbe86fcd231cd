/*
 * Each time a press effect ends, it flips the picture-type pair and rewrites the preview view's
 * three ratio fields from the new state. It then asks for a layout so the view is measured again.
 */
package com.camera.app.core.ui;

import com.tallalix.app.mycam.glessential.GLRootView;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;
import com.tallalix.app.mycam.ui.module.EffectsButton;

/**
 * Toggles the picture type: selected gives a 3:4 preview, otherwise it fills the screen.
 */
public class PictureTypeButtonListener implements EffectsButton.OnClickEffectButtonListener {
    public final CameraPreviewActivity activity;

    public PictureTypeButtonListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectEnd() {
        activity.pictureTypePair.toggle();
        boolean threeByFour = activity.pictureTypePair.isSelected();
        GLRootView view = activity.cameraView;
        view.ratioWidth = threeByFour ? 3 : 0;
        view.ratioHeight = threeByFour ? 4 : 0;
        // 0.75 is 3 divided by 4; when the pair is not selected, all three fields are zero.
        view.aspectRatio = threeByFour ? 0.75 : 0;
        view.requestLayout();
    }
}
