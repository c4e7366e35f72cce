/*
 * Posts the key/value parameters with url and token through HttpUtil.requestPostHead and relays
 * StringCallback events to the BaseCallback as the other models here do.
 */
package com.cynerix.performance.model.base;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 功　能：带有头部token信息的post请求
 */

public class PostHeadModel extends BaseModel<String> {


    @Override
    public void execute(final BaseCallback<String> callback) {
        // paramKey and paramValue must both be set first, as .length is read on each array.
        final int length = mParamsKey.length;
        // On a mismatch only onFailure runs: no request is sent, and onBefore and onComplete are
        // not called.
        if (length != mParamsValue.length) {
            callback.onFailure("参数传递错误！");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Pairs by index; a repeated key keeps the later value, e.g. keys (a, a) and values
            // (1, 2) give a=2.
            for (int i = 0; i < length; i++) {
                map.put(mParamsKey[i], mParamsValue[i]);
            }
            HttpUtil.requestPostHead(url, token, map, new StringCallback() {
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
}
