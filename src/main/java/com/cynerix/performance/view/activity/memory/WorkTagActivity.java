/*
 * Lets the user check any number of tags from grouped tag data and returns them to the caller.
 * onCreate requests the groups from WorkTagPresenter, and showWorkTag lists them in a
 * WorkTagAdapter whose child clicks flip each tag's check flag. Submit scans the groups for
 * checked children and stores each id with its depth name in a SubmitWorkTagBean. It then finishes
 * with result code 103 and the "workTag" Parcelable list.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.memory.WorkTagAdapter;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.iView.memory.WorkTagIView;
import com.cynerix.performance.presenter.memory.WorkTagPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部标签
 */
public class WorkTagActivity extends BaseActivity implements WorkTagIView {
    private View viewBack;
    private RecyclerView rvTag;
    private TextView tvSubmit;

    private WorkTagPresenter workTagPresenter;
    private WorkTagAdapter workTagAdapter;
    /**
     * The submit handler fills this with one entry per checked tag, and it is returned under the
     * "workTag" key.
     */
    private ArrayList<SubmitWorkTagBean> submitWorkTagBeans = new ArrayList<>();

    /**
     * Groups from showWorkTag, the same objects the adapter displays, so submit reads the check
     * flags set by clicks. It is null before data arrives.
     */
    private List<WorkTagBean.DataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_tag);
        initViews();
        initListeners();
        //获取标签数据
        workTagPresenter = new WorkTagPresenter();
        workTagPresenter.attachView(this);
        workTagPresenter.getWorkTag();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rvTag = findViewById(R.id.rvTag);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //选择标签
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The null guard covers a submit before the presenter answers: the loop is
                    // skipped and the empty-selection toast shows.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                            if (list.get(i).getChildren().get(j).isCheck()) {
                                // The label sent back is the child's getDepth_name(), where
                                // WhatSelectMajorActivity sends getName().
                                SubmitWorkTagBean bean = new SubmitWorkTagBean(list.get(i).getChildren().get(j).getId(),
                                        list.get(i).getChildren().get(j).getDepth_name());
                                submitWorkTagBeans.add(bean);
                            }
                        }
                    }
                    if (submitWorkTagBeans.size() == 0) {
                        ToastUtils.show("请选择标签");
                    } else {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("workTag", submitWorkTagBeans);
                        // Finishes with result code 103 and the tags; an empty selection or no
                        // network keeps the screen open.
                        setResult(103, intent);
                        finish();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showWorkTag(final List<WorkTagBean.DataBean> dataBeans) {
        this.list = dataBeans;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTag.setLayoutManager(linearLayoutManager);
        workTagAdapter = new WorkTagAdapter(this, dataBeans);
        rvTag.setAdapter(workTagAdapter);
        rvTag.setNestedScrollingEnabled(false);
        workTagAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View view, int groupPosition, int childPosition) {
                // Toggles the clicked child's flag, with no cap on how many tags can be checked.
                if (dataBeans.get(groupPosition).getChildren().get(childPosition).isCheck()) {
                    dataBeans.get(groupPosition).getChildren().get(childPosition).setCheck(false);
                } else {
                    dataBeans.get(groupPosition).getChildren().get(childPosition).setCheck(true);
                }
                list = dataBeans;
                // Redraws every row so the new check state shows.
                workTagAdapter.notifyDataSetChanged();
            }
        });
    }
}
