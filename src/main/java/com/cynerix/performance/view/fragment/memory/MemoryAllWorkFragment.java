/*
 * Shows a pull-to-refresh, load-more vertical list of works supplied by MemoryAllWorkPresenter,
 * and lets a logged-in user follow an author, like or share a work, open an author's page or open
 * a work's detail. initView registers with EventBus, wires the refresh listeners, attaches three
 * presenters and asks for the first page. The presenter answers through showMemoryAllWork,
 * notifyAdapter and stopRefresh. The list handed to showMemoryAllWork is kept in a field and
 * shared by the click handlers and the follow and like result callbacks, which index it by adapter
 * position. Follow and like results flip the item locally and post events so other lists reload,
 * while a MemoryWorkEvent reloads this one.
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
import com.cynerix.performance.iView.memory.MemoryAllWorkIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.MemoryAllWorkPresenter;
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

public class MemoryAllWorkFragment extends BaseFragment implements MemoryAllWorkIView, GoFollowIView, GoLikeIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private MemoryAllWorkPresenter memoryAllWorkPresenter;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MemoryAllWorkAdapter memoryAllWorkAdapter;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;

    public MemoryAllWorkFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle so they are kept when the system recreates the fragment;
     * initAllMembersView reads them back under the same keys.
     */
    public static MemoryAllWorkFragment newInstance(String param1, String param2) {
        MemoryAllWorkFragment fragment = new MemoryAllWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // initView can run again when the view is recreated, while this instance stays registered
        // until onDestroy; EventBus throws if the same subscriber registers twice, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The listeners read memoryAllWorkPresenter only when a gesture fires, so wiring them
        // before the presenter is created works as long as no refresh fires inside initView.
        initListeners();
        memoryAllWorkPresenter = new MemoryAllWorkPresenter();
        memoryAllWorkPresenter.attachView(this);
        // The initial load passes false, while pull-to-refresh passes true; what the flag changes
        // is decided inside the presenter.
        memoryAllWorkPresenter.getMemoryAllWork(false);
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                memoryAllWorkPresenter.getMemoryAllWork(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The presenter fetches the next page. Because notifyAdapter ignores its argument,
                // new rows only appear if they were added to the same list instance the current
                // adapter holds.
                memoryAllWorkPresenter.getMemoryAllWorkMore();
            }
        });
    }

    @Override
    public void showMemoryAllWork(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        // Each call replaces the stored list and builds a fresh adapter with fresh listeners, so
        // every position used in the handlers below refers to this list.
        this.list = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        memoryAllWorkAdapter = new MemoryAllWorkAdapter(getActivity(), list);
        recyclerView.setAdapter(memoryAllWorkAdapter);
        // Turns off nested scrolling, so this RecyclerView does not hand its scroll gestures to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        memoryAllWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Checks run in order: with no network a toast is shown; with an empty stored
                // token the user is sent to LoginActivity; only then does the clicked child's view
                // id pick the action.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (v.getId() == R.id.tvFollow) {
                            goFollowPresenter.goFollow(position, list.get(position).getUser().getId());
                        } else if (v.getId() == R.id.llDianZan) {
                            // The work type is turned into a string by concatenation, so a
                            // work_type of 3 is sent as "3".
                            goLikePresenter.goLike(list.get(position).getId(), "art_work", position, list.get(position).getWork_type() + "");
                        } else if (v.getId() == R.id.llShare) {
                            ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int which) {
                                    // Modes 1 and 2 call shareWeChat with that mode and the work's
                                    // id, thumb, title and description; any other value only
                                    // closes the dialog. The dismiss after the branches closes the
                                    // dialog on every selection.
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
                            // If the row's author id equals the stored user_id (0 when none is
                            // stored), MyMemoryActivity opens; any other author opens
                            // NewUserMemoryActivity. Both screens get the author id as "userId".
                            if (list.get(position).getUser().getId() == SpUtil.getInstance(MyApplication.getInstance().
                                    getAppContext()).getInt("user_id", 0)) {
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
        // Tapping a whole row needs only a network connection, not a login, and opens the detail
        // screen with the work id under "id".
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
    public void notifyAdapter(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        // The list argument is ignored; the adapter is told to rebind from the list it already
        // holds.
        memoryAllWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both are finished because this single callback ends whichever of the two gestures
        // started the load.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(MemoryWorkEvent event) {
        // MemoryFollowFragment posts this event after a follow or like there, so the full list is
        // reloaded to show the same state.
        memoryAllWorkPresenter.getMemoryAllWork(false);
    }

    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // The result is applied by flipping is_follow on the local item instead of refetching.
        // Only that row is then notified, with an empty-string payload.
        if (list.get(position).isIs_follow()) {
            list.get(position).setIs_follow(false);
        } else {
            list.get(position).setIs_follow(true);
        }
        memoryAllWorkAdapter.notifyItemChanged(position, "");
        // MemoryFollowEvent makes MemoryFollowFragment reload, and MemorySSSpaceEvent goes to its
        // own subscribers. MemoryWorkEvent is not posted, so this list is not refetched over the
        // local change.
        EventBus.getDefault().post(new MemoryFollowEvent());
        EventBus.getDefault().post(new MemorySSSpaceEvent());
    }

    @Override
    public void showSupportResult(String type, int position, String msg) {
        ToastUtils.show(msg);
        // Like state and count move together. An item with is_likes true and likes 5 becomes false
        // and 4; with false and 5 it becomes true and 6.
        if (list.get(position).isIs_likes()) {
            list.get(position).setIs_likes(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);
        } else {
            list.get(position).setIs_likes(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        memoryAllWorkAdapter.notifyItemChanged(position, "");
        EventBus.getDefault().post(new MemoryFollowEvent());
        EventBus.getDefault().post(new MemorySSSpaceEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no reload events reach this fragment after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getContentViewId() {
        // This layout must contain the rl_refresh and recyclerView ids looked up in initView;
        // MemoryFollowFragment uses the same layout.
        return R.layout.fragment_memory;
    }
}
