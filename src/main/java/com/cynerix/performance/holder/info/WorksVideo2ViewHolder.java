/*
 * Binds one URL from a shared string list into a list-item video player set up with
 * GSYVideoOptionBuilder, using that same URL for the thumbnail, the cover and the stream. The
 * builder and the thumbnail ImageView are created once per holder and reconfigured on each bind.
 * The build call then applies the options to the player found in the item view. The player's own
 * full-screen button is rewired to rotate the screen through OrientationUtils and then open the
 * player full screen.
 */
package com.cynerix.performance.holder.info;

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

public class WorksVideo2ViewHolder extends BaseViewHolder {

    /**
     * Used as the play tag; together with the play position it lets the player library tell which
     * list item the current playback belongs to.
     */
    public static final String TAG = "WorksVideo2ViewHolder";
    private View itemView;
    private Activity activity;
    private List<String>  list;
    private SampleCoverVideo video_item_player;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private ImageView imageView;

    public WorksVideo2ViewHolder(Activity activity, View itemView, List<String> list) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        // Created once per holder and reused across binds, with each bind overwriting its settings
        // before build.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // A thumbnail view owned by this holder rather than taken from the layout; Glide fills it
        // and the builder installs it as the player thumbnail.
        imageView = new ImageView(activity);
    }

    @Override
    public void init(final int position) {
        video_item_player = itemView.findViewById(R.id.video_item_player);
        // The same URL as the video is loaded into the thumbnail view.
        Glide.with(activity)
                .load(list.get(position))
                .into(imageView);

        // A fresh header map is built on each bind and handed to the player through setMapHeadData
        // as request headers.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        // Touch gestures, auto-rotation, landscape lock and the full-screen animation are all off,
        // and caching while playing is disabled. build must be the last call, because it applies
        // every option set before it to video_item_player.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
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
                        // In full screen the title is set on getCurrentPlayer(), the player
                        // actually showing, and the first callback argument is cast to String and
                        // used as the title, so at least one argument is expected.
                        super.onEnterFullscreen(url, objects);
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(video_item_player);

        // Title and back button are hidden in the inline list view.
        video_item_player.getTitleTextView().setVisibility(View.GONE);
        video_item_player.getBackButton().setVisibility(View.GONE);
        //全屏按键功能
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveFullBtn(video_item_player);
            }
        });
        // The cover also uses the video URL, with the same placeholder resource used by the other
        // holders here.
        video_item_player.loadCoverImage(list.get(position), R.mipmap.zhanweitu);
    }

    /**
     * resolveByClick rotates the activity's orientation, and releaseListener then detaches this
     * short-lived OrientationUtils, which is not kept after the method returns. Only then does
     * startWindowFullscreen open the player full screen, with both true arguments hiding the
     * action bar and the status bar.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        OrientationUtils orientationUtils = new OrientationUtils(activity, video_item_player);
        orientationUtils.resolveByClick();
        orientationUtils.releaseListener();
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);
    }
}
