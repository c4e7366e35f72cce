// Stand-in for the update plugin's CheckNotifier: shows the "new version" dialog and reports the user's choice back to the builder.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {
    /** Set by the builder before create is called. */
    protected UpdateBuilder builder;
    protected Update update;

    public final void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    public final void setUpdate(Update update) {
        this.update = update;
    }

    /**
     * Builds the dialog for the found update. A returned dialog is shown by the builder; null means
     * the notifier shows its own.
     */
    public abstract Dialog create(Activity activity);

    /** The user chose to update: the builder starts the download. */
    public final void sendDownloadRequest() {
        builder.requestDownload(update);
    }

    /** The user declined the update. */
    public final void sendUserCancel() {
        builder.userCancel();
    }
}
