/*
 * Issues the request through HttpUtil.requestDelete with url and token, then relays the okhttp
 * StringCallback events to the BaseCallback: onBefore to onBefore, an error to onFailure with the
 * exception's toString text, the response body to onSuccess, and onAfter to onComplete. The file
 * and parameter arrays set on the model are not used.
 */
package com.cynerix.performance.model.base;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class DeleteHeadModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.requestDelete(url, token, new StringCallback() {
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
