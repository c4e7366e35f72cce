// Stand-in for Tencent IM V2TIMElem: the base of a message's content element; media elements copy their local files for "downloads".
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Unlike Tencent IM's element, this one carries package helpers so that media elements fake server
 * downloads with local file copies and sizes.
 */
public class V2TIMElem {

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /**
     * Messages stay in this process, so a download copies the sender's file to path on a worker
     * thread and reports on the main thread.
     */
    static void copyFile(final String source, final String path, final V2TIMDownloadCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (source == null || !new File(source).isFile()) {
                        throw new IOException("no such file: " + source);
                    }
                    File target = new File(path);
                    if (target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    Files.copy(new File(source).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    final long size = target.length();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // Progress arrives once, at full size, after the copy is done,
                                // unlike Tencent IM, which reports it while the download runs.
                                callback.onProgress(new V2ProgressInfo(size, size));
                                callback.onSuccess();
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(V2TIMManager.ERR_IO_OPERATION_FAILED, String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        }, "im-download").start();
    }

    static long fileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
