/*
 * Binds one entry of a shared list of works to a row. The title and description go into two text
 * views, and the entry's content is turned by Mutils.getListStr into a list of strings shown in a
 * nested vertical RecyclerView through a WorksImageAdapter. Tapping an inner item opens
 * LookBigPicActivity with the whole string list under "uri" and the tapped index under "pos". The
 * outer list is held by reference, so init reads whatever it holds at bind time.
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

/**
 * 普通赛事
 */
public class OrdinaryWorksImageViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private TextView tvWorkTitle;
    private TextView tvDesc;
    private RecyclerView recyclerView;
    private List<WorkShowDetailBean.DataBean.WorksBeanX> list;
    private WorksImageAdapter worksImageAdapter;

    /**
     * Only stores references; the child views are looked up in init on every bind.
     */
    public OrdinaryWorksImageViewHolder(Activity activity, View itemView, List<WorkShowDetailBean.DataBean.WorksBeanX> list) {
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

        // position must be a valid index into list, or get throws IndexOutOfBoundsException.
        tvWorkTitle.setText(list.get(position).getWorks().getTitle());
        tvDesc.setText(list.get(position).getWorks().getDescription());

        final List<String> imageList = Mutils.getListStr(list.get(position).getWorks().getContent());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        worksImageAdapter = new WorksImageAdapter(activity, imageList);
        recyclerView.setAdapter(worksImageAdapter);
        // With nested scrolling off, the inner list does not take scroll gestures from the
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        worksImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The cast only succeeds when getListStr returns an ArrayList, which the Intent
                // extra needs as a Serializable list.
                ArrayList<String> imageUris = (ArrayList<String>) imageList;
                Intent intent = new Intent(activity, LookBigPicActivity.class);
                intent.putExtra("uri", imageUris);
                // This position is the tapped image's index in imageList, not the row position of
                // init.
                intent.putExtra("pos", position);
                activity.startActivity(intent);
            }
        });

    }

}
