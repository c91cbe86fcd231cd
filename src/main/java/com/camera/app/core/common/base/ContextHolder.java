/*
 * Holds a single static Context that the camera screen's helpers share; it is null until something
 * assigns it.
 */
package com.camera.app.core.common.base;

import android.content.Context;

/**
 * The camera screen's context, for its handler, toggles and animations.
 */
public class ContextHolder {
    public static Context context;
}
