/*
 * Shows a paged list of growth records for the id passed as the first argument, and lets the user
 * like, share, top, open, edit or delete each record. A list presenter requests the list whenever
 * the fragment resumes, and requests more on load-more. Its callback rebuilds the adapter and
 * wires the row listeners. The like, top, open and delete presenters are attached once in initView
 * and report back through the view interfaces this class implements. The open, delete and
 * ResultIView callbacks and a returning editor reload the list, while a like only patches its one
 * row in place.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.my.NewMyGrowthRecordAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.NewGroupListBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.memory.NewGroupDeleteIView;
import com.cynerix.performance.iView.memory.NewGroupListIView;
import com.cynerix.performance.iView.memory.NewGroupOpenIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.NewGroupDeletePresenter;
import com.cynerix.performance.presenter.memory.NewGroupListPresenter;
import com.cynerix.performance.presenter.memory.NewGroupOpenPresenter;
import com.cynerix.performance.presenter.memory.NewGroupTopPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.NewEditWorkActivity;
import com.cynerix.performance.view.activity.main.NewSendWorkActivity;
import com.cynerix.performance.view.activity.me.AuthenticationActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MemoryWorkDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.cynerix.performance.view.widget.popup.AuthPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 页面描述：  我的成长记录
 */

public class NewMyGrowthRecordFragment extends BaseFragment implements NewGroupListIView, GoLikeIView, ResultIView,NewGroupOpenIView,NewGroupDeleteIView{

    /**
     * Bundle keys for the two string arguments; newInstance writes them and initAllMembersView
     * reads them back, so both must use the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private TextView tvJiao;
    /**
     * Replaced with a fresh attached instance on every onResume; load-more and every reload in
     * this class go through whichever instance was made last.
     */
    private NewGroupListPresenter newGroupListPresenter;
    private GoLikePresenter goLikePresenter;
    private NewGroupTopPresenter newGroupTopPresenter;
    private NewGroupOpenPresenter newGroupOpenPresenter;
    private NewGroupDeletePresenter newGroupDeletePresenter;

    /**
     * Every list request parses this with Integer.parseInt, so a null or non-numeric argument
     * throws NumberFormatException at the first request in onResume.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Rows from the latest list result; the like, share and more callbacks index into it by
     * adapter position, and showSupportResult edits its elements in place.
     */
    private List<NewGroupListBean.DataBeanX.DataBean> list;
    private NewMyGrowthRecordAdapter newMyGrowthRecordAdapter;

    public NewMyGrowthRecordFragment() {
        // Required empty public constructor
    }

    /**
     * Storing both strings in the arguments Bundle lets them survive the framework recreating the
     * fragment through the empty constructor.
     */
    public static NewMyGrowthRecordFragment newInstance(String param1, String param2) {
        NewMyGrowthRecordFragment fragment = new NewMyGrowthRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_my_work_list;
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
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvJiao = (TextView) view.findViewById(R.id.tvJiao);

        tvJiao.setText("+添加记录");

        // Pull-to-refresh is off, so the refresh layout is used only for load-more at the bottom.
        rl_refresh.setEnableRefresh(false);

        // These presenters are attached once per view creation, before any row action can call
        // them, and deliver results through the interfaces this class implements.
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);

        newGroupTopPresenter = new NewGroupTopPresenter();
        newGroupTopPresenter.attachView(this);

        newGroupOpenPresenter = new  NewGroupOpenPresenter();
        newGroupOpenPresenter.attachView(this);

        newGroupDeletePresenter = new  NewGroupDeletePresenter();
        newGroupDeletePresenter.attachView(this);
        initListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the request runs on every resume, returning from login, posting, details or
        // sharing shows the list as the server now has it.
        newGroupListPresenter = new NewGroupListPresenter();
        newGroupListPresenter.attachView(this);
        newGroupListPresenter.getNewGroupList(Integer.parseInt(mParam1), false);
    }

    private void initListeners() {
        tvJiao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: with no network only a toast is shown; otherwise an empty
                // stored token routes to login, and only a signed-in user reaches the new-post
                // screen.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);

                    } else {//已登录
                        Intent intent = new Intent(getActivity(), NewSendWorkActivity.class);
                        intent.putExtra("is_grow_road_sync", true);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Relies on the presenter made in onResume, which always exists by the time the
                // user can scroll to the bottom.
                newGroupListPresenter.getNewGroupListMore(Integer.parseInt(mParam1));
            }
        });
    }

    /**
     *  未开通上传作品权限弹框
     */
    private void showAuthPopup() {
        AuthPopup authPopup = new AuthPopup(getActivity(), "发布作品需进行实名认证\n您尚未进行实名认证");
        authPopup.setPopupWindowFullScreen(true);
        authPopup.showPopupWindow();
        authPopup.setModeListener(new AuthPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);

                    } else {//已登录
                        if (mode == 1) {//去认证
                            Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showNewGroupList(List<NewGroupListBean.DataBeanX.DataBean> list) {
        // Kept so that showSupportResult can patch rows by position.
        this.list = list;

        // Each result builds a new layout manager and adapter instead of updating the old ones, so
        // the list starts again from the top and all row listeners are rewired to the new data.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        newMyGrowthRecordAdapter = new NewMyGrowthRecordAdapter(getActivity(), list);
        recyclerView.setAdapter(newMyGrowthRecordAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        newMyGrowthRecordAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                // Row buttons need the network first and then a stored token; the token and the
                // login intent use the application context rather than this fragment's activity.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);

                    } else {

                            if (view.getId() == R.id.llDianZan) {//点赞
                                // The row position goes with the request; showSupportResult
                                // receives a position and patches that row. The work type is
                                // turned into a string by concatenating it with an empty string.
                                goLikePresenter.goLike(list.get(position).getId(), "art_work", position,list.get(position).getWork_type() + "");
                            } else if (view.getId() == R.id.llShare) {//分享
                                final ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                                shareDialog.show();
                                shareDialog.setShareListener(new ShareDialog.IShare() {
                                    @Override
                                    public void getShareMode(int mode) {
                                        // Modes 1 and 2 both call ShareDialogUtils.shareWeChat
                                        // with 1 or 2 as the first argument and the row's id,
                                        // thumb, title and description; every mode ends with the
                                        // dialog dismissed.
                                        if (mode == 1) {//分享给朋友
                                            ShareDialogUtils.shareWeChat(1, list.get(position).getId(),"article",list.get(position).getThumb(),list.get(position).getTitle(),list.get(position).getDesc(), getActivity());
                                        } else if (mode == 2) {//朋友圈
                                            ShareDialogUtils.shareWeChat(2, list.get(position).getId(),"article",list.get(position).getThumb(),list.get(position).getTitle(),list.get(position).getDesc(), getActivity());
                                        } else {
                                            shareDialog.dismiss();
                                        }
                                        shareDialog.dismiss();
                                    }
                                });
                            } else if (view.getId() == R.id.llMore) {//更多
                                // The id is captured by the dialog callback, so a later action
                                // targets this row's record even if the list has been rebuilt in
                                // the meantime.
                                showPopup(list.get(position).getId(), list.get(position).isIs_grow_road_top(),list.get(position).isIs_grow_road_open());
                            }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        newMyGrowthRecordAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Opening the details screen needs only the network, not a login.
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     *
     * @param id
     * @param isTop  是否置顶
     * @param isOpen   是否公开
     */
    private void showPopup(final int id,boolean isTop,boolean isOpen) {
        // Each chosen mode rechecks the network and the login first. Modes 1, 2 and 4 call the
        // top, open and delete presenters, and mode 3 opens the editor with request code 1000.
        final MemoryWorkDialog memoryWorkDialog = new MemoryWorkDialog(getActivity(),isTop,isOpen);
        memoryWorkDialog.show();
        memoryWorkDialog.setMemoryWorkListener(new MemoryWorkDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (mode == 1) {//置顶
                            newGroupTopPresenter.groupTop(id);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 2) {//公开
                            newGroupOpenPresenter.newGroupOpen(id);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 3) {//编辑
                            Intent intent = new Intent(MyApplication.getInstance().getAppContext(), NewEditWorkActivity.class);
                            intent.putExtra("id", id);
                            startActivityForResult(intent, 1000);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 4) {//删除
                            newGroupDeletePresenter.newGroupDelete(id);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 5) {//取消
                            memoryWorkDialog.dismiss();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
    @Override
    public void stopRefresh() {
        // Finishes both the refresh and the load-more indicators, so one call covers whichever of
        // them is running.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row of the current adapter; it needs showNewGroupList to have created the
        // adapter first.
        newMyGrowthRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSupportResult(String type, int position, String message) {
        ToastUtils.show(message);
        //更改点赞状态
        if (list.get(position).isIs_likes()) {//true为-1  反之+1
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);
        } else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        // The non-null payload makes RecyclerView rebind only this row through the adapter's
        // payload-aware bind call.
        newMyGrowthRecordAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showResult(String message) {
        ToastUtils.show(message);
        //刷新数据
        newGroupListPresenter.getNewGroupList(Integer.parseInt(mParam1), false);
    }

    @Override
    public void showNewGroupOpen(String message) {
        ToastUtils.show(message);
        newGroupListPresenter.getNewGroupList(Integer.parseInt(mParam1), false);
    }

    @Override
    public void showNewGroupDeleteResult(String message) {
        ToastUtils.show(message);
        newGroupListPresenter.getNewGroupList(Integer.parseInt(mParam1), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000. The editor is started with request code 1000 and must finish
        // with the custom result code 1000, so a plain RESULT_OK does not reload the list.
        if (resultCode == 1000) {
            if (requestCode == 1000) {
                newGroupListPresenter.getNewGroupList(Integer.parseInt(mParam1), false);
            }
        }
    }
}
