/*
 * Shows a work collection's detail screen. It binds the header views and wires the back button to
 * finish. It also sets up a vertical RecyclerView whose WorkCollectionDetailAdapter is built from
 * the context alone, with no data passed in by this class.
 */
package com.cynerix.performance.view.activity.memory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.memory.WorkCollectionDetailAdapter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

/**
 * 作品集详情
 */
public class WorkCollectionDetailActivity extends BaseActivity {
    private View viewBack;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvDesc;
    private RecyclerView rvWorks;

    private WorkCollectionDetailAdapter workCollectionDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_collection_detail);
        initViews();
        initListeners();

        // Vertical, non-reversed list. Nested scrolling is turned off below so the RecyclerView
        // does not dispatch nested scroll events to a scrolling parent.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWorks.setLayoutManager(linearLayoutManager1);
        workCollectionDetailAdapter = new WorkCollectionDetailAdapter(this);
        rvWorks.setAdapter(workCollectionDetailAdapter);
        rvWorks.setNestedScrollingEnabled(false);
    }

    /**
     * Must run after setContentView, since findViewById searches the layout that call inflated.
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        rvWorks = findViewById(R.id.rvWorks);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
