/*
 * Opens the PictureSelector gallery in single or multiple mode for images, videos or audio, from
 * an activity or a fragment. Every public method goes through single or more, which set the Glide
 * loader, the selection mode, the limit and the camera entry, and then calls forResult with the
 * caller's request code. Each selection therefore returns to that caller's result handler.
 * PhotoUtils reuses single with a callback instead of a request code.
 */
package com.cynerix.performance.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 相册选择（PictureSelector）。结果在调用方的 onActivityResult 里用
 * PictureSelector.obtainMultipleResult(data) 取出，requestCode 即传入的值。
 * forResult(requestCode, 0, 0) opens the picker for that request code without a window animation.
 */
public class PictureFileUtil {

    /**
     * 图片最多可选张数（已选的也算在内）
     */
    private static final int MAX_IMAGE = 9;

    /**
     * 单选一张图片
     */
    public static void openGalleryPicture(Activity activity, int requestCode) {
        // Selections opened from an Activity return to that activity.
        single(PictureSelector.create(activity), PictureMimeType.ofImage()).forResult(requestCode, 0, 0);
    }

    /**
     * 单选一张图片（从 Fragment 打开，结果回到该 Fragment）
     */
    public static void openGalleryPictureFragment(Fragment fragment, int requestCode) {
        single(PictureSelector.create(fragment), PictureMimeType.ofImage()).forResult(requestCode, 0, 0);
    }

    /**
     * 多选图片，size 为已选张数：最多再选 9 - size 张
     */
    public static void openGalleryPictureSize(Activity activity, int requestCode, int size) {
        // The limit counts images already chosen: size 3 leaves 9 - 3 = 6. If size reaches 9, more
        // still allows 1.
        more(PictureSelector.create(activity), PictureMimeType.ofImage(), MAX_IMAGE - size).forResult(requestCode, 0, 0);
    }

    /**
     * 单选一个视频
     */
    public static void openGalleryVideo(Activity activity, int requestCode) {
        single(PictureSelector.create(activity), PictureMimeType.ofVideo()).forResult(requestCode, 0, 0);
    }

    /**
     * Like openGalleryPictureFragment; the result goes back to the fragment.
     */
    public static void openOneImage(Fragment fragment, int requestCode) {
        single(PictureSelector.create(fragment), PictureMimeType.ofImage()).forResult(requestCode, 0, 0);
    }

    public static void openOneVideo(Fragment fragment, int requestCode) {
        single(PictureSelector.create(fragment), PictureMimeType.ofVideo()).forResult(requestCode, 0, 0);
    }

    /**
     * Audio uses the same single-choice setup, with the camera entry on.
     */
    public static void openOneAudio(Fragment fragment, int requestCode) {
        single(PictureSelector.create(fragment), PictureMimeType.ofAudio()).forResult(requestCode, 0, 0);
    }

    /**
     * 多选，size 为已选个数，max 为总上限：最多再选 max - size 个
     */
    public static void openMoreImage(Fragment fragment, int requestCode, int size, int max) {
        // E.g. max 5 with size 2 allows 3 more. max 5 with size 5 gives 0, which more raises to 1.
        more(PictureSelector.create(fragment), PictureMimeType.ofImage(), max - size).forResult(requestCode, 0, 0);
    }

    public static void openMoreVideo(Fragment fragment, int requestCode, int size, int max) {
        more(PictureSelector.create(fragment), PictureMimeType.ofVideo(), max - size).forResult(requestCode, 0, 0);
    }

    public static void openMoreAudio(Fragment fragment, int requestCode, int size, int max) {
        more(PictureSelector.create(fragment), PictureMimeType.ofAudio(), max - size).forResult(requestCode, 0, 0);
    }

    /**
     * Package-private so that PhotoUtils can attach its own result callback. maxSelectNum(1) with
     * SINGLE mode lets exactly one item be chosen, and isCamera(true) adds a capture entry to the
     * grid.
     */
    static PictureSelectionModel single(PictureSelector selector, int mimeType) {
        return selector.openGallery(mimeType)
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(true);
    }

    /**
     * The limit is applied to both images and videos because one builder serves every media type
     * here. Math.max keeps it at least 1 even when callers pass 0 or a negative count.
     */
    private static PictureSelectionModel more(PictureSelector selector, int mimeType, int maxSelect) {
        return selector.openGallery(mimeType)
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(Math.max(maxSelect, 1))
                .maxVideoSelectNum(Math.max(maxSelect, 1))
                .isCamera(true);
    }

    /**
     * PictureSelector 的图片加载引擎（Glide）
     */
    static final class GlideEngine implements ImageEngine {
        /**
         * A single stateless instance is shared by every picker this class opens.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * The callback is told to hide loading right after the load starts, not when Glide
         * finishes; longImageView is left unused.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
            if (callback != null) {
                callback.onHideLoading();
            }
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers are loaded as bitmaps and center-cropped to fill their thumbnail.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
