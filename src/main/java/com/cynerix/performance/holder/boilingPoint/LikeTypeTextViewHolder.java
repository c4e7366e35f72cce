/*
 * Binds a text-only feed row from the list entry at the given index: a site logo and name, a time,
 * a title, like and view counts, and a like icon. init first looks up each child view, then fills
 * them, then sets click listeners that send the same index back. A tap on the whole row goes to
 * the item listener, and the share, like and follow views go to the child listener along with the
 * view that was tapped.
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

import java.util.List;

public class LikeTypeTextViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * Read by index on every init; the reference given to the constructor is kept, so the row
     * shows whatever entry sits at that index when init runs.
     */
    private List<FollowLikeBean.DataBeanX.DataBean>list;
    private TextView tvContent;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private LinearLayout llDianZan;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvFollow;
    public LikeTypeTextViewHolder(Activity activity, View itemView, List<FollowLikeBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener){
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(int i) {
        tvContent = itemView.findViewById(R.id.tvContent);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivUserImage = itemView.findViewById(R.id.ivUserImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvFollow = itemView.findViewById(R.id.tvFollow);


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        // The placeholder shows while the logo loads and stays if loading fails; getSite() must
        // not be null here.
        Glide.with(activity).load(list.get(i).getSite().getLogo()).apply(options).into(ivUserImage);
        tvUserName.setText(list.get(i).getSite().getSite_name());
        tvTime.setText(list.get(i).getCreated_at());
        tvContent.setText(list.get(i).getTitle());
        // Counts become Strings through "" so setText prints the numbers instead of treating them
        // as resource ids.
        tvGoodsCount.setText(list.get(i).getSupports()+"");
        tvSeeCount.setText(list.get(i).getView()+"");
        // Both branches set an image, so a reused row never keeps the icon of a previous entry.
        if(list.get(i).isIs_support()){
            ivGoods.setImageResource(R.mipmap.yidainzhan);
        }else {
            ivGoods.setImageResource(R.mipmap.weidianzan);
        }

        // Each init replaces the listeners, and the captured i comes from that call, so a click
        // reports the position last bound.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView , i);
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare , i);
            }
        });

        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan , i);
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvFollow , i);
            }
        });
    }
}
