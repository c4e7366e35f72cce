/*
 * Runs the same download progress flow as the non-mandatory creator, used for forced updates. The
 * dialog is made non-cancelable and is dismissed only in onDownloadComplete, and no toast is
 * shown.
 */
package com.cynerix.performance.utils.update;

import android.app.Activity;

import com.cynerix.performance.R;

import java.io.File;
import java.text.DecimalFormat;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 下载进度弹窗(强制更新时使用，不可取消)
 */
public class NotificationDownloadCreatorMandatory extends DownloadNotifier {


    @Override
    public DownloadCallback create(Update update, Activity activity) {
        return new NotificationCB(activity);
    }


    private static class NotificationCB implements DownloadCallback {
        int preProgress;

        NotificationCB(Activity activity) {
            customPopWindow_updateProgress = new Dialog_updateProgress(activity, R.style.CustomDialogOne);
            // With cancelable false, the back key and outside touches cannot close the dialog, so
            // it stays until dismiss is called.
            customPopWindow_updateProgress.setCancelable(false);
            customPopWindow_updateProgress.show();
        }

        private final Dialog_updateProgress customPopWindow_updateProgress;

        @Override
        public void onDownloadComplete(File file) {
            customPopWindow_updateProgress.dismiss();
        }

        @Override
        public void onDownloadError(Throwable throwable) {

        }

        @Override
        public void onDownloadStart() {
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            // FormetFileSize here is this class's own copy of the formatter.
            customPopWindow_updateProgress.setmText(FormetFileSize(total));
            // The 1F forces float division, so 3 of 4 gives 0.75 * 100 = 75 rather than 3/4
            // truncating to 0 first.
            int newProgress = (int) (1F * current / total * 100);
            // Only a higher percentage is pushed, so a repeated or lower value leaves the bar
            // unchanged.
            if (preProgress < newProgress) {
                preProgress = newProgress;
                customPopWindow_updateProgress.setProgress(newProgress);
            }
        }
    }

    /**
     * Below 1024 bytes prints B, below 1048576 prints K, below 1073741824 prints M, and anything
     * larger prints G; for example, 3145728 gives "3.00M".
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
