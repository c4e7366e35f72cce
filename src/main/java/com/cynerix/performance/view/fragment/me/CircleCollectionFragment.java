/*
 * Shows the user's collected circle posts in a two-column staggered grid with pull-to-refresh and
 * load-more. When a load returns no posts, the grid is swapped for the llNo placeholder. initView
 * registers the listeners and asks CircleCollectionListPresenter for the first page; results come
 * back through showCircleList, notifyAdapter and stopRefresh. A non-empty list is bound and kept
 * in circleList. showSupport edits that list in place when SupportCirclePresenter reports a like
 * result.
 */
package com.cynerix.performance.view.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.circle.CircleAdapter;
import com.cynerix.performance.bean.circle.CircleListBean;
import com.cynerix.performance.iView.circle.CircleListIView;
import com.cynerix.performance.iView.circle.SupportCircleIView;
import com.cynerix.performance.presenter.circle.CircleCollectionListPresenter;
import com.cynerix.performance.presenter.circle.SupportCirclePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.circle.CircleDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 朋友圈
 */
public class CircleCollectionFragment extends BaseFragment implements CircleListIView, SupportCircleIView {
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    /**
     * Placeholder shown instead of recyclerView whenever showCircleList receives a null or empty
     * list.
     */
    private LinearLayout llNo;

    private CircleCollectionListPresenter circleCollectionListPresenter;
    private CircleAdapter circleAdapter;
    private SupportCirclePresenter supportCirclePresenter;
    /**
     * Set only when a non-empty list is bound. showSupport indexes into it by position.
     */
    private List<CircleListBean.DataBeanX.DataBean> circleList;
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public CircleCollectionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CircleCollectionFragment.
     */
    public static CircleCollectionFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle so Android restores them when it recreates the
        // fragment. initAllMembersView reads them back.
        CircleCollectionFragment fragment = new CircleCollectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle_collection;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the empty constructor is used without newInstance, and both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        llNo = view.findViewById(R.id.llNo);

        initListeners();

        circleCollectionListPresenter = new CircleCollectionListPresenter();
        circleCollectionListPresenter.attachView(this);
        // The first load passes false; the refresh listener passes true, and load-more calls
        // getCollectionMore.
        circleCollectionListPresenter.getCollection(false);

        supportCirclePresenter = new SupportCirclePresenter();
        supportCirclePresenter.attachView(this);
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                circleCollectionListPresenter.getCollection(true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                circleCollectionListPresenter.getCollectionMore();
            }
        });
    }

    /***************************************************************************
     **************************   CircleList Call Back  **********************************
     *****************************************************************************/
    @Override
    public void show401() {

    }

    @Override
    public void showCircleList(final List<CircleListBean.DataBeanX.DataBean> list) {
        // A null or empty list only switches visibility. The adapter, circleList and listeners
        // from an earlier non-empty list stay as they were.
        if (list == null || list.size() == 0) {
            llNo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llNo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            this.circleList = list;

            //设置布局管理器为2列, 纵向
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            //设置间隙不被复用
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            // Tells RecyclerView that its own size does not depend on adapter contents, so item
            // changes do not force it to remeasure itself.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            circleAdapter = new CircleAdapter(getActivity(), list);
            recyclerView.setAdapter(circleAdapter);

            circleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Without a network connection only a toast appears. An empty stored token
                    // counts as logged out and opens LoginActivity with the post id; otherwise
                    // CircleDetailActivity opens with that id.
                    if (Mutils.isNetworkAvailable()) {
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            //未登录
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        } else {
                            //已登陆
                            Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        }
                    }else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });

            circleAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        // Every child click requires a login. Once logged in, ivImage and ivPlay
                        // both open the detail page and llRight sends a like. Any other child id
                        // does nothing.
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            //未登录
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            //已登陆
                            if (view.getId() == R.id.ivImage) {
                                //跳转详情
                                Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                startActivity(intent);
                            } else if (view.getId() == R.id.ivPlay) {
                                //跳转详情
                                Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                startActivity(intent);
                            } else if (view.getId() == R.id.llRight) {
                                //点赞
                                supportCirclePresenter.supportCircle(position, list.get(position).getId());
                            }
                        }
                    }else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    @Override
    public void notifyAdapter(int position) {
        // Announces a single row inserted at position. The list the adapter holds must already
        // contain the new item at that index.
        circleAdapter.notifyItemInserted(position);
    }

    @Override
    public void stopRefresh() {
        // Both are finished because one callback serves the end of a refresh and the end of a
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /***************************************************************************
     **************************   Support Call Back  **********************************
     *****************************************************************************/
    @Override
    public void showSupport(String msg, int position) {
        // The like flag is flipped from its current value and support_count moves by one to match.
        // Liked with 5 becomes unliked with 4, and unliked with 5 becomes liked with 6. The
        // message is only shown as a toast.
        ToastUtils.show(msg);
        if (circleList.get(position).isIs_support()) {
            //点赞改成没有点赞
            circleList.get(position).setIs_support(false);
            circleList.get(position).setSupport_count(circleList.get(position).getSupport_count() - 1);
        } else {
            //没有点赞改成点赞
            circleList.get(position).setIs_support(true);
            circleList.get(position).setSupport_count(circleList.get(position).getSupport_count() + 1);
        }

        circleAdapter.notifyDataSetChanged();
        circleAdapter.notifyItemChanged(position, "");
    }
}
