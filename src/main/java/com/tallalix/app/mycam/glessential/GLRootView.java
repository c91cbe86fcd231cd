/*
 * A GLSurfaceView that, once ratioWidth and ratioHeight are both non-zero, shrinks its measured
 * size so width divided by height equals aspectRatio.
 */
package com.tallalix.app.mycam.glessential;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

public class GLRootView extends GLSurfaceView {

    public int ratioWidth;
    public int ratioHeight;

    public double aspectRatio;

    public GLRootView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (ratioWidth != 0 && ratioHeight != 0) {
            // Keeps the side that fits and shrinks the other. With 1080x1920 and aspectRatio 0.75,
            // 1080 < 1440, so height becomes 1440.
            if (width < height * aspectRatio) {
                height = (int) (width / aspectRatio);
            } else {
                width = (int) (height * aspectRatio);
            }
        }

        setMeasuredDimension(width, height);
    }

}
