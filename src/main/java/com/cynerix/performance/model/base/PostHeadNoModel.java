/*
 * Sends url and token through HttpUtil.requestPostHeadNo with no parameter map, unlike
 * PostHeadModel, so the key and value arrays are neither read nor checked and no length mismatch
 * can fail it. Events from the StringCallback are forwarded to onBefore, onFailure with the
 * exception text, onSuccess with the response, and onComplete.
 */
package com.cynerix.performance.model.base;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class PostHeadNoModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.requestPostHeadNo(url, token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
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
