/*
 * Lists the proof entries of a competition with a single row type. Each row is a new
 * ShowTypeViewHolder on item_show_type that holds the activity and the shared list, and it binds
 * by list index once header views are subtracted. Listeners passed to the three setters are not
 * stored.
 */
package com.cynerix.performance.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.home.ShowTypeViewHolder;

import java.util.List;

/**
 * @description：赛事介绍，照片视频作品、文件作品、链接作品、图片示例的显示方面
 */
public class ShowTypeAdapter extends BaseAdapter {
    private Activity activity;
    private List<CompetitionInfoBean.DataBean.ExtraProofsBean> list;

    public ShowTypeAdapter(Activity activity, List<CompetitionInfoBean.DataBean.ExtraProofsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // No reference to the created holder is kept, unlike the other adapters in this package.
        return new ShowTypeViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_show_type, parent, false),list);
    }

    @Override
    public int getRelItemCount() {
        // Assumes a non-null list. The row count equals the number of proof entries.
        return list.size();
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with one header view, adapter position 1 binds proof entry 0.
        holder.init(position - mHeadViews.size());
    }
}
