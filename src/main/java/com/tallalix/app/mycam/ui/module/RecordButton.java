/*
 * Touch events drive both paths: a pending runnable turns a hold into recording, and the release
 * decides between a stop and a click. onDraw also reads the recording flag, which decides the
 * colour of the inner disc.
 */
package com.tallalix.app.mycam.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round shutter. A tap calls the click listener; once recordable, a press held on it for half
 * a second records until it is released.
 */
public class RecordButton extends View {
    public ClickListener clickListener;
    public boolean recordable;
    public boolean recording;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sets the flag before telling the listener, then redraws so the disc turns red.
     */
    public final Runnable startRecording = () -> {
        recording = true;
        clickListener.onRecordStart();
        invalidate();
    };

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setRecordable(boolean recordable) {
        this.recordable = recordable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // If the button is not recordable, nothing is posted, so every release counts as a click.
        if (action == MotionEvent.ACTION_DOWN && recordable) {
            postDelayed(startRecording, 500);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Removing the pending start means a press shorter than 500 ms never records. Released
            // at 300 ms, it is a click; held for 800 ms, recording starts at 500 ms and stops at
            // release, with no click.
            removeCallbacks(startRecording);
            if (recording) {
                recording = false;
                clickListener.onRecordStop();
                invalidate();
            } else if (action == MotionEvent.ACTION_UP && clickListener != null) {
                clickListener.onClick();
            }
        }
        // Returning true keeps the move and up events coming after the down.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A 100 x 80 view gives an outer radius of 40 and an inner one of 32.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(recording ? Color.RED : Color.LTGRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.8f, paint);
    }

    public interface ClickListener {
        void onClick();

        void onRecordStart();

        void onRecordStop();
    }
}
