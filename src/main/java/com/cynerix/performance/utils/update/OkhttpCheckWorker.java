/*
 * Fetches the text body of an update-check address for the update library, with a synchronous
 * OkHttp GET on the client shared through OkHttpUtils.
 */
package com.cynerix.performance.utils.update;

import com.zhy.http.okhttp.OkHttpUtils;

import org.lzh.framework.updatepluginlib.base.CheckWorker;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本检查：用 OkHttp 取检查地址的返回内容
 */
public class OkhttpCheckWorker extends CheckWorker {

    @Override
    public String check(String url) throws Exception {
        Request request = new Request.Builder().url(url).get().build();
        // execute blocks the calling thread until the reply arrives.
        Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
        try {
            // A non-2xx status or a missing body becomes an exception carrying the status code.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("update check failed: " + response.code());
            }
            return response.body().string();
        } finally {
            // Runs on every path, including the throw, so the connection is released.
            response.close();
        }
    }
}
