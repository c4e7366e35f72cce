/*
 * Turns the update library's check and download callbacks into toasts and calls on ToastCallbackI.
 * A found version or no update is a check success, and an error or a user cancel is a check
 * failure. A finished download is a success carrying the file's absolute path, and a download
 * error is a failure. onCheckStart and onDownloadProgress do nothing, and onDownloadStart only
 * shows a toast.
 */
package com.cynerix.performance.utils.update;

import android.content.Context;

import com.cynerix.performance.utils.ToastUtils;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * 版本更新的检查与下载回调：结果用 Toast 提示，并交给 ToastCallbackI。
 * position 0 is the check, 1 the download.
 */
public class ToastCallback implements CheckCallback, DownloadCallback {
    private final Context context;
    private final ToastCallbackI toastCallbackI;

    public ToastCallback(Context context, ToastCallbackI toastCallbackI) {
        this.context = context;
        this.toastCallbackI = toastCallbackI;
    }

    @Override
    public void onCheckStart() {

    }

    @Override
    public void hasUpdate(Update update) {
        // No toast here; the listener decides what to show for a new version.
        toastCallbackI.succeed(0, "检测到新版本：" + update.getVersionName());
    }

    @Override
    public void noUpdate() {
        ToastUtils.show("已是最新版本");
        toastCallbackI.succeed(0, "已是最新版本");
    }

    @Override
    public void onCheckError(Throwable t) {
        ToastUtils.show("检查更新失败");
        // String.valueOf gives "null" when the throwable has no message, so the listener never
        // receives null.
        toastCallbackI.Failure(0, String.valueOf(t.getMessage()));
    }

    @Override
    public void onUserCancel() {
        ToastUtils.show("已取消更新");
        // A cancel is reported as a failure of the check stage.
        toastCallbackI.Failure(0, "已取消更新");
    }

    @Override
    public void onDownloadStart() {
        ToastUtils.show("开始下载");
    }

    @Override
    public void onDownloadComplete(File file) {
        ToastUtils.show("下载完成");
        // The absolute path lets the listener locate the downloaded file.
        toastCallbackI.succeed(1, file.getAbsolutePath());
    }

    @Override
    public void onDownloadProgress(long current, long total) {

    }

    @Override
    public void onDownloadError(Throwable t) {
        ToastUtils.show("下载失败");
        toastCallbackI.Failure(1, String.valueOf(t.getMessage()));
    }

    public interface ToastCallbackI {
        void succeed(int position, String msg);

        void Failure(int position, String msg);
    }
}
