/*
 * On run it opens the Widi preferences, publishes them through AppHelper.preferences, and decides
 * whether this start shows the rating dialog.
 */
package com.mycam.app.core.helper;

import android.content.SharedPreferences;

import app.AppHelper;
import app.rating.ui.RatingDialog;

import com.tallalix.app.mycam.ui.SplashActivity;

/**
 * The rating prompt: shows RatingDialog unless the user chose Never or has rated; each Later
 * skips the prompt at one later start.
 */
public class AdTimerRunnable implements Runnable {
    public final SplashActivity activity;

    public AdTimerRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences preferences = AppHelper.preferences = activity.getSharedPreferences("Widi", 0);
        if (preferences.getBoolean("never_rating", false) || preferences.getInt("rating_submitted", 0) == 1) {
            return;
        }
        // The threshold counts the starts still to skip. With 2 saved, two starts save 1 and then
        // 0, and the third start shows the dialog; a missing key reads as 0.
        int threshold = preferences.getInt("rating_dialog_threshold", 0);
        if (threshold > 0) {
            AppHelper.saveInt(activity, "rating_dialog_threshold", threshold - 1);
        } else {
            new RatingDialog().show(activity);
        }
    }
}
