// Stand-in for zhq utils ScreenUtils: screen size from the display metrics.
package com.zhq.utils.wordtohtml;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
