// Stand-in for HorizontalProgressView: Android's horizontal ProgressBar, 0 to 100.
package com.white.progressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HorizontalProgressView extends ProgressBar {

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        // Draws a plain bar, and the library's own drawing attributes are never read.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
