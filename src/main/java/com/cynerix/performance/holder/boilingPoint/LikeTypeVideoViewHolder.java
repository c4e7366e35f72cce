/*
 * Binds one video post from a shared list into a list row: user logo, name, time, title, counts,
 * the support icon and an embedded GSY video player. init(position) looks up the views and fills
 * them from list.get(position). It then reconfigures the one GSYVideoOptionBuilder this holder
 * owns and builds it onto the row's player. The player callbacks flip mute on the shared
 * GSYVideoManager singleton, so list playback stays muted and fullscreen playback has sound. Row
 * and child taps report the bound position back to the adapter's listeners.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.FollowLikeBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表视频播放viewholder
 */
public class LikeTypeVideoViewHolder extends BaseViewHolder {

    /**
     * Passed to setPlayTag; together with setPlayPosition it lets the player library tell which
     * list row owns the current playback.
     */
    public static final String TAG = "ListNormalAdapter";
    /**
     * Created once per holder and reconfigured on every bind, so each setter in init overwrites
     * the value left by the previously bound row before build runs.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private Activity activity;
    private View itemView;
    /**
     * Shared with the adapter and indexed by the position given to init, so position must be a
     * valid index into it.
     */
    private List<FollowLikeBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private SampleCoverVideo video_item_player;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvFollow;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private LinearLayout llDianZan;
    private TextView tvContent;

    /**
     * Only stores its arguments; view lookups wait until init, which the base holder calls per
     * bind.
     */
    public LikeTypeVideoViewHolder(Activity activity, View itemView, List<FollowLikeBean.DataBeanX.DataBean> list,
                                   BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    @Override
    public void init(final int position) {
        // Views are looked up again on every bind rather than cached in the constructor.
        ivUserImage = itemView.findViewById(R.id.ivUserImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        video_item_player = itemView.findViewById(R.id.video_item_player);

        // The same placeholder is used while loading and on failure, so a missing logo still shows
        // an image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getSite().getLogo())
                .apply(requestOptions)
                .into(ivUserImage);
        tvUserName.setText(list.get(position).getSite().getSite_name());
        tvTime.setText(list.get(position).getCreated_at());
        tvContent.setText(list.get(position).getTitle());

        // Concatenating with an empty string makes a String, so setText never treats the count as
        // a resource ID.
        tvGoodsCount.setText(list.get(position).getSupports() + "");
        tvSeeCount.setText(list.get(position).getView() + "");

        // Both branches set the icon, so a recycled row never keeps the previous post's support
        // state; isIs_support() true shows yidainzhan, false shows weidianzan.
        if (list.get(position).isIs_support()) {
            ivGoods.setImageResource(R.mipmap.yidainzhan);

        } else {
            ivGoods.setImageResource(R.mipmap.weidianzan);

        }
        // Handed to the player through setMapHeadData as the headers for the video request.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        // Touch gestures and play-time caching are off, and rotation is automatic with landscape
        // locked in fullscreen.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(list.get(position).getVideo())
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        video_item_player.isIfCurrentIsFullscreen();

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // GSYVideoManager is a singleton, so this mute applies to every player;
                        // leaving fullscreen puts list playback back to silent.
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Entering fullscreen unmutes, undoing the mute set on quit.
                        GSYVideoManager.instance().setNeedMute(false);
                        // Sets the fullscreen player's title from the first callback argument,
                        // which is cast to String.
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(video_item_player);

        //设置返回键
        video_item_player.getTitleTextView().setVisibility(View.GONE);
        // Title and back button are hidden only in the list row; the fullscreen copy's title is
        // set separately in onEnterFullscreen.
        video_item_player.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the player's own fullscreen handling with resolveFullBtn.
                resolveFullBtn(video_item_player);
            }
        });
        // Cover image is loaded from the same video URL, with R.mipmap.tu1 passed as the default
        // image.
        video_item_player.loadCoverImage(list.get(position).getVideo(), R.mipmap.tu1);
        // position is captured at bind time, so the callbacks report the index the row had when it
        // was last bound.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);

            }
        });
        // The clicked view itself is passed, so one OnChildClickListener can tell share, llDianZan
        // and tvFollow apart by identity.
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvFollow, position);
            }
        });

    }

    /**
     * Opens the player full screen in the holding activity; both flags true ask GSY to hide the
     * action bar and the status bar.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {

        standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);

    }
}
