/*
 * Hands url and file to HttpUtil.uploadFile and relays its StringCallback events to the
 * BaseCallback: onBefore to onBefore, errors to onFailure, the response string to onSuccess and
 * onAfter to onComplete; token and the parameter arrays are not passed.
 */
package com.cynerix.performance.model.base;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class FilePostModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.uploadFile(url, file, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // toString gives the exception class name followed by ': ' and its message, not
                // the message alone.
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onSuccess(response);
            }

            @Override
            public void onBefore(Request request, int id) {
                callback.onBefore();
            }

            @Override
            public void onAfter(int id) {
                callback.onComplete();
            }
        },"1");
    }
}
