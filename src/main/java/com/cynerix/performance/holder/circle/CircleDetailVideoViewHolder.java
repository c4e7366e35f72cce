/*
 * Binds one video item of a circle's detail content, using the item's content string as the
 * address for both playback and the cover image. init configures the holder's reused
 * GSYVideoOptionBuilder, builds it onto the row's player, hides the inline title and back button,
 * and sends the fullscreen button to resolveFullBtn. The callbacks switch mute on the player
 * library's single global manager as a player enters or leaves fullscreen, so that setting is
 * shared with every other player using the manager.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleDetailVideoViewHolder extends BaseViewHolder {
    public static final String TAG = "circleDetail";
    private Activity activity;
    private View itemView;
    private List<CircleDetailBean.DataBean.ContentBean> list;
    private SampleCoverVideo video_item_player;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public CircleDetailVideoViewHolder(Activity activity, View itemView,
                                       List<CircleDetailBean.DataBean.ContentBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        // Created once per holder and reused for every bind, and each init call overwrites its
        // options before building.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public void init(final int position) {
        video_item_player = itemView.findViewById(R.id.video_item_player);

        // A one-entry header map, passed to setMapHeadData.
        Map<String, String> map = new HashMap<>();
        map.put("ee", "33");

        // The play tag is this holder's own label, separate from the boiling-point list's, and the
        // play position is the adapter index.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(list.get(position).getContent())
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setMapHeadData(map)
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
                        // Leaving fullscreen mutes the global manager again, and entering
                        // fullscreen unmutes it, so sound plays only while a video fills the
                        // screen.
                        super.onQuitFullscreen(url, objects);
                        //退出全屏后静音
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        // The title shown is the first extra argument cast to String, so that
                        // argument must exist and be a String or the cast or index throws.
                        super.onEnterFullscreen(url, objects);
                        //全屏时取消静音
                        GSYVideoManager.instance().setNeedMute(false);
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                    }
                }).build(video_item_player);

        // Hidden after build, so inline rows show no title or back button.
        video_item_player.getTitleTextView().setVisibility(View.GONE);
        video_item_player.getBackButton().setVisibility(View.GONE);

        // This handler replaces the player's own handler for the button, so a tap goes straight to
        // window fullscreen.
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                resolveFullBtn(video_item_player);
            }
        });
        // The cover comes from the same content address, with tu1 as the default.
        video_item_player.loadCoverImage(list.get(position).getContent(), R.mipmap.tu1);

    }

    /**
     * Opens window fullscreen over this holder's activity, passing the two true flags through to
     * startWindowFullscreen as they are.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);
    }
}
