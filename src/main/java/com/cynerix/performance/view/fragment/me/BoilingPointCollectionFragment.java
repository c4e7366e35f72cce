/*
 * Shows the user's collected boiling-point posts in a pull-to-refresh list and handles opening,
 * sharing and liking them. initView registers the refresh and load-more listeners and asks
 * CollectionsListPresenter for the first page. The presenter answers through showBoilingPointList,
 * notifyAdapter and stopRefresh. showBoilingPointList binds the list it receives and keeps it in
 * followList. When BoilingPointSupportPresenter reports a like result, showSupportResult edits
 * that same list in place and redraws the adapter.
 */
package com.cynerix.performance.view.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.cynerix.performance.presenter.me.CollectionsListPresenter;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link BoilingPointCollectionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BoilingPointCollectionFragment extends BaseFragment implements BoilingPointListIView, BoilingPointSupportIView {
    /**
     * Hosts both pull-down refresh and pull-up load-more. A single stopRefresh call from the
     * presenter ends whichever of the two is running.
     */
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    /**
     * Called with false for the initial load and with true from the pull-to-refresh listener.
     * Load-more uses getCollectionsListMore instead.
     */
    private CollectionsListPresenter collectionsListPresenter;

    private FindAdapter findAdapter;
    /**
     * Kept in a field so the next showBoilingPointList call can detach the listener added by the
     * previous one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * This is the same list object the adapter holds. Edits made here in showSupportResult appear
     * on screen once the adapter is notified.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> followList;
    private BoilingPointSupportPresenter boilingPointSupportPresenter;
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public BoilingPointCollectionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BoilingPointCollectionFragment.
     */
    public static BoilingPointCollectionFragment newInstance(String param1, String param2) {
        // The strings are stored in the arguments bundle rather than in fields, so Android
        // restores them when it recreates the fragment. initAllMembersView reads them back.
        BoilingPointCollectionFragment fragment = new BoilingPointCollectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        initListeners();

        collectionsListPresenter = new CollectionsListPresenter();
        collectionsListPresenter.attachView(this);
        // The first page arrives later through showBoilingPointList, which builds the adapter.
        // Until that happens, findAdapter is null.
        collectionsListPresenter.getCollectionsList(false);

        boilingPointSupportPresenter = new BoilingPointSupportPresenter();
        boilingPointSupportPresenter.attachView(this);
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                collectionsListPresenter.getCollectionsList(true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                collectionsListPresenter.getCollectionsListMore();
            }
        });
    }

    /***************************************************************************
     **************************   CollectionsList Call Back  **********************************
     *****************************************************************************/
    @Override
    public void show401() {

    }

    @Override
    public void showBoilingPointList(List<BoilingPointBean.DataBeanX.DataBean> list) {
        // Each call builds a new layout manager, adapter and set of click listeners. A first load
        // and a refresh therefore both rebuild the whole list around the list object just
        // received.
        this.followList = list;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        findAdapter = new FindAdapter(getActivity(), list);
        recyclerView.setAdapter(findAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a network connection a click only shows a toast. An empty stored token
                // counts as logged out and sends the user to LoginActivity instead of the detail
                // page.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        //未登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //已登陆
                        String url = UrlConfig.consultDetail + list.get(position).getId();
                        Intent intent = new Intent(getActivity(), BoilingPointDetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("id",list.get(position).getId());
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // The id of the clicked child view picks the action. llShare opens the share
                    // dialog, llDianZan sends a like, and any other child id does nothing.
                    if (view.getId() == R.id.llShare) {
                        //分享
                        final ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                        shareDialog.show();
                        // 添加选择框监听
                        shareDialog.setShareListener(new ShareDialog.IShare() {
                            @Override
                            public void getShareMode(int mode) {
                                // Modes 1 and 2 share the post, passing its first thumbnail, or
                                // null when the thumbnail list is missing or empty. Every mode
                                // then reaches the final dismiss, so the dialog closes after any
                                // choice.
                                if (mode == 1) {
                                    // 朋友圈
                                    ShareDialogUtils.shareWeChat(1, list.get(position).getId(), (list.get(position).getThumbs() != null && list.get(position).getThumbs().size() != 0) ? list.get(position).getThumbs().get(0) : null, list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                } else if (mode == 2) {
                                    // 微信
                                    ShareDialogUtils.shareWeChat(2, list.get(position).getId(), (list.get(position).getThumbs() != null && list.get(position).getThumbs().size() != 0) ? list.get(position).getThumbs().get(0) : null, list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                } else if (mode == 3) {
                                    shareDialog.dismiss();
                                } else {
                                    shareDialog.dismiss();
                                }
                                // 关闭弹出层
                                shareDialog.dismiss();
                            }
                        });
                    } else if (view.getId() == R.id.llDianZan) {
                        //点赞
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            //未登录
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            //已登陆
                            boilingPointSupportPresenter.support("1", list.get(position).getId(), position);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // The previous listener is removed first, so only the one reading the current layout
        // manager stays.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            private int firstVisibleItem;
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is measured on every scroll event so that the playing item can
                // be compared against it.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Only a non-negative play position whose tag is "ListNormalAdapter" is checked.
                // For example, if item 3 is playing while items 5 to 9 are visible, all videos are
                // released and row 3 is rebound so it redraws without the player.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter")) {
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //播放项滑出可见范围后释放视频
                            GSYVideoManager.releaseAllVideos();
                            findAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row from the list object the adapter already holds. No new list is passed
        // in, so any new data must already be in that object.
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both are finished because the same callback serves the end of a refresh and the end of a
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void show4011() {

    }

    /***************************************************************************
     **************************   Support Call Back  **********************************
     *****************************************************************************/
    @Override
    public void showSupportResult(String result, int position, String msg) {
        // The item's like flag is flipped from its current value, and the count moves by one to
        // match. Liked with 10 becomes unliked with 9, and unliked with 10 becomes liked with 11.
        // The result argument is not read.
        ToastUtils.show(msg);
        if (followList.get(position).isIs_support()) {
            //点赞改成没有点赞
            followList.get(position).setIs_support(false);
            followList.get(position).setSupports(followList.get(position).getSupports() - 1);
        } else {
            //没有点赞改成点赞
            followList.get(position).setIs_support(true);
            followList.get(position).setSupports(followList.get(position).getSupports() + 1);
        }

        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(position, "");
    }

    @Override
    public int getContentViewId() {
        // This layout must contain the rl_refresh and recyclerView ids that initView looks up.
        return R.layout.fragment_boilingpoint_collection;
    }
}
