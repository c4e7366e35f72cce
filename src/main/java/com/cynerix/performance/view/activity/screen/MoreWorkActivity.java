/*
 * Shows recommended works in a vertical list with refresh and paging, and lets the user open a
 * work, like it, follow its owner or share it. onCreate attaches three presenters. The list
 * presenter calls showMoreRecommendWork, stopRefresh and notifyAdapter. The like presenter answers
 * with showSupportResult and the follow presenter with showFollowResult. The list passed to
 * showMoreRecommendWork is kept in a field so later callbacks can read and edit rows by position.
 * Opening a row needs only a network connection, while the child buttons also need a stored login
 * token.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.MoreWorkAdapter;
import com.cynerix.performance.bean.device.MoreRecommendWorkBean;
import com.cynerix.performance.iView.device.MoreRecommendWorkIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.presenter.device.MoreRecommendWorkPresenter;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 更多推荐作品
 */
public class MoreWorkActivity extends BaseActivity implements MoreRecommendWorkIView, GoLikeIView, GoFollowIView {

    private View viewBack;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private MoreRecommendWorkPresenter moreRecommendWorkPresenter;
    private MoreWorkAdapter moreWorkAdapter;
    /**
     * The same list object that the adapter draws from; showSupportResult edits its items in place
     * and then asks the adapter to redraw.
     */
    private List<MoreRecommendWorkBean.DataBeanX.DataBean> list;
    private GoLikePresenter goLikePresenter;
    private GoFollowPresenter goFollowPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_work);
        initViews();
        initListeners();
        // The list request goes out before the like and follow presenters are attached. Those
        // presenters are only used from click handlers, which exist only once a list has arrived.
        moreRecommendWorkPresenter = new MoreRecommendWorkPresenter();
        moreRecommendWorkPresenter.attachView(this);
        moreRecommendWorkPresenter.getMoreRecommendWork(false);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        recyclerView = findViewById(R.id.recyclerView);
        rl_refresh = findViewById(R.id.rl_refresh);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes true; the first load and the follow callback pass false.
                moreRecommendWorkPresenter.getMoreRecommendWork(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                moreRecommendWorkPresenter.getMoreRecommendWorkMore();
            }
        });
    }

    @Override
    public void showMoreRecommendWork(List<MoreRecommendWorkBean.DataBeanX.DataBean> list) {
        // Kept so that showSupportResult can look up the liked row by the position the presenter
        // returns.
        this.list = list;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        moreWorkAdapter = new MoreWorkAdapter(this, list);
        recyclerView.setAdapter(moreWorkAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // A row tap opens the work detail with the art work id under "id". Unlike the child
        // buttons, it does not check for a login token.
        moreWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MoreWorkActivity.this, MemoryWorkDetailActivity.class);
                    intent.putExtra("id", list.get(position).getArt_work().getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        moreWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // A token that is missing reads as "" and sends the user to login; no like,
                    // follow or share happens.
                    if (SpUtil.getInstance(MoreWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MoreWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // A like sends the art work id, as the detail page does, with type
                        // "art_work" and the work type as text. It also sends the position so
                        // showSupportResult can find the row. A follow sends the art work owner's
                        // user id.
                        if (v.getId() == R.id.llDianZan) {
                            //点赞
                            goLikePresenter.goLike(list.get(position).getArt_work().getId(), "art_work",
                                    position,list.get(position).getArt_work().getWork_type()+"");
                        } else if (v.getId() == R.id.tvFollow) {
                            //关注
                            goFollowPresenter.goFollow(position,list.get(position).getArt_work().getUser().getId());
                        } else if (v.getId() == R.id.llShare) {
                            //分享
                            ShareDialog shareDialog = new ShareDialog(MoreWorkActivity.this, R.style.Dialog_NoTitle);
                            // The listener is registered right after the dialog is shown. Nothing
                            // is shared until the user picks a mode.
                            shareDialog.show();
                            shareDialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int mode) {
                                    // Modes 1 and 2 both call shareWeChat with that mode number,
                                    // the row's own id rather than the art work id, the type
                                    // "article", and the work's thumb, title and description. Any
                                    // other mode only closes the dialog. The dialog is dismissed
                                    // after every choice.
                                    if (mode == 1) {
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getId(),
                                                "article",list.get(position).getArt_work().getThumb(),list.get(position).getArt_work().getTitle(),
                                                list.get(position).getArt_work().getDesc(),MoreWorkActivity.this);
                                    }
                                    else if (mode == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getId(),
                                                "article",list.get(position).getArt_work().getThumb(),list.get(position).getArt_work().getTitle(),
                                                list.get(position).getArt_work().getDesc(),MoreWorkActivity.this);
                                    }
                                    else {
                                        shareDialog.dismiss();
                                    }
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
    public void stopRefresh() {
        // Ends both the refresh and the load-more spinners, whichever gesture started the request.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row after the presenter has changed the list.
        moreWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSupportResult(String message, int position, String type) {
        // Shows the type string passed back by the presenter.
        ToastUtils.show(type);
        // Flips the row's like state locally instead of reloading. A liked row with 10 likes
        // becomes unliked with 9; an unliked row with 9 becomes liked with 10.
        if (list.get(position).getArt_work().isIs_likes()) {
            list.get(position).getArt_work().setIs_likes(false);
            list.get(position).getArt_work().setLikes(list.get(position).getArt_work().getLikes() - 1);
        } else {
            list.get(position).getArt_work().setIs_likes(true);
            list.get(position).getArt_work().setLikes(list.get(position).getArt_work().getLikes() + 1);
        }
        // Redraws only that row, passing a non-null payload so the adapter's bind can apply a
        // partial update.
        moreWorkAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showFollowResult(int position, String type) {
        ToastUtils.show(type);
        // Instead of editing the row at position, the whole list is requested again with false;
        // position is not used here.
        moreRecommendWorkPresenter.getMoreRecommendWork(false);
    }
}
