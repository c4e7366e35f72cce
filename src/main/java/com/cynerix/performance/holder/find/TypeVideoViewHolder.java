/*
 * Binds one video feed entry into a row with the publisher's avatar, name and follow state, a
 * title, an inline player, an optional tab, a formatted time, and like and view counts. The
 * constructor makes one GSYVideoOptionBuilder and one ImageView that last as long as the holder.
 * Each init(position) loads the entry's thumb into that ImageView and reapplies the builder's
 * options to the player, so a recycled row gets the new URL and cover. The player's fullscreen
 * button calls resolveFullBtn. Row, like, follow and share taps go to the adapter's callbacks with
 * the bound position.
 */
package com.cynerix.performance.holder.find;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文字+视频+个数
 */

public class TypeVideoViewHolder extends BaseViewHolder {

    /**
     * Set on the player as its play tag, alongside the row position, during each bind.
     */
    public static final String TAG = "TypeVideoViewHolder";
    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvFollow;
    private TextView tvContent;
    private SampleCoverVideo video_item_player;
    private TextView tvTab;
    private TextView tvTime;
    private TextView tvGoodsCount,tvSeeCount;
    private ImageView ivGoods;
    private LinearLayout llDianZan, llShare;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<FindBean.DataBeanX.DataBean> list;
    /**
     * Reused for every bind. Each init sets the same options again before build, so values from
     * the previous entry are replaced.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public TypeVideoViewHolder(Activity activity, View itemView,
                               BaseAdapter.OnItemClickListener onItemClickListener,
                               BaseAdapter.OnChildClickListener onChildClickListener,
                               List<FindBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        imageView = new ImageView(activity);
    }

    /**
     * The cover view handed to the player. It is created once with the activity as context, and
     * each bind loads a new thumb into it.
     */
    private ImageView imageView;

    @Override
    public void init(int position) {
        // The lookups repeat on every bind, so the fields follow this row's current children.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvContent = itemView.findViewById(R.id.tvContent);
        video_item_player = itemView.findViewById(R.id.video_item_player);
        tvTab = itemView.findViewById(R.id.tvTab);
        tvTime = itemView.findViewById(R.id.tvTime);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        // A missing or failing avatar shows the default head image in both the loading and the
        // error state.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getOrganization().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(list.get(position).getOrganization().getName());
        // Each branch sets background, text and colour, so a recycled row shows only the current
        // follow state.
        if (list.get(position).isIs_follow()) {
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.color_ccc));
        } else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.colorMain));
        }
        tvContent.setText(list.get(position).getTitle());

        //增加封面
        Glide.with(activity).load(list.get(position).getThumb()).into(imageView);
        // A header map with one fixed entry is passed to the player through setMapHeadData.
        Map<String, String> map = new HashMap<>();
        map.put("ee", "33");
        // The inline player is set up with touch gestures off, no caching while playing,
        // auto-rotate and landscape lock off, no fullscreen animation and no locked-fullscreen
        // mode.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(list.get(position).getVideo())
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
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // objects[0] is cast to String, so this relies on the callback's first
                        // extra argument being present and being the title text.
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }


                }).build(video_item_player);
        // The title and back button are hidden after build has applied the options to the player.
        video_item_player.getTitleTextView().setVisibility(View.GONE);

        video_item_player.getBackButton().setVisibility(View.GONE);

        // This listener replaces any click handling already on the fullscreen button and is set
        // again on every bind.
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(video_item_player);
            }
        });

        // loadCoverImage gets the video URL, not the thumb URL loaded above, with zhanweitu as the
        // placeholder.
        video_item_player.loadCoverImage(list.get(position).getVideo(), R.mipmap.zhanweitu);

        // The constant-first equals lets a null type just hide the tab. It is shown only for
        // "race" entries.
        if ("race".equals(list.get(position).getType())) {
            tvTab.setVisibility(View.VISIBLE);
            tvTab.setBackgroundResource(R.drawable.follow_tab);
            tvTab.setText("展演");
            tvTab.setTextColor(activity.getResources().getColor(R.color.colorMain));
        } else {
            tvTab.setVisibility(View.GONE);
        }
        // A parse failure prints the stack trace and leaves tvTime's earlier text in place.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (list.get(position).isIs_like()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Concatenating with an empty string turns each count into text before setText.
        tvGoodsCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");

        // Each listener captures the position passed to this init call and replaces the one from
        // the previous bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        // Like, follow and share share one child callback, which is told apart by the view
        // argument.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvFollow, position);
            }
        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
    }

    /**
     * Makes a new OrientationUtils on every tap, rotates through resolveByClick, then calls
     * releaseListener so only this click-driven rotation applies, and then starts the window
     * fullscreen player. OrientationUtils is built on the video_item_player field while fullscreen
     * starts on the parameter. The only caller passes that same player.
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
