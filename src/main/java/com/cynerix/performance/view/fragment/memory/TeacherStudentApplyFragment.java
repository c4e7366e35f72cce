/*
 * Shows a refreshable list of entries from TeacherStudentApplyListPresenter and opens
 * RelationApplyResultActivity for a tapped entry. initView looks up the views, registers the
 * gesture listeners and asks the presenter for a first load. The presenter answers through
 * showApplyList, stopRefresh and notifyAdapter. Pull-down calls the presenter with true and
 * pull-up asks for more, while a result screen that finishes with code 100 triggers a new load
 * with false.
 */
package com.cynerix.performance.view.fragment.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.TeacherStudentApplyAdapter;
import com.cynerix.performance.bean.memory.TeacherStudentApplyBean;
import com.cynerix.performance.iView.memory.TeacherStudentApplyListIView;
import com.cynerix.performance.presenter.memory.TeacherStudentApplyListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.RelationApplyResultActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A simple fragment subclass.
 * Use the {@link TeacherStudentApplyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TeacherStudentApplyFragment extends BaseFragment implements TeacherStudentApplyListIView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments Bundle in initAllMembersView; they stay null when there are no
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private TeacherStudentApplyListPresenter teacherStudentApplyListPresenter;
    private TeacherStudentApplyAdapter teacherStudentApplyAdapter;

    public TeacherStudentApplyFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments Bundle so they survive the framework recreating the
     * fragment through the empty constructor.
     */
    public static TeacherStudentApplyFragment newInstance(String param1, String param2) {
        TeacherStudentApplyFragment fragment = new TeacherStudentApplyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The listeners are registered before the presenter exists; this works because they read
        // teacherStudentApplyListPresenter only when a gesture fires, after initView has assigned
        // it.
        initListeners();
        teacherStudentApplyListPresenter = new TeacherStudentApplyListPresenter();
        teacherStudentApplyListPresenter.attachView(this);
        // The first load passes false, while a pull-down passes true.
        teacherStudentApplyListPresenter.getTeacherStudentApplyList(false);
    }

    private void initListeners(){
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                teacherStudentApplyListPresenter.getTeacherStudentApplyList(true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                teacherStudentApplyListPresenter.getTeacherStudentApplyListMore();
            }
        });
    }

    @Override
    public void showApplyList(List<TeacherStudentApplyBean.DataBeanX.DataBean> list) {
        // Each call replaces the layout manager and adapter with new ones over the given list,
        // with no check for null or empty. The click handler captures this list, so positions
        // index into the page passed here.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        teacherStudentApplyAdapter = new TeacherStudentApplyAdapter(getActivity(), list);
        recyclerView.setAdapter(teacherStudentApplyAdapter);
        // Turns off nested scrolling so the RecyclerView does not send nested-scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        teacherStudentApplyAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // With no stored token the tap goes to login, and the entry is not opened.
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) { //跳转登录页完成登录操作
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), RelationApplyResultActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        // Request code 100 links this launch to the check in onActivityResult.
                        startActivityForResult(intent,100);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        teacherStudentApplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes are 100; a result screen that finishes with RESULT_OK (-1)
        // or is cancelled does not match, so the list stays as it is.
        if (resultCode == 100 && requestCode == 100){
            teacherStudentApplyListPresenter.getTeacherStudentApplyList(false);
        }
    }

    @Override
    public int getContentViewId() {
        // The layout must contain rl_refresh and recyclerView, which initView looks up by id.
        return R.layout.fragment_memory;
    }
}
