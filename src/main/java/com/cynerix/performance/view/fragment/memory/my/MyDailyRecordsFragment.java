/*
 * Shows a user's daily-record works in a vertical list with load-more paging, likes, sharing, and
 * a per-item menu to pin, change visibility, edit or delete a work. initView requests the first
 * page once all presenters are attached. The list comes back through showMemoryAllWork, which
 * builds the adapter and wires its click handlers; notifyAdapter and stopRefresh serve later
 * pages. Each action presenter answers through its own show method, and pin, visibility, delete
 * and a finished edit all reload the first page with the numeric id taken from mParam1. Row
 * buttons and menu actions first check the network and a stored login token.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.my.MyDailyRecordsAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.DeleteWorkIView;
import com.cynerix.performance.iView.memory.MemoryAllWorkIView;
import com.cynerix.performance.iView.memory.WorkOpenIView;
import com.cynerix.performance.iView.memory.WorkTopIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.DailyRecordsPresenter;
import com.cynerix.performance.presenter.memory.DeleteWorkPresenter;
import com.cynerix.performance.presenter.memory.WorkOpenPresenter;
import com.cynerix.performance.presenter.memory.WorkTopPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.EditSendWorkActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.MemoryWorkDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MyDailyRecordsFragment extends BaseFragment implements MemoryAllWorkIView, GoLikeIView, WorkTopIView, WorkOpenIView, DeleteWorkIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 must hold a decimal integer string, because every load call passes it through
     * Integer.parseInt, which throws NumberFormatException for null or non-numeric text.
     */
    private String mParam1;
    private String mParam2;

    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    private DailyRecordsPresenter dailyRecordsPresenter;
    private MyDailyRecordsAdapter myDailyRecordsAdapter;
    /**
     * Same list object last passed to showMemoryAllWork; adapter positions from click and like
     * callbacks index straight into it, so it must match what the adapter shows.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private GoLikePresenter goLikePresenter;
    private WorkTopPresenter workTopPresenter;
    private WorkOpenPresenter workOpenPresenter;
    private DeleteWorkPresenter deleteWorkPresenter;


    public MyDailyRecordsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, so initAllMembersView reads them back from there instead of relying on fields set
     * here.
     */
    public static MyDailyRecordsFragment newInstance(String param1, String param2) {
        MyDailyRecordsFragment fragment = new MyDailyRecordsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are absent when the fragment is made with the bare constructor; mParam1 then
        // stays null and the first parseInt in initView throws.
        if (this.getArguments() != null) {
            this.mParam1 = this.getArguments().getString(ARG_PARAM1);
            this.mParam2 = this.getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_memory_rv;
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Pull-to-refresh is turned off, so the layout only offers load-more at the bottom.
        rl_refresh.setEnableRefresh(false);

        //获取全部作品
        dailyRecordsPresenter = new DailyRecordsPresenter();
        dailyRecordsPresenter.attachView(this);
        // The first page is requested as soon as this view is attached to the presenter; the
        // action presenters below are only needed once the user taps an item.
        dailyRecordsPresenter.getDailyRecords(false, Integer.parseInt(mParam1));

        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);

        workTopPresenter = new WorkTopPresenter();
        workTopPresenter.attachView(this);

        workOpenPresenter = new WorkOpenPresenter();
        workOpenPresenter.attachView(this);

        deleteWorkPresenter = new DeleteWorkPresenter();
        deleteWorkPresenter.attachView(this);

        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page with the same id; stopRefresh later ends the load-more
                // animation through finishLoadMore.
                dailyRecordsPresenter.getDailyRecordsMore(Integer.parseInt(mParam1));
            }
        });
    }

    @Override
    public void showMemoryAllWork(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        // Every call replaces the layout manager, adapter and both click listeners, so a reload
        // after pin, visibility, delete or edit rebuilds the whole list around the new list
        // object.
        this.list = list;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myDailyRecordsAdapter = new MyDailyRecordsAdapter(getActivity(), list);
        recyclerView.setAdapter(myDailyRecordsAdapter);
        // Nested scrolling is off, so this RecyclerView does not dispatch nested scroll events to
        // a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        myDailyRecordsAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Row buttons need both a network connection and a stored token; with an empty
                // token the user is sent to LoginActivity and the tapped action is dropped.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (view.getId() == R.id.llDianZan) {//点赞
                            // The like request carries the position so showSupportResult can
                            // update that one row; the work type is turned into a String by
                            // concatenating it with "".
                            goLikePresenter.goLike(list.get(position).getId(), "art_work", position, "" + list.get(position).getWork_type());
                        } else if (view.getId() == R.id.llShare) {//分享
                            ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int shareMode) {
                                    if (shareMode == 1) {
                                        // Share modes 1 and 2 are passed on to shareWeChat as its
                                        // first argument; any other mode only closes the dialog,
                                        // and every path ends with the dialog dismissed.
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                    } else if (shareMode == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                    } else {
                                        shareDialog.dismiss();
                                    }
                                    shareDialog.dismiss();
                                }
                            });
                        } else if (view.getId() == R.id.llMore) {//更多
                            // Passes the row's id with its current pin and visibility flags to the
                            // action menu.
                            showDialog(list.get(position).getId(), list.get(position).isIs_top(), list.get(position).isIs_open());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        myDailyRecordsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a work needs only the network, not a login token; the detail screen gets
                // the work id under the extra key "id".
                if (Mutils.isNetworkAvailable()) {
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
     * @param id 作品id
     * @param isTop 是否置顶
     * @param isOpen 是否公开
     */
    private void showDialog(int id, boolean isTop, boolean isOpen) {
        // The dialog is a local that the listener captures, so each branch below can dismiss it.
        MemoryWorkDialog memoryWorkDialog = new MemoryWorkDialog(getActivity(), R.style.Dialog_NoTitle, isTop, isOpen, 1);
        memoryWorkDialog.show();

        memoryWorkDialog.setMemoryWorkListener(new MemoryWorkDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int mode) {
                // Network and token are checked again when an action is picked; with no network a
                // toast shows and the dialog stays open.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Modes 1, 2 and 4 only send a request and close the menu, and the list
                        // reloads later in showWorkTop, showWorkOpen or showDeleteWorkResult. Mode
                        // 3 opens the editor with request code 1000, mode 5 just closes, and any
                        // other value leaves the dialog open.
                        if (mode == 1) {//置顶、取消置顶
                            workTopPresenter.workTop(id);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 2) {//设置私密、公开
                            workOpenPresenter.workOpen(id);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 3) {//编辑作品
                            Intent intent = new Intent(MyApplication.getInstance().getAppContext(), EditSendWorkActivity.class);
                            intent.putExtra("id", id);
                            startActivityForResult(intent, 1000);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 4) {//删除作品
                            deleteWorkPresenter.deleteWork(id);
                            memoryWorkDialog.dismiss();
                        } else if (mode == 5) {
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
    public void notifyAdapter(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        // The passed list is ignored; the adapter is refreshed from the list it was built with in
        // showMemoryAllWork.
        myDailyRecordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends the load-more animation started by the listener set in initListeners.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupportResult(String flag, int position, String msg) {
        ToastUtils.show(msg);
        // Flips the row's liked flag and moves its count by one in step: not liked with 5 likes
        // becomes liked with 6, and liked with 6 goes back to 5. The change is made locally, not
        // re-read.
        if (list.get(position).isIs_likes()) {
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);
        } else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        // A non-null payload asks the adapter for a partial rebind of only that row rather than a
        // full redraw.
        myDailyRecordsAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showWorkTop(String msg) {
        ToastUtils.show(msg);
        // After a pin change the first page is loaded again so the new order shows; showWorkOpen
        // and showDeleteWorkResult reload the same way.
        dailyRecordsPresenter.getDailyRecords(false, Integer.parseInt(mParam1));
    }

    @Override
    public void showWorkOpen(String msg) {
        ToastUtils.show(msg);
        dailyRecordsPresenter.getDailyRecords(false, Integer.parseInt(mParam1));
    }

    @Override
    public void showDeleteWorkResult(String msg) {
        ToastUtils.show(msg);
        dailyRecordsPresenter.getDailyRecords(false, Integer.parseInt(mParam1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 1000: the request code matches the edit launch in showDialog, and the
        // editor must return 1000 as its result for the list to reload.
        if (resultCode == 1000 && requestCode == 1000) {
            dailyRecordsPresenter.getDailyRecords(false, Integer.parseInt(mParam1));
        }
    }
}
