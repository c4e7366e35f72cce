// Stand-in for zhq utils AsyncExecutor: its handler posts to the main thread.
package com.zhq.utils.thread;

import android.os.Handler;
import android.os.Looper;

public class AsyncExecutor {

    public static final Handler handler = new Handler(Looper.getMainLooper());
}
