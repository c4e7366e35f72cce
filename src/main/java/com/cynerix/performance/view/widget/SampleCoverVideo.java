package com.cynerix.performance.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * List video player with a cover picture: a frame of the video, or the given placeholder until
 * (or if) that frame cannot be loaded.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param url the video's address; the cover is its frame at one second
     * @param res the placeholder, also shown when the frame fails
     */
    public void loadCoverImage(String url, int res) {
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(mCoverImage);
        }
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(RequestOptions.frameOf(1000000).centerCrop().placeholder(res).error(res))
                .into(mCoverImage);
    }
}
