/*
 * Lists the videos of one course group, chosen by the id and title extras that
 * RongCourseDetailActivity sends. onCreate shows the title, wires the back view and asks
 * RongVideoListPresenter for the list with that id; showRongVideoList then builds the adapter. A
 * tap on a row, or on a row's ivPlay child, opens FullVideoActivity with that row's video under
 * the label key if a stored token exists, and opens the login screen otherwise.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.RongCourseTypeAdapter;
import com.cynerix.performance.bean.memory.RongVideoListBean;
import com.cynerix.performance.iView.memory.RongVideoListIView;
import com.cynerix.performance.presenter.memory.RongVideoListPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.FullVideoActivity;

import java.util.List;

public class RongCourseTypeListActivity extends BaseActivity implements RongVideoListIView {
    private View viewBack;
    private TextView tvTitle;
    /**
     * Defaults to 0 when missing, which is the same value the course detail page uses for its own
     * list.
     */
    private int id;
    private RecyclerView recyclerView;
    private RongVideoListPresenter rongVideoListPresenter;
    private RongCourseTypeAdapter rongCourseTypeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_course_type_list);
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        rongVideoListPresenter = new RongVideoListPresenter();
        rongVideoListPresenter.attachView(this);
        // attachView comes before the request, as on the course detail page.
        rongVideoListPresenter.getRongVideoList(id);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        recyclerView = findViewById(R.id.recyclerView);
        tvTitle = findViewById(R.id.tvTitle);
        // getStringExtra gives null when the title extra is absent.
        tvTitle.setText(getIntent().getStringExtra("title"));
    }
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showRongVideoList(List<RongVideoListBean.DataBean> dataBeans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RongCourseTypeListActivity.this, RecyclerView.VERTICAL, false);
        // The layout manager and adapter are created anew on each answer, so the newest list
        // replaces the old one.
        recyclerView.setLayoutManager(linearLayoutManager);
        rongCourseTypeAdapter = new RongCourseTypeAdapter(RongCourseTypeListActivity.this, dataBeans);
        recyclerView.setAdapter(rongCourseTypeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // The row click and the ivPlay click below lead to the same video, and both check only the
        // stored token.
        rongCourseTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty token means the login screen opens and the video does not play.
                String token = SpUtil.getInstance(RongCourseTypeListActivity.this).getString("token", "");
                if (token.equals("")) {
                    Intent intent = new Intent(RongCourseTypeListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RongCourseTypeListActivity.this, FullVideoActivity.class);
                    // position indexes the same list the adapter was built with.
                    intent.putExtra("label", dataBeans.get(position).getVideo());
                    startActivity(intent);
                }
            }
        });
        rongCourseTypeAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                String token = SpUtil.getInstance(RongCourseTypeListActivity.this).getString("token", "");
                if (token.equals("")) {
                    Intent intent = new Intent(RongCourseTypeListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Other child views in the row fall through without any action.
                    if (view.getId() == R.id.ivPlay) {
                        Intent intent = new Intent(RongCourseTypeListActivity.this, FullVideoActivity.class);
                        intent.putExtra("label", dataBeans.get(position).getVideo());
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
