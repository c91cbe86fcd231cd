/*
 * Sets up the GL view to render with the camera renderer in GLES 2, drawing on request, and passes
 * finished taps on the view to eventListener.
 */
package com.camera.app.core.controller;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.camera.app.core.ui.ControllerEventListener;
import com.camera.app.core.ui.ControllerStateListener;
import com.tallalix.app.mycam.glessential.GLRootView;
import com.tallalix.app.mycam.ui.CameraPreviewActivity;

/**
 * Sets the GL view up with the camera renderer and sends taps on it to eventListener.
 */
public class CameraController {
    public final GLRootView surfaceView;
    public final CameraRenderer renderer;
    public ControllerStateListener stateListener;
    public ControllerEventListener eventListener;

    public CameraController(CameraPreviewActivity activity, GLRootView view) {
        surfaceView = view;
        renderer = new CameraRenderer(activity, this);
        // The client version has to be set before setRenderer.
        view.setEGLContextClientVersion(2);
        view.setRenderer(renderer);
        // Frames are drawn only on requestRender, which the renderer calls whenever the camera
        // delivers a frame.
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Returns true so the view keeps receiving the rest of each gesture, including ACTION_UP;
        // taps are ignored while eventListener is null.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && eventListener != null) {
                eventListener.onTap(event.getX(), event.getY());
            }
            return true;
        });
    }
}
