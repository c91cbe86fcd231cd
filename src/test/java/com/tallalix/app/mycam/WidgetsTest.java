/*
 * Robolectric tests for EffectsButton, fed synthetic touches straight into onTouchEvent, and for
 * GLRootView, measured against ratio fields set by hand. Each button test builds a fresh button
 * through showButton, sends a down, an optional move and an up, advances the main looper, then
 * reads how often the click-effect listener fired through the ends counter.
 */
package com.tallalix.app.mycam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tallalix.app.mycam.glessential.GLRootView;
import com.tallalix.app.mycam.ui.module.EffectsButton;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private EffectsButton button;
    private final AtomicInteger ends = new AtomicInteger();

    private void showButton() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        button = new EffectsButton(activity, null);
        button.setText("Go");
        activity.setContentView(button);
        button.setOnClickEffectButtonListener(ends::incrementAndGet);
        // Runs what attaching posted to the main looper before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and metaState is 0; calling onTouchEvent directly
        // skips the parent's dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        return button.onTouchEvent(event);
    }

    private void settle() {
        // Advances the virtual clock 300 ms so delayed callbacks from the press or release run
        // before the counter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void effectsButtonPressThenReleaseEndsTheEffect() {
        showButton();
        assertTrue(touch(MotionEvent.ACTION_DOWN, 1, 1));
        touch(MotionEvent.ACTION_UP, 1, 1);
        settle();
        assertEquals(1, ends.get());
    }

    @Test
    public void effectsButtonMovedOutThenReleasedEndsNothing() {
        showButton();
        touch(MotionEvent.ACTION_DOWN, 1, 1);
        // Three times the view's size plus 500 px lands outside it even if the view measured zero.
        touch(MotionEvent.ACTION_MOVE, button.getWidth() * 3 + 500, button.getHeight() * 3 + 500);
        assertTrue(button.cancelled);
        touch(MotionEvent.ACTION_UP, 1, 1);
        settle();
        assertEquals(0, ends.get());
    }

    @Test
    public void effectsButtonNotClickableLeavesTheGestureUnconsumed() {
        showButton();
        button.setClickable(false);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 1, 1));
        touch(MotionEvent.ACTION_UP, 1, 1);
        settle();
        assertEquals(0, ends.get());
    }

    /**
     * Sets the ratio fields by hand, then measures against exact specs of 1080 by 2000.
     */
    private GLRootView measured(int ratioWidth, int ratioHeight, double ratio) {
        GLRootView view = new GLRootView(Robolectric.setupActivity(Activity.class), null);
        view.ratioWidth = ratioWidth;
        view.ratioHeight = ratioHeight;
        view.aspectRatio = ratio;
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void glRootViewFitsTheAspectRatio() {
        // At 0.75 the width stays 1080 and the height becomes 1080 / 0.75 = 1440, which fits
        // inside 2000; at 0.5 the height would be 2160, so it stays 2000 and the width shrinks to
        // 2000 * 0.5 = 1000.
        GLRootView view = measured(3, 4, 0.75);
        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(1440, view.getMeasuredHeight());
        GLRootView narrow = measured(1, 2, 0.5);
        assertEquals(1000, narrow.getMeasuredWidth());
        assertEquals(2000, narrow.getMeasuredHeight());
    }

    @Test
    public void glRootViewWithoutRatioKeepsTheSize() {
        GLRootView view = measured(0, 0, 0);
        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(2000, view.getMeasuredHeight());
    }
}
