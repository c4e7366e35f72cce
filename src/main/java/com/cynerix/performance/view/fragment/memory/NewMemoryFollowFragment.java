/*
 * Shows a paged feed of memory posts with follow, like, comment, share and buy actions on each
 * card, snapping one card at a time. initView disables pull-to-refresh, attaches three presenters
 * and requests the feed. showMemoryComment then either builds the adapter and its click handlers
 * or shows the empty view. Follow and like requests carry the row position. Their result callbacks
 * flip that row's flag locally and rebind only that row. Further pages come from load-more.
 */
package com.cynerix.performance.view.fragment.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.NewMemoryRecommendAdapter;
import com.cynerix.performance.bean.memory.NewMemoryCommentBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.comment.NewMemoryCommentIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.comment.NewMemoryFollowPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 最新回忆——关注
 */
public class NewMemoryFollowFragment extends BaseFragment implements NewMemoryCommentIView, GoFollowIView, GoLikeIView {

    /**
     * The constant ARG_PARAM1.
     */
    private static final String ARG_PARAM1 = "param1";

    private static final String ARG_PARAM2 = "param2";

    /**
     * initView calls getNewMemoryFollow once, and load-more calls getNewMemoryFollowMore after
     * that.
     */
    private NewMemoryFollowPresenter newMemoryFollowPresenter;
    private RecyclerView recyclerView;
    /**
     * Null until showMemoryComment receives a non-empty list, so notifyAdapter and the result
     * callbacks assume a list has already been shown.
     */
    private NewMemoryRecommendAdapter newMemoryRecommendAdapter;
    private SmartRefreshLayout rl_refresh;
    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;
    private String mParam1;
    private String mParam2;
    /**
     * Set only from a non-empty result, to the same object handed to the adapter; the result
     * callbacks edit its rows by position.
     */
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;
    /**
     * Empty-state view, shown in place of the list when a result is null or empty.
     */
    private LinearLayout llNoData;

    public NewMemoryFollowFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 the param 1
     * @param param2 the param 2
     * @return A new instance of fragment NewMemoryFollowFragment.
     */
    public static NewMemoryFollowFragment newInstance(String param1, String param2) {
        NewMemoryFollowFragment fragment = new NewMemoryFollowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the two factory arguments; both stay null when the fragment was created with the bare
     * constructor.
     */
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
        llNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        // Only load-more stays enabled, which is why stopRefresh finishes just that state.
        rl_refresh.setEnableRefresh(false);
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        newMemoryFollowPresenter = new NewMemoryFollowPresenter();
        newMemoryFollowPresenter.attachView(this);
        // The only full fetch; later pages arrive through the load-more listener.
        newMemoryFollowPresenter.getNewMemoryFollow();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                newMemoryFollowPresenter.getNewMemoryFollowMore();
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void showMemoryComment(final List<NewMemoryCommentBean.DataBeanX.DataBean> list) {
        // An empty result hides the list but keeps the previous list field and adapter, so earlier
        // positions still resolve in the result callbacks.
        if (list == null || list.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            this.list = list;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            newMemoryRecommendAdapter = new NewMemoryRecommendAdapter(getActivity(), list);
            // PagerSnapHelper makes each fling settle on a single card.
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, so
            // clearing it first lets this method run again on a later result.
            recyclerView.setOnFlingListener(null);
            pagerSnapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setAdapter(newMemoryRecommendAdapter);
            newMemoryRecommendAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, final int position) {
                    // Every child action needs a network and a non-empty saved token; with no
                    // token, the login screen opens and the action is dropped.
                    if (Mutils.isNetworkAvailable()) {
                        String token = SpUtil.getInstance(getActivity()).getString("token", "");
                        if (token.equals("")) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (view.getId() == R.id.rlUser) {//点击关注
                                // Already followed: the user area opens that user's memories with
                                // flag 1. Not followed: a follow request goes out tagged with the
                                // position, and showFollowResult later flips that row.
                                if (list.get(position).isIs_follow()) {
                                    Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                                    int id = list.get(position).getUser().getId();
                                    intent.putExtra("userId", id);
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                } else {
                                    int id = list.get(position).getUser().getId();
                                    goFollowPresenter.goFollow(position, id);
                                }

                            } else if (view.getId() == R.id.tvUserMemory) {//点击他的回忆
                                // Unlike the followed case in the rlUser branch, this screen opens
                                // with no flag extra.
                                Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                                int id = list.get(position).getUser().getId();
                                intent.putExtra("userId", id);
                                startActivity(intent);
                            } else if (view.getId() == R.id.llDianZan) {//点赞
                                // The position travels with the like request so that
                                // showSupportResult can update the same row.
                                goLikePresenter.goLike(list.get(position).getId(), "art_work", position, "0");
                            } else if (view.getId() == R.id.llPingLun) {//评论
                                // Comment and buy (the ivBuy branch) open the same detail screen
                                // with the same extras.
                                Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            } else if (view.getId() == R.id.ivShare) {//分享
                                final ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                                dialog.show();
                                dialog.setShareListener(new ShareDialog.IShare() {
                                    @Override
                                    public void getShareMode(int mode) {
                                        // Modes 1 and 2 both call shareWeChat with the post's id,
                                        // thumb, title and desc, passing the mode as the first
                                        // argument; any other mode only closes the dialog.
                                        if (mode == 1) {
                                            ShareDialogUtils.shareWeChat(1, list.get(position).getId(), "article", list.get(position).getThumb(),
                                                    list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                        } else if (mode == 2) {
                                            ShareDialogUtils.shareWeChat(2, list.get(position).getId(), "article", list.get(position).getThumb(),
                                                    list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                        } else {
                                            dialog.dismiss();
                                        }
                                        // Runs after every mode, so the dialog closes whichever
                                        // choice was made.
                                        dialog.dismiss();
                                    }
                                });
                            } else if (view.getId() == R.id.ivBuy) {
                                Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
            // A tap on the card body needs only a network, not a token, and opens the same detail
            // screen as comment.
            newMemoryRecommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    @Override
    public void stopRefresh() {
        // Pull-to-refresh is disabled in initView, so load-more is the only state that can be
        // running.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Assumes showMemoryComment already created the adapter.
        newMemoryRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // The row's follow flag is flipped locally from its current value; the response only
        // supplies the message shown.
        if (list.get(position).isIs_follow()) {
            list.get(position).setIs_follow(false);
        } else {
            list.get(position).setIs_follow(true);
        }
        // Passing a payload requests a partial rebind of just this row instead of a full redraw.
        newMemoryRecommendAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showSupportResult(String supportFlag, int position, String msg) {
        ToastUtils.show(msg);
        // Like state and count change together, e.g. an unliked row at 5 likes becomes liked at 6,
        // and a second result returns it to unliked at 5.
        if (list.get(position).isIs_likes()) {
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);
        } else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        newMemoryRecommendAdapter.notifyItemChanged(position, "");
    }
}
