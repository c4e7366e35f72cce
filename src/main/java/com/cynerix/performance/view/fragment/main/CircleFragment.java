/*
 * Shows a feed of circle posts in a two-column staggered grid with pull-to-refresh and load-more,
 * plus a message entry whose dot reflects the user's notification count. initView finds the views,
 * wires the header and refresh listeners, then attaches three presenters and starts the list and
 * user-info requests. The presenters answer through the view callbacks showCircleList,
 * notifyAdapter, stopRefresh, showSupport and showUserInfo. Login-gated actions check the network
 * first, then read the stored "token" string and open LoginActivity when it is empty. The list
 * shown last is kept in circleList so that like results can update its entries by position.
 */
package com.cynerix.performance.view.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.circle.CircleAdapter;
import com.cynerix.performance.bean.circle.CircleListBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.circle.CircleListIView;
import com.cynerix.performance.iView.circle.SupportCircleIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.circle.CircleListPresenter;
import com.cynerix.performance.presenter.circle.SupportCirclePresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.circle.CircleDetailActivity;
import com.cynerix.performance.view.activity.circle.SendCircleActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.MessageActivity;
import com.cynerix.performance.view.activity.search.SearchActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

//圈子
public class CircleFragment extends BaseFragment implements CircleListIView, SupportCircleIView, UserInfoIView {

    /**
     * Bundle keys under which newInstance stores its two strings and initAllMembersView reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CircleListPresenter circleListPresenter;
    /**
     * The same list object handed to the adapter and captured by its click listeners. It is
     * assigned only when showCircleList receives a non-empty list, so showSupport depends on that
     * having happened first.
     */
    private List<CircleListBean.DataBeanX.DataBean> circleList;
    private CircleAdapter circleAdapter;
    private SupportCirclePresenter supportCirclePresenter;
    private UserInfoPresenter userInfoPresenter;



    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle;
    }

    public static CircleFragment newInstance(String param1, String param2) {
        CircleFragment fragment = new CircleFragment();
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

    private View viewSearch, viewSend;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private LinearLayout llNo;
    private RelativeLayout rlMessage;
    private ImageView ivDian;

    @Override
    protected void initView(View view) {
        viewSearch = view.findViewById(R.id.viewSearch);
        viewSend = view.findViewById(R.id.viewSend);
        rlMessage = view.findViewById(R.id.rlMessage);
        ivDian = view.findViewById(R.id.ivDian);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        llNo = view.findViewById(R.id.llNo);
        // The listeners are attached before the presenters exist. They only reach
        // circleListPresenter when a refresh or load-more fires, and by then this method has
        // finished.
        initListeners();
        circleListPresenter = new CircleListPresenter();
        circleListPresenter.attachView(this);
        // The initial load passes false, while pull-to-refresh passes true.
        circleListPresenter.getCircleList(false);
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();
        supportCirclePresenter = new SupportCirclePresenter();
        // Attached last because it is only used by the like button in the child click handler, and
        // that handler exists only after a list has been shown.
        supportCirclePresenter.attachView(this);
    }

    private void initListeners() {
        rlMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty or absent "token" counts as logged out, so the user is sent to
                    // LoginActivity instead of the message screen.
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MessageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        viewSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SendCircleActivity.class);
                        // onActivityResult matches request code 1024 to reload the feed after
                        // posting.
                        startActivityForResult(intent, 1024);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Search needs neither network nor login here; the "3" flag is passed for SearchActivity
        // to read.
        viewSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("flag", "3");
                startActivity(intent);
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                circleListPresenter.getCircleList(true);//刷新
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                circleListPresenter.getCircleListMore();//加载更多
            }
        });
    }

    @Override
    public void showCircleList(List<CircleListBean.DataBeanX.DataBean> list) {
        // A null or empty list swaps the grid for the llNo placeholder and leaves circleList and
        // the adapter as they were.
        if (list != null && list.size() != 0) {
            llNo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            this.circleList = list;
            // The layout manager and adapter are rebuilt on every call, so each full load replaces
            // the grid rather than appending to it.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//参数1时为一列
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setHasFixedSize(true);//不改变尺寸
            recyclerView.setLayoutManager(manager);
            circleAdapter = new CircleAdapter(getActivity(), list);
            recyclerView.setAdapter(circleAdapter);
            circleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    if (Mutils.isNetworkAvailable()) {
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // When the user is logged out, the item id still travels to
                            // LoginActivity under "id".
                            intent.putExtra("id", list.get(pos).getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                            intent.putExtra("id", list.get(pos).getId());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
            circleAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View v, int pos) {
                    if (Mutils.isNetworkAvailable()) {
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The image and play buttons both open the detail screen, and llRight
                            // sends a like request for this position. Any other child id does
                            // nothing.
                            if (v.getId() == R.id.ivImage) {
                                Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("id", list.get(pos).getId());
                                startActivity(intent);
                            } else if (v.getId() == R.id.ivPlay) {
                                Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("id", list.get(pos).getId());
                                startActivity(intent);
                            } else if (v.getId() == R.id.llRight) {
                                supportCirclePresenter.supportCircle(pos, list.get(pos).getId());//点赞
                            }
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        } else {
            llNo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyAdapter(int position) {
        // Relies on circleAdapter having been created by an earlier non-empty showCircleList call.
        circleAdapter.notifyItemInserted(position);//加载更多adapter刷新
    }

    @Override
    public void stopRefresh() {
        // Both indicators are closed on every call because the same callback ends both refresh and
        // load-more requests.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupport(String msg, int pos) {
        ToastUtils.show(msg);
        // Toggles the like state locally. An entry with is_support true and support_count 5
        // becomes false and 4, and one with false and 5 becomes true and 6. pos must be a valid
        // index into circleList.
        if (circleList.get(pos).isIs_support()) {
            circleList.get(pos).setIs_support(false);
            circleList.get(pos).setSupport_count(circleList.get(pos).getSupport_count() - 1);
        } else {
            circleList.get(pos).setIs_support(true);
            circleList.get(pos).setSupport_count(circleList.get(pos).getSupport_count() + 1);
        }
        circleAdapter.notifyDataSetChanged();
        circleAdapter.notifyItemChanged(pos, "");
    }

    @Override
    public void show401() {

    }

    public void show4011() {

    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean userInfo) {
        // Any non-zero count shows the ivDian dot, including a negative one; only zero hides it.
        if (userInfo.getNotification_count() != 0) {
            ivDian.setVisibility(View.VISIBLE);
        } else {
            ivDian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both codes equal 1024, matching the send screen launched from
        // viewSend. Any other result leaves the feed untouched.
        if (resultCode == 1024 && requestCode == 1024) {
            circleListPresenter.getCircleList(false);
        }
    }
}
