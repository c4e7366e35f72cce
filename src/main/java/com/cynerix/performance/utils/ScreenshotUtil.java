package com.cynerix.performance.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 把控件截图保存到相册
 */
public class ScreenshotUtil {

    /**
     * Draws view at its current size onto a white bitmap and saves it as a PNG in the gallery
     * (MediaStore on Android 10+, the public Pictures folder before). The result is toasted.
     */
    public static void saveScreenshotFromView(View view, Activity activity) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            ToastUtils.show("保存失败");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        String fileName = "screenshot_" + System.currentTimeMillis() + ".png";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    OutputStream out = activity.getContentResolver().openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    ToastUtils.show("保存成功");
                    return;
                }
            }
            // Before Android 10, or when no media provider answers, the file goes to the Pictures
            // folder (the app's own one if the public one cannot be written).
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (dir == null || !(dir.exists() || dir.mkdirs()) || !dir.canWrite()) {
                dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }
            File file = new File(dir, fileName);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.show("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
        }
    }
}
