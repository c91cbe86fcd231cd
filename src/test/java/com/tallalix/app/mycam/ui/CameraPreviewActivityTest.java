/*
 * Drives CameraPreviewActivity in Robolectric with two shadow cameras. No GL thread runs, so each
 * test calls the renderer's surface and draw callbacks itself. User actions are expected to queue
 * work in renderer.pendingTasks, and onDrawFrame drains that queue. Touches go through
 * dispatchTouchEvent, list items are laid out and clicked by hand, and the main looper's virtual
 * clock is advanced explicitly. Results are read from public fields and from the intents and
 * toasts that the shadows record.
 */
package com.tallalix.app.mycam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.app.core.controller.CameraRenderer;
import com.camera.app.core.filter.type.FilterType;
import com.tallalix.app.mycam.ui.module.EffectsButton;

import java.io.File;
import java.time.Duration;

import nikhil.mycam.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {
    private ActivityController<CameraPreviewActivity> controller;
    private CameraPreviewActivity activity;
    private CameraRenderer renderer;

    @Before
    public void openCamera() {
        // Registers facing 0 and 1, the back and front constants of Camera.CameraInfo, so both
        // cameras can be opened and switched.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        controller = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
        activity = controller.get();
        renderer = activity.cameraController.renderer;
        // The GL callbacks are called by hand with null arguments; the surface is 60 by 80, so the
        // (30, 40) used later is its centre.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 60, 80);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void press(int id) {
        View button = activity.findViewById(id);
        // Down and up at (1, 1) act as a tap on the button; the 300 ms idle lets any delayed
        // reaction run.
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        touch(button, MotionEvent.ACTION_UP, 1, 1);
        idle(300);
    }

    private void tapItem(RecyclerView list, int position) {
        // RecyclerView only creates holders for laid-out positions, so the list is scrolled,
        // measured and laid out first; otherwise findViewHolderForAdapterPosition gives null and
        // the click throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Draws a frame as the GL thread would, then waits for the picture to reach the editor. */
    private Intent drawFrameAndAwaitEditor() throws InterruptedException {
        // Exactly one task, the capture, must be queued, and drawing one frame must drain it.
        assertEquals(1, renderer.pendingTasks.size());
        renderer.onDrawFrame(null);
        assertTrue(renderer.pendingTasks.isEmpty());
        // Polls up to 100 times: each pass advances the main looper 10 ms, then sleeps 20 ms of
        // real time so work on other threads can finish, about two seconds in all before failing.
        for (int i = 0; i < 100; i++) {
            idle(10);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no editor opened");
    }

    @Test
    public void shutterTakesAPictureAndOpensTheEditor() throws InterruptedException {
        touch(activity.recordButton, MotionEvent.ACTION_DOWN, 1, 1);
        touch(activity.recordButton, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.VISIBLE, activity.captureAnimationView.getVisibility());
        Intent editor = drawFrameAndAwaitEditor();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the saved JPEG's path in the image_path extra; a non-empty file
        // shows the frame was written.
        File picture = new File(editor.getStringExtra("image_path"));
        assertTrue(picture.getName().endsWith(".jpg") && picture.length() > 0);
    }

    @Test
    public void timerCountsDownThenShoots() {
        press(R.id.btn_camera_time_lapse);
        assertTrue(activity.timeLapsePair.isSelected());
        CameraPreviewActivity.startCountdown(activity);
        // Each second is split into 10 ms, to read the digit, plus 990 ms; no capture may be
        // queued until all three seconds have passed.
        for (String number : new String[] {"3", "2", "1"}) {
            idle(10);
            assertEquals(number, activity.timeLapseNumberView.getText().toString());
            assertTrue(renderer.pendingTasks.isEmpty());
            idle(990);
        }
        assertEquals(View.GONE, activity.timeLapseNumberView.getVisibility());
        assertEquals(1, renderer.pendingTasks.size());
    }

    @Test
    public void filterAndEffectTapsReachTheRenderer() {
        press(R.id.btn_switch_filter);
        assertEquals(View.VISIBLE, activity.filterList.getVisibility());
        // 107 filter items are expected; tapping position 4 selects FilterType.values()[3], one
        // behind the position.
        assertEquals(107, activity.filterList.getAdapter().getItemCount());
        tapItem(activity.filterList, 1);
        assertEquals(FilterType.NONE, renderer.lutFilter.type);
        tapItem(activity.filterList, 4);
        assertEquals(FilterType.values()[3], renderer.lutFilter.type);
        press(R.id.btn_switch_face);
        assertEquals(View.GONE, activity.filterList.getVisibility());
        assertEquals(11, activity.effectList.getAdapter().getItemCount());
        tapItem(activity.effectList, 10);
        assertEquals("900317_1_tiger", renderer.effectEngine.effect);
        // A tap only records the choice; loadedType and the effect's frame count change only once
        // onDrawFrame runs.
        renderer.onDrawFrame(null);
        assertEquals(FilterType.values()[3], renderer.lutFilter.loadedType);
        assertEquals(1, renderer.effectEngine.frames);
    }

    @Test
    public void buttonsToggleTheirSettings() {
        press(R.id.btn_camera_setting);
        assertEquals(View.VISIBLE, activity.cameraSettingContent.getVisibility());
        press(R.id.btn_camera_light);
        assertEquals(activity.getColor(R.color.app_color), activity.lightPair.label.getCurrentTextColor());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, renderer.camera.camera.getParameters().getFlashMode());
        press(R.id.btn_camera_light);
        // -1 is the int value of opaque white, the label colour once the light is off again.
        assertEquals(-1, activity.lightPair.label.getCurrentTextColor());
        press(R.id.btn_camera_picture_type);
        assertEquals(0.75, activity.cameraView.aspectRatio, 0);
        press(R.id.btn_switch_camera);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, renderer.camera.facing);
        assertTrue(renderer.camera.opened);
        // Hides the settings panel directly; the 500 ms idle lets its delayed steps finish before
        // GONE is checked.
        activity.hideCameraSetting();
        idle(500);
        assertEquals(View.GONE, activity.cameraSettingContent.getVisibility());
        press(R.id.btn_app_setting);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapOnPreviewFocusesOrShootsInTouchMode() {
        // A lone ACTION_UP at the surface centre counts as a tap: by default it focuses, setting
        // one focus area and queuing no capture.
        touch(activity.cameraView, MotionEvent.ACTION_UP, 30, 40);
        assertEquals(View.GONE, activity.cameraActionTip.getVisibility());
        assertEquals(View.VISIBLE, activity.focusAnimView.getVisibility());
        assertEquals(1, renderer.camera.camera.getParameters().getFocusAreas().size());
        assertTrue(renderer.pendingTasks.isEmpty());
        press(R.id.btn_camera_touch);
        touch(activity.cameraView, MotionEvent.ACTION_UP, 30, 40);
        assertEquals(1, renderer.pendingTasks.size());
    }

    @Test
    public void backClosesWhatIsOpenThenLeaves() {
        press(R.id.btn_switch_filter);
        // The first back only closes the open filter list; the second finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.filterList.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseReleasesAndSurfaceReopensTheCamera() {
        controller.pause();
        assertFalse(renderer.camera.opened);
        controller.resume();
        // The test calls onSurfaceCreated itself, as the GL thread would after resume, before
        // checking that the camera reopened.
        renderer.onSurfaceCreated(null, null);
        assertTrue(renderer.camera.opened);
        controller.pause().stop().destroy();
        assertFalse(renderer.camera.opened);
    }

    @Test
    public void recordButtonRecordsAnMp4() throws InterruptedException {
        assertTrue(activity.recordable);
        View record = activity.findViewById(R.id.record_btn);
        record.performClick();
        assertTrue(renderer.isRecording());
        record.performClick();
        // Waits up to 5 s for the recorder thread, then lets main-looper work run before the toast
        // is read.
        renderer.recorder.thread.join(5000);
        idle(10);
        String message = ShadowToast.getTextOfLatestToast();
        assertTrue(message, message.endsWith(".mp4"));
        // The toast reads "Saved to " followed by the path; stripping that prefix gives the MP4
        // file, which must not be empty.
        assertTrue(new File(message.substring("Saved to ".length())).length() > 0);
        activity.recordable = false;
        record.performClick();
        assertEquals("Video recording is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captureAnimationFlashesThenGrowsItsOutline() {
        CaptureAnimation flash = activity.captureAnimationView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Moving startTime back fakes elapsed time: the outline's left edge is 0 at the start,
        // -1.5 at 300 ms, and still -1.5 at 500 ms.
        flash.startTime = SystemClock.elapsedRealtime();
        flash.currentRect.set(flash.fullRect);
        flash.draw(canvas);
        assertEquals(0, flash.currentRect.left, 0);
        flash.startTime = SystemClock.elapsedRealtime() - 300;
        flash.draw(canvas);
        assertEquals(-1.5f, flash.currentRect.left, 0);
        flash.startTime = SystemClock.elapsedRealtime() - 500;
        flash.draw(canvas);
        assertEquals(-1.5f, flash.currentRect.left, 0);
    }
}
