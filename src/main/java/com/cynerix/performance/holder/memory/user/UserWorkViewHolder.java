/*
 * Binds one work entry from a shared list into a user-profile feed row. The row shows the author's
 * avatar and nickname, the creation time, a thumbnail, the like icon and counts, a title led by
 * colored @mentions, and an optional horizontal tag strip. init(position) looks up the child views
 * and fills them from list.get(position). It then attaches listeners that report the row, the like
 * area or the share area, with that position, to the callbacks given at construction. The mention
 * step writes an "@" prefix back into the list's entries, so binding changes the shared data.
 */
package com.cynerix.performance.holder.memory.user;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.my.TagAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

/**
 * 用户详情作品动态
 */

public class UserWorkViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private NiceImageView ivAvatar;
    private RecyclerView rvTag;
    private TagAdapter tagAdapter;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;
    private LinearLayout llDianZan;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private View itemView;
    private LinearLayout llShare;

    /**
     * Rows are read from this list by position on each init call, and the mention loop writes
     * prefixed nicknames back into its entries.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;

    public UserWorkViewHolder(Activity activity, View itemView,
                              BaseAdapter.OnItemClickListener onItemClickListener,
                              BaseAdapter.OnChildClickListener onChildClickListener,
                              List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView=itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        // Child views are looked up again on every init call, so these fields only point at views
        // inside the current itemView.
        ivAvatar=itemView.findViewById(R.id.ivAvatar);
        tvName=itemView.findViewById(R.id.tvName);
        tvTime=itemView.findViewById(R.id.tvTime);
        tvContent=itemView.findViewById(R.id.tvContent);
        ivImage=itemView.findViewById(R.id.ivImage);
        rvTag=itemView.findViewById(R.id.rvTag);
        llDianZan=itemView.findViewById(R.id.llDianZan);
        ivGoods=itemView.findViewById(R.id.ivGoods);
        tvGoodsCount=itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount=itemView.findViewById(R.id.tvSeeCount);
        llShare=itemView.findViewById(R.id.llShare);

        // The avatar shows head_default while loading and on failure, and Glide.with(activity)
        // ties the request to that activity's lifecycle.
        RequestOptions options=new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(list.get(position).getUser().getNickname());
        try {
            // If strToStr1 throws ParseException the error is only printed, so a bad timestamp
            // leaves tvTime holding whatever text it had before.
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        RequestOptions options1=new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb()).apply(options1).into(ivImage);

        // Both branches set an icon, so a reused row never keeps the previous entry's liked state.
        if (list.get(position).isIs_likes()){
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        }else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }

        // Appending "" makes the count a string, so setText cannot read it as a string resource
        // id.
        tvGoodsCount.setText(list.get(position).getLikes()+"");
        tvSeeCount.setText(list.get(position).getViews()+"");

        if (list.get(position).getAt_arr()!=null&&list.get(position).getAt_arr().size()!=0){

            StringBuffer buffer=new StringBuffer();
            for (int i=0;i<list.get(position).getAt_arr().size();i++){
                // The prefix is added only when it is missing and is stored back in the bean, so
                // binding the same row again does not give "@@name".
                if (!list.get(position).getAt_arr().get(i).getNickname().startsWith("@")){
                    list.get(position).getAt_arr().get(i).setNickname("@"+list.get(position).getAt_arr().get(i).getNickname());
                }
                buffer.append(list.get(position).getAt_arr().get(i).getNickname()+",");
            }
            // Each name is followed by a comma, so the last character is a trailing comma and is
            // dropped here. For example, "a" and "@b" build "@a,@b,", which becomes "@a,@b" of
            // length 5, followed by a space and the title.
            String mentions = buffer.deleteCharAt(buffer.length() - 1).toString();
            String content=mentions+" "+list.get(position).getTitle();

            SpannableString spannableString=new SpannableString(content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            //去掉点击高亮色
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // Only the mentions, 0 to mentions.length(), take the stage_blue color. The space and
            // title keep the default text color.
            spannableString.setSpan(getBlueSpan(),0,mentions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }else {
            tvContent.setText(list.get(position).getTitle());
        }

        // The tag strip is hidden when work_attr is null or empty. Otherwise a new horizontal
        // layout manager and TagAdapter are built on each bind for this entry's tags.
        if (list.get(position).getWork_attr()==null||list.get(position).getWork_attr().size()==0){
            rvTag.setVisibility(View.GONE);
        }else {
            rvTag.setVisibility(View.VISIBLE);
            LinearLayoutManager manager=new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
            rvTag.setLayoutManager(manager);
            tagAdapter=new TagAdapter(activity,list.get(position).getWork_attr());
            rvTag.setAdapter(tagAdapter);
            rvTag.setNestedScrollingEnabled(false);
        }

        // Listeners are replaced on each bind and capture this call's position. Like and share use
        // the same child callback, so only the view argument tells them apart.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan,position);
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare,position);
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

    }

    /**
     * Builds a new span on every call, resolving stage_blue from the activity's resources.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

}
