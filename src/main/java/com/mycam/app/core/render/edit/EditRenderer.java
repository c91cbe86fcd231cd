/*
 * GLSurfaceView calls these on its GL thread in order: created, then changed with the surface
 * size, then draw for each frame. The fields must be set before the view starts rendering, since
 * every callback reads them.
 */
package com.mycam.app.core.render.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.camera.app.core.AppHelper;
import com.mycam.app.core.filter.gl.FilterChain;
import com.mycam.app.core.filter.gl.GLFilter;
import com.tallalix.app.mycam.glessential.GLRootView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the editor's image through its filter chain.
 */
public class EditRenderer implements GLSurfaceView.Renderer {
    public GLRootView view;
    public Activity activity;
    public FilterChain filterChain;
    public FilterChain effectChain;
    public String imagePath;
    public int imageTexture;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // In each new context, init must come first because it drops the ids from the earlier
        // context; the image texture is reloaded for the same reason.
        filterChain.init();
        Bitmap image = AppHelper.loadBitmap(imagePath);
        imageTexture = GLFilter.loadTexture(image);
        image.recycle();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        filterChain.setSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Passing toScreen as true makes the chain's last pass draw into the surface.
        filterChain.draw(imageTexture, true);
    }
}
