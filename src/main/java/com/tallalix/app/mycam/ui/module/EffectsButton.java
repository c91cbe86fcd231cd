package com.tallalix.app.mycam.ui.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

public class EffectsButton extends AppCompatTextView {

    public int[] location; //holds x,y coordinates of on screen location of the btn


    public int centerX, centerY; //actual center of the btn
    public ScaleAnimation pressAnimation, restoreAnimation, cancelAnimation; //hold animations that would be swapped
    public boolean cancelled; // flag to keep track on whether the press was cancelled
    public boolean enabled = true; //btn enabled by default
    public OnClickEffectButtonListener clickListener; //gets notified when the restore animation ends
    public Animation.AnimationListener shrinkDoneListener; //listener attached to the restore animation


    public EffectsButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        //make pressAnimation and add animation listener to it
        pressAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pressAnimation.setDuration(50);
        pressAnimation.setFillEnabled(true);
        pressAnimation.setFillBefore(false);
        // Fill-after holds the 1.2 scale while the finger stays down.
        pressAnimation.setFillAfter(true);

        restoreAnimation = createShrinkAnimation();
        cancelAnimation = createShrinkAnimation();
        shrinkDoneListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                if (clickListener != null) {
                    clickListener.onEffectEnd();

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        // Only the restore animation carries this listener, so onEffectEnd fires after a normal
        // release and never after a drag-out or a cancel.
        restoreAnimation.setAnimationListener(shrinkDoneListener);

        location = new int[2];

        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // super.onTouchEvent still runs first. When disabled, returning false leaves the gesture
        // unconsumed and plays no animation.
        if (!enabled) return false;
        float x, y;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearAnimation();
            startAnimation(pressAnimation); //show the click animation
            cancelled = false;
            //get the on screen center
            this.getLocationOnScreen(location);
            centerX = location[0] + this.getWidth() / 2;
            centerY = location[1] + this.getHeight() / 2;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clearAnimation();
            // After a drag-out the cancel animation has already played, so the restore animation
            // and its click callback are skipped.
            if (!cancelled)
                startAnimation(restoreAnimation); // do the restore anim
            cancelled = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            clearAnimation();
            startAnimation(cancelAnimation); // do the restore anim
            cancelled = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !cancelled) {
            x = event.getRawX();
            y = event.getRawY();
            // Uses raw screen coordinates against the center taken at ACTION_DOWN. For example, a
            // 100 px wide button at screen x 200 has centerX 250, so a pointer stays inside while
            // |x - 250| <= 50.
            boolean cameIn = Math.abs(x - centerX) <= this.getWidth() / 2 && Math.abs(y - centerY) <= this.getHeight() / 2;
            //if cursor move outside btn remove any effects caused by it
            if (!cameIn) { //that means cursor went out
                cancelled = true;
                clearAnimation();
                startAnimation(cancelAnimation);
            }
        }
        // Returning true keeps the later MOVE, UP and CANCEL events coming to this view.
        return true; //means touch event's consumed
    }

    /**
     * default animation function
     *
     */
    public ScaleAnimation createShrinkAnimation() {
        ScaleAnimation shrinkAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(50);
        shrinkAnimation.setFillEnabled(true);
        shrinkAnimation.setFillEnabled(false);
        shrinkAnimation.setFillAfter(true);

        return shrinkAnimation;
    }


    @Override
    public void setClickable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnClickEffectButtonListener(OnClickEffectButtonListener clickEffectButtonListener) {
        this.clickListener = clickEffectButtonListener;
    }

    public interface OnClickEffectButtonListener {

        public void onEffectEnd();

    }

}
