/*
 * draw takes a snapshot of the volatile type and loads that type's LUT texture only when it
 * differs from the one already loaded. The base pass then runs, with onDraw binding the LUT and
 * setting the intensity.
 */
package com.mycam.app.core.filter.gl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.camera.app.core.AppHelper;
import com.camera.app.core.filter.type.FilterType;

/**
 * Applies the chosen FilterType's LUT image (an 8x8 grid of 64 blue slices) from the assets; NONE
 * passes the picture through (drawn as it is when it is the last pass). The type may be set from any thread; its LUT is loaded on the GL
 * thread when the next frame is drawn.
 */
public class LutFilter extends GLFilter {
    /**
     * Blue from 0 to 1 scales to slice 0 to 63. For example, blue 0.5 gives 31.5, so slices 31 and
     * 32 are blended half and half, and slice 31 sits in cell (7, 3) at offset (0.875, 0.375). Red
     * and green are inset by half a texel of a 512-wide image, so 0 and 1 land on the first and
     * last texel centres of each 64-texel cell.
     */
    public static final String LUT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D inputTexture;\n"
            + "uniform sampler2D lutTexture;\n"
            + "uniform float intensity;\n"
            + "varying vec2 coord;\n"
            + "vec4 slice(float index, vec3 color) {\n"
            + "  vec2 cell = vec2(mod(index, 8.0), floor(index / 8.0)) * 0.125;\n"
            + "  return texture2D(lutTexture, cell + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg);\n"
            + "}\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(inputTexture, coord);\n"
            + "  float blue = color.b * 63.0;\n"
            + "  vec4 low = slice(floor(blue), color.rgb);\n"
            + "  vec4 high = slice(ceil(blue), color.rgb);\n"
            + "  gl_FragColor = vec4(mix(color.rgb, mix(low, high, fract(blue)).rgb, intensity), color.a);\n"
            + "}\n";

    public final Activity activity;
    public volatile FilterType type = FilterType.NONE;
    /**
     * The type whose LUT is in lutTexture; null forces a load at the next draw of a type other
     * than NONE.
     */
    public FilterType loadedType;
    public FilterType drawnType;
    public int lutTexture;

    public LutFilter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String fragmentShader() {
        return LUT_SHADER;
    }

    @Override
    public void init() {
        super.init();
        lutTexture = 0;
        loadedType = null;
    }

    @Override
    public int draw(int texture, boolean toScreen) {
        // Reading the volatile field once keeps a frame's checks and onDraw on the same type, even
        // if the UI thread changes it meanwhile.
        drawnType = type;
        // Offscreen, NONE skips the pass and hands the input on unchanged. On screen something
        // must still be drawn, so the pass runs with intensity 0.
        if (drawnType == FilterType.NONE && !toScreen) {
            return texture;
        }
        if (drawnType != FilterType.NONE && drawnType != loadedType) {
            GLES20.glDeleteTextures(1, new int[] {lutTexture}, 0);
            Bitmap lut = AppHelper.loadAssetBitmap(activity, drawnType.lutAsset());
            lutTexture = loadTexture(lut);
            // GL holds its own copy, so the bitmap is freed at once.
            lut.recycle();
            loadedType = drawnType;
        }
        return super.draw(texture, toScreen);
    }

    @Override
    public void onDraw() {
        // Unit 1 is used because the base draw keeps the input on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "lutTexture"), 1);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "intensity"),
                drawnType == FilterType.NONE ? 0 : 1);
    }
}
