/*
 * Lets the user pick a major from a two-level tag list and returns the choice. onCreate asks the
 * presenter for the tags. showWorkTag keeps the list, builds the adapter and makes child clicks
 * exclusive by rewriting the check flags. Submit scans every child for a set flag, wraps each
 * match in a SubmitWorkTagBean and returns them under "workTag" with result code 1000. If nothing
 * is checked, it shows a prompt instead. The list field and the adapter share one object, so the
 * flags the click handler sets are the ones submit reads.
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

public class SelectMajorActivity extends BaseActivity implements WorkTagIView {

    private View viewBack;
    private RecyclerView rvTag;

    private WorkTagAdapter workTagAdapter;
    private WorkTagPresenter workTagPresenter;
    private TextView tvSubmit;
    /**
     * Null until showWorkTag runs; after that it is the same object the adapter shows, with each
     * child's check flag kept on it.
     */
    private List<WorkTagBean.DataBean> list;
    /**
     * Picks gathered for the result intent; putParcelableArrayListExtra needs an ArrayList.
     */
    private ArrayList<SubmitWorkTagBean> submitWorkTagBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_major);
        initViews();
        initListeners();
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
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Submit needs a network connection even though it only builds a local result
                // intent.
                if (Mutils.isNetworkAvailable()){
                    // The null test in the loop condition means a submit before the tags arrive
                    // skips the scan and ends at the empty-selection prompt.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                            if (list.get(i).getChildren().get(j).isCheck()){
                                SubmitWorkTagBean submitWorkTagBean = new SubmitWorkTagBean(list.get(i).getChildren().get(j).getId(),list.get(i).getChildren().get(j).getName());
                                submitWorkTagBeans.add(submitWorkTagBean);
                            }
                        }
                    }
                    // With no pick the screen stays open and shows a prompt asking the user to
                    // choose a major.
                    if (submitWorkTagBeans.size() == 0){
                        ToastUtils.show("请选择专业");
                    }else {
                        Intent intent = new Intent();
                        // For example, if the second child of the first group is checked, the
                        // intent carries one bean with that child's id and name.
                        intent.putParcelableArrayListExtra("workTag",submitWorkTagBeans);
                        setResult(1000,intent);
                        finish();
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showWorkTag(List<WorkTagBean.DataBean> data) {
        list = data;
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(SelectMajorActivity.this, LinearLayoutManager.VERTICAL,false);
        rvTag.setLayoutManager(linearLayoutManager);
        workTagAdapter = new WorkTagAdapter(SelectMajorActivity.this,data);
        rvTag.setAdapter(workTagAdapter);
        rvTag.setNestedScrollingEnabled(false);
        // single selection: only the clicked child stays checked
        workTagAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View v, int parentPosition, int childPosition) {
                // Example: a click on parent 1, child 0 sets only data[1] child 0 to checked and
                // clears every other child in all groups. So at most one child is checked, and the
                // whole adapter is redrawn because a flag in any group may have changed.
                for (int i = 0; i < data.size(); i++) {
                    for (int j = 0; j < data.get(i).getChildren().size(); j++) {
                        if (i==parentPosition&&j==childPosition){
                            data.get(i).getChildren().get(j).setCheck(true);
                        }else {
                            data.get(i).getChildren().get(j).setCheck(false);
                        }
                    }
                }
                workTagAdapter.notifyDataSetChanged();
            }
        });
    }

}
