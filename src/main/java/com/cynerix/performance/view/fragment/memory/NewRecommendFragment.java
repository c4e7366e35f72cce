/*
 * Shows a vertically paged feed of memory works and routes taps on each card to login, profile,
 * detail, follow, like or share actions. initView attaches three presenters to this fragment and
 * requests the first page. The presenters answer through the view callbacks: showMemoryComment
 * builds the list and adapter, while showFollowResult and showSupportResult flip flags on the
 * shared list and redraw one row. Pull-down reloads, pull-up asks for more, and stopRefresh ends
 * both indicators. The list field is the state that the click handlers and the result callbacks
 * share, so a position sent with a follow or like request must still index the same item when its
 * result comes back.
 */
package com.cynerix.performance.view.fragment.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cynerix.performance.presenter.memory.comment.NewMemoryCommentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 年代记推荐fragment
 */
public class NewRecommendFragment extends BaseFragment implements NewMemoryCommentIView, GoFollowIView, GoLikeIView {

    /**
     * Bundle keys under which newInstance stores its two strings and initAllMembersView reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in initAllMembersView; they stay null when the fragment has no
     * arguments or a key is absent.
     */
    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private NewMemoryCommentPresenter newMemoryCommentPresenter;
    private NewMemoryRecommendAdapter newMemoryRecommendAdapter;
    /**
     * Last non-empty page passed to showMemoryComment; the follow and like callbacks index into it
     * by adapter position and change its items in place.
     */
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;
    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;
    private LinearLayout llNoData;
    private TextView tvTitle;

    public NewRecommendFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the values in the arguments Bundle rather than fields, so they are still there when the
     * framework recreates the fragment through the empty constructor.
     */
    public static NewRecommendFragment newInstance(String param1, String param2) {
        NewRecommendFragment fragment = new NewRecommendFragment();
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
    protected void initView( View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        llNoData = view.findViewById(R.id.llNoData);
        tvTitle = view.findViewById(R.id.tvTitle);

        // SmartRefreshLayout tuning: no load-more while the content is shorter than the screen,
        // dragging past the edges allowed, content not scrolled automatically after a load ends,
        // and the footer following the content once loading has finished.
        rl_refresh.setEnableLoadMoreWhenContentNotFull(false);
        rl_refresh.setEnableOverScrollDrag(true);
        rl_refresh.setEnableScrollContentWhenLoaded(false);
        rl_refresh.setEnableFooterFollowWhenLoadFinished(true);

        // Each presenter is attached before it makes any request, so its results can be delivered
        // back to this fragment's view callbacks.
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);

        newMemoryCommentPresenter = new NewMemoryCommentPresenter();
        newMemoryCommentPresenter.attachView(this);
        // First page request; it is made before initListeners runs, and its answer arrives through
        // showMemoryComment.
        newMemoryCommentPresenter.getNewMemoryComment("");
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both gestures go to the same presenter as the first load, and their answers come back
     * through showMemoryComment and stopRefresh.
     */
    private void initListeners(){
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                newMemoryCommentPresenter.getNewMemoryComment("");
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                newMemoryCommentPresenter.getNewMemoryCommentMore("");
            }
        });
    }

    @Override
    public void showMemoryComment(List<NewMemoryCommentBean.DataBeanX.DataBean> list) {
        // A null or empty result leaves the previous list, adapter and click handlers in place, so
        // a reload that returns nothing keeps the old cards on screen.
        if (list != null && list.size() != 0){
            this.list = list;
            // The layout manager, adapter and snap helper are built anew on every non-empty result
            // instead of updating the existing adapter.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            newMemoryRecommendAdapter = new NewMemoryRecommendAdapter(getActivity(), list);
            //避免多次滑动失效
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the
            // RecyclerView already has an OnFlingListener, which the helper from an earlier call
            // leaves set; clearing it first lets this method run again after a refresh, and the
            // helper makes each fling settle on one card.
            recyclerView.setOnFlingListener(null);
            pagerSnapHelper.attachToRecyclerView(recyclerView);

            recyclerView.setAdapter(newMemoryRecommendAdapter);
            // The handlers below read list from this call's parameter, which is the same object
            // just stored in this.list.
            newMemoryRecommendAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int position) {
                    // Every child tap needs a network connection and then a stored token; with no
                    // token the user is sent to login and the tapped control's action is dropped.
                    if (Mutils.isNetworkAvailable()) {
                        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) { //跳转登录页完成登录操作
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Author area: your own card (stored user_id equal to the card's user
                            // id, 0 when none is stored) opens NewMyMemoryActivity, a followed
                            // user opens NewUserMemoryActivity, and anyone else gets a follow
                            // request for this position instead of a new screen.
                            if (view.getId() == R.id.rlUser){
                                if (list.get(position).getUser().getId() == SpUtil.getInstance(getActivity()).getInt("user_id",0)) {
                                    Intent intent = new Intent(getActivity(), NewMyMemoryActivity.class);
                                    intent.putExtra("userId", list.get(position).getUser().getId());
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                }else {
                                    if (list.get(position).isIs_follow()){
                                        Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                                        intent.putExtra("userId", list.get(position).getUser().getId());
                                        intent.putExtra("flag", 1);
                                        startActivity(intent);
                                    }else {
                                        goFollowPresenter.goFollow(position, list.get(position).getUser().getId());
                                    }
                                }
                            }else if (view.getId() == R.id.tvUserMemory){
                                // The memory link opens a profile straight away, your own or
                                // another's, without the follow check done for the author area.
                                if (list.get(position).getUser().getId() == SpUtil.getInstance(getActivity()).getInt("user_id",0)) {
                                    Intent intent = new Intent(getActivity(), NewMyMemoryActivity.class);
                                    intent.putExtra("userId", list.get(position).getUser().getId());
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                                    intent.putExtra("userId", list.get(position).getUser().getId());
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                }
                            }else if (view.getId() == R.id.llDianZan){
                                // Sends the like request only; the local is_likes flag and count
                                // change later, in showSupportResult.
                                goLikePresenter.goLike(list.get(position).getId(), "art_work", position, "0");
                            }else if (view.getId() == R.id.llPingLun){
                                // The comment control and the buy control both open the work
                                // detail with the same id and flag 1 extras.
                                Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }else if (view.getId() == R.id.ivShare){
                                // The dialog is shown before its listener is set, which works
                                // because getShareMode fires only on a later choice by the user.
                                ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                                shareDialog.show();
                                shareDialog.setShareListener(new ShareDialog.IShare() {
                                    @Override
                                    public void getShareMode(int shareMode) {
                                        // Modes 1 and 2 pass the mode number through to
                                        // shareWeChat with the same item fields; any other mode
                                        // only closes the dialog.
                                        if (shareMode == 1) {
                                            ShareDialogUtils.shareWeChat(1, list.get(position).getId(),"article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                        } else if (shareMode == 2) {
                                            ShareDialogUtils.shareWeChat(2, list.get(position).getId(),"article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                        }
                                        shareDialog.dismiss();
                                    }
                                });
                            }else if (view.getId() == R.id.ivBuy){
                                Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        }
                    }else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });

            newMemoryRecommendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // A tap elsewhere on a card opens the detail page and, unlike the child
                    // controls, needs no login token.
                    if (Mutils.isNetworkAvailable()) {
                        Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    }else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    @Override
    public void stopRefresh() {
        // Both finish calls run, so one callback ends whichever of refresh or load-more was in
        // progress.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row from the list the adapter currently holds.
        newMemoryRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowResult(int position, String message) {
        ToastUtils.show(message);
        // The flag is flipped rather than set from the reply, so each call counts as one change of
        // follow state at that position.
        if (list.get(position).isIs_follow()) {
            list.get(position).setIs_follow(false);
        }else {
            list.get(position).setIs_follow(true);
        }
        // The non-null payload is passed on to the adapter's payload-aware onBindViewHolder, so it
        // can update only part of the row.
        newMemoryRecommendAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showSupportResult(String type, int position, String message) {
        ToastUtils.show(message);
        // Flips is_likes and moves the count to match; for example, a work with 5 likes that is
        // not yet liked becomes liked with 6, and a liked one with 6 drops back to 5.
        if (list.get(position).isIs_likes()){
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes()-1);
        }else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes()+1);
        }
        newMemoryRecommendAdapter.notifyItemChanged(position, "");
    }


    @Override
    public int getContentViewId() {
        // The layout must contain rl_refresh, recyclerView, llNoData and tvTitle, which initView
        // looks up by id.
        return R.layout.fragment_recommend;
    }
}
