/*
 * Shows the follow tab of the info module: a list of posts from followed users, with likes,
 * follows and sharing. FollowPresenter loads pages and hands results to showFollowResult, or to
 * show203 together with the empty-state panel. Both callbacks rebuild the adapter and keep the
 * list that like results later change in place. GoLikePresenter and GoFollowPresenter report back
 * through showSupportResult and showFollowResult(int, String). The feed reloads on every onResume,
 * after each follow result, and on each FindEvent; the EventBus subscription is opened in initView
 * and closed in onDestroy.
 */
package com.cynerix.performance.view.fragment.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.FindAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.iView.home.FollowIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.presenter.home.FollowPresenter;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.event.FindEvent;
import com.cynerix.performance.view.event.FollowEvent;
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

/**
 * 资讯模块 - 关注
 */
public class FollowFragment extends BaseFragment implements FollowIView, GoLikeIView, GoFollowIView {

    /**
     * Bundle keys under which newInstance stores its two arguments for initAllMembersView to read
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private FollowPresenter followPresenter;
    private SmartRefreshLayout rl_refresh;
    private GoLikePresenter goLikePresenter;
    /**
     * Not built in initView like the other presenters; onResume creates it the first time the
     * fragment resumes and reuses it afterwards.
     */
    private GoFollowPresenter goFollowPresenter;
    private RecyclerView rvFollow;
    private LinearLayout llRe;
    /**
     * rlNoData and llRe together form the empty-state panel: show203 makes it visible and
     * showFollowResult hides it.
     */
    private RelativeLayout rlNoData;
    private ImageView icon;
    private TextView tv1;
    private TextView desc;
    private TextView tvLogin;
    private FindAdapter findAdapter;
    /**
     * The field and the adapter share this same list object, so showSupportResult can edit items
     * here and have the adapter show the change after a notify.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    /**
     * The fragment framework recreates fragments through a public no-argument constructor, so the
     * arguments travel in the Bundle rather than through constructor parameters.
     */
    public FollowFragment() {
    }

    public static FollowFragment newInstance(String param1, String param2) {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here are kept by the framework across recreation, unlike plain fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // getArguments() is null when the fragment was built without newInstance, so both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View rootView) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initView runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rl_refresh = rootView.findViewById(R.id.rl_refresh);
        // Pull-down refresh is turned off; the refresh listener below only runs if refresh is
        // enabled again or triggered from code.
        rl_refresh.setEnableRefresh(false);
        rvFollow = rootView.findViewById(R.id.rvFollow);
        rlNoData = rootView.findViewById(R.id.rlNoData);
        llRe = rootView.findViewById(R.id.llRe);
        icon = rootView.findViewById(R.id.icon);
        tv1 = rootView.findViewById(R.id.tv1);
        desc = rootView.findViewById(R.id.desc);
        tvLogin = rootView.findViewById(R.id.tvLogin);

        // Attaching the view lets each presenter call back into this fragment's FollowIView and
        // GoLikeIView methods.
        followPresenter = new FollowPresenter();
        followPresenter.attachView(this);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (goFollowPresenter == null) {
            goFollowPresenter = new GoFollowPresenter();
            goFollowPresenter.attachView(this);
        }
        // Runs on every resume, so returning from login, a detail screen or sharing shows current
        // follow data.
        followPresenter.getFollow(false);
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Refresh passes true and resume passes false; the presenter decides what the flag
                // changes.
                followPresenter.getFollow(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks the presenter for the next page; stopFollowRefresh ends the
                // indicator when the request finishes.
                followPresenter.getFollowMore();
            }
        });

        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }

    @Override
    public void showFollowResult(final List<FindBean.DataBeanX.DataBean> list) {
        // A non-empty result hides the empty-state panel that show203 may have shown earlier.
        llRe.setVisibility(View.GONE);
        rlNoData.setVisibility(View.GONE);
        // Stored so showSupportResult can toggle like state on the same items the adapter draws.
        this.list = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvFollow.setLayoutManager(linearLayoutManager);
        // A new adapter and layout manager are built on every result instead of refreshing the old
        // adapter.
        findAdapter = new FindAdapter(getActivity(), list);
        rvFollow.setAdapter(findAdapter);
        // Nested scrolling is off so the list does not take part in nested scrolling with the
        // enclosing scrolling layout.
        rvFollow.setNestedScrollingEnabled(false);
        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Routing by item type: "article" opens InfoDetailActivity and "race" opens
                // PerformanceDetailActivity, both with the item's own id. For example, a race item
                // with id 42 starts PerformanceDetailActivity with extra "id" = 42.
                if (list.get(position).getType().equals("article")) {
                    Intent intent = new Intent(MyApplication.getInstance().getAppContext(), InfoDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (list.get(position).getType().equals("race")) {
                    Intent intent = new Intent(MyApplication.getInstance().getAppContext(), PerformanceDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (list.get(position).getType().equals("ads")) {
                    if (list.get(position).getLink_attr() == 1) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), InfoDetailActivity.class);
                        intent.putExtra("id", list.get(position).getLink_doc_id());
                        startActivity(intent);
                    } else if (list.get(position).getLink_attr() == 2) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), PerformanceDetailActivity.class);
                        intent.putExtra("id", list.get(position).getLink_doc_id());
                        startActivity(intent);
                    } else if (list.get(position).getLink_attr() == 3) {

                    } else if (list.get(position).getLink_attr() == 4) {

                    }
                }
            }
        });
        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // An empty or missing "token" in SpUtil sends the user to LoginActivity; otherwise
                // the like request carries the item id, its type and its position so the result
                // can find the row again.
                if (view.getId() == R.id.llDianZan) {//点赞
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        goLikePresenter.goLike(list.get(position).getId(), list.get(position).getType(), position, "1");
                    }
                } else if (view.getId() == R.id.tvFollow) {//关注
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Follow targets the post's author via getUser_id(); the result comes back
                        // through showFollowResult(int, String).
                        goFollowPresenter.goFollow(position, list.get(position).getUser_id());
                    }
                } else if (view.getId() == R.id.llShare) {//分享
                    // The dialog reports the chosen mode through IShare after it is shown.
                    final ShareDialog shareDialog = new ShareDialog(getActivity(), R.style
                            .Dialog_NoTitle);
                    shareDialog.show();
                    shareDialog.setShareListener(new ShareDialog.IShare() {
                        @Override
                        public void getShareMode(int shareMode) {
                            // Modes 1 and 2 share to WeChat with that mode and the type "article"
                            // for every item type; any other mode only closes the dialog.
                            if (shareMode == 1) {
                                ShareDialogUtils.shareWeChat(1, list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                            } else if (shareMode == 2) {
                                ShareDialogUtils.shareWeChat(2, list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                            } else {
                                shareDialog.dismiss();
                            }
                            // The dialog is closed after every choice, including the WeChat modes.
                            shareDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void show203(List<FindBean.DataBeanX.DataBean> list) {
        // Shows the empty-state panel and, depending on whether a token is stored, fills it with
        // either a login prompt and login button or a "no followed users" message.
        llRe.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.VISIBLE);
        if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
            tvLogin.setVisibility(View.VISIBLE);
            // The placeholder image is shown while loading and also used if loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu) //占位图
                    .error(R.mipmap.zhanweitu)       //错误时显示的图片
                    .priority(Priority.HIGH)      //优先级
                    .diskCacheStrategy(DiskCacheStrategy.ALL);   //缓存机制
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(R.mipmap.zanweidenglu)
                    .apply(options)
                    .into(icon);
            tv1.setText("还没有登录呢");
            desc.setText("点击下方按钮登录，查看关注人的最新动态吧");
        } else {
            tvLogin.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu) //占位图
                    .error(R.mipmap.zhanweitu)       //错误时显示的图片
                    .priority(Priority.HIGH)      //优先级
                    .diskCacheStrategy(DiskCacheStrategy.ALL);   //缓存机制
            Glide.with(MyApplication.getInstance().getAppContext())
                    .load(R.mipmap.zanwuguanzhu)
                    .apply(options)
                    .into(icon);
            tv1.setText("还没有关注的人呢");
            desc.setText("关注后，可以在这里查看对方的最新动态");
        }
        // Unlike showFollowResult, the panel stays visible while the given list is still bound, so
        // any items it holds are listed below the message.
        this.list = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvFollow.setLayoutManager(linearLayoutManager);
        findAdapter = new FindAdapter(getActivity(), list);
        rvFollow.setAdapter(findAdapter);
        rvFollow.setNestedScrollingEnabled(false);
        // Same routing as in showFollowResult, but the Intent is built from the host activity
        // instead of the application context.
        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list.get(position).getType().equals("article")) {
                    Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (list.get(position).getType().equals("race")) {
                    Intent intent = new Intent(getActivity(), PerformanceDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else if (list.get(position).getType().equals("ads")) {
                    if (list.get(position).getLink_attr() == 1) {
                        Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                        intent.putExtra("id", list.get(position).getLink_doc_id());
                        startActivity(intent);
                    } else if (list.get(position).getLink_attr() == 2) {
                        Intent intent = new Intent(getActivity(), PerformanceDetailActivity.class);
                        intent.putExtra("id", list.get(position).getLink_doc_id());
                        startActivity(intent);
                    } else if (list.get(position).getLink_attr() == 3) {

                    } else if (list.get(position).getLink_attr() == 4) {

                    }
                }
            }
        });

        // Same like, follow and share handling as in showFollowResult, working on this call's
        // list.
        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (view.getId() == R.id.llDianZan) {//点赞
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        goLikePresenter.goLike(list.get(position).getId(), list.get(position).getType(), position, "1");
                    }
                } else if (view.getId() == R.id.tvFollow) {//关注
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        goFollowPresenter.goFollow(position, list.get(position).getUser_id());
                    }
                } else if (view.getId() == R.id.llShare) {//分享
                    final ShareDialog shareDialog = new ShareDialog(getActivity(), R.style
                            .Dialog_NoTitle);
                    shareDialog.show();
                    shareDialog.setShareListener(new ShareDialog.IShare() {
                        @Override
                        public void getShareMode(int shareMode) {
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
        });
    }

    @Override
    public void notifyFollowAdapter() {
        // Redraws every row of the adapter built by the last showFollowResult or show203 call.
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopFollowRefresh() {
        // Both are called so whichever indicator was running, refresh or load-more, is stopped.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /**
     * 点赞/取消点赞
     *
     * @param type     类型
     * @param position 列表位置
     * @param msg      提示信息
     */
    @Override
    public void showSupportResult(String type, int position, String msg) {
        ToastUtils.show(msg);
        // The server result is not read; the local state is simply flipped. For example, an item
        // with is_like false and likes 5 becomes is_like true with likes 6, and another success
        // takes it back to false and 5.
        if (list.get(position).isIs_like()) {//如果已经点赞了，则取消点赞
            list.get(position).setIs_like(false);
            list.get(position).setLikes(list.get(position).getLikes() - 1);
        } else {
            list.get(position).setIs_like(true);
            list.get(position).setLikes(list.get(position).getLikes() + 1);
        }
        // The full refresh already redraws every row; the item change with an empty payload is
        // then sent for the same position.
        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(position, "");
    }

    /**
     * 关注/取消关注
     *
     * @param code 列表位置
     * @param msg  提示信息
     */
    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        // The whole feed is reloaded instead of editing one row, because following or unfollowing
        // changes which authors' posts belong in it.
        followPresenter.getFollow(false);
        // Posted for any other EventBus subscriber that shows follow state.
        EventBus.getDefault().post(new FollowEvent());
    }

    /**
     * MAIN delivery makes the reload run on the UI thread even when the FindEvent is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(FindEvent event) {
        followPresenter.getFollow(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription opened in initView so no event reaches a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
