/*
 * Builds the download callback for the update plugin. Each callback opens a progress dialog as
 * soon as it is created, updates it as bytes arrive, and dismisses it on completion or error.
 * Progress becomes a whole percentage that is pushed only when it grows, and the total size is
 * turned into a B/K/M/G label.
 */
package com.cynerix.performance.utils.update;

import android.app.Activity;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 下载进度弹窗
 */
public class NotificationDownloadCreator extends DownloadNotifier {


    @Override
    public DownloadCallback create(Update update, Activity activity) {
        return new NotificationCB(activity);
    }


    private static class NotificationCB implements DownloadCallback {
        /**
         * The last percentage sent to the dialog; it starts at 0, so a 0% update is never pushed.
         */
        int preProgress;

        NotificationCB(Activity activity) {
            customPopWindow_updateProgress = new Dialog_updateProgress(activity, R.style.CustomDialogOne);
            customPopWindow_updateProgress.show();
        }

        private final Dialog_updateProgress customPopWindow_updateProgress;

        @Override
        public void onDownloadComplete(File file) {
            customPopWindow_updateProgress.dismiss();
        }

        @Override
        public void onDownloadError(Throwable throwable) {
            // The toast is wrapped so that a failure while showing it still lets the dialog be
            // dismissed below.
            try {
                ToastUtils.show("下载失败");
            } catch (Exception e) {
                e.printStackTrace();
            }
            customPopWindow_updateProgress.dismiss();
        }

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            // The size label is rewritten from total on every progress call.
            customPopWindow_updateProgress.setmText(FormetFileSize(total));
            // Example: 512000 of 2048000 bytes gives 0.25 * 100 = 25.
            int newProgress = (int) (1F * current / total * 100);
            if (preProgress < newProgress) {
                preProgress = newProgress;
                customPopWindow_updateProgress.setProgress(newProgress);
            }
        }
    }

    /**
     * The unit is chosen by the thresholds 1024, 1024² and 1024³. For example, 1536 gives
     * 1536/1024 = 1.5, which "#.00" prints as "1.50K". A value of 0 prints as ".00B", since "#"
     * drops the leading zero.
     */
    public static String FormetFileSize(long fileS) {
        // 转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
