// Stand-in for the update plugin's UpdateStrategy: decides whether the update and download dialogs show and whether the apk installs at once.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {

    public abstract boolean isShowUpdateDialog(Update update);

    public abstract boolean isAutoInstall();

    public abstract boolean isShowDownloadDialog();
}
