// Stand-in for Tencent IM V2TIMCallback: the result of a call without a value, on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
