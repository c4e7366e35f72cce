/*
 * Shows a refreshable vertical feed from LocationInfoPresenter and lets the user open, share or
 * like an item. initView wires pull-to-refresh and load-more to that presenter and requests the
 * first page. The list, its adapter and a scroll listener are built in showBoilingPointList, which
 * also keeps the list in followList so later callbacks can index into it. Likes go out through
 * BoilingPointSupportPresenter and come back in showSupportResult, which flips the item's like
 * state in that shared list and redraws it. Opening a detail or liking needs network and a stored
 * token; otherwise the user gets a toast or the login screen.
 */
package com.cynerix.performance.view.fragment.boilingPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.boilingPoint.FindAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointListIView;
import com.cynerix.performance.iView.boilingPoint.BoilingPointSupportIView;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointSupportPresenter;
import com.cynerix.performance.presenter.boilingPoint.LocationInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.boilingPoint.BoilingPointDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * Acts as the view for both presenters. notifyAdapter and showSupportResult use findAdapter and
 * followList, which exist only after showBoilingPointList has run at least once.
 */
public class LocationFragment extends BaseFragment implements BoilingPointListIView, BoilingPointSupportIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private LocationInfoPresenter locationInfoPresenter;
    private FindAdapter findAdapter;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Holds the same list object the click handlers capture, so adapter positions index into it
     * and changes made here show in the rows.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> followList;
    private BoilingPointSupportPresenter boilingPointSupportPresenter;

    /**
     * The strings go into the arguments Bundle so that they survive fragment recreation;
     * initAllMembersView reads them back.
     */
    public static LocationFragment newInstance(String param1, String param2) {
        LocationFragment fragment = new LocationFragment();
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
        return R.layout.fragment_location;
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        initListeners();
        //获取数据
        locationInfoPresenter = new LocationInfoPresenter();
        locationInfoPresenter.attachView(this);
        // The first load passes false, while a pull-to-refresh passes true.
        locationInfoPresenter.getLocationInfo(false);

        // Created after the first list request, but used only when a like is tapped, and that
        // happens only after a list has been shown.
        boilingPointSupportPresenter = new BoilingPointSupportPresenter();
        boilingPointSupportPresenter.attachView(this);
    }

    private void initListeners() {
        // stopRefresh closes both the refresh and the load-more indicators, so one call clears the
        // spinner of either gesture.
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                locationInfoPresenter.getLocationInfo(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more calls its own presenter method instead of the refresh method with a
                // flag.
                locationInfoPresenter.getLocationInfoMore();
            }
        });
    }

    //显示列表
    @Override
    public void showBoilingPointList(List<BoilingPointBean.DataBeanX.DataBean> list) {
        // Each call builds a new layout manager and adapter instead of appending, so the whole
        // list is bound again. followList must point at this same list for showSupportResult to
        // update the rows on screen.
        followList = list;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        findAdapter = new FindAdapter(getActivity(), list);
        recyclerView.setAdapter(findAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        //列表点击事件
        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Network is checked before the token, so an offline user gets the toast even when
                // not logged in.
                if (Mutils.isNetworkAvailable()) {
                    // An empty token, which is also the default when none is stored, counts as
                    // logged out and opens LoginActivity instead of the detail.
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //详情
                        String url = UrlConfig.consultDetail + list.get(position).getId();
                        Intent intent = new Intent(getActivity(), BoilingPointDetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("id", list.get(position).getId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //列表点击事件
        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Only the share and like views are handled. With network available, a tap on
                    // any other child view does nothing.
                    if (view.getId() == R.id.llShare) {
                        //分享
                        ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                        dialog.show();
                        //分享监听
                        dialog.setShareListener(new ShareDialog.IShare() {
                            @Override
                            public void getShareMode(int flag) {
                                // Flags 1 and 2 go straight to shareWeChat as its first argument.
                                // The image is the first thumbnail, or null when thumbs is null or
                                // empty. The dialog is dismissed on every path.
                                if (flag == 1) {
                                    ShareDialogUtils.shareWeChat(1, list.get(position).getId(), list.get(position).getThumbs() == null || list.get(position).getThumbs().size() == 0 ? null : list.get(position).getThumbs().get(0), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                } else if (flag == 2) {
                                    ShareDialogUtils.shareWeChat(2, list.get(position).getId(), list.get(position).getThumbs() == null || list.get(position).getThumbs().size() == 0 ? null : list.get(position).getThumbs().get(0), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                } else {
                                    dialog.dismiss();
                                }
                                dialog.dismiss();
                            }
                        });
                    } else if (view.getId() == R.id.llDianZan) {
                        //点赞
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The row position goes along with the id so that showSupportResult
                            // can find the same item again.
                            boilingPointSupportPresenter.support("1", list.get(position).getId(), position);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //视频滑动监听
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当小视屏正在播放时滑动监听
                //当前播放屏幕的第一个itemPosition
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                //当前播放屏幕的最后一个itemPosition
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter") && (position < firstVisibleItem || position > lastVisibleItem)) {
                        GSYVideoManager.releaseAllVideos();
                        findAdapter.notifyItemChanged(position);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void notifyAdapter() {
        // Binds every row again. findAdapter is null until showBoilingPointList has run.
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupportResult(String flag, int position, String message) {
        ToastUtils.show(message);
        if (followList.get(position).isIs_support()) {
            followList.get(position).setIs_support(false);
            followList.get(position).setSupports(followList.get(position).getSupports() - 1);
        } else {
            followList.get(position).setIs_support(true);
            followList.get(position).setSupports(followList.get(position).getSupports() + 1);
        }
        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void show401() {

    }

    @Override
    public void show4011() {

    }

}
