// Stand-in for Tencent IM V2TIMDownloadCallback: progress and result of a media file download, on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {

    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
