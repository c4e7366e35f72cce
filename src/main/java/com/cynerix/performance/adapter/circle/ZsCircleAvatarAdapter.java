/*
 * Supplies avatar rows for a list of AdmiresBean entries, using one item_zs_avatar holder per row.
 * The count is capped so that only the first eight entries appear. Each holder gets the shared
 * list and reads its entry by the index that onBindViewHolder passes.
 */
package com.cynerix.performance.adapter.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.circle.ZsCircleAvatarViewHolder;

import java.util.List;

public class ZsCircleAvatarAdapter extends BaseAdapter {

    private Activity activity;
    private List<CircleDetailBean.DataBean.AdmiresBean> list;
    private ZsCircleAvatarViewHolder zsCircleAvatarViewHolder;

    public ZsCircleAvatarAdapter(Activity activity, List<CircleDetailBean.DataBean.AdmiresBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Every holder is built from the same layout and list, and the field keeps only the last
        // holder created.
        zsCircleAvatarViewHolder = new ZsCircleAvatarViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_zs_avatar, parent, false), list);
        return zsCircleAvatarViewHolder;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public int getRelItemCount() {
        // show at most 8 avatars
        if(list.size()>8){
            // For example, 12 entries give 8 rows (indices 0 to 7), while 5 entries give 5 rows.
            return 8;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
