/*
 * Binds one growth-record group: `init` shows the group's name and description, and fills a nested
 * vertical list of its art works through MyNewGrowthRecordWorksAdapter. Clicks inside that nested
 * list are handled here in two ways. An item click opens MemoryWorkDetailActivity for that work. A
 * child click is forwarded to the two-position listener with both the outer and inner index.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.memory.MyNewGrowthRecordWorksAdapter;
import com.cynerix.performance.bean.memory.NewGroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;

import java.util.List;

public class MyNewGrowthRecordViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener;
    private List<NewGroupBean.DataBean> list;

    private TextView tvTitle;
    private TextView tvDesc;
    private RecyclerView rvWorks;
    private MyNewGrowthRecordWorksAdapter myNewGrowthRecordWorksAdapter;

    /**
     * The listener is a two-index variant, so child clicks inside nested works can be reported
     * with their group position.
     */
    public MyNewGrowthRecordViewHolder(Activity activity, View itemView, BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener, List<NewGroupBean.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onTwoChildClickListener = onTwoChildClickListener;
    }

    @Override
    public void init(int position) {

        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        rvWorks = itemView.findViewById(R.id.rvWorks);

        tvTitle.setText(list.get(position).getName());
        tvDesc.setText(list.get(position).getDesc());

        // A fresh adapter and layout manager are set on each bind, replacing the previous group's
        // works; nested scrolling is disabled so the outer list scrolls as one.
        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvWorks.setLayoutManager(llm);
        myNewGrowthRecordWorksAdapter = new MyNewGrowthRecordWorksAdapter(activity, list.get(position).getArt_works());
        rvWorks.setAdapter(myNewGrowthRecordWorksAdapter);
        rvWorks.setNestedScrollingEnabled(false);

        // position is this group's index and position1 the work's index inside it; the work's id
        // is passed under the "id" extra.
        myNewGrowthRecordWorksAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                Intent intent = new Intent(activity, MemoryWorkDetailActivity.class);
                intent.putExtra("id", list.get(position).getArt_works().get(position1).getId());
                activity.startActivity(intent);
            }
        });

        // Example: tapping a child view of the second work in the third group calls
        // onChildTwoClick(view, 2, 1).
        myNewGrowthRecordWorksAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position2) {
                onTwoChildClickListener.onChildTwoClick(view, position, position2);
            }
        });

    }
}
