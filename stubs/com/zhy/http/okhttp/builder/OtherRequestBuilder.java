/*
 * Stand-in for okhttputils' OtherRequestBuilder: PUT and DELETE with a request body.
 */
package com.zhy.http.okhttp.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body = requestBody;
        // A PUT without a body sends an empty one; the library throws instead.
        if (body == null && "PUT".equals(method)) {
            body = RequestBody.create(null, new byte[0]);
        }
        return request(url).method(method, body).build();
    }
}
