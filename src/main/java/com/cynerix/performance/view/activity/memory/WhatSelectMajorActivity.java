/*
 * Lets the user pick at most two tags from grouped tag data and returns them to the caller.
 * onCreate requests the groups from WorkTagPresenter, and showWorkTag lists them in a
 * WorkTagAdapter. Its click handler toggles each child's check flag and refuses a new check once
 * two are already checked. Submit scans the same groups for checked children, packs each id and
 * name into a SubmitWorkTagBean, and finishes with result code 10000 and the "workTag" Parcelable
 * list.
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
 * 选择标签
 */
public class WhatSelectMajorActivity extends BaseActivity implements WorkTagIView {
    private View viewBack;
    private RecyclerView rvTag;
    private TextView tvSubmit;

    private WorkTagPresenter workTagPresenter;
    private WorkTagAdapter workTagAdapter;
    /**
     * The submit handler fills this with the checked tags, and it is returned through the result
     * intent.
     */
    private ArrayList<SubmitWorkTagBean> workTagBeans = new ArrayList<>();

    /**
     * Groups from showWorkTag; null until the presenter delivers them.
     */
    private List<WorkTagBean.DataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_major);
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
                    // Children are scanned group by group in display order. While list is still
                    // null the loop does nothing, so the empty-selection toast shows.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                            if (list.get(i).getChildren().get(j).isCheck()) {
                                SubmitWorkTagBean bean = new SubmitWorkTagBean(list.get(i).getChildren().get(j).getId(),
                                        list.get(i).getChildren().get(j).getName());
                                workTagBeans.add(bean);
                            }
                        }
                    }
                    if (workTagBeans.size() == 0) {
                        ToastUtils.show("请选择标签");
                    } else {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("workTag", workTagBeans);
                        // The caller receives the chosen tags under the "workTag" key together
                        // with result code 10000.
                        setResult(10000, intent);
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
        // One list shared by every click of this adapter. It gathers the checked tags counted by
        // the limit test and is emptied only when a tag is unchecked.
        final ArrayList<SubmitWorkTagBean> submitWorkTagBeans = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTag.setLayoutManager(linearLayoutManager);
        workTagAdapter = new WorkTagAdapter(this, dataBeans);
        rvTag.setAdapter(workTagAdapter);
        rvTag.setNestedScrollingEnabled(false);
        workTagAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View view, int groupPosition, int childPosition) {
                // Clicking a checked child unchecks it. Clicking an unchecked one first scans all
                // groups for checked children and checks it only if fewer than two were found.
                // Example: with nothing checked, size stays 0 and the click is accepted; with two
                // checked, the scan adds at least two entries and the click is refused with a
                // toast.
                if (dataBeans.get(groupPosition).getChildren().get(childPosition).isCheck()) {
                    dataBeans.get(groupPosition).getChildren().get(childPosition).setCheck(false);
                    submitWorkTagBeans.clear();
                } else {
                    for (int i = 0; i < dataBeans.size(); i++) {
                        for (int j = 0; j < dataBeans.get(i).getChildren().size(); j++) {
                            if (dataBeans.get(i).getChildren().get(j).isCheck()) {
                                SubmitWorkTagBean bean = new SubmitWorkTagBean(dataBeans.get(i).getChildren().get(j).getId(),
                                        dataBeans.get(i).getChildren().get(j).getName());
                                submitWorkTagBeans.add(bean);
                            }
                        }
                    }
                    if (submitWorkTagBeans.size() >= 2) {
                        ToastUtils.show("最多选中两个专业");
                    } else {
                        dataBeans.get(groupPosition).getChildren().get(childPosition).setCheck(true);
                    }
                }
                // Same reference set in showWorkTag, so submit reads the check flags changed
                // above; notifyDataSetChanged redraws every row.
                list = dataBeans;
                workTagAdapter.notifyDataSetChanged();
            }
        });
    }
}
