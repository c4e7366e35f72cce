/*
 * Shares a web page to WeChat, either to a friend chat or as a timeline post. shareWeChat checks
 * the client through SplashActivity.mWxApi. A background thread then builds the message, blocking
 * on thumbData for the picture, and posts sendReq back to the main looper. thumbData falls back to
 * the app icon and lowers JPEG quality until the thumbnail fits the size limit, while cut trims
 * the title and description to the SDK limits.
 */
package com.cynerix.performance.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享（网页）：flag 1 分享给好友，2 分享到朋友圈。
 * The page is UrlConfig.shareWeChat with the id and the content type; thumb is the picture's URL
 * (null gives the app icon).
 */
public class ShareDialogUtils {

    /**
     * Edge in pixels of the square thumbnail, used both for the Glide request and for drawing the
     * fallback icon.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * WeChat refuses a thumbnail over 32 KB.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * 分享动态（无类型参数的内容）
     */
    public static void shareWeChat(int flag, int id, String thumb, String title, String desc, Context context) {
        shareWeChat(flag, id, "dynamic", thumb, title, desc, context);
    }

    public static void shareWeChat(final int flag, int id, String type, final String thumb, final String title,
                                   final String desc, Context context) {
        // Without an API object or an installed client, only the toast is shown and no thread is
        // started.
        if (SplashActivity.mWxApi == null || !SplashActivity.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return;
        }
        // The thread captures only the application context, so the caller's context is not held
        // while the thumbnail downloads.
        final Context appContext = context.getApplicationContext();
        // Example: id 7 with type dynamic gives UrlConfig.shareWeChat followed by
        // ?id=7&type=dynamic.
        final String webpageUrl = UrlConfig.shareWeChat + "?id=" + id + "&type=" + type;
        // The thumbnail is downloaded before sending, so the message is built off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = cut(title, WXMediaMessage.TITLE_LENGTH_LIMIT);
                msg.description = cut(desc, WXMediaMessage.DESCRIPTION_LENGTH_LIMIT);
                msg.thumbData = thumbData(appContext, thumb);

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The timestamp makes the transaction string differ between shares made in
                // different milliseconds.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // Only flag 2 selects the timeline; 1 and any other value send to a chat.
                req.scene = flag == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                // sendReq runs on the main looper once the thread has finished building the
                // request.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.mWxApi.sendReq(req);
                    }
                });
            }
        }).start();
    }

    /**
     * Null becomes an empty string; example: with max 3, abcdef becomes abc and ab is left as it
     * is.
     */
    private static String cut(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) : text;
    }

    /**
     * The picture at url scaled to 150 x 150, or the app icon when there is none or it fails;
     * JPEG quality is lowered until it fits WeChat's limit.
     */
    private static byte[] thumbData(Context context, String url) {
        Bitmap bitmap = null;
        if (url != null && !url.isEmpty()) {
            try {
                // submit().get() blocks until Glide delivers a centre-cropped 150 x 150 bitmap,
                // which is why this runs on the background thread; any exception leaves bitmap
                // null.
                bitmap = Glide.with(context).asBitmap().load(url).centerCrop().submit(THUMB_SIZE, THUMB_SIZE).get();
            } catch (Exception e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            // The fallback draws the app icon stretched into a blank 150 x 150 bitmap.
            Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
            bitmap = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
            icon.draw(canvas);
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80 and down to 10, and stops there even if the bytes still
        // exceed 32 KB, so at most eight re-encodes follow the first one.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
