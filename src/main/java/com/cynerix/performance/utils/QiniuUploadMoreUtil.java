/*
 * Uploads one local file at a time to Qiniu and reports its public URL through QiniuUtilI.
 * upLoadFileToQiNiu first asks the app server for an upload token, sending the user's stored login
 * token. upload then builds a multipart form (token, key, file) and posts it to UPLOAD_HOST on
 * OkHttpUtils' shared client. The file part is wrapped in ProgressRequestBody, which turns byte
 * counts into percent callbacks. Every success, failure and progress result is posted to the main
 * looper through mainHandler, and callers chain multi-file uploads themselves by reacting to
 * succeed.
 */
package com.cynerix.performance.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.config.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 七牛上传：先从服务器取上传 token（UrlConfig.getToken），再把文件以表单上传（字段 token、key、file）
 * 发到 UPLOAD_HOST。一次上传一个文件，position/size 由调用方给出：position == size - 1 时 succeed 的
 * 第一个参数为 true，调用方据此决定是否接着传 position + 1。回调都在主线程。
 */
public class QiniuUploadMoreUtil {
    private static final String TAG = "QiniuUploadMoreUtil";

    /**
     * 表单上传的地址
     */
    public static String UPLOAD_HOST = "https://upload.qiniup.com";
    /**
     * 上传后文件的访问域名（token 接口未给出 domain 时使用），succeed 回调的 url = 域名 + key
     */
    public static String DOMAIN = "https://media.example/";

    /**
     * Shared by every post below; the enqueue callbacks and the request body's write loop run off
     * the main thread, so each listener call is routed through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only when each posted task runs, so it may be set or replaced after an upload has
     * started; while it is null, every result is dropped without notice.
     */
    private QiniuUtilI qiniuUtilI;

    public void setQiniuUtilI(QiniuUtilI qiniuUtilI) {
        this.qiniuUtilI = qiniuUtilI;
    }

    /**
     * 同 upLoadFileToQiNiu（发布作品时上传第一张图用）
     */
    public void newUpLoadFileToQiNiu(Context context, int position, int size, String path) {
        upLoadFileToQiNiu(context, position, size, path);
    }

    public void upLoadImgToQiNiu(int position, int size, String path) {
        // Uses the application instance as the context, so callers without a context can upload;
        // the context is used for SpUtil and, for content URIs, for the cache folder.
        upLoadFileToQiNiu(MyApplication.getInstance(), position, size, path);
    }

    /**
     * @param position 本次上传文件的序号
     * @param size     文件总数
     * @param path     本地文件路径；已是网络地址（编辑作品时原有的图片、视频）则不再上传，直接以该地址回调 succeed
     */
    public void upLoadFileToQiNiu(final Context context, final int position, final int size, final String path) {
        // Remote paths skip both network steps, but the result is still posted rather than
        // delivered inline, so callers see the same asynchronous order on either branch. Example:
        // position 2 of size 3 reports isAll true with the path unchanged.
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (qiniuUtilI != null) {
                        qiniuUtilI.succeed(position == size - 1, position, path);
                    }
                }
            });
            return;
        }
        // Stored login token, empty when absent; it goes with the request for the upload token,
        // and an empty value is sent as it is.
        String token = SpUtil.getInstance(context).getString("token", "");
        HttpUtil.requestGetHead(UrlConfig.getToken, token, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "token", e);
                postFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than 200 ends this upload as a failure without reading data.
                    if (jsonObject.getInt("code") != 200) {
                        postFailure();
                        return;
                    }
                    // data is either the token itself or an object with token (and optionally the
                    // domain the files are served from).
                    String upToken;
                    String domain = DOMAIN;
                    // optJSONObject gives null when data is a string, which selects the string
                    // branch. A missing data field makes getString throw, and the catch below
                    // turns that into a failure. When the object form has no domain, DOMAIN is
                    // kept.
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        upToken = data.getString("token");
                        domain = data.optString("domain", DOMAIN);
                    } else {
                        upToken = jsonObject.getString("data");
                    }
                    // Called inside the token callback, so the file copy and request building in
                    // upload run on the same thread as this callback.
                    upload(context, upToken, domain, position, size, path);
                } catch (Exception e) {
                    Log.e(TAG, "token", e);
                    postFailure();
                }
            }
        }, "qiniu");
    }

    private void upload(Context context, final String upToken, final String domain, final int position, final int size, String path) {
        // A content uri (as the picker gives on Android 10+) is first copied into the cache.
        if (path != null && path.startsWith("content:")) {
            // The path returned by saveFileFromUri replaces the content uri; a null result falls
            // through to the file check below.
            path = FileUtil.saveFileFromUri(context, Uri.parse(path), context.getCacheDir() + "/upload");
        }
        // A null path becomes an empty path, which is not a file, so a null path and a missing
        // file both end in postFailure without any request being sent.
        final File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            postFailure();
            return;
        }
        String name = file.getName();
        // Suffix is everything from the last dot, dot included: photo.jpg gives .jpg,
        // archive.tar.gz gives .gz, and a name without a dot gives an empty suffix.
        String suffix = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        // Key is android/, then the current day as yyyyMMdd, a slash, the UUID with its dashes
        // removed (32 hex characters) and the suffix, so two uploads of the same file get
        // different keys.
        final String key = "android/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;

        // Only the file part is wrapped, so progress counts file bytes and excludes the token and
        // key fields.
        RequestBody fileBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/octet-stream"), file), position);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", upToken)
                .addFormDataPart("key", key)
                .addFormDataPart("file", name, fileBody)
                .build();
        Request request = new Request.Builder().url(UPLOAD_HOST).post(body).build();
        // enqueue runs the callbacks below on an OkHttp worker thread, which is why every result
        // goes through the handler.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload", e);
                postFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that the server's error text can be
                // logged; string() consumes the body.
                String text = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    Log.e(TAG, "upload " + response.code() + " " + text);
                    postFailure();
                    return;
                }
                // The key in the server's JSON reply wins; a reply that is not JSON, or one
                // without a key, keeps the generated key.
                String savedKey = key;
                try {
                    savedKey = new JSONObject(text).optString("key", key);
                } catch (Exception ignored) {
                }
                // A domain ending in / gets the key appended directly, otherwise a / is inserted
                // between them.
                final String url = domain.endsWith("/") ? domain + savedKey : domain + "/" + savedKey;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (qiniuUtilI != null) {
                            qiniuUtilI.succeed(position == size - 1, position, url);
                        }
                    }
                });
            }
        });
    }

    /**
     * Used by every failing step: token request error, non-200 code, bad token JSON, missing file,
     * transport error and a non-2xx upload response.
     */
    private void postFailure() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (qiniuUtilI != null) {
                    qiniuUtilI.failure();
                }
            }
        });
    }

    /**
     * Called from the upload's write thread; position is passed through so a listener can tell
     * which file the percent belongs to.
     */
    private void postProgress(final int position, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (qiniuUtilI != null) {
                    qiniuUtilI.progress(position, percent);
                }
            }
        });
    }

    /**
     * 按已写出的字节数报告进度（0-100），每个百分点报告一次
     */
    private class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final int position;

        ProgressRequestBody(RequestBody delegate, int position) {
            this.delegate = delegate;
            this.position = position;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // For a file body this is the file's length; a value of 0 or less makes every write
            // report 100.
            final long total = contentLength();
            // Every write to the real sink passes through this wrapper, which counts the bytes
            // after forwarding them.
            BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Example: with a total of 2000 bytes and 500 written so far, the percent is
                    // 25; written * 100 is computed in long arithmetic, so large files do not
                    // overflow int.
                    int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    // Only a changed percent is posted, so the main looper gets one message per
                    // percent value rather than one per written chunk.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(position, percent);
                    }
                }
            });
            delegate.writeTo(progressSink);
            // Flushing pushes the wrapper's buffered bytes through the counting sink, so the last
            // count, and the 100 report, happens before writeTo returns.
            progressSink.flush();
        }
    }

    /**
     * Implemented by the caller and set with setQiniuUtilI; every method is invoked on the main
     * thread.
     */
    public interface QiniuUtilI {
        /**
         * @param isAll    是否为最后一个文件（position == size - 1）
         * @param position 本次上传文件的序号
         * @param url      文件的访问地址
         */
        void succeed(boolean isAll, int position, String url);

        /**
         * Carries no reason; the cause is only written to the log under TAG.
         */
        void failure();

        /**
         * @param position 本次上传文件的序号
         * @param percent  已上传的百分比
         */
        void progress(int position, int percent);
    }
}
