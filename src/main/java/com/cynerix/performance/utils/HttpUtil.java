/*
 * Static wrappers that send every network request through OkHttpUtils: each one sets the url and
 * tag, adds the bearer token header for the variants that take a token, attaches form params or a
 * file, and hands the built request to execute with the caller's callback. The response goes only
 * to that StringCallback, so the caller handles both success and failure there.
 */
package com.cynerix.performance.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

/**
 * 功　能：网络请求工具，model/base 的各个 Model 经由这里发出请求。
 * The token goes as "Authorization: Bearer <token>", as the presenters that build their own
 * requests send it; tag marks the request.
 */
public class HttpUtil {

    /**
     * Plain GET with no token and no params.
     */
    public static void requestGet(String url, StringCallback callback, String tag) {
        OkHttpUtils.get().url(url).tag(tag).build().execute(callback);
    }

    /**
     * Same as requestGet, plus the bearer header and the given params.
     */
    public static void requestGetHead(String url, String token, Map<String, String> params,
                                      StringCallback callback, String tag) {
        OkHttpUtils.get().url(url).tag(tag).addHeader("Authorization", "Bearer " + token)
                .params(params).build().execute(callback);
    }

    /**
     * post() builds a form request, so params are sent as form fields and no token header is
     * added.
     */
    public static void requestPost(String url, Map<String, String> params, StringCallback callback, String tag) {
        OkHttpUtils.post().url(url).tag(tag).params(params).build().execute(callback);
    }

    /**
     * Form POST that also carries the bearer token.
     */
    public static void requestPostHead(String url, String token, Map<String, String> params,
                                       StringCallback callback, String tag) {
        OkHttpUtils.post().url(url).tag(tag).addHeader("Authorization", "Bearer " + token)
                .params(params).build().execute(callback);
    }

    /**
     * POST with the bearer header but no form params, for endpoints that need only the token.
     */
    public static void requestPostHeadNo(String url, String token, StringCallback callback, String tag) {
        OkHttpUtils.post().url(url).tag(tag).addHeader("Authorization", "Bearer " + token)
                .build().execute(callback);
    }

    /**
     * DELETE carries only the bearer header; any id has to be in the url.
     */
    public static void requestDelete(String url, String token, StringCallback callback, String tag) {
        OkHttpUtils.delete().url(url).tag(tag).addHeader("Authorization", "Bearer " + token)
                .build().execute(callback);
    }

    /**
     * 上传文件，表单字段名为 file
     */
    public static void uploadFile(String url, File file, StringCallback callback, String tag) {
        // addFile makes a multipart upload whose part is named "file", using the file's own name
        // as the filename.
        OkHttpUtils.post().url(url).tag(tag).addFile("file", file.getName(), file).build().execute(callback);
    }
}
