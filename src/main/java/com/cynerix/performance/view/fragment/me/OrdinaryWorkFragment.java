/*
 * Shows the user's collected works in a pull-to-refresh list, where each row can be followed,
 * liked, shared or opened. initView attaches three presenters to this fragment and asks the
 * collect presenter for the first load. That presenter answers through showMyCollectWork,
 * notifyAdapter and stopRefresh. Follow and like taps go to their own presenters, and their
 * replies come back through showFollowResult and showSupportResult, which change the cached row in
 * place and redraw only that row. Every click handler and result callback reads the list field,
 * which showMyCollectWork sets and hands to the adapter.
 */
package com.cynerix.performance.view.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MemoryAllWorkAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.me.MyCollectWorkIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.me.MyCollectWorkPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Implements three view interfaces so that a single fragment can receive callbacks from the
 * collect, follow and like presenters.
 */
public class OrdinaryWorkFragment extends BaseFragment implements MyCollectWorkIView, GoFollowIView, GoLikeIView{

    /**
     * Bundle keys written by newInstance and read back by initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MyCollectWorkPresenter myCollectWorkPresenter;
    private MemoryAllWorkAdapter memoryAllWorkAdapter;
    /**
     * The same list object is given to the adapter, so flag and count changes made in the result
     * callbacks are what the adapter draws.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;


    public OrdinaryWorkFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both values in the arguments Bundle, which Android keeps when it recreates the
     * fragment, rather than in constructor fields, which would be lost.
     */
    public static OrdinaryWorkFragment newInstance(String param1, String param2) {
        OrdinaryWorkFragment fragment = new OrdinaryWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // A fragment built with the empty constructor has no arguments, so both params then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        myCollectWorkPresenter = new MyCollectWorkPresenter();
        // The view is attached before the request so that the presenter has a target for its
        // callbacks. The first load passes false, while pull-to-refresh passes true.
        myCollectWorkPresenter.attachView(this);
        myCollectWorkPresenter.getMyCollectWork(false);

        goFollowPresenter = new GoFollowPresenter();
        // The follow and like presenters are only used from click handlers, and those handlers are
        // installed later in showMyCollectWork.
        goFollowPresenter.attachView(OrdinaryWorkFragment.this);

        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(OrdinaryWorkFragment.this);

        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myCollectWorkPresenter.getMyCollectWork(true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page through its own presenter method. stopRefresh
                // ends whichever indicator is running.
                myCollectWorkPresenter.getMyCollectWorkMore();
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row. It relies on showMyCollectWork having already created
        // memoryAllWorkAdapter.
        memoryAllWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMyCollectWork(List<MemoryAllWorkBean.DataBeanX.DataBean> list2) {
        // Each call replaces the list and builds a new layout manager and adapter, so a refresh
        // rebinds the whole view.
        this.list = list2;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        memoryAllWorkAdapter = new MemoryAllWorkAdapter(getActivity(), list2);
        recyclerView.setAdapter(memoryAllWorkAdapter);
        // Turns off nested scrolling so the RecyclerView does not claim scroll gestures from its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

        memoryAllWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Checks run in this order: network, then a stored token, then the view id that
                // was tapped. An empty token, which is also the default when none is stored, opens
                // LoginActivity and skips the action.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if(token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else{
                        if (view.getId() == R.id.tvFollow) {
                            // Following is done by the author's user id, not the work id. The
                            // position is passed along so that showFollowResult can update the
                            // same row.
                            goFollowPresenter.goFollow(position, list.get(position).getUser().getId());
                        }else if (view.getId() == R.id.llDianZan) {
                            // The like is sent with the work id, the "art_work" kind, the row
                            // position and the work type turned into a String by concatenating it
                            // with "".
                            goLikePresenter.goLike(list.get(position).getId(), "art_work", position, list.get(position).getWork_type() + "");
                        }else if (view.getId() == R.id.llShare) {
                            // A new dialog is made on every share tap. The listener is set after
                            // show, but before the user can choose an option.
                            ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int shareMode) {
                                    // 1 and 2 both share to WeChat and differ only in the mode
                                    // passed on. Any other mode just closes the dialog, which is
                                    // dismissed after every choice.
                                    if (shareMode == 1) {
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());

                                    } else if (shareMode == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                    } else {
                                        shareDialog.dismiss();
                                    }
                                    shareDialog.dismiss();
                                }
                            });
                        }
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        memoryAllWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening the detail screen needs a network connection but no login. The work id
                // is passed under the "id" extra.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    @Override
    public void stopRefresh() {
        // Both calls are made because this one callback ends either a refresh or a load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // Flips the follow flag locally instead of reloading the list. For example, a row showing
        // followed becomes unfollowed.
        if(list.get(position).isIs_follow()){
            list.get(position).setIs_follow(false);
        }else {
            list.get(position).setIs_follow(true);
        }
        // The non-null payload lets the adapter rebind just this row rather than redrawing the
        // whole list.
        memoryAllWorkAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showSupportResult(String likeType, int position, String msg) {
        ToastUtils.show(msg);
        // The like flag and the count change together. A liked row with 10 likes becomes unliked
        // with 9, and an unliked row with 10 becomes liked with 11.
        if(list.get(position).isIs_likes()){
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);

        }else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        memoryAllWorkAdapter.notifyItemChanged(position, "");
    }

    @Override
    public int getContentViewId() {
        // This layout has to supply the rl_refresh and recyclerView ids that initView looks up.
        return R.layout.fragment_collection;
    }
}
