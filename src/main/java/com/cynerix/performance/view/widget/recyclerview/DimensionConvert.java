package com.cynerix.performance.view.widget.recyclerview;

import android.content.Context;

/**
 * 功能: dp 转 px
 */
public class DimensionConvert {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
