/*
 * Shows a feed of posts from followed sources and, when that feed is empty or the server reports
 * 4011, a recommended list with follow buttons in its place. Presenters do the fetching and call
 * back into the view methods: showBoilingPointList fills rvFollow, showFollowLike fills rvLike,
 * showSupportResult flips the like state in the list named by type "1" or "2", and
 * showSubscribesResult reloads the followed feed. The followed-feed presenter is created in
 * onResume, but the refresh listeners wired in initView call it. Both lists share the same taps:
 * each first checks the network and the stored token, then opens detail, login, share or like.
 */
package com.cynerix.performance.view.fragment.boilingPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.boilingPoint.FindAdapter;
import com.cynerix.performance.adapter.boilingPoint.FollowLikeAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.bean.boilingPoint.FollowLikeBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointListIView;
import com.cynerix.performance.iView.boilingPoint.BoilingPointSupportIView;
import com.cynerix.performance.iView.boilingPoint.FollowLikeIView;
import com.cynerix.performance.iView.boilingPoint.SubscribesIView;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointSubscribesPresenter;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointSupportPresenter;
import com.cynerix.performance.presenter.boilingPoint.FollowLikePresenter;
import com.cynerix.performance.presenter.boilingPoint.SubscribesPresenter;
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
 * Acts as the view for four presenters, so those presenters drive every list and state change here
 * through the interface callbacks below.
 */
public class FollowFragment extends BaseFragment implements BoilingPointListIView, BoilingPointSupportIView,
        FollowLikeIView, SubscribesIView {
    /**
     * Bundle keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private SmartRefreshLayout rl_refresh;
    private RecyclerView rvFollow;
    private RecyclerView rvLike;
    private FindAdapter findAdapter;
    private FollowLikeAdapter likeAdapter;
    /**
     * Same list object that showBoilingPointList received and its click handlers capture.
     * showSupportResult edits its items by position when the type is "1".
     */
    private List<BoilingPointBean.DataBeanX.DataBean> followList;
    /**
     * Same list that showFollowLike received. It is edited by position when the type is "2".
     */
    private List<FollowLikeBean.DataBeanX.DataBean> likeList;
    /**
     * A new instance replaces this on every onResume. The refresh and load-more listeners read the
     * field when they fire, so they always use the latest instance.
     */
    private BoilingPointSubscribesPresenter boilingPointSubscribesPresenter;
    private BoilingPointSupportPresenter boilingPointSupportPresenter;
    private RelativeLayout rlNoData;
    private LinearLayout llLike;
    private FollowLikePresenter followLikePresenter;
    private SubscribesPresenter subscribesPresenter;
    /**
     * Kept so the next showBoilingPointList call can remove the old listener before adding a new
     * one. Each listener holds the layout manager of the call that made it.
     */
    private RecyclerView.OnScrollListener followScrollListener;

    /**
     * Packs both strings into the argument bundle, so they come back after the system recreates
     * the fragment.
     */
    public static FollowFragment newInstance(String param1, String param2) {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment was built directly and not through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initView(View view) {
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        rvFollow = (RecyclerView) view.findViewById(R.id.rvFollow);
        llLike = (LinearLayout) view.findViewById(R.id.llLike);
        rvLike = (RecyclerView) view.findViewById(R.id.rvLike);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rlNoData);
        // Only registers callbacks here. They look up boilingPointSubscribesPresenter when a
        // gesture fires, after onResume has set it.
        initListeners();
        boilingPointSupportPresenter = new BoilingPointSupportPresenter();
        boilingPointSupportPresenter.attachView(this);
        followLikePresenter = new FollowLikePresenter();
        followLikePresenter.attachView(this);
        // The recommended list is requested up front, so it is ready when the followed feed comes
        // back empty.
        followLikePresenter.getFollowLike();
        subscribesPresenter = new SubscribesPresenter();
        subscribesPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt and reloaded each time the fragment resumes. This load passes false, while
        // pull-to-refresh passes true.
        boilingPointSubscribesPresenter = new BoilingPointSubscribesPresenter();
        boilingPointSubscribesPresenter.attachView(this);
        boilingPointSubscribesPresenter.getBoilingPointSubscribes(false);
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the first page. The presenter ends the animation through
                // stopRefresh.
                boilingPointSubscribesPresenter.getBoilingPointSubscribes(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks the presenter for the next page of the followed feed.
                boilingPointSubscribesPresenter.getBoilingPointSubscribesMore();
            }
        });
    }

    @Override
    public void showBoilingPointList(final List<BoilingPointBean.DataBeanX.DataBean> list) {
        // A null or empty list hides the feed and shows the empty-state and recommended sections.
        // show4011 uses the same layout.
        if (list == null || list.size() == 0) {
            rl_refresh.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            llLike.setVisibility(View.VISIBLE);
        } else {
            rl_refresh.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            llLike.setVisibility(View.GONE);
            // followList and the handlers below share this reference, so a position from a click
            // indexes the same data that showSupportResult edits.
            followList = list;
            // Each call builds a new layout manager and adapter. The scroll listener below
            // captures this manager, which is why the previous listener is removed first.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvFollow.setLayoutManager(layoutManager);
            findAdapter = new FindAdapter(getActivity(), list);
            rvFollow.setAdapter(findAdapter);
            findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Checks run in this order: no network gives a toast. An empty stored token
                    // opens login. Otherwise the detail screen opens with consultDetail plus the
                    // post id as "url" and the id itself as "id".
                    if (Mutils.isNetworkAvailable()) {
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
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
                public void onChildClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        // Child taps are routed by view id: llShare opens the share dialog and
                        // llDianZan toggles a like. Any other id is ignored.
                        if (view.getId() == R.id.llShare) {
                            ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            dialog.show();
                            dialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int shareMode) {
                                    // Modes 1 and 2 are passed through as the first shareWeChat
                                    // argument. The image is the first thumb, or null when thumbs
                                    // is null or empty. Any other mode only closes the dialog, and
                                    // every branch ends with dismiss.
                                    if (shareMode == 1) {
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getId(),
                                                list.get(position).getThumbs() == null || list.get(position).getThumbs().size()==0?  null: list.get(position).getThumbs().get(0), list.get(position).getTitle(),
                                                list.get(position).getDesc(), getActivity());
                                    } else if (shareMode == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getId(), list.get(position).getThumbs() == null|| list.get(position).getThumbs().size()==0?  null:list.get(position).getThumbs().get(0),
                                                list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                    } else {
                                        dialog.dismiss();
                                    }
                                    dialog.dismiss();
                                }
                            });
                        } else if (view.getId() == R.id.llDianZan) {
                            if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                // Type "1" tells showSupportResult to update followList. The
                                // position is passed through and returned with the result.
                                boilingPointSupportPresenter.support("1", list.get(position).getId(), position);
                            }
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
            // Without this removal, each reload would stack another listener on rvFollow.
            if (followScrollListener != null) {
                rvFollow.removeOnScrollListener(followScrollListener);
            }
            followScrollListener = new RecyclerView.OnScrollListener() {
                // Visible range recomputed on every scroll event, and used only inside onScrolled.
                int firstVisibleItem;
                int lastVisibleItem;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Release the playing video once its item scrolls out of view
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        int position = GSYVideoManager.instance().getPlayPosition();
                        // Acts only on a video whose tag is "ListNormalAdapter". For example, if
                        // rows 3 to 7 are visible and row 9 is playing, 9 > 7, so all videos are
                        // released and row 9 is rebound to its stopped state.
                        if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter")) {
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                GSYVideoManager.releaseAllVideos();
                                findAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                }
            };
            rvFollow.addOnScrollListener(followScrollListener);
        }
    }

    @Override
    public void notifyAdapter() {
        // Refreshes only the followed-feed adapter. findAdapter exists only after a non-empty
        // showBoilingPointList call.
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends both animations, because the presenter calls this after either a refresh or a
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void show4011() {
        // Same layout as the empty-list case in showBoilingPointList.
        rl_refresh.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        llLike.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSupportResult(String type, int position, String msg) {
        ToastUtils.show(msg);
        if (type.equals("1")) {
            if (followList.get(position).isIs_support()) {
                followList.get(position).setIs_support(false);
                followList.get(position).setSupports(followList.get(position).getSupports() - 1);
            } else {
                followList.get(position).setIs_support(true);
                followList.get(position).setSupports(followList.get(position).getSupports() + 1);
            }
            // Followed by a payload update of the same row, so both a full redraw and a partial
            // rebind are requested.
            findAdapter.notifyDataSetChanged();
            findAdapter.notifyItemChanged(position, "");
        } else if (type.equals("2")) {
            if (likeList.get(position).isIs_support()) {
                likeList.get(position).setIs_support(false);
                likeList.get(position).setSupports(likeList.get(position).getSupports() - 1);
            } else {
                likeList.get(position).setIs_support(true);
                likeList.get(position).setSupports(likeList.get(position).getSupports() + 1);

            }
            // Same redraw pair as above, applied to the recommended adapter.
            likeAdapter.notifyDataSetChanged();
            likeAdapter.notifyItemChanged(position, "");
        }
    }

    @Override
    public void showSubscribesResult(String msg) {
        // After following a site, the followed feed is reloaded through the presenter created in
        // onResume.
        ToastUtils.show(msg);
        boilingPointSubscribesPresenter.getBoilingPointSubscribes(false);
    }

    @Override
    public void show401() {
        // Clears the token that every tap handler checks, so later taps go to login. Then login
        // opens straight away.
        SpUtil.getInstance(getActivity()).putString("token", "");
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void showFollowLike(final List<FollowLikeBean.DataBeanX.DataBean> list) {
        // Unlike the followed feed, the like list does no empty check here. Its adapter is
        // replaced on every call.
        likeList = list;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvLike.setLayoutManager(layoutManager);
        likeAdapter = new FollowLikeAdapter(getActivity(), list);
        rvLike.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Opens the same detail screen with the same "url" and "id" extras as the
                        // followed feed.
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
        likeAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    if (view.getId() == R.id.llShare) {
                        ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                        dialog.show();
                        dialog.setShareListener(new ShareDialog.IShare() {
                            @Override
                            public void getShareMode(int shareMode) {
                                if (shareMode == 1) {
                                    // Same share rules as the followed feed: mode 1 or 2 with the
                                    // first thumb or null, and the dialog closed in every branch.
                                    ShareDialogUtils.shareWeChat(1, list.get(position).getId(),
                                            list.get(position).getThumbs() == null || list.get(position).getThumbs().size()==0?  null: list.get(position).getThumbs().get(0), list.get(position).getTitle(),
                                            list.get(position).getDesc(), getActivity());
                                } else if (shareMode == 2) {
                                    ShareDialogUtils.shareWeChat(2, list.get(position).getId(), list.get(position).getThumbs() == null|| list.get(position).getThumbs().size()==0?  null:list.get(position).getThumbs().get(0),
                                            list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                } else {
                                    dialog.dismiss();
                                }
                                dialog.dismiss();
                            }
                        });
                    } else if (view.getId() == R.id.llDianZan) {
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Type "2" tells showSupportResult to update likeList instead of
                            // followList.
                            boilingPointSupportPresenter.support("2", list.get(position).getId(), position);
                        }
                    } else if (view.getId() == R.id.tvFollow) {
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            subscribesPresenter.subscribes(list.get(position).getSite().getId());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // This listener is added on every call to showFollowLike and holds that call's layout
        // manager.
        rvLike.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Release the playing video once its item scrolls out of view
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter")) {
                        // Same release rule as the followed feed. A playing row outside the
                        // visible range is stopped and rebound in likeAdapter.
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            GSYVideoManager.releaseAllVideos();
                            likeAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }
}
