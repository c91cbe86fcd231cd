/*
 * A static public field that stays null until something stores an activity in it.
 */
package com.mycam.app.core.state.holder;

import android.app.Activity;

/**
 * The most recently created editor.
 */
public class ActivityHolder {
    public static Activity activity;
}
