/*
 * Shows the current user's teacher-student relations in a paged list with pull-to-refresh and
 * returns the person on the other side of the tapped relation. The presenter loads the first page
 * from onCreate, reloads on pull-down and loads the next page on load-more. It calls back
 * showTeacherStudent, notifyAdapter and stopRefresh. A tap compares the stored "user_id" with the
 * relation's user and returns the other party's id, nickname and avatar with result code 102. The
 * search field and icon are bound, but this class attaches nothing to them.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.SelectTeacherOrStudentAdapter;
import com.cynerix.performance.bean.memory.MyTeacherStudentBean;
import com.cynerix.performance.iView.memory.MyTeacherStudentIView;
import com.cynerix.performance.presenter.memory.MyTeacherStudentPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SelectTeacherOrStudentActivity extends BaseActivity implements MyTeacherStudentIView {

    private View viewBack;
    private EditText etSearch;
    private ImageView ivSearch;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private MyTeacherStudentPresenter myTeacherStudentPresenter;
    private SelectTeacherOrStudentAdapter selectTeacherOrStudentAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teacher_or_student);
        initViews();
        initListeners();
        myTeacherStudentPresenter = new MyTeacherStudentPresenter();
        myTeacherStudentPresenter.attachView(this);
        // false for the first load; pull-to-refresh passes true, and the presenter decides what
        // that changes.
        myTeacherStudentPresenter.getMyTeacherStudent(false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etSearch = findViewById(R.id.etSearch);
        ivSearch = findViewById(R.id.ivSearch);
        recyclerView = findViewById(R.id.recyclerView);
        rl_refresh = findViewById(R.id.rl_refresh);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myTeacherStudentPresenter.getMyTeacherStudent(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page comes back through notifyAdapter, so it must be added into the
                // list the adapter already holds.
                myTeacherStudentPresenter.getMyTeacherStudentMore();
            }
        });
    }

    @Override
    public void showTeacherStudent(List<MyTeacherStudentBean.DataBeanX.DataBean> list) {
        // Each call replaces the layout manager and adapter with new ones built on the given list.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        selectTeacherOrStudentAdapter = new SelectTeacherOrStudentAdapter(this,list);
        recyclerView.setAdapter(selectTeacherOrStudentAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        selectTeacherOrStudentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // return the other side of the relation, not the current user
                if (SpUtil.getInstance(SelectTeacherOrStudentActivity.this).getInt("user_id",0) == list.get(position).getUser().getId()){
                    // Example: stored id 7, row user 7, from_user 12 gives 12; a row whose user is
                    // 12 also gives 12 through the else branch.
                    Intent intent = new Intent();
                    intent.putExtra("userId",list.get(position).getFrom_user().getId());
                    intent.putExtra("nickName",list.get(position).getFrom_user().getNickname());
                    intent.putExtra("avatar",list.get(position).getFrom_user().getAvatar());
                    // Both branches use result code 102 and the same extra keys, so the caller
                    // gets one shape whichever side is returned.
                    setResult(102,intent);
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("userId",list.get(position).getUser().getId());
                    intent.putExtra("nickName",list.get(position).getUser().getNickname());
                    intent.putExtra("avatar",list.get(position).getUser().getAvatar());
                    setResult(102,intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        // Both indicators are ended because this one callback closes either a refresh or a
        // load-more.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // showTeacherStudent must have run first, since the adapter is created there.
        selectTeacherOrStudentAdapter.notifyDataSetChanged();
    }
}
