/*
 * Posts the parameter pairs to url through HttpUtil.requestPost without token, and forwards
 * StringCallback events to the BaseCallback: errors as onFailure text, the body as onSuccess,
 * onBefore and onAfter as onBefore and onComplete.
 */
package com.cynerix.performance.model.base;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class PostModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        int length = mParamsKey.length;
        // A mismatch reports onFailure alone, skipping the request and both onBefore and
        // onComplete; e.g. two keys with one value fail here.
        if (length != mParamsValue.length) {
            callback.onFailure("参数传递错误！");
        } else {
            HashMap<String, String> map = new HashMap<>();
            // A repeated key is overwritten by its later value, since HashMap.put replaces the
            // earlier entry.
            for (int i = 0; i < length; i++) {
                map.put(mParamsKey[i], mParamsValue[i]);
            }
            HttpUtil.requestPost(url, map, new StringCallback() {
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
