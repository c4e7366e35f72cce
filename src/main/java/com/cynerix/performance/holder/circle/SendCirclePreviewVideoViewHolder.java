/*
 * Binds one entry of the list being posted to a SampleCoverVideo player so the entry's content URL
 * can be previewed as a video. The constructor creates a single GSYVideoOptionBuilder for this
 * holder. init(position) then finds the player in itemView and configures the builder with that
 * entry's URL, the row index and the shared TAG. It builds the builder onto the player, hides the
 * title and back controls, routes the fullscreen button to resolveFullBtn, and loads a cover from
 * the same URL. init must run before any player callback or button click, because both use
 * video_item_player, which is only assigned there.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCirclePreviewVideoViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;

    private List<SendCircleBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    //视频播放器
    private SampleCoverVideo video_item_player;

    public SendCirclePreviewVideoViewHolder(Activity activity, View itemView, List<SendCircleBean> list, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        // One builder serves this holder for its whole life; each init call overwrites the options
        // it sets and then builds again onto the player.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public void init(int position) {
        video_item_player = itemView.findViewById(R.id.video_item_player);
        // A new header map is made on every bind and handed to the player through setMapHeadData,
        // so the play request carries this fixed header.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        // Touch gestures, caching while playing, auto-rotation, landscape locking, the fullscreen
        // animation and the fullscreen lock are all switched off here. setPlayTag and
        // setPlayPosition mark this player with TAG and the row index.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(list.get(position).getContent())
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
                        // On entering fullscreen, the title of the player returned by
                        // getCurrentPlayer is set from the first extra argument of the callback,
                        // cast to String.
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                    }

                })
                .build(video_item_player);

        //标题隐藏了
        video_item_player.getTitleTextView().setVisibility(View.GONE);
        //返回按钮隐藏了
        video_item_player.getBackButton().setVisibility(View.GONE);
        //全屏按钮
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(video_item_player);
            }
        });


        // The cover comes from the same content URL as the video, with R.mipmap.tu1 passed as the
        // second argument.
        video_item_player.loadCoverImage(list.get(position).getContent(), R.mipmap.tu1);

    }

    /**
     * Opens the given player in window fullscreen over activity; the two true flags are passed
     * unchanged to startWindowFullscreen.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);
    }

    //配置
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Shared by every instance and used as the play tag in init.
     */
    public static final String TAG = "ListNormalAdapter1";
}
