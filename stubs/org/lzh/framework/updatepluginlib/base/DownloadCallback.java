// Stand-in for the update plugin's DownloadCallback: told on the main thread how the apk download goes.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
