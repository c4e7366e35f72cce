/*
 * Stateless static helpers used across the views: network check, md5, soft keyboard, clipboard,
 * number and date formatting, comma-joined lists, version info, system bar flags, a price input
 * filter, media duration and frames, image orientation and view snapshots. The methods are
 * independent of one another and keep no state between calls. The only outside state they read is
 * the context held by ToastUtils, in the network check. The date helpers build a new
 * SimpleDateFormat with Locale.CHINA on each call and use the device time zone, except that
 * dealDateFormat parses its input as UTC. The parsing helpers pass ParseException on to the
 * caller, while several others catch failures and return 0, "" or false.
 */
package com.cynerix.performance.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 通用工具: network state, keyboard, clipboard, date formatting, md5, version, status bar and a few
 * small converters used by the views.
 */
public class Mutils {

    /**
     * 网络是否可用 (uses the application context that ToastUtils.init keeps)
     */
    public static boolean isNetworkAvailable() {
        // The context is null until it has been set, so a check made earlier reports no network.
        Context context = ToastUtils.context;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No default network gives null; a network that is still connecting also counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    /**
     * md5加密, 32位小写
     */
    public static String md5(String str) {
        try {
            // An MD5 digest is 16 bytes, and two hex digits per byte give the 32 characters.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0–255, so a byte such as -1 prints
                // as "ff".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // A null str fails inside the try as well, so it also yields "".
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        // Hides whatever keyboard is open for the window that holds editText.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘 (focuses editText first)
     */
    public static void showInput(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The input method shows a keyboard only for the focused view, so focus is taken before
        // the request.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // "Label" is only the clip's description; the pasted text is content. The toast
            // appears only when the clipboard service was found.
            cm.setPrimaryClip(ClipData.newPlainText("Label", content));
            ToastUtils.show("复制成功");
        }
    }

    /**
     * 数字过万显示为 "1.2w", e.g. "12345" -> "1.2w"; smaller or unparseable values are returned as
     * given.
     */
    public static String formatBigNum(String num) {
        try {
            // Non-numeric text, "" and null all throw here and come back unchanged through the
            // catch.
            BigDecimal value = new BigDecimal(num);
            if (value.compareTo(new BigDecimal(10000)) < 0) {
                return num;
            }
            // Division truncates to one decimal: 19999 gives 1.9999, cut to 1.9, so "1.9w". 20000
            // gives 2.0, which stripTrailingZeros turns into "2w". 100000 becomes 1E+1 after
            // stripping, and toPlainString turns that back into "10w".
            return value.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "w";
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 毫秒转 yyyy-MM-dd
     */
    public static String getDate(long millSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millSeconds));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒
     */
    public static long getLongTime1(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    /**
     * "yyyy-MM-dd" 转毫秒 (month and day may be unpadded)
     */
    public static long getLongTime2(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time).getTime();
    }

    /**
     * "yyyy-M-d HH:mm:ss" 补零为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String strToStr(String time) throws ParseException {
        // The parse accepts one-digit month and day, and formatting with the same pattern pads
        // them, so "yyyy-M-d H:m:s" input comes out zero-padded.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(format.parse(time));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 "yyyy-MM-dd"
     */
    public static String strToStr1(String time) throws ParseException {
        // The input must include the time part; a date alone throws ParseException.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 "yyyy-MM-dd HH:mm"
     */
    public static String strToStr2(String time) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 "MM-dd" (end of a range whose start is shown by strToStr1)
     */
    public static String strToStr3(String time) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 时间戳(毫秒)转 "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(long millSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millSeconds));
    }

    /**
     * 时间戳(毫秒)转 "MM-dd HH:mm"
     */
    public static String stampToDate11(long millSeconds) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millSeconds));
    }

    /**
     * UTC "yyyy-MM-ddTHH:mm:ss(.SSSSSS)Z" 转本地 "yyyy-MM-dd HH:mm:ss"; text without the "T" is
     * returned as given.
     */
    public static String dealDateFormat(String oldDate) throws ParseException {
        // Text without "T" is taken to be already in local form and is not parsed.
        if (!oldDate.contains("T")) {
            return oldDate;
        }
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The first 19 characters are exactly "yyyy-MM-ddTHH:mm:ss", so fractional seconds and the
        // trailing Z are dropped before parsing; shorter text throws ParseException.
        Date date = utc.parse(oldDate.substring(0, Math.min(oldDate.length(), 19)));
        // Formatting uses the device zone, so "…T08:00:00.000000Z" shows 16:00:00 on a UTC+8
        // device.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * 逗号分隔的字符串转list, e.g. "a.jpg,b.jpg" -> [a.jpg, b.jpg]; null or "" gives an empty list
     */
    public static List<String> getListStr(String str) {
        List<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        // split drops trailing empty pieces, and blank ones are skipped, e.g. "a, ,b," -> [a, b].
        for (String s : str.split(",")) {
            if (!s.trim().equals("")) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /**
     * 去掉逗号分隔的字符串中第position项, e.g. ("a,b,c", 1) -> "a,c"; null, "" and a position past
     * the end leave it as it is
     */
    public static String removeAt(String joined, int position) {
        if (joined == null || joined.equals("")) {
            return joined;
        }
        // Arrays.asList has a fixed size, so it is copied into an ArrayList before remove. Inner
        // empty items survive the split, e.g. ("a,,b", 1) -> "a,b".
        List<String> list = new ArrayList<>(Arrays.asList(joined.split(",")));
        if (position < list.size()) {
            list.remove(position);
        }
        return TextUtils.join(",", list);
    }

    /**
     * 选中项用逗号拼接, e.g. {a, b} -> "a,b"
     */
    public static String getString(Collection<String> collection) {
        StringBuilder builder = new StringBuilder();
        // An empty collection gives "".
        for (String s : collection) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * 标签用顿号拼接, e.g. [钢琴, 舞蹈] -> "钢琴、舞蹈"
     */
    public static String listToStringBy(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * 当前版本号 (versionCode), 0 when unknown
     */
    public static int getLocalVersion(Context context) {
        try {
            // Flags 0 reads only the basic package info of this app.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 当前版本名 (versionName), "" when unknown
     */
    public static String getLocalVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 状态栏文字颜色: dark = true gives dark icons on a light status bar
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that the other system UI flags survive the change.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 沉浸式: lays the content out under the status bar and the navigation bar, which stay visible
     * when the matching flag is true.
     */
    public static void setFullscreen(Activity activity, boolean isShowStatusBar, boolean isShowNavigationBar) {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN draws the content behind the status bar without the
        // insets shifting when bars show or hide.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (!isShowStatusBar) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (!isShowNavigationBar) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(uiOptions);
        // setStatusBarColor takes effect only with the translucent flag cleared and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS set, so these three steps go together.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * 限制金额输入: at most two decimals and not above max, e.g. max "10" refuses "10.5"
     */
    public static void setPricePoint(final EditText editText, final String max) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces any filters the field already had.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit: dest before dstart, then the
                // inserted part, then dest after dend. E.g. "3.1" plus "4" gives "3.14" (kept);
                // then adding "5" gives "3.145" (refused).
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length()).toString();
                if (result.equals("")) {
                    // Returning null keeps the edit as typed and returning "" discards the
                    // inserted text, so an empty field stays allowed and can be cleared.
                    return null;
                }
                if (result.startsWith(".")) {
                    return "";
                }
                int point = result.indexOf(".");
                // length - point - 1 counts the digits after the point; a second "." is refused as
                // well.
                if (point >= 0 && (result.length() - point - 1 > 2 || result.indexOf(".", point + 1) >= 0)) {
                    return "";
                }
                try {
                    // A null or empty max means no upper bound. BigDecimal compares by value, so
                    // "10.00" equals max "10" and is allowed.
                    if (max != null && !max.equals("") && new BigDecimal(result).compareTo(new BigDecimal(max)) > 0) {
                        return "";
                    }
                } catch (NumberFormatException e) {
                    // Text or a max that BigDecimal cannot parse refuses the edit.
                    return "";
                }
                return null;
            }
        }});
    }

    /**
     * 音视频时长(毫秒), 0 when it cannot be read
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds milliseconds as text and is null when the file has none.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // Release sits in finally so the retriever is freed on success, on failure and on
                // the early return.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频首帧截图, saved as a jpg in the app's cache directory; returns its path, or "" when no
     * frame can be read.
     */
    public static String buildVideoMessage(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Without a time argument the retriever picks the frame itself; null means no frame
            // could be decoded.
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) {
                return "";
            }
            // The millisecond timestamp gives each call a new file; nothing here deletes older
            // snapshots.
            File file = new File(context.getCacheDir(), "snapshot_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; the bitmap is not recycled here.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否横图: true when the local image at path is wider than tall; remote or unreadable images
     * give false.
     */
    public static boolean getImageState(String path) {
        if (path == null || !new File(path).exists()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded. An undecodable file leaves both sizes at -1, and a square
        // image is not wider, so both give false.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > options.outHeight;
    }

    /**
     * view转bitmap (measures and lays out the view at its wrap-content size first)
     */
    public static Bitmap getViewBitmap(View view) {
        // UNSPECIFIED lets the view take its natural size regardless of any parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Bitmap.createBitmap rejects zero sizes, so an empty view still gets a 1×1 bitmap.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        // The view needs a layout at the measured size before draw produces anything.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
