package com.camera.app.core.save;

/**
 * Receives the path of a picture once it has been saved.
 */
public interface SaveCallback {
    void onSaved(String savedFile);
}
