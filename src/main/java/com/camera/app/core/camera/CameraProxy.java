/*
 * Opens the camera facing the chosen way, previews it into a SurfaceTexture, switches between the
 * back and front cameras, and applies torch and tap-to-focus settings. opened and camera change
 * together: open sets them, and release clears them. The flash choice is stored even while no
 * camera is open and is applied again on every open. focusOnPoint and setFlash do nothing until a
 * camera is open, but stopPreview and release need one.
 */
package com.camera.app.core.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.Collections;

/**
 * The back or front camera, previewing into the renderer's SurfaceTexture.
 */
public class CameraProxy {
    /**
     * Null until open finds a matching camera, and null again after release.
     */
    public Camera camera;
    public boolean opened;
    public int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * The remembered torch choice; it outlives a camera switch.
     */
    public boolean flash;

    /** Opens the camera that faces the chosen way, if the device has one, and starts its preview. */
    public void open(SurfaceTexture texture) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Uses the first camera that faces the chosen way. If none matches, camera stays null and
        // opened stays false.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                camera = Camera.open(id);
                try {
                    camera.setPreviewTexture(texture);
                } catch (IOException e) {
                    // The camera is released before the exception so that it is not left held
                    // open.
                    camera.release();
                    throw new IllegalStateException("Cannot preview camera " + id, e);
                }
                camera.startPreview();
                opened = true;
                // Applies the remembered torch choice to the newly opened camera.
                setFlash(flash);
                return;
            }
        }
    }

    public void stopPreview() {
        // Needs an open camera; camera is null otherwise.
        camera.stopPreview();
    }

    public void release() {
        camera.release();
        camera = null;
        opened = false;
    }

    public void switchCamera(SurfaceTexture texture) {
        // Tears down only a camera that is actually open.
        if (opened) {
            stopPreview();
            release();
        }
        // The facing flips even if the following open finds no camera that faces the new way.
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        open(texture);
    }

    /** Turns the torch on or off; the choice is kept for the next camera opened. */
    public void setFlash(boolean on) {
        flash = on;
        if (opened) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH
                    : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /** Focuses on the point (x, y) of a view of the given size. */
    public void focusOnPoint(float x, float y, int width, int height) {
        if (!opened) {
            return;
        }
        // Camera areas run from -1000 to 1000 across the preview.
        int centerX = (int) (x / width * 2000 - 1000);
        int centerY = (int) (y / height * 2000 - 1000);
        // A square 200 units wide around the tap, clamped to the edges. A tap at x = 0 gives left
        // -1000 and right -900.
        Rect area = new Rect(Math.max(-1000, centerX - 100), Math.max(-1000, centerY - 100),
                Math.min(1000, centerX + 100), Math.min(1000, centerY + 100));
        Camera.Parameters parameters = camera.getParameters();
        // One focus area with weight 1000.
        parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        camera.setParameters(parameters);
        // A null callback means the focus result is not reported back.
        camera.autoFocus(null);
    }
}
