/*
 * Shows the leading entries of an AdmiresBean list as avatar rows through BaseAdapter, each row a
 * ZsAvatarViewHolder built with the shared list. The row count is capped while the list itself is
 * not trimmed, so with no header views, binding reaches at most index 7.
 */
package com.cynerix.performance.adapter.boilingPoint;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.boilingPoint.ZsAvatarViewHolder;

import java.util.List;

public class ZsAvatarAdapter extends BaseAdapter  {

    private ZsAvatarViewHolder zsAvatarViewHolder;
    private Activity activity;
    private List<BoilingPointDetailBean.DataBean.AdmiresBean> list;

    public ZsAvatarAdapter(Activity activity, List<BoilingPointDetailBean.DataBean.AdmiresBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_zs_avatar, parent, false);
        zsAvatarViewHolder = new ZsAvatarViewHolder(activity, view,list);
        return zsAvatarViewHolder;
    }

    /**
     * With 12 entries the count is 8 and entries 8 to 11 are not shown; with 5 entries it is 5.
     * The list must be non-null.
     */
    @Override
    public int getRelItemCount() {
        // Show at most 8 avatars
        if (list.size()>8){
            return 8;
        }else {
            return list.size();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    /**
     * The listener setters are empty, so avatar rows receive no click listener from this adapter.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }


}
