/*
 * Shows short toasts from anywhere through a static application context stored by init; show does
 * nothing until init has run.
 */
package com.cynerix.performance.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功　能：全局 Toast，MyApplication 中 init 后任意处可 show
 */
public class ToastUtils {
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void show(String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
