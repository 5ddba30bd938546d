/*
 * Stand-in for SpinKitView of Android-SpinKit, which no Maven repository here serves (own code, not
 * the library's): a plain indeterminate progress spinner. The app only shows and hides it, and the
 * layouts only place it, so it has the view constructors and nothing more.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
