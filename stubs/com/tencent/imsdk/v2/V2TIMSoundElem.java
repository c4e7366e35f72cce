// Stand-in for Tencent IM V2TIMSoundElem: a voice message kept as the sender's local file.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;
    private final String uuid = UUID.randomUUID().toString();

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getUUID() {
        return uuid;
    }

    /** The file is not uploaded anywhere, so its URL is its local path. */
    public void getUrl(final V2TIMValueCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }
        });
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        copyFile(this.path, path, callback);
    }
}
