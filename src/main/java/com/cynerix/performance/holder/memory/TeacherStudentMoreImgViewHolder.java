/*
 * Binds one post entry from a list of relation records into a row that shows an image grid. The
 * constructor stores the activity, row view, two click listeners and the list. init(position) then
 * looks up the row's child views and fills avatar, name, position text, follow button,
 * mention-prefixed title, and like and view counts from the entry at that index. It routes taps to
 * the listeners with that index. The post content becomes an image list shown in a three-column
 * grid, and tapping a cell opens a full-size viewer with all images and the tapped index.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MemoryImageAdapter;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherStudentMoreImgViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;

    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvFollow;
    private TextView tvContent;
    private RecyclerView rvImage;
    private MemoryImageAdapter memoryImageAdapter;
    private LinearLayout llDianZan;
    public ImageView ivGoods;
    public TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    /**
     * Entries are read by the index passed to init, so that index must be in range; init also
     * rewrites mention nicknames inside these entries.
     */
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public TeacherStudentMoreImgViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                                           BaseAdapter.OnChildClickListener onChildClickListener, List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * Replaced on each init call; the grid tap handler reads this field at tap time, so it sees
     * the images of the most recent binding.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    public void init(int position) {
        rvImage = itemView.findViewById(R.id.rvImage);
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvContent = itemView.findViewById(R.id.tvContent);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);

        // The same default head image is used as placeholder and on failure, with high load
        // priority and disk caching of both source and transformed data.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default)//图片加载出来前，显示的图片
                .error(R.mipmap.head_default)//图片加载失败后，显示的图片
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存策略
                ;
        Glide.with(activity).load(list.get(position).getFrom_user().getAvatar())
                .apply(requestOptions).into(ivAvatar);

        tvName.setText(list.get(position).getFrom_user().getNickname());
        tvAddress.setText(list.get(position).getWork().getPosition());
        // The follow flag picks text, background and text color together, and each branch sets all
        // three so a reused row never mixes two styles.
        if (list.get(position).getWork().isIs_follow()) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_9a));
        } else {
            tvFollow.setText("+关注");
            tvFollow.setBackgroundResource(R.drawable.detail_bg_other);
            tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_main));
        }

        // A null or empty mention list falls through to the plain title; this check also keeps
        // deleteCharAt below from getting index -1 on an empty buffer.
        if (list.get(position).getWork().getAt_arr() != null && list.get(position).getWork().getAt_arr().size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < list.get(position).getWork().getAt_arr().size(); i++) {
                // The "@" prefix is written back into the entry, and the startsWith check stops a
                // later binding of the same entry from adding a second one.
                if (!list.get(position).getWork().getAt_arr().get(i).getNickname().startsWith("@")) {
                    list.get(position).getWork().getAt_arr().get(i).setNickname("@" + list.get(position).getWork().getAt_arr().get(i).getNickname());
                }
                stringBuffer.append(list.get(position).getWork().getAt_arr().get(i).getNickname() + ",");
            }
            // Drops the trailing comma: mentions "Ann" and "@Bo" give "@Ann,@Bo", and with title
            // "Hi" the text becomes "@Ann,@Bo Hi".
            String at = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
            String content = at + " " + list.get(position).getWork().getTitle();
            SpannableString spanStr = new SpannableString(content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // Colors characters 0 up to at.length(), so in the example only the 8 characters
            // "@Ann,@Bo" are colored and the space and title are not.
            spanStr.setSpan(getBlueSpan(), 0, at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spanStr);
        } else {
            tvContent.setText(list.get(position).getWork().getTitle());
        }

        if (list.get(position).getWork().isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Appending "" turns each number into text, so setText shows it instead of treating it as
        // a resource id.
        tvGoodsCount.setText(list.get(position).getWork().getLikes() + "");
        tvSeeCount.setText(list.get(position).getWork().getViews() + "");

        // Each handler captures this call's position and passes the tapped view with it, so the
        // child listener tells the like area, follow button, share area and avatar apart by view.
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
        ivAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAvatar, position);
            }
        });
        // A tap elsewhere on the row goes to the item listener, not the child listener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

        // A new layout manager and adapter are built on every binding, so the grid holds only this
        // entry's images.
        imageList = Mutils.getListStr(list.get(position).getWork().getContent());
        GridLayoutManager gridLayoutManager=new GridLayoutManager(activity,3);
        rvImage.setLayoutManager(gridLayoutManager);
        memoryImageAdapter=new MemoryImageAdapter(activity,imageList);
        rvImage.setAdapter(memoryImageAdapter);
        // Turns off nested scrolling for the inner grid inside the row.
        rvImage.setNestedScrollingEnabled(false);
        memoryImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The cast needs the stored list to actually be an ArrayList; "uri" carries every
                // image string of the post and "pos" the tapped index.
                ArrayList<String> imageList2 = (ArrayList<String>) imageList;
                Intent intent = new Intent(activity, LookBigPicActivity.class);
                intent.putExtra("uri", imageList2);
                intent.putExtra("pos", position);
                activity.startActivity(intent);
            }
        });
    }

    // 设置字体颜色
    private ForegroundColorSpan getBlueSpan() {
        // Returns a new span on each call, its color resolved from the stage_blue resource through
        // the activity.
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

}
