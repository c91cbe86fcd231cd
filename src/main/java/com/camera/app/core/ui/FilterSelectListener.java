/*
 * Routes a tap in the filter list to the camera renderer by writing the chosen type onto its LUT
 * filter, which the render loop reads when it next draws.
 */
package com.camera.app.core.ui;

import com.camera.app.core.filter.type.FilterType;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;

/**
 * Hands the tapped filter to the camera renderer's LUT filter.
 */
public class FilterSelectListener implements FilterAdapter.OnFilterClickListener {
    public final CameraPreviewActivity activity;

    public FilterSelectListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterClick(FilterType type) {
        activity.cameraController.renderer.lutFilter.type = type;
    }
}
