/*
 * Lists the users the signed-in user follows, filled by MyFollowListPresenter, and offers per-row
 * actions from a dialog: edit a remark, apply for a relation, or unfollow. The list loads once in
 * initView, then again on pull-to-refresh, load-more, or when the remark screen returns code 100.
 * Unfollow goes through a confirmation popup, then network and login-token checks, before
 * GoFollowPresenter is called; its callback shows the message and redraws the adapter. The list
 * given to showMyFollowResult is captured by the click handlers and indexed by position.
 */
package com.cynerix.performance.view.fragment.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MyFollowNewAdapter;
import com.cynerix.performance.bean.home.MyFollowBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.me.MyFollowListIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.me.MyFollowListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.RelationApplyActivity;
import com.cynerix.performance.view.activity.memory.UpdateRemarkActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MyFollowDialog;
import com.cynerix.performance.view.widget.popup.AllBasePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的关注
 */
public class MyFollowFragment extends BaseFragment implements MyFollowListIView, GoFollowIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Writes both strings under the key constants; initAllMembersView reads them back with the
     * same keys.
     */
    public static MyFollowFragment newInstance(String param1, String param2) {
        MyFollowFragment fragment = new MyFollowFragment();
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
    public int getContentViewId() {
        return R.layout.fragment_memory;
    }

    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    private MyFollowListPresenter myFollowListPresenter;
    private MyFollowNewAdapter myFollowNewAdapter;

    private GoFollowPresenter goFollowPresenter;

    @Override
    protected void initView(View parentView) {
        rl_refresh = parentView.findViewById(R.id.rl_refresh);
        recyclerView = parentView.findViewById(R.id.recyclerView);

        initListeners();

        myFollowListPresenter = new MyFollowListPresenter();
        myFollowListPresenter.attachView(this);
        // The first load runs as soon as the presenter is attached; later loads come only from the
        // listeners below and from onActivityResult.
        myFollowListPresenter.getMyFollowList(false);

        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
    }

    private void initListeners() {

        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The only call that passes true to getMyFollowList; load-more fetches further
                // rows through a separate method.
                myFollowListPresenter.getMyFollowList(true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                myFollowListPresenter.getMyFollowListMore();
            }
        });
    }

    @Override
    public void showMyFollowResult(final List<MyFollowBean.DataBeanX.DataBean> list) {
        // Called for each delivery: a fresh adapter wraps the given list, so the child-click
        // listener below captures that list and the previous adapter is dropped.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        myFollowNewAdapter = new MyFollowNewAdapter(getActivity(), list);
        recyclerView.setAdapter(myFollowNewAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        myFollowNewAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                // Only the ivMore child is handled; taps on other children do nothing here.
                if (view.getId() == R.id.ivMore) {
                    final MyFollowDialog dialog = new MyFollowDialog(getActivity(), R.style.Dialog_NoTitle);
                    dialog.show();
                    dialog.setTeacherStudentListener(new MyFollowDialog.ITeacherStudent() {
                        @Override
                        public void getTeacherStudentMode(int mode) {
                            // Mode 0 edits the remark with flag 2 plus the row and user ids, mode
                            // 1 opens the relation request with the user's avatar, nickname and
                            // id, and mode 2 asks for unfollow confirmation; the dialog closes
                            // after any mode.
                            if (mode == 0) {
                                Intent intent = new Intent(getActivity(), UpdateRemarkActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("flag", 2);
                                intent.putExtra("userId", list.get(position).getUser().getId());
                                // Request code 100 pairs with the check in onActivityResult.
                                startActivityForResult(intent, 100);
                            } else if (mode == 1) {
                                Intent intent = new Intent(getActivity(), RelationApplyActivity.class);
                                intent.putExtra("avatar", list.get(position).getUser().getAvatar());
                                intent.putExtra("nickname", list.get(position).getUser().getNickname());
                                intent.putExtra("id", list.get(position).getUser().getId());
                                startActivity(intent);
                            } else if (mode == 2) {
                                showAllPopup("确定不再关注?", list.get(position).getUser().getId(), position);
                            }

                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100; a result of RESULT_CANCELED (0),
        // as from backing out, leaves the list as it is.
        if (requestCode == 100 && resultCode == 100) {
            myFollowListPresenter.getMyFollowList(false);
        }
    }

    //取消关注弹出框
    private void showAllPopup(String popupTitle, final int id, final int position) {
        AllBasePopup allBasePopup = new AllBasePopup(getActivity(), popupTitle);
        allBasePopup.setPopupWindowFullScreen(true);
        allBasePopup.showPopupWindow();
        allBasePopup.setModeListener(new AllBasePopup.IMode() {
            @Override
            public void getMode(int flag) {
                // These checks run for any popup choice, so without network or a token the user
                // sees a toast or the login screen before flag is looked at; only flag 1 sends the
                // unfollow.
                if (Mutils.isNetworkAvailable()) {

                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (flag == 1) { //不再关注
                            // Sends the followed user's id with the row position, which comes back
                            // in showFollowResult.
                            goFollowPresenter.goFollow(position, id);
                        }
                        }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row; it relies on showMyFollowResult having already created the adapter.
        myFollowNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Closes both indicators, because one callback serves both refresh and load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /**
     * 关注、取消关注成功通知
     *
     * @param position
     * @param msg
     */
    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // The list itself is not edited here; both notifications just redraw whatever the shared
        // list holds, first in full, then the tapped row.
        myFollowNewAdapter.notifyDataSetChanged();
        myFollowNewAdapter.notifyItemChanged(position, "");
    }
}
