// Stand-in for the update plugin's DownloadWorker: the builder creates one per download (public no-arg constructor) and calls download on a worker thread.
package org.lzh.framework.updatepluginlib.base;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public abstract class DownloadWorker {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadCallback callback;

    /** Set by the builder before download is called. */
    public final void setDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Writes the file at url to target, calling sendDownloadProgress as bytes arrive; it returns
     * once the file is complete and throws on failure.
     */
    public abstract void download(String url, File target) throws Exception;

    /** Reports progress to the callbacks on the main thread. total is -1 when unknown. */
    protected final void sendDownloadProgress(final long current, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDownloadProgress(current, total);
                }
            }
        });
    }
}
