package com.cynerix.performance.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试拦截器: sends the request again while it fails (an IOException or an unsuccessful response), at
 * most maxRetry more times (0 = send once).
 */
public class RetryIntercepter implements Interceptor {

    /**
     * 最大重试次数
     */
    public int maxRetry;

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        while (true) {
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                // 网络异常: try again while retries are left, then give up with the exception
                if (retryNum++ < maxRetry) {
                    continue;
                }
                throw e;
            }
            if (response.isSuccessful() || retryNum++ >= maxRetry) {
                return response;
            }
            response.close();
        }
    }
}
