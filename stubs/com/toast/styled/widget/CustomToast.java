package com.toast.styled.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the styled-toast library (not served): a plain Toast that keeps its custom layout.
 */
public class CustomToast extends Toast {
    public View layoutView;

    public CustomToast(Context context) {
        super(context);
    }
}
