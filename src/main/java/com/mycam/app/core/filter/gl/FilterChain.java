/*
 * Passes init and size to every member in list order, then threads one texture through them on
 * draw.
 */
package com.mycam.app.core.filter.gl;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the filters added to it in order, each reading the texture the one before drew into; a
 * chain is itself a filter and can be added to another chain.
 */
public class FilterChain extends GLFilter {
    public final List<GLFilter> filters = new ArrayList<>();

    public void add(GLFilter filter) {
        filters.add(filter);
    }

    @Override
    public void init() {
        for (GLFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    public void setSize(int width, int height) {
        // It sets its own size without calling super, and init skips super too, so a chain never
        // makes a program or an offscreen texture of its own.
        this.width = width;
        this.height = height;
        for (GLFilter filter : filters) {
            filter.setSize(width, height);
        }
    }

    @Override
    public int draw(int texture, boolean toScreen) {
        for (int i = 0; i < filters.size(); i++) {
            // With three members and toScreen true, the flags are false, false, true; an empty
            // chain draws nothing and returns the input texture.
            texture = filters.get(i).draw(texture, toScreen && i == filters.size() - 1);
        }
        return texture;
    }
}
