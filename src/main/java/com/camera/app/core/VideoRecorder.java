/*
 * Records H.264 video and AAC microphone audio into a timestamped .mp4. The constructor configures
 * the muxer, both encoders, the encoder's input surface and AudioRecord. start() launches a thread
 * that runs run(), which feeds microphone PCM to the audio encoder and drains both encoders into
 * the muxer until stop() clears recording. Meanwhile the GL thread calls drawFrame every frame,
 * rendering into an EGL window surface built on the encoder's input surface. The muxer starts only
 * after both track formats are known. Once the loop ends, both encoders get end of stream and are
 * drained, everything is released, and the file path is reported.
 */
package com.camera.app.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Environment;
import android.view.Surface;

import com.mycam.app.core.filter.gl.GLFilter;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the format that CameraPreviewActivity probes: H.264 720p from the renderer's frames
 * through the encoder's input surface, AAC mono from the microphone, muxed into an .mp4 in the
 * movies folder. Stopping finishes the file and tells its path through showMessageOnUi.
 */
public class VideoRecorder implements Runnable {
    public final CameraPreviewActivity activity;
    public final File file;
    public final MediaMuxer muxer;
    public final MediaCodec videoEncoder;
    public final MediaCodec audioEncoder;
    public final Surface inputSurface;
    public final AudioRecord audioRecord;
    /**
     * One BufferInfo is reused for every dequeue; only the recording thread touches it.
     */
    public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    /**
     * -1 means the track has not been added to the muxer yet.
     */
    public int videoTrack = -1;
    public int audioTrack = -1;
    /**
     * Set once muxer.start() has run; it gates writeSampleData and muxer.stop().
     */
    public boolean muxing;
    /**
     * Volatile because stop() writes it on the caller's thread while both the recording thread and
     * the GL thread read it.
     */
    public volatile boolean recording;
    public Thread thread;
    /**
     * Created lazily and destroyed on the GL thread inside drawFrame.
     */
    public EGLSurface eglSurface;

    public VideoRecorder(CameraPreviewActivity activity) throws IOException {
        this.activity = activity;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The file name uses the current time in milliseconds and goes into the app's movies
        // folder.
        file = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaFormat videoFormat = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 2130708361);
        // 1,000,000 bits per second at 30 frames per second, with a keyframe every 5 seconds,
        // which is every 150 frames.
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, 1000000);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
        videoEncoder = MediaCodec.createEncoderByType("video/avc");
        videoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires createInputSurface after configure and before start.
        inputSurface = videoEncoder.createInputSurface();
        MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
        // 64 kbit/s AAC at 44.1 kHz mono, the same rate and channel count the microphone records.
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
        audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // getMinBufferSize can return a negative error code; Math.max then falls back to 4096
        // bytes, and it also raises any smaller minimum to 4096.
        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096));
    }

    public void start() {
        // The encoders start before the microphone so that the first reads find input buffers
        // waiting.
        videoEncoder.start();
        audioEncoder.start();
        audioRecord.startRecording();
        // recording is set before the thread starts; if the thread saw false on its first pass, it
        // would send end of stream right away and finish an empty file.
        recording = true;
        thread = new Thread(this, "VideoRecorder");
        thread.start();
    }

    /** Ends the recording; the recording thread finishes the file and reports it. */
    public void stop() {
        // Only clears the flag. The thread notices it on its next pass, after at most one 10 ms
        // dequeue timeout plus the drains.
        recording = false;
    }

    /** Feeds the microphone to the audio encoder and both encoders' output to the muxer. */
    @Override
    public void run() {
        boolean ending = false;
        while (!ending) {
            // ending is sampled at the top of the loop, so the buffer queued on this pass carries
            // end of stream and the loop exits right after it.
            ending = !recording;
            int index = audioEncoder.dequeueInputBuffer(10000);
            if (index >= 0) {
                ByteBuffer buffer = audioEncoder.getInputBuffer(index);
                // AudioRecord.read returns negative error codes; clamping to 0 queues an empty
                // buffer instead of an invalid size.
                int read = Math.max(0, audioRecord.read(buffer, buffer.remaining()));
                // Timestamps are in microseconds from System.nanoTime, the same clock drawFrame
                // uses in nanoseconds, which keeps audio and video aligned.
                audioEncoder.queueInputBuffer(index, 0, read, System.nanoTime() / 1000,
                        ending ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            }
            drain(videoEncoder, false);
            drain(audioEncoder, false);
        }
        if (inputSurface != null) {
            // The surface-fed video encoder receives end of stream through this call, not through
            // a flagged input buffer.
            videoEncoder.signalEndOfInputStream();
        }
        // toEnd makes each drain wait, up to 50 empty polls of 10 ms (about half a second), for
        // the end-of-stream buffer.
        drain(videoEncoder, true);
        drain(audioEncoder, true);
        audioRecord.stop();
        audioRecord.release();
        videoEncoder.stop();
        videoEncoder.release();
        audioEncoder.stop();
        audioEncoder.release();
        // muxer.stop() is called only if the muxer was started.
        if (muxing) {
            muxer.stop();
        }
        muxer.release();
        // The path is reported after everything has been released.
        CameraPreviewActivity.showMessageOnUi(activity, file.getPath());
    }

    /**
     * Pulls finished output from one encoder. A format change adds a track and may start the
     * muxer; a data buffer is written if the muxer is running, then released. Without toEnd it
     * returns at the first empty poll; with toEnd it returns at end of stream or after 50 empty
     * polls.
     */
    private void drain(MediaCodec encoder, boolean toEnd) {
        // tries increases only on empty polls in toEnd mode; otherwise the first empty poll
        // returns, so buffers that are already ready are always taken first.
        for (int tries = 0; tries < 50; ) {
            int index = encoder.dequeueOutputBuffer(info, 10000);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                int track = muxer.addTrack(encoder.getOutputFormat());
                if (encoder == videoEncoder) {
                    videoTrack = track;
                } else {
                    audioTrack = track;
                }
                // Without an input surface the video encoder gets no frames and no track.
                if (audioTrack >= 0 && (videoTrack >= 0 || inputSurface == null)) {
                    // All tracks must be added before the muxer starts. If the audio format
                    // arrives first, audioTrack becomes 0 with videoTrack still -1, so the code
                    // waits; the video format then triggers the start.
                    muxer.start();
                    muxing = true;
                }
            } else if (index >= 0) {
                boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                // Codec-config buffers are skipped because the format passed to addTrack already
                // carries that data. Output that arrives before the muxer starts is released
                // without being written.
                if (muxing && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(encoder == videoEncoder ? videoTrack : audioTrack,
                            encoder.getOutputBuffer(index), info);
                }
                encoder.releaseOutputBuffer(index, false);
                if (end) {
                    return;
                }
            } else if (!toEnd || ++tries >= 50) {
                // An empty or informational poll ends the drain unless it is draining to the end
                // and still has tries left.
                return;
            }
        }
    }

    /**
     * Draws the frame's texture into the encoder's input surface; called on the GL thread after
     * the frame was drawn to the screen.
     */
    public void drawFrame(GLFilter pass, int texture) {
        // Without an input surface no frames can be sent to the video encoder.
        if (inputSurface == null) {
            return;
        }
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        // After stop(), the GL thread destroys the encoder's EGL surface on its next frame, since
        // the surface belongs to this thread's display.
        if (!recording) {
            if (eglSurface != null) {
                EGL14.eglDestroySurface(display, eglSurface);
                eglSurface = null;
            }
            return;
        }
        EGLContext context = EGL14.eglGetCurrentContext();
        if (eglSurface == null) {
            // EGL_RECORDABLE_ANDROID asks for a config that can feed a video encoder, with 8-bit
            // RGB and GLES 2 rendering.
            int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1,
                    EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            // Takes the first matching config; the count of matches is not checked.
            EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0);
            eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], inputSurface,
                    new int[] {EGL14.EGL_NONE}, 0);
        }
        // The screen's draw and read surfaces are saved so they can be made current again
        // afterwards; otherwise later screen drawing would go to the encoder.
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        // The screen's context is kept, so the texture drawn to the screen is also valid on the
        // encoder surface.
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
        int width = pass.width;
        int height = pass.height;
        // The pass is resized to the encoder's 1280x720 for this one draw, then given back its
        // screen size, for example 1080x1920, so the next screen frame is not affected.
        pass.width = 1280;
        pass.height = 720;
        pass.draw(texture, true);
        pass.width = width;
        pass.height = height;
        // The frame's timestamp in nanoseconds, on the same clock as the audio timestamps.
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, System.nanoTime());
        EGL14.eglSwapBuffers(display, eglSurface);
        EGL14.eglMakeCurrent(display, draw, read, context);
    }
}
