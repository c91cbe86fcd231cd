/*
 * Chooses its shader and texture target from the external flag, and otherwise runs as the plain
 * base pass.
 */
package com.mycam.app.core.render.edit;

import android.app.Activity;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.mycam.app.core.filter.gl.GLFilter;

/**
 * The first pass: draws the input picture. A 2D image texture is turned upright (bitmap rows run
 * top first); with external set it reads the camera's texture through the camera's own matrix.
 */
public class CameraFilter extends GLFilter {
    /**
     * Column-major, so y' = 1 - y: texture y 0 maps to 1, y 1 maps to 0, and x is kept.
     */
    public static final float[] FLIP_Y = {1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1};
    public static final String EXTERNAL_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES inputTexture;\n"
            + "varying vec2 coord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputTexture, coord);\n"
            + "}\n";

    public final Activity activity;
    /**
     * fragmentShader reads this during init and textureTarget reads it on every draw, so set it
     * before init; changing it later pairs the old shader with the new target.
     */
    public boolean external;

    public CameraFilter(Activity activity) {
        this.activity = activity;
        texMatrix = FLIP_Y.clone();
    }

    @Override
    public String fragmentShader() {
        return external ? EXTERNAL_SHADER : PASS_THROUGH_SHADER;
    }

    @Override
    public int textureTarget() {
        return external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
    }
}
