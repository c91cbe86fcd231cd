/*
 * Writes the chosen type into the first filter of the editor's effect chain; that field is
 * volatile, so the GL thread sees the new type on a later frame.
 */
package com.mycam.app.core.helper;

import com.camera.app.core.filter.type.FilterType;
import com.camera.app.core.ui.FilterAdapter;
import com.mycam.app.core.filter.gl.LutFilter;
import com.tallalix.app.mycam.ui.EditActivity;

/**
 * Hands the tapped filter to the editor's LUT filter; it is applied on the next frame.
 */
public class FilterClickListener implements FilterAdapter.OnFilterClickListener {
    public final EditActivity activity;

    public FilterClickListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Requires the effect chain's first filter to be a LutFilter; any other class fails the cast.
     */
    @Override
    public void onFilterClick(FilterType type) {
        ((LutFilter) activity.editRenderer.effectChain.filters.get(0)).type = type;
    }
}
