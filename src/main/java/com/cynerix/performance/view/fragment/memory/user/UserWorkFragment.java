/*
 * Shows one user's works as a vertical list that grows page by page, and lets the viewer open,
 * like or share each work. initView reads the user id from the arguments, attaches this fragment
 * to OuterWorksPresenter to fetch the first page and to GoLikePresenter for likes, then wires
 * load-more to fetch further pages. Results come back through the view callbacks:
 * showMemoryAllWork builds the adapter over the delivered list and keeps that list in a field,
 * notifyAdapter and stopRefresh redraw and end the load-more footer, and showSupportResult flips
 * the like state of one row. Every click handler checks the network first, and like and share also
 * need a stored token.
 */
package com.cynerix.performance.view.fragment.memory.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.user.UserWorkAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.MemoryAllWorkIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.OuterWorksPresenter;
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

import java.util.List;

/**
 * 用户主页——他的作品
 */
public class UserWorkFragment extends BaseFragment implements MemoryAllWorkIView, GoLikeIView {
    /**
     * Bundle keys under which newInstance stores its arguments and initAllMembersView reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // 用户id
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private UserWorkAdapter userWorkAdapter;
    private OuterWorksPresenter outerWorksPresenter;
    private SmartRefreshLayout rl_refresh;
    /**
     * The list last passed to showMemoryAllWork; the click handlers and showSupportResult index it
     * by adapter position, so it has to be the same list the adapter shows.
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private GoLikePresenter goLikePresenter;

    public UserWorkFragment() {
        // Required empty public constructor
    }

    /**
     * param1 has to be the user id as a decimal string, because initView parses it with
     * Integer.parseInt; for example "42" loads the works of user 42.
     */
    public static UserWorkFragment newInstance(String param1, String param2) {
        UserWorkFragment fragment = new UserWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_work;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments both fields stay null, and Integer.parseInt(null) in initView then
        // throws NumberFormatException.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        // Pull-to-refresh is switched off, so the layout serves only its load-more footer.
        rl_refresh.setEnableRefresh(false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The presenters are attached here, so the first page is requested as soon as the view is
        // built, before the load-more listener is set.
        outerWorksPresenter = new OuterWorksPresenter();
        outerWorksPresenter.attachView(this);
        outerWorksPresenter.getOuterWorks(Integer.parseInt(mParam1));
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more asks for more works of the same user id; stopRefresh later ends
                // the footer animation.
                outerWorksPresenter.getOuterWorksMore(Integer.parseInt(mParam1));
            }
        });
    }

    @Override
    public void showMemoryAllWork(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        // Each call swaps in a new layout manager and a new adapter built on this list, so the
        // RecyclerView starts over from the delivered data.
        this.list = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        userWorkAdapter = new UserWorkAdapter(getActivity(), list);
        recyclerView.setAdapter(userWorkAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        userWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                    // The clicked work's id is handed to the detail screen under the extra "id".
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        userWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // A missing token reads as the default empty string, which sends the user to
                    // login instead of liking or sharing.
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MyApplication.getInstance().getAppContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The clicked child view's id picks the action; a click on any other child
                        // id does nothing.
                        if (view.getId() == R.id.llDianZan) {
                            // The row position travels with the like request so showSupportResult
                            // can update that same row; the work type becomes a string by
                            // appending it to an empty string.
                            goLikePresenter.goLike(list.get(position).getId(), "art_work", position, list.get(position).getWork_type() + "");
                        } else if (view.getId() == R.id.llShare) {
                            ShareDialog shareDialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int type) {
                                    // Types 1 and 2 both share the work as "article" with its
                                    // thumbnail, title and description, and differ only in the
                                    // mode number passed through; any other type is treated as
                                    // cancel.
                                    if (type == 1) {
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                    } else if (type == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getId(), "article", list.get(position).getThumb(), list.get(position).getTitle(), list.get(position).getDesc(), getActivity());
                                    } else { // 取消
                                        shareDialog.dismiss();
                                    }
                                    // The dialog closes after every choice, including a share.
                                    shareDialog.dismiss();
                                }
                            });
                        }


                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void notifyAdapter(List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        // Redraws all rows from the list the adapter already holds.
        userWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends the load-more footer animation once a page request finishes.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupportResult(String requestTag, int position, String msg) {
        ToastUtils.show(msg);
        // The like is toggled locally from the current flag, and the server message is shown
        // whatever it says: a liked work with 5 likes becomes unliked with 4, an unliked one with
        // 5 becomes liked with 6.
        if (list.get(position).isIs_likes()) {
            list.get(position).setIs_likes(false);
            int i = list.get(position).getLikes();
            list.get(position).setLikes(i - 1);
        } else {
            list.get(position).setIs_likes(true);
            int i = list.get(position).getLikes();
            list.get(position).setLikes(i + 1);
        }
        // Only this row is rebound; the non-null payload reaches the adapter's payload-aware bind.
        userWorkAdapter.notifyItemChanged(position, "");
    }
}
