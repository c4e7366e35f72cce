/*
 * Downloads an installer file for the update library with a synchronous OkHttp GET on the client
 * from OkHttpUtils. It copies the body into target in chunks and reports the running byte count
 * through sendDownloadProgress after each chunk. A failed status or a missing body throws before
 * any file is touched.
 */
package com.cynerix.performance.utils.update;

import com.zhy.http.okhttp.OkHttpUtils;

import org.lzh.framework.updatepluginlib.base.DownloadWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载安装包：用 OkHttp 把文件写到 target，边写边报告进度
 */
public class OkhttpDownloadWorker extends DownloadWorker {

    @Override
    public void download(String url, File target) throws Exception {
        Request request = new Request.Builder().url(url).get().build();
        Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("download failed: " + response.code());
            }
            // OkHttp gives -1 here when the length is unknown, and that value is passed on as
            // total.
            long total = response.body().contentLength();
            // Creates missing parent folders so FileOutputStream can open target.
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    // Running total, e.g. after three full 8192-byte reads current is 24576.
                    current += len;
                    sendDownloadProgress(current, total);
                }
                out.flush();
            } finally {
                // Both streams close even when a read or write throws; the outer finally then
                // closes the response.
                out.close();
                in.close();
            }
        } finally {
            response.close();
        }
    }
}
