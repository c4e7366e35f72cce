/*
 * Fills a PopupWindow owned by the caller with the pop_down layout and shows it as a drop-down
 * below an anchor view.
 */
package com.cynerix.performance.view.widget.pupup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cynerix.performance.R;

/**
 * 功能: 自定义popup
 */

public class Popup {

    /**
     * Each call inflates a fresh pop_down view and replaces the window's content, so a reused
     * window shows new views, and the window is shown at once.
     */
    public static void popup(Activity activity, PopupWindow popupWindow, View view) {
        // 找到布局文件
        View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_down, null);
        popupWindow.setContentView(popupView);      // 设置要显示的view
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);  // 设置弹窗的高宽
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.pop_down);    // 设置PopupWindow进出动画

        popupWindow.setFocusable(true); //设置PopupWindow可获取焦点
        popupWindow.setTouchable(true); //设置PopupWindow是否能响应点击事件
        popupWindow.setOutsideTouchable(true); // 外部是否可点击
        // 以某一个控件为基准显示在其下方，并按xoff、yoff偏移
        popupWindow.showAsDropDown(view, -100, 0);
    }
}
