/*
 * Runs the request through HttpUtil.requestGetHead with url, token and null for the third
 * argument, and maps each StringCallback event onto the BaseCallback: onBefore to onBefore, an
 * error to onFailure with the exception's toString text, the response body to onSuccess, and
 * onAfter to onComplete. The parameter arrays and file set on the model are not passed on.
 */
package com.cynerix.performance.model.base;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 功　能：带有头部token信息的get请求
 */

public class GetHeadModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.requestGetHead(url, token, null, new StringCallback() {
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
