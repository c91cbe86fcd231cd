package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the SparkButton library (not served): a plain clickable view that shows the word
 * its layout gives, since it has no art.
 */
public class SparkButton extends TextView {
    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
