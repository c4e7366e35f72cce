/*
 * Lists teacher–student relationship records and lets the user either edit a remark on one or
 * cancel it. initView wires the pull-to-refresh and load-more callbacks, attaches two presenters
 * and requests the first list, which arrives in showTeacherStudent. A row's more button opens a
 * dialog. That dialog either starts the remark editor for a result or opens a confirmation popup
 * that hands an id to the cancel presenter. After a successful cancel, or after the remark editor
 * returns, the list is fetched again with the same call initView makes.
 */
package com.cynerix.performance.view.fragment.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MyTeacherStudentAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.MyTeacherStudentBean;
import com.cynerix.performance.iView.memory.CancelTeacherStudentIView;
import com.cynerix.performance.iView.memory.MyTeacherStudentIView;
import com.cynerix.performance.presenter.memory.CancelTeacherStudentPresenter;
import com.cynerix.performance.presenter.memory.MyTeacherStudentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.UpdateRemarkActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.TeacherStudentDialog;
import com.cynerix.performance.view.widget.popup.AllBasePopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 全部师生关系.
 */
public class MyTeacherStudentFragment extends BaseFragment implements MyTeacherStudentIView, CancelTeacherStudentIView {

    /**
     * The constant ARG_PARAM1.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * The constant ARG_PARAM2.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * The M param 1.
     */
    private String mParam1;

    /**
     * The M param 2.
     */
    private String mParam2;
    private RecyclerView recyclerView;
    /**
     * Rebuilt on every showTeacherStudent call and null before the first one, so notifyAdapter
     * depends on a list having been shown.
     */
    private MyTeacherStudentAdapter myTeacherStudentAdapter;
    /**
     * Both pull-to-refresh and load-more are enabled on this container, and stopRefresh ends
     * whichever one is running.
     */
    private SmartRefreshLayout rl_refresh;
    private MyTeacherStudentPresenter myTeacherStudentPresenter;
    /**
     * Both presenters are created and attached in initView, before any click that uses them can
     * happen.
     */
    private CancelTeacherStudentPresenter cancelTeacherStudentPresenter;


    /**
     * Instantiates a new My teacher student fragment.
     */
    public MyTeacherStudentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 the param 1
     * @param param2 the param 2
     * @return A new instance of fragment MyTeacherStudentFragment.
     */
    public static MyTeacherStudentFragment newInstance(String param1, String param2) {
        MyTeacherStudentFragment fragment = new MyTeacherStudentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Values passed as arguments survive fragment re-creation, unlike constructor parameters,
        // and initAllMembersView reads them back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are absent when the fragment is built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The callbacks read myTeacherStudentPresenter only when they fire, so registering them
        // before it is created on the next line works.
        initListeners();
        myTeacherStudentPresenter = new MyTeacherStudentPresenter();
        myTeacherStudentPresenter.attachView(this);
        // The first load, the reload after a cancel and the reload after a remark edit all pass
        // false; only pull-to-refresh passes true.
        myTeacherStudentPresenter.getMyTeacherStudent(false);
        cancelTeacherStudentPresenter = new CancelTeacherStudentPresenter();
        cancelTeacherStudentPresenter.attachView(this);

    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myTeacherStudentPresenter.getMyTeacherStudent(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses its own presenter call rather than the boolean flag.
                myTeacherStudentPresenter.getMyTeacherStudentMore();
            }
        });
    }


    @Override
    public void showTeacherStudent(final List<MyTeacherStudentBean.DataBeanX.DataBean> list) {
        // Layout manager and adapter are replaced on every call, so the click listeners below
        // index into the list from the latest call.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myTeacherStudentAdapter = new MyTeacherStudentAdapter(getActivity(), list);
        recyclerView.setAdapter(myTeacherStudentAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        myTeacherStudentAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int i) {
                // Only the ivMore child opens the action dialog; other child clicks do nothing
                // here.
                if (view.getId() == R.id.ivMore) {
                    final TeacherStudentDialog dialog = new TeacherStudentDialog(getActivity(), R.style.Dialog_NoTitle);
                    dialog.show();
                    dialog.setTeacherStudentListener(new TeacherStudentDialog.ITeacherStudent() {
                        @Override
                        public void getTeacherStudentMode(int mode) {
                            // Mode 0 edits the remark and mode 1 cancels; any other mode only
                            // closes the dialog.
                            if (mode == 0) {//修改备注
                                // With nothing stored, user_id falls back to 0, so the else branch
                                // runs unless the record's user id is also 0.
                                int user_id = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getInt("user_id", 0);
                                int id = list.get(i).getUser().getId();
                                // When the current user is the record's user, the remark is for
                                // from_user, otherwise for user; e.g. current 7, user 7, from_user
                                // 12 sends userId 12.
                                if (user_id == id) {
                                    Intent intent = new Intent(getActivity(), UpdateRemarkActivity.class);
                                    intent.putExtra("id", list.get(i).getId());
                                    intent.putExtra("flag", 1);
                                    intent.putExtra("userId", list.get(i).getFrom_user().getId());
                                    // Request code 100 must match the check in onActivityResult
                                    // for the list to reload.
                                    startActivityForResult(intent, 100);
                                } else {
                                    Intent intent = new Intent(getActivity(), UpdateRemarkActivity.class);
                                    intent.putExtra("id", list.get(i).getId());
                                    intent.putExtra("flag", 1);
                                    intent.putExtra("userId", list.get(i).getUser().getId());
                                    startActivityForResult(intent, 100);
                                }
                            } else if (mode == 1) {//取消师生
                                int id = list.get(i).getUser().getId();
                                int user_id = SpUtil.getInstance(getActivity()).getInt("user_id", 0);
                                // Picks the id to cancel by the same rule as the remark branch,
                                // e.g. current 7, user 7, from_user 12 passes 12.
                                if (id == user_id) {
                                    showAllPopup("确定取消师生关系?", list.get(i).getFrom_user().getId());
                                } else {
                                    showAllPopup("确定取消师生关系?", list.get(i).getUser().getId());
                                }

                            }

                            // Runs after every mode, including ones neither branch handles.
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * users is the id handed to the cancel presenter once the popup reports mode 1.
     */
    private void showAllPopup(String msg, final int users) {
        AllBasePopup popup = new AllBasePopup(getActivity(), msg);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new AllBasePopup.IMode() {
            @Override
            public void getMode(int mode) {
                // Network and token are checked whatever mode the popup reports; only mode 1 with
                // a non-empty token sends the cancel request.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    // An empty token, which is also the default when none is saved, opens the
                    // login screen instead.
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (mode == 1) {
                            cancelTeacherStudentPresenter.cancelTeacherStudent(users);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_memory;
    }

    @Override
    public void stopRefresh() {
        // Both states are finished because this one callback has to end either a refresh or a
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Requires showTeacherStudent to have run, since the adapter field is null before that.
        myTeacherStudentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelTeacherStudent() {
        ToastUtils.show("师生关系取消成功");
        // Reloads with the same call as the first load so the list reflects the cancel.
        myTeacherStudentPresenter.getMyTeacherStudent(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; resultCode 100 is a custom value, so a plain RESULT_OK (-1) from
        // the remark screen does not reload.
        if (resultCode == 100 && requestCode == 100) {
            myTeacherStudentPresenter.getMyTeacherStudent(false);
        }
    }


}
