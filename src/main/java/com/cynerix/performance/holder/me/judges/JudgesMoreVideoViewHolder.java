/*
 * Binds one entry of a list of video URLs into a SampleCoverVideo player inside a recycled row.
 * The constructor keeps the activity, row view and list, and creates one option builder and one
 * thumbnail ImageView for the holder. init(position) configures the player for that entry and
 * wires the fullscreen button to resolveFullBtn, which resolves orientation through
 * OrientationUtils and then opens the player's window fullscreen. The same URL string is used as
 * the video source, the thumbnail source and the cover image.
 */
package com.cynerix.performance.holder.me.judges;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 类的描述：多个
 */
public class JudgesMoreVideoViewHolder extends BaseViewHolder {

    public static final String TAG ="JudgesMoreVideoViewHolder";
    private View itemView;
    private Activity activity;
    private List<String> list;
    /**
     * Reused across init calls; each call sets the same options again before build applies them to
     * the player.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private SampleCoverVideo video_item_player;
    private ImageView imageView;

    public JudgesMoreVideoViewHolder(Activity activity, View itemView, List<String> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Created once per holder and passed as the thumb view, so a rebind loads a new image into
        // the same view instead of creating another.
        this.imageView = new ImageView(activity);
    }

    @Override
    public void init(final int position) {
        video_item_player = (SampleCoverVideo) itemView.findViewById(R.id.video_item_player);
        // Glide is given the video URL itself, so the thumbnail is whatever Glide can decode from
        // that address.
        Glide.with(activity).load(list.get(position)).into(imageView);

        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        // Play tag and play position together tie the player to this list row, so the library can
        // tell which row is playing when rows are recycled.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(list.get(position))
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        video_item_player.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // The first extra argument of the fullscreen callback is cast to String
                        // and shown as the title of the current player, which is the fullscreen
                        // copy rather than the inline one.
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(video_item_player);
        video_item_player.getTitleTextView().setVisibility(View.GONE);//隐藏title
        video_item_player.getBackButton().setVisibility(View.GONE);//隐藏返回键
        //设置全屏按键功能
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(video_item_player);
            }
        });
        //大图片
        video_item_player.loadCoverImage(list.get(position), R.mipmap.zhanweitu);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // A new OrientationUtils is made on every click, and its listener is released right after
        // resolveByClick, so it handles this one rotation and does not keep following sensor
        // changes.
        OrientationUtils orientationUtils = new OrientationUtils(activity, video_item_player);
        orientationUtils.resolveByClick();
        orientationUtils.releaseListener();
        standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);
    }

}
