package com.cynerix.performance.utils;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择一张图片 / 一个视频。结果以 RESULT_OK 回到调用方的 onActivityResult(requestCode, ...)，
 * 所选文件路径在 data.getStringArrayListExtra("selectItems") 里。
 */
public class PhotoUtils {

    private static final String EXTRA_SELECT_ITEMS = "selectItems";

    public static void setPhotoActivity(Activity activity, int requestCode) {
        open(activity, requestCode, PictureMimeType.ofImage());
    }

    public static void setVideoActivity(Activity activity, int requestCode) {
        open(activity, requestCode, PictureMimeType.ofVideo());
    }

    /**
     * The picker is started for requestCode. Its selection is handed back to the activity as a
     * result for the same request code, with the paths under "selectItems".
     */
    private static void open(final Activity activity, final int requestCode, int mimeType) {
        PictureFileUtil.single(PictureSelector.create(activity), mimeType)
                .forResult(requestCode, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            paths.add(media.getPath());
                        }
                        Intent data = new Intent();
                        data.putStringArrayListExtra(EXTRA_SELECT_ITEMS, paths);
                        // handed straight to the caller's onActivityResult (protected in Activity); createPendingResult gives no sender under Robolectric
                        try {
                            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                            onActivityResult.setAccessible(true);
                            onActivityResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
