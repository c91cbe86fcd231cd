/*
 * Draws the capture flash over the preview. For 200 ms after startTime, the capture bitmap is
 * drawn at the top-left corner. For the next 200 ms, a translucent white rounded stroke grows
 * outward from fullRect and is clipped to it. After 400 ms nothing is drawn. takePhoto starts each
 * run by setting startTime and resetting currentRect.
 */
package com.tallalix.app.mycam.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.camera.app.core.AppHelper;

public class CaptureAnimation extends View {
    public long startTime;

    public Paint strokePaint = new Paint();

    public RectF currentRect = new RectF();

    /**
     * fullRect is fixed at this 1080x1920 design size, not at the view's measured size.
     */
    public int designWidth = 1080;
    public int designHeight = 1920;

    public RectF fullRect;
    public Bitmap captureBitmap;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        long elapsedTime = SystemClock.elapsedRealtime() - this.startTime;
        if (elapsedTime > 400) {
            return;
        }
        canvas.save();
        if (elapsedTime < 200) {
            canvas.drawBitmap(this.captureBitmap, 0.0f, 0.0f, null);
        } else {
            this.strokePaint.setColor(Color.argb(204, 255, 255, 255));
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(40.0f);
            // The rect grows by 1.5 px per side on each frame, so how far it grows depends on the
            // frame rate; invalidate keeps frames coming until 400 ms have passed.
            this.currentRect.inset(-1.5f, -1.5f);
            canvas.clipRect(this.fullRect);
        }
        canvas.drawRoundRect(this.currentRect, 50.0f, 50.0f, this.strokePaint);
        canvas.restore();
        invalidate();
    }

    public CaptureAnimation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        fullRect = new RectF(0.0f, 0.0f, designWidth, designHeight);
        this.captureBitmap = AppHelper.loadAssetBitmap(context,
                "ui/capture/capture_animation.png");
    }
}
