// Stand-in for zhq utils HandlerUtil: runs a task on the main thread.
package com.zhq.utils.thread;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    /** Runs at once on the main thread, otherwise posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
