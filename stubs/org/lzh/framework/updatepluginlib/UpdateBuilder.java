// Stand-in for the update plugin's UpdateBuilder: one update check (fetch the configured URL through the CheckWorker, parse, compare with the installed version code) and, on request, the apk download through the DownloadWorker.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadWorker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public class UpdateBuilder {
    private static final String TAG = "UpdateBuilder";

    private final UpdateConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CheckCallback checkCallback;
    private DownloadCallback downloadCallback;
    private Class<? extends CheckWorker> checkWorker;
    private Class<? extends DownloadWorker> downloadWorker;
    private UpdateStrategy updateStrategy;
    private CheckNotifier checkNotifier;
    private DownloadNotifier downloadNotifier;

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateBuilder setCheckWorker(Class<? extends CheckWorker> checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateBuilder setDownloadWorker(Class<? extends DownloadWorker> downloadWorker) {
        this.downloadWorker = downloadWorker;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setDownloadNotifier(DownloadNotifier downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
        return this;
    }

    /**
     * Starts the check: the body of the configured URL is fetched on a worker thread and handed to
     * the configured parser; the outcome is reported on the main thread.
     */
    public void check() {
        if (checkCallback != null) {
            checkCallback.onCheckStart();
        }
        final String url = config.getUrl();
        final UpdateParser parser = config.getUpdateParser();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (url == null || parser == null || checkWorker == null) {
                        throw new IllegalStateException("update url, parser and check worker must be set");
                    }
                    String body = checkWorker.newInstance().check(url);
                    final Update update = parser.parse(body);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(update);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (checkCallback != null) {
                                checkCallback.onCheckError(t);
                            }
                        }
                    });
                }
            }
        }, "update-check").start();
    }

    private void onChecked(Update update) {
        // Only the version codes decide here; the library's default checker also skips a version
        // the user chose to ignore.
        if (update == null || update.getVersionCode() <= installedVersionCode()) {
            if (checkCallback != null) {
                checkCallback.noUpdate();
            }
            return;
        }
        if (checkCallback != null) {
            checkCallback.hasUpdate(update);
        }
        Activity activity = config.getTopActivity();
        if (updateStrategy != null && updateStrategy.isShowUpdateDialog(update)
                && checkNotifier != null && activity != null) {
            checkNotifier.setBuilder(this);
            checkNotifier.setUpdate(update);
            Dialog dialog = checkNotifier.create(activity);
            if (dialog != null) {
                dialog.show();
            }
        } else {
            requestDownload(update);
        }
    }

    private int installedVersionCode() {
        Application app = config.getApplication();
        if (app == null) {
            return 0;
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Called by the check notifier when the user declines. */
    public void userCancel() {
        if (checkCallback != null) {
            checkCallback.onUserCancel();
        }
    }

    /**
     * Called by the check notifier when the user accepts: downloads update's URL into the app's
     * cache through the download worker, reporting to the notifier's callback and the builder's.
     */
    public void requestDownload(final Update update) {
        final Activity activity = config.getTopActivity();
        DownloadCallback notifierCallback = null;
        if (updateStrategy != null && updateStrategy.isShowDownloadDialog()
                && downloadNotifier != null && activity != null) {
            notifierCallback = downloadNotifier.create(update, activity);
        }
        final DownloadCallback dialogCallback = notifierCallback;
        final DownloadCallback callbacks = new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                if (dialogCallback != null) {
                    dialogCallback.onDownloadStart();
                }
                if (downloadCallback != null) {
                    downloadCallback.onDownloadStart();
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                if (dialogCallback != null) {
                    dialogCallback.onDownloadComplete(file);
                }
                if (downloadCallback != null) {
                    downloadCallback.onDownloadComplete(file);
                }
                onDownloaded(file);
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                if (dialogCallback != null) {
                    dialogCallback.onDownloadProgress(current, total);
                }
                if (downloadCallback != null) {
                    downloadCallback.onDownloadProgress(current, total);
                }
            }

            @Override
            public void onDownloadError(Throwable t) {
                if (dialogCallback != null) {
                    dialogCallback.onDownloadError(t);
                }
                if (downloadCallback != null) {
                    downloadCallback.onDownloadError(t);
                }
            }
        };
        callbacks.onDownloadStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (downloadWorker == null || config.getApplication() == null) {
                        throw new IllegalStateException("download worker must be set");
                    }
                    Application app = config.getApplication();
                    File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
                    final File target = new File(dir, "update_" + update.getVersionCode() + ".apk");
                    DownloadWorker worker = downloadWorker.newInstance();
                    worker.setDownloadCallback(callbacks);
                    worker.download(update.getUpdateUrl(), target);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callbacks.onDownloadComplete(target);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callbacks.onDownloadError(t);
                        }
                    });
                }
            }
        }, "update-download").start();
    }

    /** Installs at once when the strategy says so, otherwise asks the user first. */
    private void onDownloaded(final File file) {
        final Activity activity = config.getTopActivity();
        if (updateStrategy != null && updateStrategy.isAutoInstall()) {
            install(file);
        } else if (activity != null) {
            // The install prompt is a fixed dialog here, whereas the library builds it through a
            // settable install notifier.
            new AlertDialog.Builder(activity)
                    .setMessage("新版本已下载完成，是否安装？")
                    .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            install(file);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private void install(File file) {
        Application app = config.getApplication();
        if (app == null) {
            return;
        }
        // Installs through a file URI, whereas the library's default install strategy shares the
        // apk through a FileProvider on Android 7 and later.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            app.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "install failed", e);
        }
    }
}
