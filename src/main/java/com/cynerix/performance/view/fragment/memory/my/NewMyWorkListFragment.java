/*
 * Shows the current user's own works as a two-column staggered grid, with liking, pinning,
 * visibility toggling, editing and deleting. A list presenter fetches a page and calls back into
 * showNewWorkList for the first page or notifyAdapter for later ones. Both hand the items to
 * NewWorkListService, and the grid is only filled when a NewWorkEvent comes back to dataEvent on
 * the main thread. The like, pin, open and delete presenters each report through their own
 * callback, and every one of those callbacks, like a successful edit, reloads the first page.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.NewWorkListAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.NewWorkListBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.NewWorkDeleteIView;
import com.cynerix.performance.iView.memory.NewWorkListIView;
import com.cynerix.performance.iView.memory.NewWorkOpenIView;
import com.cynerix.performance.iView.memory.NewWorkTopIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.NewWorkDeletePresenter;
import com.cynerix.performance.presenter.memory.NewWorkListPresenter;
import com.cynerix.performance.presenter.memory.NewWorkOpenPresenter;
import com.cynerix.performance.presenter.memory.NewWorkTopPresenter;
import com.cynerix.performance.service.NewWorkListService;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.NewEditWorkActivity;
import com.cynerix.performance.view.activity.main.NewSendWorkActivity;
import com.cynerix.performance.view.activity.me.AuthenticationActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.event.NewWorkEvent;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.MyStaggeredGridLayoutManager;
import com.cynerix.performance.view.widget.dialog.MemoryWorkDialog;
import com.cynerix.performance.view.widget.popup.AuthPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for five presenters at once; each attaches this fragment in initView, so their
 * callbacks land on the methods below.
 */
public class NewMyWorkListFragment extends BaseFragment implements NewWorkListIView, GoLikeIView, NewWorkTopIView,
        NewWorkOpenIView, NewWorkDeleteIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    /**
     * Holds the same list object the adapter was built with whenever setdata has run, so appending
     * to it and calling notifyDataSetChanged shows new rows, and click handlers index it by
     * adapter position.
     */
    private List<NewWorkListBean.DataBeanX.DataBean> allList = new ArrayList<>();
    private NewWorkListAdapter newWorkListAdapter;
    private SmartRefreshLayout rl_refresh;
    /**
     * False until notifyAdapter runs; dataEvent uses it to choose between appending a page and
     * replacing the whole list with a fresh adapter.
     */
    private boolean isLoadMore = false;
    private LinearLayout llNo;
    private TextView tvJiao;
    private GoLikePresenter goLikePresenter;
    private NewWorkTopPresenter newWorkTopPresenter;
    private NewWorkOpenPresenter newWorkOpenPresenter;
    private NewWorkDeletePresenter newWorkDeletePresenter;
    private NewWorkListPresenter newWorkListPresenter;

    /**
     * Stores both strings as fragment arguments so they survive recreation; param1 is later parsed
     * as an int and passed to every list request, so it must hold a decimal integer string.
     */
    public static NewMyWorkListFragment newInstance(String param1, String param2) {
        NewMyWorkListFragment fragment = new NewMyWorkListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NewMyWorkListFragment() {
        // Required empty public constructor
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_my_work_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView reads mParam1 through Integer.parseInt, so the arguments must already be copied
        // here before that runs.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvJiao=view.findViewById(R.id.tvJiao);
        rl_refresh= view.findViewById(R.id.rl_refresh);
        recyclerView=view.findViewById(R.id.recyclerView);
        llNo = view.findViewById(R.id.llNo);
        // Pull-to-refresh is off, so new data arrives only through load-more paging or the reloads
        // after actions and edits.
        rl_refresh.setEnableRefresh(false);
        tvJiao.setText("+添加作品");
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        newWorkTopPresenter = new NewWorkTopPresenter();
        newWorkTopPresenter.attachView(this);
        newWorkOpenPresenter = new NewWorkOpenPresenter();
        newWorkOpenPresenter.attachView(this);
        newWorkDeletePresenter = new NewWorkDeletePresenter();
        newWorkDeletePresenter.attachView(this);
        newWorkListPresenter = new NewWorkListPresenter();
        newWorkListPresenter.attachView(this);
        // The first page is requested as soon as the presenters are attached; its result comes
        // back through showNewWorkList.
        newWorkListPresenter.getNewWorkList(Integer.parseInt(mParam1));
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void initListeners() {
        tvJiao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The same pattern repeats in every handler here: no network shows a toast, an
                // empty stored token opens login, and only otherwise is the action taken.
                if(Mutils.isNetworkAvailable()){
                    // An empty string is the default when no token is stored, so this sends users
                    // who never logged in to LoginActivity.
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")) {
                        Intent it = new Intent(getActivity(), LoginActivity.class);
                        startActivity(it);
                    } else  {
                        Intent it = new Intent(getActivity(), NewSendWorkActivity.class);
                        it.putExtra("is_works_sync", true);
                        startActivity(it);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Each load-more gesture asks for the next page; the spinner is ended by stopRefresh, and
        // the items arrive through notifyAdapter.
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                newWorkListPresenter.getNewWorkListMore(Integer.parseInt(mParam1));
            }
        });
    }

    private void showAuthPopup() {
        AuthPopup p = new AuthPopup(getActivity(),
                "发布作品需进行实名认证\n您尚未进行实名认证");
        p.setPopupWindowFullScreen(true);
        p.showPopupWindow();
        p.setModeListener(new AuthPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if(Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")) {
                        Intent it = new Intent(getActivity(), LoginActivity.class);
                        startActivity(it);
                    } else {
                        if (mode == 1) {
                            Intent it = new Intent(getActivity(), AuthenticationActivity.class);
                            startActivity(it);
                        }
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showNewWorkList(List<NewWorkListBean.DataBeanX.DataBean> dataBeanList) {
        // A null or empty first page shows the empty-state layout and hides the grid, leaving
        // allList and the adapter as they were.
        if (dataBeanList == null||dataBeanList.size()==0) {
            llNo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Clearing allList also empties the adapter's list, since both point at the same
            // object, so the grid goes blank until the event brings the new items.
            allList.clear();
            if (newWorkListAdapter != null) {
                newWorkListAdapter.notifyDataSetChanged();
            }
            llNo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is only told the list was cleared here; its new contents arrive in
            // dataEvent when a NewWorkEvent arrives.
            NewWorkListService.startService(getActivity(), dataBeanList);
        }
    }

    @Override
    public void stopRefresh() {
        // Ends only the load-more animation; refresh is disabled, so there is no refresh animation
        // to stop.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter(List<NewWorkListBean.DataBeanX.DataBean> dataBeanList) {
        // Set before the service starts, so the NewWorkEvent it leads to is appended rather than
        // replacing the list.
        isLoadMore = true;
        NewWorkListService.startService(getActivity(), dataBeanList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(NewWorkEvent event) {
        // Appending works only because an earlier first page already built newWorkListAdapter in
        // setdata around this same allList object.
        if (isLoadMore) {
            allList.addAll(event.getList());

            newWorkListAdapter.notifyDataSetChanged(); //刷新全部数据
        } else {
            // Replacing the reference detaches the old list, so setdata must build a new adapter
            // around this one instead of notifying the old adapter.
            allList = event.getList();
            setdata(allList);
        }
    }

    private void setdata(List<NewWorkListBean.DataBeanX.DataBean> listAll) {
        // Two vertical columns with items of differing heights; a new layout manager and adapter
        // are made on each first-page load.
        MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL, getActivity());

        // With gap handling off, items are not moved between columns on their own, so the scroll
        // listener below recomputes span assignments instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setHasFixedSize(false);    //设置是否可以改变 可以false
        recyclerView.setLayoutManager(layoutManager);

        newWorkListAdapter = new NewWorkListAdapter(getActivity(), listAll);
        recyclerView.setAdapter(newWorkListAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Called whenever the scroll state changes, for example on settling after a fling,
                // so columns are rebalanced once motion changes.
                layoutManager.invalidateSpanAssignments();
            }
        });

        newWorkListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")) {
                        Intent it = new Intent(getActivity(), LoginActivity.class);
                        startActivity(it);
                    } else {
                        Intent it = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                        // listAll is the list this adapter was built on, so a position from the
                        // adapter maps to the same item here, including items appended by later
                        // pages.
                        it.putExtra("id", listAll.get(position).getId());
                        startActivity(it);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        newWorkListAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if(Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")) {
                        Intent it = new Intent(getActivity(), LoginActivity.class);
                        startActivity(it);
                    } else {
                        // One child listener serves both buttons; the clicked view's id decides
                        // between liking and opening the action dialog.
                        if (view.getId() == R.id.llDianZan) {
                            // The work type is turned into a string with + "" because the like
                            // call takes it as text; the result comes back in showSupportResult.
                            goLikePresenter.goLike(listAll.get(position).getId(), "art_work", position, listAll.get(position).getWork_type() + "");
                        } else if (view.getId() == R.id.ivMore) {
                            // The current pin and visibility flags go into the dialog, so its
                            // options can reflect the item's present state.
                            showPopup(listAll.get(position).getId(), listAll.get(position).isIs_works_top(), listAll.get(position).isIs_works_open());
                        }
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    private void showPopup(int id, boolean works_top, boolean works_open) {
        final MemoryWorkDialog dialog = new MemoryWorkDialog(getActivity(), works_top, works_open);
        dialog.show();
        dialog.setMemoryWorkListener(new MemoryWorkDialog.IMemoryWork() {
            @Override
            public void getMemoryWorkMode(int mode) {
                if(Mutils.isNetworkAvailable()){
                    // Here the token and the intents use the application context instead of the
                    // activity, but the login check is the same as in the other handlers.
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token","").equals("")) {
                        Intent it = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(it);
                    } else {
                        // Modes 1 to 4 pin, toggle visibility, edit and delete the work, and 5
                        // only closes the dialog; any other mode leaves the dialog open and does
                        // nothing.
                        if (mode == 1) {
                            newWorkTopPresenter.newWorkTop(id);
                            dialog.dismiss();
                        } else if (mode == 2) {
                            newWorkOpenPresenter.newWorkOpen(id);
                            dialog.dismiss();
                        } else if (mode == 3) {
                            Intent it = new Intent(MyApplication.getInstance().getAppContext(), NewEditWorkActivity.class);
                            it.putExtra("id", id);
                            // Request code 1000 is matched in onActivityResult, which reloads the
                            // list only when the editor also returns result code 1000.
                            startActivityForResult(it, 1000);
                            dialog.dismiss();
                        } else if (mode == 4) {
                            newWorkDeletePresenter.deleteMyWork(id);
                            dialog.dismiss();
                        } else if (mode == 5) {
                            // Also when the network is missing or no token is stored, the dialog
                            // is not dismissed, so it stays open behind the toast or the login
                            // screen.
                            dialog.dismiss();
                        }
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops dataEvent from being delivered once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showSupportResult(String flag, int position, String msg) {
        ToastUtils.show(msg);
        // Any like result reloads the first page.
        newWorkListPresenter.getNewWorkList(Integer.parseInt(mParam1));
    }

    @Override
    public void showNewWorkTop(String result) {
        ToastUtils.show(result);
        // Pinning changes the item's state, so the first page is fetched again and goes through
        // showNewWorkList and the service as before.
        newWorkListPresenter.getNewWorkList(Integer.parseInt(mParam1));
    }

    @Override
    public void showNewWorkOpen(String result) {
        ToastUtils.show(result);
        newWorkListPresenter.getNewWorkList(Integer.parseInt(mParam1));
    }

    @Override
    public void showNewWorkDeleteResult(String result) {
        ToastUtils.show(result);
        newWorkListPresenter.getNewWorkList(Integer.parseInt(mParam1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000: the request code marks the edit started in showPopup, and the
        // result code must come from the editor; any other pair leaves the list as it is.
        if (resultCode == 1000 && requestCode == 1000) {
            newWorkListPresenter.getNewWorkList(Integer.parseInt(mParam1));
        }
    }
}
