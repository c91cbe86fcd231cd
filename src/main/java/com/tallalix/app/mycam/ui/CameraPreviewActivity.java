/*
 * Runs the full-screen portrait camera screen. onCreate binds the views, hands each button to a
 * listener object that receives this activity, fills the filter and face-effect lists, probes
 * whether an H.264 video encoder and an AAC audio encoder can be created to decide if recording is
 * offered, and loads three sounds. A photo goes through startCountdown, then an optional countdown
 * driven by countdownHandler, then takePhoto, which plays the shutter, restarts CaptureAnimation
 * and queues a read-back task on the renderer; the saved file then opens EditActivity.
 * ContextHolder.context is pointed at this activity, and onPause and onDestroy release the camera
 * held by cameraController's renderer.
 */
package com.tallalix.app.mycam.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.SoundPool;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.app.core.AppHelper;
import com.camera.app.core.camera.CameraProxy;
import com.camera.app.core.common.base.ContextHolder;
import com.camera.app.core.controller.CameraController;
import com.camera.app.core.controller.CameraRenderer;
import com.camera.app.core.effect.EffectAdapter;
import com.camera.app.core.effect.model.EffectItem;
import com.camera.app.core.filter.type.FilterType;
import com.camera.app.core.save.SaveBitmapTask;
import com.camera.app.core.save.SaveCallback;
import com.camera.app.core.ui.AppSettingListener;
import com.camera.app.core.ui.CameraSettingListener;
import com.camera.app.core.ui.ControllerEventListener;
import com.camera.app.core.ui.ControllerStateListener;
import com.camera.app.core.ui.EffectSelectListener;
import com.camera.app.core.ui.FilterAdapter;
import com.camera.app.core.ui.FilterSelectListener;
import com.camera.app.core.ui.LightButtonListener;
import com.camera.app.core.ui.PictureTypeButtonListener;
import com.camera.app.core.ui.RecordClickListener;
import com.camera.app.core.ui.SavedFileRunnable;
import com.camera.app.core.ui.SwitchCameraListener;
import com.camera.app.core.ui.SwitchFaceListener;
import com.camera.app.core.ui.SwitchFilterListener;
import com.camera.app.core.ui.TakePictureListener;
import com.camera.app.core.ui.TimeLapseButtonListener;
import com.camera.app.core.ui.TouchButtonListener;
import com.tallalix.app.mycam.glessential.GLRootView;
import com.tallalix.app.mycam.ui.module.EffectsButton;
import com.tallalix.app.mycam.ui.module.RecordButton;

import java.nio.IntBuffer;
import java.util.ArrayList;

import nikhil.mycam.R;

public class CameraPreviewActivity extends AppCompatActivity {
    /**
     * Button-and-label pairs for the four setting toggles; in startCountdown, timeLapsePair's
     * selection decides whether a photo waits for the countdown.
     */
    public EffectPair touchPair;
    public EffectPair timeLapsePair;
    public EffectPair lightPair;
    public EffectPair pictureTypePair;

    public EffectsButton switchCameraButton;
    public EffectsButton switchFilterButton;
    public EffectsButton appSettingButton;
    public EffectsButton cameraSettingButton;
    public EffectsButton switchFaceButton;
    public RelativeLayout cameraSettingContent;

    /**
     * Owns the renderer whose camera and pendingTasks queue are used by takePhoto and by the
     * lifecycle methods.
     */
    public CameraController cameraController;

    public GLRootView cameraView;

    public RecordButton recordButton;

    public CaptureAnimation captureAnimationView;

    public RecyclerView filterList;

    /**
     * Built in onCreate with room for three streams; the ids below come from its load calls and
     * are only valid for this pool.
     */
    public SoundPool soundPool;
    public int shutterSoundId;
    public int focusSoundId;
    public int countdownSoundId;

    /**
     * Seconds left in the photo countdown; startCountdown sets it to 4, and each countdown message
     * lowers it by one.
     */
    public int countdownValue;

    public boolean capturing = false;
    /**
     * True only when both the video encoder probe and the audio encoder probe in onCreate
     * succeeded.
     */
    public boolean recordable;

    /**
     * Size of the area read back by glReadPixels in takePhoto; the int buffer there holds width *
     * height pixels, so these must describe the GL surface being read.
     */
    public int previewWidth;
    public int previewHeight;

    public ImageView focusAnimView;

    public TextView timeLapseNumberView;

    public RecyclerView effectList;
    public RelativeLayout bottomControlPanel;

    public ImageView cameraActionTip;

    public final static int defaultIndex=0;

    public static void hideActionTip(CameraPreviewActivity cameraPreviewActivity) {
        cameraPreviewActivity.cameraActionTip.setVisibility(View.GONE);
    }

    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * the view and animation calls inside it run on the UI thread. Only messages with what == 1
     * are handled.
     */
    public final Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Traced from startCountdown's value of 4: the first message shows 3, then 2 and 1
                // follow a second apart, and the fourth message, about three seconds in, reaches 0
                // and takes the photo with no number shown.
                countdownValue--;
                if (countdownValue > 0) {
                    soundPool.play(countdownSoundId, 1, 1, 0, 0, 1);
                    timeLapseNumberView.setText(String.valueOf(countdownValue));
                    AppHelper.startAnimation(timeLapseNumberView, ContextHolder.context,
                        R.anim.anim_text_scale, View.VISIBLE);

                    // Each tick schedules the next one, so the chain runs until the value reaches
                    // 0 or the messages are removed.
                    Message newMsg = countdownHandler.obtainMessage(1);
                    countdownHandler.sendMessageDelayed(newMsg, 1000);
                } else {
                    timeLapseNumberView.setVisibility(View.GONE);
                    takePhoto();
                }
            }
            super.handleMessage(msg);
        }
    };

    public static void startCountdown(CameraPreviewActivity cameraPreviewActivity) {
        if (cameraPreviewActivity.timeLapsePair.isSelected()) {
            cameraPreviewActivity.countdownValue = 4;
            // The first message is sent with no delay, so the first number and sound appear at
            // once.
            Message msg = cameraPreviewActivity.countdownHandler.obtainMessage(1);
            cameraPreviewActivity.countdownHandler.sendMessage(msg);
        } else {
            cameraPreviewActivity.takePhoto();
        }
    }

    /**
     * The view work here has to run on the UI thread; the pixel read is handed to the GL thread
     * through the renderer's task queue.
     */
    public final void takePhoto() {
        cameraActionTip.setVisibility(View.GONE);
        soundPool.play(shutterSoundId, 1, 1, 0, 0, 1);
        captureAnimationView.setVisibility(View.VISIBLE);
        // Resetting startTime and currentRect restarts the capture flash from its first frame, and
        // invalidate starts CaptureAnimation's self-repeating draw loop.
        CaptureAnimation animation = captureAnimationView;
        animation.startTime = SystemClock.elapsedRealtime();
        animation.currentRect.set(animation.fullRect);
        animation.invalidate();

        Runnable snapshotTask = new Runnable() {
            @Override
            public void run() {
                CameraPreviewActivity activity = CameraPreviewActivity.this;
                // These sizes are read when the task runs on the GL thread, not when it is queued.
                int width = activity.previewWidth;
                int height = activity.previewHeight;
                Context appContext = ContextHolder.context;
                // Once the file is saved, this opens EditActivity with the saved path under
                // image_path and saved_media_type set to 1.
                SaveCallback callback = new SaveCallback() {
                    @Override
                    public void onSaved(String savedFile) {
                        Activity activity = CameraPreviewActivity.this;
                        Intent intent = new Intent(activity, EditActivity.class);
                        intent.putExtra("image_path", savedFile);
                        intent.putExtra("saved_media_type", 1);
                        activity.startActivity(intent);
                    }
                };
                // The buffer holds one int per pixel, because GL_RGBA with GL_UNSIGNED_BYTE packs
                // four bytes per pixel; for example, 1080 x 1920 gives 2,073,600 ints, about 8.3
                // MB.
                IntBuffer intBuffer = IntBuffer.allocate(width * height);
                long t0 = System.nanoTime();
                // Reads from the framebuffer current on the GL thread, with GL's origin at the
                // bottom-left, so the first row in the buffer is the bottom of the image.
                GLES20.glReadPixels(0, 0, width, height,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer);
                long t1 = System.nanoTime();
                Log.d("BitmapUtils", "glReadPixels time: " + (t1 - t0) / 1000000 + " ms");
                // The buffer, the size and the callback are handed to SaveBitmapTask; nothing here
                // waits for it.
                new SaveBitmapTask(intBuffer, width, height, appContext, callback)
                    .execute();
            }
        };
        // Queued to run on the GL thread, where the frame can be read back
        CameraRenderer render = cameraController.renderer;
        // The lock is the queue itself, so this add cannot interleave with other code that locks
        // the same queue to take tasks off it.
        synchronized (render.pendingTasks) {
            render.pendingTasks.addLast(snapshotTask);
        }
    }

    @Override
    public void onBackPressed() {
        SwitchFilterListener.handleBack();
        overridePendingTransition(R.anim.diagonal_right_enter,
            R.anim.diagonal_right_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because EffectPair.toggle, the countdown animation and the capture task all
        // read this global context.
        ContextHolder.context = this;
        // Extracts the filter thumbnail archive into the app's files directory before the filter
        // list is built.
        AppHelper.unzipAsset(this, "filter/thumbs/thumbs.zip",
            this.getFilesDir().getAbsolutePath());
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getSupportActionBar().hide();
        this.setContentView(R.layout.camera_preview);
        // FLAG_KEEP_SCREEN_ON is added to the existing window flags rather than replacing them, so
        // the fullscreen flag set above stays in place.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        this.getWindow().setAttributes(attributes);
        this.cameraView = (GLRootView) this.findViewById(R.id.camera_view);
        // Created once the layout is set, since it is given the inflated GL view; the state and
        // event listeners are attached to it afterwards.
        this.cameraController = new CameraController(this, this.cameraView);
        this.cameraController.stateListener = new ControllerStateListener(this);
        this.captureAnimationView = (CaptureAnimation) this
            .findViewById(R.id.capture_animation_view);
        this.findViewById(R.id.record_btn).setOnClickListener(new RecordClickListener(this));

        filterList = (RecyclerView) findViewById(R.id.filter_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false);
        // The manager is built vertical and then switched, so both lists scroll horizontally.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        filterList.setLayoutManager(layoutManager);

        // Takes the first 106 FilterType values and inserts NONE right after the first one, giving
        // 107 entries: values[0], NONE, values[1] … values[105]. FilterType must have at least 106
        // constants, or values()[i] throws.
        ArrayList<FilterType> categoryList = new ArrayList<>();
        for (int i = 0; i < 106; i++) {
            categoryList.add(FilterType.values()[i]);
            if (i == 0) {
                categoryList.add(FilterType.NONE);
            }
        }
        FilterAdapter categoryAdapter = new FilterAdapter(this, categoryList);
        filterList.setAdapter(categoryAdapter);
        categoryAdapter.listener = new FilterSelectListener(this);

        switchFilterButton = (EffectsButton) findViewById(R.id.btn_switch_filter);
        switchFilterButton.setOnClickEffectButtonListener(new SwitchFilterListener(this));
        switchFaceButton = (EffectsButton) findViewById(R.id.btn_switch_face);
        switchFaceButton.setOnClickEffectButtonListener(new SwitchFaceListener(this));
        switchCameraButton = (EffectsButton) findViewById(R.id.btn_switch_camera);
        switchCameraButton.setOnClickEffectButtonListener(new SwitchCameraListener(this));
        cameraSettingButton = (EffectsButton) findViewById(R.id.btn_camera_setting);
        cameraSettingButton.setOnClickEffectButtonListener(new CameraSettingListener(this));

        cameraController.eventListener = new ControllerEventListener(this);

        // EffectPair looks up its views with the activity's findViewById, so the pairs can only be
        // built after setContentView.
        touchPair = new EffectPair(R.id.btn_camera_touch, R.id.tv_camera_touch);
        TouchButtonListener touchListener = new TouchButtonListener(this);
        touchPair.button.setOnClickEffectButtonListener(touchListener);

        timeLapsePair = new EffectPair(R.id.btn_camera_time_lapse, R.id.tv_camera_time_lapse);
        TimeLapseButtonListener timeLapseListener = new TimeLapseButtonListener(this);
        timeLapsePair.button.setOnClickEffectButtonListener(timeLapseListener);

        lightPair = new EffectPair(R.id.btn_camera_light, R.id.tv_camera_light);
        LightButtonListener lightListener = new LightButtonListener(this);
        lightPair.button.setOnClickEffectButtonListener(lightListener);

        pictureTypePair = new EffectPair(R.id.btn_camera_picture_type, R.id.tv_camera_picture_type);
        PictureTypeButtonListener pictureTypeListener = new PictureTypeButtonListener(this);
        pictureTypePair.button.setOnClickEffectButtonListener(pictureTypeListener);

        // recordButton has to be found here, before the encoder probe below passes it the
        // recordable result.
        recordButton = (RecordButton) findViewById(R.id.btn_takePicture);
        recordButton.setClickListener(new TakePictureListener(this));
        appSettingButton = findEffectsButton(R.id.btn_app_setting);
        appSettingButton.setOnClickEffectButtonListener(new AppSettingListener(this));

        focusAnimView = (ImageView) findViewById(R.id.iv_focus_anim_view);
        cameraSettingContent = (RelativeLayout) findViewById(R.id.rl_camera_setting_content);
        cameraSettingContent.setVisibility(View.GONE);

        cameraActionTip = (ImageView) findViewById(R.id.iv_frag_camera_action_tip);

        bottomControlPanel = (RelativeLayout) findViewById(R.id.bottom_control_panel);

        // Recording is offered only if both a video and an audio encoder can be created
        int videoSupport;
        // MediaCodec.createInputSurface exists only from API 18, so older devices get -2 and skip
        // the probe.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.d("MediaCodecUtils", "checkMediaCodecVideoEncoderSupport: Min API is 18");
            videoSupport = -2;
        } else {
            // Describes a 1280x720 H.264 encoder fed from a Surface, at 1 Mbit/s, 30 fps and a key
            // frame every 5 seconds; if configure, createInputSurface or start throws, the device
            // is treated as unable to record.
            MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", 1280, 720);
            videoFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            videoFormat.setInteger("bitrate", 1000000);
            videoFormat.setInteger("frame-rate", 30);
            videoFormat.setInteger("i-frame-interval", 5);
            MediaCodec codec = null;
            try {
                codec = MediaCodec.createEncoderByType("video/avc");
                codec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                Surface inputSurface = codec.createInputSurface();
                codec.start();
                // The codec is started and stopped only to prove that the configuration works; the
                // codec and the input surface are then released at once.
                codec.stop();
                codec.release();
                if (inputSurface != null) {
                    inputSurface.release();
                }
                videoSupport = 1;
            } catch (Exception exception) {
                Log.e("MediaCodecUtils", "Failed on creation of codec #", exception);
                videoSupport = -1;
                // Any failure leaves videoSupport at -1, and the codec is released if it had been
                // created.
                if (codec != null) {
                    codec.release();
                }
            }
        }
        // The audio probe runs only after the video probe succeeded; a result of -1 or -2 makes
        // recordable false without trying audio.
        if (videoSupport == 1) {
            // AAC-LC, mono, 44.1 kHz at 64 kbit/s, configured, started and stopped the same way as
            // the video probe.
            MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
            audioFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger("channel-mask", AudioFormat.CHANNEL_IN_MONO);
            audioFormat.setInteger("bitrate", 64000);
            audioFormat.setInteger("channel-count", 1);
            int audioSupport;
            MediaCodec codec = null;
            try {
                codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                codec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
                codec.stop();
                codec.release();
                audioSupport = 1;
            } catch (Exception exception) {
                Log.e("MediaCodecUtils", "Failed on creation of codec #", exception);
                audioSupport = -1;
                if (codec != null) {
                    codec.release();
                }
            }
            recordable = audioSupport == 1;
        } else {
            recordable = false;
        }
        recordButton.setRecordable(recordable);
        timeLapseNumberView = (TextView) findViewById(R.id.tv_frag_camera_time_lapse_number);

        effectList = (RecyclerView) findViewById(R.id.effect_list);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false);
        effectLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        effectList.setLayoutManager(effectLayoutManager);

        // The shared static list is replaced on every onCreate, so a recreated activity does not
        // append to the previous entries; the adapter is given this same list object.
        AppHelper.effectItems = new ArrayList<>();
        AppHelper.effectItems.add(new EffectItem("none", -1, "none", "passthrough"));
        AppHelper.effectItems.add(new EffectItem("10012_2", 0, "10012_2", "rainbow"));
        AppHelper.effectItems.add(new EffectItem("50109_2", 1, "50109_2", "weisuo / xieyan"));
        AppHelper.effectItems.add(new EffectItem("50291_3", 3, "50291_3", "fatface"));
        AppHelper.effectItems.add(new EffectItem("20088_1_b", 3, "20088_1_b",
            "animal_catfoot_b"));
        AppHelper.effectItems.add(new EffectItem("900029_5", 3, "900029_5", "smallmouth"));
        AppHelper.effectItems.add(new EffectItem("50216_1", 1, "50216_1", "zhibo"));
        AppHelper.effectItems.add(new EffectItem("170009_2", 2, "170009_2", "slim face"));
        AppHelper.effectItems.add(new EffectItem("170010_1", 2, "170010_1", "mirrorface"));
        AppHelper.effectItems.add(new EffectItem("10007_1_sb", 0, "10007_1_sb", "shabi"));
        AppHelper.effectItems.add(new EffectItem("900317_1_tiger", 3, "900317_1_tiger", "tiger"));
        EffectAdapter effectAdapter = new EffectAdapter(this, AppHelper.effectItems);
        effectList.setAdapter(effectAdapter);
        effectAdapter.listener = new EffectSelectListener(this);

        // From API 21, SoundPool.Builder is used with sonification attributes; older devices use
        // the legacy constructor on the music stream. Both allow three sounds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
            soundPool = new SoundPool.Builder().setMaxStreams(3)
                .setAudioAttributes(audioAttributes).build();
        } else {
            soundPool =  new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        // load works asynchronously, so a play call made before a sound has finished loading plays
        // nothing.
        shutterSoundId = soundPool.load(this, R.raw.sound_camera_shutter, 1);
        focusSoundId = soundPool.load(this, R.raw.sound_camera_focus, 1);
        countdownSoundId = soundPool.load(this, R.raw.sound_timer_countdown, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running countdown ends with the screen, and the sounds are freed.
        countdownHandler.removeMessages(1);
        soundPool.release();
        // The camera is released only if it is still opened, since onPause may already have
        // released it.
        if (cameraController != null) {
            CameraProxy cameraProxy = cameraController.renderer.camera;
            if (cameraProxy.opened) {
                cameraProxy.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraController != null) {
            // The GL view is paused first, then the preview stops and the camera is released;
            // onResume below only resumes the GL view and does not open the camera itself.
            cameraController.surfaceView.onPause();
            CameraProxy cameraProxy = cameraController.renderer.camera;
            if (cameraProxy.opened) {
                cameraProxy.stopPreview();
                cameraController.renderer.camera.release();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraController != null) {
            cameraController.surfaceView.onResume();
        }
    }

    /**
     * Inner class: its constructor calls the enclosing activity's findViewById, so it needs the
     * content view to be in place.
     */
    public class EffectPair {
        public EffectsButton button;
        public TextView label;

        public EffectPair(int buttonId, int textId) {
            this.button = findViewById(buttonId);
            this.label = findViewById(textId);
        }

        /**
         * Flips selection and recolours the label: app colour when selected, white otherwise.
         */
        public void toggle() {
            TextView textView;
            int color;
            if (!this.button.isSelected()) {
                this.button.setSelected(true);
                textView = this.label;
                color = ContextHolder.context.getResources().getColor(R.color.app_color);
            } else {
                this.button.setSelected(false);
                textView = this.label;
                color = Color.WHITE;
            }
            textView.setTextColor(color);
        }

        /**
         * Selection lives only on the button; toggle keeps the label colour in step with it.
         */
        public boolean isSelected() {
            return this.button.isSelected();
        }
    }

    public final EffectsButton findEffectsButton(int resId) {
        return findViewById(resId);
    }

    /**
     * Can be called from any thread, because the SavedFileRunnable is posted to the UI thread.
     */
    public static void showMessageOnUi(CameraPreviewActivity cameraPreviewActivity, String pathToSavedFile) {
        cameraPreviewActivity.runOnUiThread(new SavedFileRunnable(cameraPreviewActivity, pathToSavedFile));
    }

    public final void hideCameraSetting() {
        // Acts only while the settings button is selected, so calls after the first do nothing;
        // the content is animated out and ends up GONE.
        if (cameraSettingButton.isSelected()) {
            AppHelper.startAnimation(cameraSettingContent, ContextHolder.context,
                R.anim.anim_setting_content_hide, View.GONE);
            cameraSettingButton.setSelected(false);
        }
    }
}
