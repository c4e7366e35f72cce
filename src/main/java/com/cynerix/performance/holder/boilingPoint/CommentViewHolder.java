/*
 * Binds one comment row. init looks up the avatar, name, time and content views in the item view
 * and fills them from the list entry at the given index, loading the avatar through Glide.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.boilingPoint.BoilingPointCommentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class CommentViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvContent;
    /**
     * The reference passed to the constructor is kept and read by index in init, so it must hold
     * an entry at every index passed in; a shorter list makes get throw.
     */
    private List<BoilingPointCommentBean.DataBeanX.DataBean> list;
    public CommentViewHolder(Activity activity , View itemView , List<BoilingPointCommentBean.DataBeanX.DataBean> list){
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int i) {
        ivUserImage = itemView.findViewById(R.id.ivUserImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        // The same image shows while the avatar loads and stays if the load fails.
        Glide.with(activity).load(list.get(i).getAvatar()).apply(options).into(ivUserImage);
        tvUserName.setText(list.get(i).getName());
        tvTime.setText(list.get(i).getCreated_at());
        tvContent.setText(list.get(i).getContent());
    }
}
