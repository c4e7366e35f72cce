package com.cynerix.performance.utils;

import android.view.View;

/**
 * 防止重复点击：同一个监听器在 MIN_CLICK_DELAY_TIME 内的再次点击被丢弃。
 * The first tap always passes; subclasses handle taps in onNoDoubleClick.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (lastClickTime == 0 || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
