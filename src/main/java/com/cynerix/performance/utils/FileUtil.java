package com.cynerix.performance.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具: copies a picked or recorded file into a folder, and reads a file's name and extension.
 */
public class FileUtil {

    /**
     * 复制本地文件到目录 dir (same file name); returns the new path, or "" on failure
     */
    public static String saveFileFromPath(File dir, String path) {
        try {
            File source = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File target = new File(dir, source.getName());
            copy(new FileInputStream(source), new FileOutputStream(target));
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 复制uri指向的文件到目录 dirPath; a uri without a scheme is read as a file path. Returns the
     * new path, or "" on failure.
     */
    public static String saveFileFromUri(Context context, Uri uri, String dirPath) {
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File target = new File(dir, new File(getFileName(context, uri)).getName());
            InputStream in;
            if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                in = new FileInputStream(uri.getPath());
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            copy(in, new FileOutputStream(target));
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 文件名: the display name of a content uri, otherwise the last path segment
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0 && cursor.moveToFirst()) {
                        name = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            String path = uri.getPath() == null ? uri.toString() : uri.getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        return name;
    }

    /**
     * 文件后缀 without the dot, e.g. "a/b.mp4?x=1" -> "mp4"; "" when there is none
     */
    public static String getFileExtensionFromUrl(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        if (query >= 0) {
            url = url.substring(0, query);
        }
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        if (dot <= slash) {
            return "";
        }
        return url.substring(dot + 1);
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            in.close();
            out.close();
        }
    }
}
