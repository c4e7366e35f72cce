// Stand-in for the update plugin's DownloadNotifier: creates the callback (usually a progress dialog) for one download.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DownloadNotifier {

    public abstract DownloadCallback create(Update update, Activity activity);
}
