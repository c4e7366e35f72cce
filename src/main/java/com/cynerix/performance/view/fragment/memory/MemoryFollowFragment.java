/*
 * Shows the same kind of refreshable, paged work list as the all-works screen, filled by
 * MemoryFollowPresenter instead, with the same follow, like, share, author and detail actions for
 * a logged-in user. initView registers with EventBus, wires listeners and attaches three
 * presenters but loads nothing. The first load happens in onResume, so the list is refetched each
 * time the fragment resumes. The presenter answers through showMemoryFollow, notifyAdapter and
 * stopRefresh, and every click handler and result callback indexes the list kept by
 * showMemoryFollow by position. Follow and like results here post MemoryWorkEvent so the all-works
 * list reloads, and a MemoryFollowEvent from there reloads this list.
 */
package com.cynerix.performance.view.fragment.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MemoryAllWorkAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.MemoryFollowIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.MemoryFollowPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.activity.memory.MyMemoryActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.cynerix.performance.view.event.MemoryFollowEvent;
import com.cynerix.performance.view.event.MemorySSSpaceEvent;
import com.cynerix.performance.view.event.MemoryWorkEvent;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemoryFollowFragment extends BaseFragment implements MemoryFollowIView, GoFollowIView, GoLikeIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private MemoryFollowPresenter memoryFollowPresenter;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MemoryAllWorkAdapter memoryAllWorkAdapter;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;

    public MemoryFollowFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings are stored in the arguments Bundle, which the system keeps when recreating the
     * fragment; initAllMembersView reads them back by the same keys.
     */
    public static MemoryFollowFragment newInstance(String param1, String param2) {
        MemoryFollowFragment fragment = new MemoryFollowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null if the bare constructor was used instead of newInstance, which leaves
        // both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // Guarded because a recreated view runs initView again on an instance that stays
        // registered until onDestroy, and EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The listeners look up memoryFollowPresenter only when a gesture happens, so it is enough
        // that the presenter exists by the time the user pulls.
        initListeners();
        memoryFollowPresenter = new MemoryFollowPresenter();
        memoryFollowPresenter.attachView(this);
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is requested in initView, so this is where the list is first loaded. The null
        // check covers an onResume that runs before initView has created the presenter.
        if (null != memoryFollowPresenter) {
            memoryFollowPresenter.memoryFollow(false);
        }
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false, the same flag used on resume and on event reloads;
                // the presenter decides what the flag means.
                memoryFollowPresenter.memoryFollow(false);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested. notifyAdapter only rebinds the current adapter, so
                // new rows must land in the list instance that adapter already holds.
                memoryFollowPresenter.memoryFollowMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(MemoryFollowEvent event) {
        // MemoryAllWorkFragment posts this event after a follow or like there, so this list is
        // reloaded to match.
        memoryFollowPresenter.memoryFollow(false);
    }

    @Override
    public void showMemoryFollow(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        // Every call stores the new list and builds a new adapter and listeners, which keeps the
        // positions in the handlers below aligned with the rows on screen.
        this.list = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        memoryAllWorkAdapter = new MemoryAllWorkAdapter(getActivity(), list);
        recyclerView.setAdapter(memoryAllWorkAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        memoryAllWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // With no network a toast is shown; with an empty stored token the user goes to
                // LoginActivity; only a logged-in user reaches the per-view actions below.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (v.getId() == R.id.tvFollow) {
                            goFollowPresenter.goFollow(position, list.get(position).getUser().getId());
                        } else if (v.getId() == R.id.llDianZan) {
                            // Here the like always sends "0" as the last argument rather than the
                            // item's work type.
                            goLikePresenter.goLike(list.get(position).getId(), "art_work", position, "0");
                        } else if (v.getId() == R.id.llShare) {
                            ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int which) {
                                    // Share mode 1 or 2 is passed to shareWeChat along with the
                                    // work's id, thumb, title and description; other values only
                                    // dismiss. The trailing dismiss closes the dialog whichever
                                    // option was chosen.
                                    if (which == 1) {
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getId(), "article", list.get(position).getThumb(),
                                                list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                    } else if (which == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getId(), "article", list.get(position).getThumb(),
                                                list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                    } else {
                                        shareDialog.dismiss();
                                    }
                                    shareDialog.dismiss();
                                }
                            });
                        } else if (v.getId() == R.id.ivAvatar) {
                            // The author id is compared with the stored user_id, which defaults to
                            // 0: a match opens MyMemoryActivity and anything else opens
                            // NewUserMemoryActivity, each given the id as "userId".
                            if (list.get(position).getUser().getId() == SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getInt("user_id", 0)) {
                                Intent intent = new Intent(getActivity(), MyMemoryActivity.class);
                                intent.putExtra("userId", list.get(position).getUser().getId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                                intent.putExtra("userId", list.get(position).getUser().getId());
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    //无网络请求连接，对用户进行无网络提示
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // A row tap skips the login check and needs only a network connection, opening
        // MemoryWorkDetailActivity with the work id under "id".
        memoryAllWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else {
                    //无网络请求连接，对用户进行无网络提示
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Rebinds every row from the list the adapter was built with.
        memoryAllWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Called once for either gesture, so both the refresh and the load-more indicators are
        // stopped.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // The follow flag is flipped locally rather than reloaded, and only this row is notified,
        // with an empty-string payload.
        if (list.get(position).isIs_follow()) {
            list.get(position).setIs_follow(false);
        } else {
            list.get(position).setIs_follow(true);
        }
        memoryAllWorkAdapter.notifyItemChanged(position, "");
        // MemoryWorkEvent reloads MemoryAllWorkFragment. MemoryFollowEvent is not posted here, so
        // this fragment does not refetch over its own local change.
        EventBus.getDefault().post(new MemoryWorkEvent());
        EventBus.getDefault().post(new MemorySSSpaceEvent());
    }

    @Override
    public void showSupportResult(String type, int position, String msg) {
        ToastUtils.show(msg);
        // Flag and count change together. is_likes false with likes 0 becomes true and 1; true
        // with 1 returns to false and 0.
        if (list.get(position).isIs_likes()) {
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);
        } else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        memoryAllWorkAdapter.notifyItemChanged(position, "");
        EventBus.getDefault().post(new MemoryWorkEvent());
        EventBus.getDefault().post(new MemorySSSpaceEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so a destroyed fragment no longer receives
        // MemoryFollowEvent reloads.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getContentViewId() {
        // Shares its layout with MemoryAllWorkFragment; the layout must provide the rl_refresh and
        // recyclerView ids used in initView.
        return R.layout.fragment_memory;
    }
}
