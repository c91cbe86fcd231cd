/*
 * Runs on the GL thread. Surface creation builds the filter chain, the screen pass and an external
 * texture, wraps that texture in a SurfaceTexture and opens the camera on it. Each camera frame
 * triggers a render in which the frame passes through the camera pass and the LUT pass, then the
 * face effect engine, and is drawn to the screen and to the recorder if one is set. Queued tasks
 * run after that. Recording starts and stops from the caller's thread; the GL thread picks up the
 * recorder through the volatile field.
 */
package com.camera.app.core.controller;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.camera.app.core.VideoRecorder;
import com.camera.app.core.camera.CameraProxy;
import com.mycam.app.core.filter.gl.FilterChain;
import com.mycam.app.core.filter.gl.GLFilter;
import com.mycam.app.core.filter.gl.LutFilter;
import com.mycam.app.core.render.edit.CameraFilter;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;

import face.effect.FaceEffectEngine;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws each camera frame through the camera pass, the chosen LUT filter and the face effect to
 * the screen (and to the video being recorded), then runs the tasks queued for the GL thread.
 */
public class CameraRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    public final CameraPreviewActivity activity;
    public final CameraController controller;
    /**
     * Owned by the renderer and opened on the GL thread once the surface exists.
     */
    public final CameraProxy camera = new CameraProxy();
    /** Run on the GL thread after the next frame is drawn; guarded by itself. */
    public final Deque<Runnable> pendingTasks = new ArrayDeque<>();
    public final CameraFilter cameraFilter;
    public final LutFilter lutFilter;
    public final FilterChain filterChain = new FilterChain();
    public final GLFilter screenPass = new GLFilter();
    public final FaceEffectEngine effectEngine = new FaceEffectEngine();
    public SurfaceTexture surfaceTexture;
    public int cameraTexture;
    /**
     * Volatile because it is set from the caller's thread and read on the GL thread.
     */
    public volatile VideoRecorder recorder;

    public CameraRenderer(CameraPreviewActivity activity, CameraController controller) {
        this.activity = activity;
        this.controller = controller;
        cameraFilter = new CameraFilter(activity);
        // Marked external because its input is the camera texture, which is bound as
        // GL_TEXTURE_EXTERNAL_OES.
        cameraFilter.external = true;
        lutFilter = new LutFilter(activity);
        // The order matters: the camera pass runs first, and the LUT pass works on its output.
        filterChain.add(cameraFilter);
        filterChain.add(lutFilter);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        filterChain.init();
        screenPass.init();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        cameraTexture = ids[0];
        // When the surface is recreated, the old SurfaceTexture is released before a new one wraps
        // the new texture id.
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        GLFilter.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
        surfaceTexture = new SurfaceTexture(cameraTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        camera.open(surfaceTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        filterChain.setSize(width, height);
        screenPass.width = width;
        screenPass.height = height;
        // stateListener has to be set before the first surface change; it is dereferenced without
        // a check.
        controller.stateListener.onSizeChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Latches the newest camera frame into the external texture; this has to run on the GL
        // thread.
        surfaceTexture.updateTexImage();
        // Writes the frame's transform into the camera pass so it samples the frame correctly
        // oriented.
        surfaceTexture.getTransformMatrix(cameraFilter.texMatrix);
        int texture = filterChain.draw(cameraTexture, false);
        texture = effectEngine.processFrame(texture, screenPass.width, screenPass.height);
        screenPass.draw(texture, true);
        // A local copy means the null check and the call see the same recorder even if it is
        // replaced in between.
        VideoRecorder videoRecorder = recorder;
        if (videoRecorder != null) {
            videoRecorder.drawFrame(screenPass, texture);
        }
        while (true) {
            Runnable task;
            // The lock is held only while polling, so tasks run unlocked and can queue more tasks,
            // which then run in this same loop.
            synchronized (pendingTasks) {
                task = pendingTasks.pollFirst();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // May be called on any thread; it only schedules onDrawFrame.
        controller.surfaceView.requestRender();
    }

    public boolean isRecording() {
        return recorder != null && recorder.recording;
    }

    public void startRecording() {
        try {
            // Each start makes a new recorder and replaces the previous one.
            recorder = new VideoRecorder(activity);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot record video", e);
        }
        recorder.start();
    }

    public void stopRecording() {
        // Needs a prior startRecording. The recorder stays set after stop, so drawFrame keeps
        // being called and tears down its EGL surface.
        recorder.stop();
    }
}
