/*
 * Shows a pull-to-refresh, load-more list of items fetched through a list presenter, and handles
 * item taps, sharing and liking. initView registers the refresh listeners, attaches two presenters
 * and starts the first load. The list presenter reports back through showBoilingPointList,
 * notifyAdapter and stopRefresh, and the like presenter through showSupportResult. Each
 * showBoilingPointList call stores its list in followList, which showSupportResult later edits by
 * position. Every tap needs a network connection, and opening details or liking also needs a
 * non-empty stored token, otherwise the login screen opens.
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
import com.cynerix.performance.presenter.boilingPoint.BoilingPointListPresenter;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointSupportPresenter;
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

public class FindFragment extends BaseFragment implements BoilingPointListIView, BoilingPointSupportIView {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private BoilingPointListPresenter boilingPointListPresenter;//沸点列表
    private SmartRefreshLayout rl_refresh;
    private FindAdapter findAdapter;
    /**
     * Kept so the previous scroll listener can be removed before a new one is added, otherwise
     * each list load would stack another listener.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private BoilingPointSupportPresenter boilingPointSupportPresenter;//沸点点赞
    /**
     * The same list instance handed to the adapter, so edits made here by position show up once
     * the adapter is notified.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> followList;//关注所有的数据集合

    public FindFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments bundle, which initAllMembersView reads back.
     */
    public static FindFragment newInstance(String param1, String param2) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        // The listeners read boilingPointListPresenter only when they fire, so registering them
        // before the presenter is assigned below works.
        initListener();
        boilingPointListPresenter = new BoilingPointListPresenter();
        boilingPointListPresenter.attachView(this);
        // The first load passes false while pull-to-refresh passes true; the presenter decides
        // what the flag means.
        boilingPointListPresenter.getBoilingPointList(false);

        boilingPointSupportPresenter = new BoilingPointSupportPresenter();
        // Its results arrive in showSupportResult with the position that was passed to support.
        boilingPointSupportPresenter.attachView(this);
    }

    private void initListener() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                boilingPointListPresenter.getBoilingPointList(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                boilingPointListPresenter.getBoilingPointListMore();
            }
        });
    }

    /**
     * Both callbacks are left empty, so these presenter signals have no visible effect in this
     * fragment.
     */
    @Override
    public void show401() {

    }

    @Override
    public void show4011() {

    }

    @Override
    public int getContentViewId() {
        // The layout must contain the recyclerView and rl_refresh ids looked up in initView.
        return R.layout.fragment_find;
    }

    @Override
    public void showBoilingPointList(final List<BoilingPointBean.DataBeanX.DataBean> list) {
        followList = list;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        findAdapter = new FindAdapter(getActivity(), list);
        recyclerView.setAdapter(findAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When offline, a tap only shows a toast.
                if (Mutils.isNetworkAvailable()) {
                    // A missing token reads as "", which is treated as logged out and sends the
                    // user to LoginActivity.
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The detail URL is UrlConfig.consultDetail with the item id appended; for
                        // id 42 it is consultDetail followed by 42. The id is also passed on its
                        // own.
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
        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Sharing does not check the token, unlike opening details and liking.
                    if (view.getId() == R.id.llShare) {
                        ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                        dialog.show();
                        dialog.setShareListener(new ShareDialog.IShare() {
                            @Override
                            public void getShareMode(int shareMode) {
                                // Modes 1 and 2 call shareWeChat with that same mode number; any
                                // other mode only closes the dialog.
                                if (shareMode == 1) {
                                    //分享到微信
                                    String ImgUrl = null;
                                    // The image is the first thumbnail, or null when the thumbnail
                                    // list is null or empty.
                                    if (list.get(position).getThumbs() != null && list.get(position).getThumbs().size() != 0) {
                                        ImgUrl = list.get(position).getThumbs().get(0);
                                    }

                                    ShareDialogUtils.shareWeChat(1, list.get(position).getId(), ImgUrl, list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                } else if (shareMode == 2) {
                                    //分享到朋友圈
                                    String ImgUrl = null;
                                    if (list.get(position).getThumbs() != null && list.get(position).getThumbs().size() != 0) {
                                        ImgUrl = list.get(position).getThumbs().get(0);
                                    }
                                    ShareDialogUtils.shareWeChat(2, list.get(position).getId(), ImgUrl, list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                }
                                // Runs for every mode, so the dialog always closes after a choice.
                                dialog.dismiss();
                            }
                        });
                    } else if (view.getId() == R.id.llDianZan) {
                        //点赞列表item
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The position is sent along so that showSupportResult can update that
                            // row.
                            boilingPointSupportPresenter.support("1", list.get(position).getId(), position);
                        }
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The old listener captured the previous layout manager, so it must go before the new one
        // is added.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Acts only when the video manager reports a non-negative play position.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        GSYVideoManager.releaseAllVideos();
                        // Rebinding the row lets it redraw without the released player.
                        findAdapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void notifyAdapter() {
        // Depends on showBoilingPointList having already created findAdapter.
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both are finished because the same callback ends either a pull-to-refresh or a
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupportResult(String result, int position, String msg) {
        ToastUtils.show(msg);
        if (followList.get(position).isIs_support()) {
            followList.get(position).setIs_support(false);
            followList.get(position).setSupports(followList.get(position).getSupports() - 1);
        } else {
            followList.get(position).setIs_support(true);
            followList.get(position).setSupports(followList.get(position).getSupports() + 1);
        }
        // A full refresh is followed by a payload update of the changed row.
        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(position, "");
    }
}
