package com.ixrario.app.libs.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The start screen's spinning loading indicator.
 */
public class Loading extends ProgressBar {

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
