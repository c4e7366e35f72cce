/*
 * Binds one video entry of the boiling-point list: title, site name, support count, view count, a
 * support icon chosen from the entry's flag, and an embedded player configured through
 * GSYVideoOptionBuilder. init reads the entry at the given index, fills the text and icon, builds
 * the player with the entry's video address, and sends the fullscreen button to resolveFullBtn,
 * which opens window fullscreen over the activity. Taps on the whole row go to the item-click
 * listener. Taps on the share and support areas go to the child-click listener along with the
 * tapped view, so the adapter tells them apart by which view it receives.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeVideoViewHolder extends BaseViewHolder {

    /**
     * Passed to setPlayTag together with the row position; every row of this holder type shares
     * this one label.
     */
    public static final String TAG = "ListNormalAdapter";

    private Activity activity;
    private View itemView;

    private TextView tvContent;
    private TextView tvName;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private LinearLayout llDianZan;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<BoilingPointBean.DataBeanX.DataBean> list;
    private SampleCoverVideo video_item_player;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public TypeVideoViewHolder(Activity activity, View itemView,
                               List<BoilingPointBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener,
                               BaseAdapter.OnChildClickListener onChildClickListener) {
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
        video_item_player = (SampleCoverVideo) itemView.findViewById(R.id.video_item_player);
        // A new builder is made on every bind, replacing the one from the constructor and any
        // settings from the row's previous position.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        tvContent = itemView.findViewById(R.id.tvContent);
        tvName = itemView.findViewById(R.id.tvName);

        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llDianZan = itemView.findViewById(R.id.llDianZan);

        // list.get throws IndexOutOfBoundsException for a position outside the list, so the
        // adapter's item count must come from this same list.
        tvContent.setText(list.get(position).getTitle());
        tvName.setText(list.get(position).getSite_name());
        // If these getters return int, the empty-string concatenation is what stops setText from
        // treating the number as a string resource id.
        tvGoodsCount.setText(list.get(position).getSupports() + "");
        tvSeeCount.setText(list.get(position).getView() + "");
        // The icon is set in both branches, so a recycled row never keeps the previous entry's
        // support state.
        if (list.get(position).isIs_support()) {
            ivGoods.setImageResource(R.mipmap.yidainzhan);
        } else {
            ivGoods.setImageResource(R.mipmap.weidianzan);
        }

        // A one-entry header map, built fresh on each bind and handed to setMapHeadData.
        Map<String, String> map = new HashMap<>();
        map.put("ee", "33");

        // Each setter records one option on the builder, and build(video_item_player) applies all
        // of them to the player, so every option must be set before that call. The URL is the
        // entry's video address, and the play position is the adapter index.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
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
                        // The first extra callback argument is cast to String and shown as the
                        // fullscreen player's title. An empty argument array would throw
                        // ArrayIndexOutOfBoundsException, and a non-String would throw
                        // ClassCastException.
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(video_item_player);

        // These views are hidden after build, so inline rows show neither a title nor a back
        // button, while the fullscreen callback above writes to the current player's own title
        // view.
        video_item_player.getTitleTextView().setVisibility(View.GONE);
        video_item_player.getBackButton().setVisibility(View.GONE);

        // setOnClickListener replaces any handler the player set on this button, so a tap goes
        // straight to resolveFullBtn.
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                resolveFullBtn(video_item_player);
            }
        });
        // The cover is loaded from the same video address, with tu1 as the default image.
        video_item_player.loadCoverImage(list.get(position).getVideo(), R.mipmap.tu1);

        // Like the child handlers below, this reports the position captured at bind time.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

        // Share and support both go to the same child listener, and the first argument (llShare or
        // llDianZan) is how the adapter distinguishes them.
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });

        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });
    }

    /**
     * Opens the given player in window fullscreen over this holder's activity, passing both true
     * flags through to startWindowFullscreen unchanged.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(activity, true, true);
    }
}
