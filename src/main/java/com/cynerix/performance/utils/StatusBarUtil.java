/*
 * Makes the status bar transparent or tinted and lets content draw beneath it, then pushes one
 * chosen view down by the status bar height so that the bar does not cover it.
 */
package com.cynerix.performance.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * Lays the activity out under a transparent status bar (for a header image at the top). alpha
     * (0-255) darkens the bar; needOffsetView, when given, is moved down by the bar's height.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        // From Lollipop on, the layout flags extend content under the bar and setStatusBarColor
        // tints it black at statusBarAlpha: 0 is fully clear and 255 is solid black. Older
        // versions only get the translucent flag, with the system's own tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (needOffsetView != null) {
            // The view's layout params must be MarginLayoutParams or the cast throws. The status
            // bar height is added to the existing top margin, so each call pushes the view down
            // again.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + getStatusBarHeight(activity),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            needOffsetView.setLayoutParams(layoutParams);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        // Reads the platform's status_bar_height dimen; when the resource is missing, 0 is
        // returned and the margin is left unchanged.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
