/*
 * Shows a pageable list of relation records, each holding a work and a sending user, and lets the
 * user follow, like, share or open them. TeacherStudentRelationPresenter fills the screen through
 * showTeacherStudentRelation, notifyAdapter and stopRefresh. Pull-to-refresh, load-more, onResume
 * and a MemorySSSpaceEvent from the bus each ask it to load again. Taps on a row's children pass a
 * network check and a login-token check before GoFollowPresenter or GoLikePresenter is called.
 * Their result callbacks flip flags on the row at the passed position, redraw that row and post
 * MemoryFollowEvent and MemoryWorkEvent. The list field is shared by the adapter, the click
 * handlers and the result callbacks, so every position indexes the latest list delivered.
 */
package com.cynerix.performance.view.fragment.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.TeacherStudentAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.TeacherStudentRelationIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.TeacherStudentRelationPresenter;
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

public class MemorySSSpaceFragment extends BaseFragment implements TeacherStudentRelationIView, GoFollowIView, GoLikeIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Puts both strings in the argument bundle under the key constants; initAllMembersView reads
     * them back with the same keys, so the constants and this method must stay in step.
     */
    public static MemorySSSpaceFragment newInstance(String param1, String param2) {
        MemorySSSpaceFragment fragment = new MemorySSSpaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are absent when the fragment was created with the plain constructor, and both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is only created in initView, so the null check covers onResume running
        // before it exists. This reload passes false, as dataEvent does; only the pull-to-refresh
        // listener passes true.
        if (teacherStudentRelationPresenter != null) {
            teacherStudentRelationPresenter.getTeacherStudentRelation(false);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_memory;
    }

    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    private TeacherStudentRelationPresenter teacherStudentRelationPresenter;
    private TeacherStudentAdapter teacherStudentAdapter;
    /**
     * Latest rows delivered by the presenter; the click handlers and both result callbacks index
     * into it by adapter position.
     */
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;

    @Override
    protected void initView(View parentView) {
        // EventBus throws if an instance registers twice, so the check keeps a repeated initView
        // on the same fragment from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rl_refresh = parentView.findViewById(R.id.rl_refresh);
        recyclerView = parentView.findViewById(R.id.recyclerView);

        // The listeners are attached before the presenters exist; this works because the callbacks
        // read the presenter field only when they fire.
        initListeners();

        teacherStudentRelationPresenter = new TeacherStudentRelationPresenter();
        teacherStudentRelationPresenter.attachView(this);

        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);

        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
    }

    private void initListeners() {

        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The only call that passes true to getTeacherStudentRelation; load-more below
                // asks the presenter for further rows instead.
                teacherStudentRelationPresenter.getTeacherStudentRelation(true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                teacherStudentRelationPresenter.getTeacherStudentRelationMore();
            }
        });
    }

    @Override
    public void showTeacherStudentRelation(final List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        // Every delivery replaces the stored list and builds a new layout manager and adapter, so
        // the listeners below are registered again on each load and capture this list.
        this.list = list;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        teacherStudentAdapter = new TeacherStudentAdapter(getActivity(), list);
        recyclerView.setAdapter(teacherStudentAdapter);
        // Turns off nested scrolling, so the list's scroll events are not handed to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        teacherStudentAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                // Checks run in this order: network first, then the stored token; with no token
                // the user is sent to LoginActivity and the tapped child is not acted on.
                if (Mutils.isNetworkAvailable()) {

                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (view.getId() == R.id.tvFollow) {
                            // Follow uses the id of the row's sending user; position travels with
                            // the request so showFollowResult can find the row again.
                            goFollowPresenter.goFollow(position, list.get(position).getFrom_user().getId());

                        } else if (view.getId() == R.id.llDianZan) {
                            // The work type becomes a string by concatenation; position again
                            // travels with the request to showSupportResult.
                            goLikePresenter.goLike(list.get(position).getWork().getId(), "art_work", position, list.get(position).getWork().getWork_type() + "");

                        } else if (view.getId() == R.id.llShare) {
                            final ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            dialog.show();
                            dialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int mode) {
                                    // Modes 1 and 2 call shareWeChat with the same work fields and
                                    // differ only in its first argument; any other mode only
                                    // closes the dialog, and the dismiss after the chain closes it
                                    // for every choice.
                                    if (mode == 1) {
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getId(), "article", list.get(position).getWork().getThumb(), list.get(position).getWork().getTitle(), list.get(position).getWork().getDesc(), getActivity());
                                    } else if (mode == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getId(), "article", list.get(position).getWork().getThumb(), list.get(position).getWork().getTitle(), list.get(position).getWork().getDesc(), getActivity());
                                    }else {
                                        dialog.dismiss();
                                    }
                                    dialog.dismiss();

                                }
                            });
                        } else if (view.getId() == R.id.ivAvatar) {
                            // Compares the work's owner with the stored user_id, which reads as 0
                            // when none is saved; a match opens MyMemoryActivity and anything else
                            // opens NewUserMemoryActivity, both given the same userId extra.
                            if (list.get(position).getWork().getUser_id() == SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getInt("user_id", 0)) {
                                Intent intent = new Intent(getActivity(), MyMemoryActivity.class);
                                intent.putExtra("userId", list.get(position).getWork().getUser_id());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), NewUserMemoryActivity.class);
                                intent.putExtra("userId", list.get(position).getWork().getUser_id());
                                startActivity(intent);
                            }
                        }
                        }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        teacherStudentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the row itself opens MemoryWorkDetailActivity for the work id; only the
                // network is checked here, not the login token.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    intent.putExtra("id", list.get(position).getWork().getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row; it relies on showTeacherStudentRelation having already created the
        // adapter.
        teacherStudentAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Closes both indicators, because one callback serves both refresh and load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /*
     * 更新关注成功数据
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(MemorySSSpaceEvent event) {
        // Delivered on the main thread; reloads with the same argument that onResume uses.
        teacherStudentRelationPresenter.getTeacherStudentRelation(false);
    }

    /**
     * 关注、取消关注成功通知
     *
     * @param position
     */
    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // Flips the work's follow flag in place instead of reloading, e.g. true becomes false,
        // then redraws only this row; the non-null payload lets the adapter do a partial bind of
        // that row.
        if (list.get(position).getWork().isIs_follow()) {
            list.get(position).getWork().setIs_follow(false);
        } else {
            list.get(position).getWork().setIs_follow(true);
        }
        teacherStudentAdapter.notifyItemChanged(position, "");

        //更新关注成功数据
        EventBus.getDefault().post(new MemoryFollowEvent());
        // Both events are posted on every success, whether the flag was turned on or off.
        EventBus.getDefault().post(new MemoryWorkEvent());
    }

    /*
     * 点赞、取消点赞成功成功通知
     * */
    @Override
    public void showSupportResult(String likeType, int position, String msg) {
        ToastUtils.show(msg);
        // Toggles the like flag and moves the count by one to match, e.g. liked with 5 likes
        // becomes unliked with 4, then redraws only this row.
        if (list.get(position).getWork().isIs_likes()) {
            list.get(position).getWork().setIs_likes(false);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes() - 1);
        } else {
            list.get(position).getWork().setIs_likes(true);
            list.get(position).getWork().setLikes(list.get(position).getWork().getLikes() + 1);
        }
        teacherStudentAdapter.notifyItemChanged(position, "");

        //刷新关注数据
        EventBus.getDefault().post(new MemoryFollowEvent());
        EventBus.getDefault().post(new MemoryWorkEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering MemorySSSpaceEvent
        // once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
