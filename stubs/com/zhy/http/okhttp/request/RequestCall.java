/*
 * Stand-in for okhttputils' RequestCall: sends the built request on OkHttp's threads and hands
 * the outcome to the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // A null callback throws here, whereas the library falls back to a default callback that
        // ignores the outcome.
        callback.onBefore(request, id);
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(utils, callback, call, e, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    deliver(utils, callback, call, null, callback.parseNetworkResponse(response, id));
                } catch (Exception e) {
                    deliver(utils, callback, call, e, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(OkHttpUtils utils, final Callback callback, final Call call,
                         final Exception e, final Object result) {
        utils.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(call, e, id);
                } else {
                    callback.onResponse(result, id);
                }
                callback.onAfter(id);
            }
        });
    }
}
