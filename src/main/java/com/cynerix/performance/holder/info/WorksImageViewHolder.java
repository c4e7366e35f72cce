/*
 * Binds one work entry into a title, a description and a nested vertical list of its images.
 * Mutils.getListStr turns the work's content into a list of strings, and a fresh WorksImageAdapter
 * is built on that list on every bind. Tapping any image opens LookBigPicActivity with the whole
 * list and the tapped index.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.WorksImageAdapter;
import com.cynerix.performance.bean.home.WorkShowDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;

import java.util.ArrayList;
import java.util.List;

public class WorksImageViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private List<WorkShowDetailBean.DataBean.WorksBeanX> list;

    private TextView tvWorkTitle;
    private TextView tvDesc;
    private RecyclerView recyclerView;
    private WorksImageAdapter worksImageAdapter;

    public WorksImageViewHolder(Activity activity, View itemView,
                                List<WorkShowDetailBean.DataBean.WorksBeanX> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvWorkTitle = itemView.findViewById(R.id.tvWorkTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        recyclerView = itemView.findViewById(R.id.recyclerView);

        tvWorkTitle.setText(list.get(position).getWorks().getTitle());
        tvDesc.setText(list.get(position).getWorks().getDescription());

        // Declared final because the click listener below captures it; it is the same list object
        // handed to the adapter.
        final List<String> imageList    = Mutils.getListStr(list.get(position).getWorks().getContent());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        worksImageAdapter = new WorksImageAdapter(activity, imageList);
        recyclerView.setAdapter(worksImageAdapter);
        // Nested scrolling is off, so the inner list does not take part in nested scrolling with
        // the outer list that hosts this row.
        recyclerView.setNestedScrollingEnabled(false);
        worksImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast needs the list from Mutils.getListStr to be an ArrayList at runtime,
                // which is Serializable and so can go into an intent extra.
                ArrayList<String>  arrayList = (ArrayList<String>) imageList;
                Intent intent = new Intent(activity, LookBigPicActivity.class);
                // The keys uri and pos carry the full list and the starting index, so the viewer
                // opens on the tapped image.
                intent.putExtra("uri", arrayList);
                intent.putExtra("pos", position);
                activity.startActivity(intent);
            }
        });
    }
}
