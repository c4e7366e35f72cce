/*
 * Binds one work entry into a title, a description and a nested vertical list of videos.
 * Mutils.getListStr turns the work's content into a list of strings, which is handed to a
 * WorksVideoAdapter rebuilt on every bind. Unlike the image variant, this holder attaches no click
 * handling.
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

public class WorksVideoViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<WorkShowDetailBean.DataBean.WorksBeanX> list;
    private TextView tvWorkTitle;
    private TextView tvDesc;
    private RecyclerView recyclerView;
    private WorksVideoAdapter worksVideoAdapter;

    public WorksVideoViewHolder(Activity activity, View itemView,
                                List<WorkShowDetailBean.DataBean.WorksBeanX> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvWorkTitle = itemView.findViewById(R.id.tvWorkTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        // All three views are looked up again on each bind, and getWorks() must be non-null for
        // the given position.
        recyclerView = itemView.findViewById(R.id.recyclerView);

        tvWorkTitle.setText(list.get(position).getWorks().getTitle());
        tvDesc.setText(list.get(position).getWorks().getDescription());

        final List<String> arrayList    = Mutils.getListStr(list.get(position).getWorks().getContent());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Building a new adapter per bind means a recycled row never shows videos from the work it
        // was bound to before.
        worksVideoAdapter = new WorksVideoAdapter(activity, arrayList);
        recyclerView.setAdapter(worksVideoAdapter);
        // Nested scrolling is off, so the inner list does not take part in nested scrolling with
        // the outer list holding this row.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
