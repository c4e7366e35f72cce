/*
 * Binds one entry of a shared list of works to a row: its title and description fill two text
 * views. Its content is split by Mutils.getListStr into strings that a WorksVideoAdapter shows in
 * a nested vertical RecyclerView. Unlike the image variant, no click handling is set up here. The
 * list is kept by reference and indexed with the bind position, so that position must be in range.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.info.WorksVideoAdapter;
import com.cynerix.performance.bean.home.WorkShowDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;

import java.util.List;

/**
 * 普通赛事
 */
public class OrdinaryWorksVideoViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private TextView tvWorkTitle;
    private TextView tvDesc;
    private RecyclerView recyclerView;
    private List<WorkShowDetailBean.DataBean.WorksBeanX> list;
    private WorksVideoAdapter worksVideoAdapter;

    public OrdinaryWorksVideoViewHolder(Activity activity, View itemView, List<WorkShowDetailBean.DataBean.WorksBeanX> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvWorkTitle = itemView.findViewById(R.id.tvWorkTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        recyclerView = itemView.findViewById(R.id.recyclerView);

        tvWorkTitle.setText(list.get(position).getWorks().getTitle());
        tvDesc.setText(list.get(position).getWorks().getDescription());

        // Despite the name, these strings are handed to the video adapter.
        final List<String> imageList = Mutils.getListStr(list.get(position).getWorks().getContent());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        worksVideoAdapter = new WorksVideoAdapter(activity, imageList);
        recyclerView.setAdapter(worksVideoAdapter);
        // Nested scrolling is disabled so the scrolling parent handles the gestures.
        recyclerView.setNestedScrollingEnabled(false);
    }

}
