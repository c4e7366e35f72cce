/*
 * Binds one entry of a shared list of work posts to a feed row with the author avatar, name,
 * optional location, follow state, a title led by blue mentioned names, a GSY video player, and
 * like and view counts. The constructor makes one option builder and one thumbnail ImageView per
 * holder. Each init call reconfigures both for the given position and rebuilds the player from
 * them. Taps on the like row, follow label, avatar, share row and the whole row are forwarded with
 * the position to the adapter's listeners, which decide what each tap does. The fullscreen button
 * goes to resolveFullBtn, which creates the OrientationUtils that the quit-fullscreen callback
 * later releases.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryOneVideoViewHolder extends BaseViewHolder {

    public static final String TAG = "MemoryOneVideoViewHolder";

    private Activity activity;
    private View itemView;
    private SampleCoverVideo video_item_player;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvContent;
    private TextView tvFollow;
    private LinearLayout llAddress;
    private LinearLayout llDianZan;
    private LinearLayout llShare;
    public ImageView ivGoods;
    public TextView tvGoodsCount;
    private TextView tvSeeCount;


    /**
     * Built once and reused; every init overwrites its url, play position and callback before
     * build applies them to the player.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    /**
     * Shared with the adapter; init reads the entry at the bound position and, for mentions,
     * writes the "@"-prefixed nickname back into it.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private ImageView imageView;
    /**
     * Null until the fullscreen button is pressed; set by resolveFullBtn, then released and
     * cleared when fullscreen is left.
     */
    private OrientationUtils orientationUtils;

    public MemoryOneVideoViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Off-screen ImageView that receives the thumbnail and is handed to the builder as the
        // player's thumb view.
        imageView = new ImageView(activity);
    }

    @Override
    public void init(final int position) {
        // Views are looked up again on each bind rather than cached in the constructor.
        ivAvatar=itemView.findViewById(R.id.ivAvatar);
        tvName=itemView.findViewById(R.id.tvName);
        tvAddress=itemView.findViewById(R.id.tvAddress);
        tvFollow=itemView.findViewById(R.id.tvFollow);
        tvContent=itemView.findViewById(R.id.tvContent);
        video_item_player=itemView.findViewById(R.id.video_item_player);
        llDianZan=itemView.findViewById(R.id.llDianZan);
        ivGoods=itemView.findViewById(R.id.ivGoods);
        tvGoodsCount=itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount=itemView.findViewById(R.id.tvSeeCount);
        llShare=itemView.findViewById(R.id.llShare);
        llAddress=itemView.findViewById(R.id.llAddress);


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);

        tvName.setText(list.get(position).getUser().getNickname());
        // An empty location string hides the whole address row; otherwise the row is shown with
        // the text, so a recycled row never keeps the previous entry's visibility.
        if (list.get(position).getPosition().equals("")){
            llAddress.setVisibility(View.GONE);
        }else {
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(list.get(position).getPosition());
        }

        // Both branches set label, background and text colour together so a recycled row never
        // mixes the two follow states.
        if (list.get(position).isIs_follow()){
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_9a));
        }else {
            tvFollow.setText("+关注");
            tvFollow.setBackgroundResource(R.drawable.detail_bg_other);
            tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_main));
        }

        // A null or empty mention list shows the title alone, with no span.
        if (list.get(position).getAt_arr() == null || list.get(position).getAt_arr().size()==0){
            tvContent.setText(list.get(position).getTitle());
        }else {
            StringBuffer stringBuffer=new StringBuffer();
            for (int i = 0; i < list.get(position).getAt_arr().size(); i++) {
                // The prefix is written back into the bean, so a later bind of the same entry
                // finds "@" already present and does not add a second one.
                if (!list.get(position).getAt_arr().get(i).getNickname().startsWith("@")){
                    list.get(position).getAt_arr().get(i).setNickname("@"+list.get(position).getAt_arr().get(i).getNickname());
                }
                stringBuffer.append(list.get(position).getAt_arr().get(i).getNickname()+",");
            }

            // Drops the trailing comma; the list is non-empty here, so the buffer holds at least
            // one comma. For nicknames "Li" and "@Wang" this yields "@Li,@Wang", the content
            // becomes "@Li,@Wang " plus the title, and the blue span covers characters 0 to 9.
            String at = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
            String content=at+" "+list.get(position).getTitle();
            SpannableString spannableString = new SpannableString(content);
            // LinkMovementMethod makes the TextView pass touches to link spans, and the
            // transparent highlight colour keeps a pressed span from being shaded.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            spannableString.setSpan(getBlueSpan(), 0, at.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }


        Glide.with(activity).load(list.get(position).getThumb()).into(imageView);

        // Header map handed to the builder with setMapHeadData for the video request.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        // Play tag and play position together identify this row to the player's list handling; the
        // post's content field is used as the video address.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(list.get(position).getContent())//1、视频地址
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag("MemoryOneVideoViewHolder")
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
                    public void onQuitFullscreen(String s, Object... objects) {
                        super.onQuitFullscreen(s, objects);
                        // The null check covers leaving fullscreen when resolveFullBtn never ran.
                        if (orientationUtils != null) {
                            orientationUtils.releaseListener();
                            orientationUtils = null;
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String s, Object... objects) {
                        super.onEnterFullscreen(s, objects);
                        // The first extra argument is cast to String and shown as the title of the
                        // current player.
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(video_item_player);

        // In the list the title and back button are hidden; in fullscreen the title is set by
        // onEnterFullscreen.
        video_item_player.getTitleTextView().setVisibility(View.GONE);
        video_item_player.getBackButton().setVisibility(View.GONE);

        // Replaces the player's default fullscreen click with resolveFullBtn.
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(video_item_player);
            }
        });

        // Passes the video address and a placeholder resource to the cover loader of
        // SampleCoverVideo.
        video_item_player.loadCoverImage(list.get(position).getContent(), R.mipmap.zhanweitu);
        if (list.get(position).isIs_likes()){
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        }else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Concatenating with an empty string hands text to setText, so a numeric count is never
        // read as a string resource id.
        tvGoodsCount.setText(""+list.get(position).getLikes());
        tvSeeCount.setText(""+list.get(position).getViews());

        // Each child tap passes the tapped view and the row position, so the adapter's single
        // OnChildClickListener can tell which control was hit.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan,position);
            }
        });

        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvFollow,position);
            }
        });
        ivAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAvatar,position);
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare,position);
            }
        });

        // Taps on the whole row go to the separate item listener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }

    /**
     * Resolves the blue colour through the activity on each call, giving a new span object for
     * each bind.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

    /**
     * 播放器右下角全屏方法
     * @param gsyVideoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer gsyVideoPlayer) {
        // 初始化
        if (orientationUtils != null) {
            // Releases the previous instance's listener before replacing it, so repeated presses
            // leave only one active.
            orientationUtils.releaseListener();
        }
        // Bound to this row's player and kept in the field so onQuitFullscreen can release it.
        orientationUtils = new OrientationUtils(activity, video_item_player);
        // 调用按键触发旋转进入全屏
        orientationUtils.resolveByClick();
        // Both flags are passed as true to startWindowFullscreen.
        boolean backFromFull = true;
        boolean actionBarFull = true;
        gsyVideoPlayer.startWindowFullscreen(activity, backFromFull, actionBarFull);

    }
}
