/*
 * Shows the user's follow list in a pull-to-refresh RecyclerView and lets each row either toggle a
 * follow or open that user's memory page. onCreate binds the views and listeners, then asks the
 * list presenter for the first page. That presenter answers through showMyFollowResult,
 * notifyAdapter and stopRefresh. Pull-to-refresh asks for the list again, and load-more asks for
 * the next page. Follow taps go through a second presenter, whose answer comes back in
 * showFollowResult so the tapped row can be redrawn.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.MyFollowAdapter;
import com.cynerix.performance.bean.home.MyFollowBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.me.MyFollowListIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.me.MyFollowListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseActivity implements MyFollowListIView, GoFollowIView {

    private View viewBack;
    private EditText etSearch;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    /**
     * Created only in showMyFollowResult, so notifyAdapter and showFollowResult must not run
     * before the first list result has arrived.
     */
    private MyFollowAdapter myFollowAdapter;

    private MyFollowListPresenter myFollowListPresenter;

    private GoFollowPresenter goFollowPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);

        initViews();

        initListeners();

        myFollowListPresenter = new MyFollowListPresenter();
        myFollowListPresenter.attachView(this);
        // The first load passes false, while the pull-to-refresh listener below passes true for
        // the same request.
        myFollowListPresenter.getMyFollowList(false);

        // Attached here so follow taps made from the list have a presenter ready and its result
        // reaches showFollowResult.
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etSearch = findViewById(R.id.etSearch);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
    }


    /**
     * 设置控件事件
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myFollowListPresenter.getMyFollowList(true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                myFollowListPresenter.getMyFollowListMore();
            }
        });

    }

    /**
     * 关注列表
     *
     * @param list
     */
    @Override
    public void showMyFollowResult(List<MyFollowBean.DataBeanX.DataBean> list) {
        // Each result builds a fresh layout manager and adapter around the given list, replacing
        // any earlier adapter. The click listener captures this same list, so a row position
        // indexes straight into it.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        myFollowAdapter = new MyFollowAdapter(this, list);
        recyclerView.setAdapter(myFollowAdapter);
        // Turns off nested scrolling for the RecyclerView, so it does not share scroll events with
        // a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        myFollowAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View childView, int position) {
                // With no network the tap does nothing at all, and unlike the income and profile
                // screens no toast is shown.
                if (Mutils.isNetworkAvailable()) {
                    // A missing token comes back as the empty default, so both a missing and an
                    // empty token send the user to the login screen.
                    if (SpUtil.getInstance(MyFollowActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyFollowActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Child taps are told apart by view id. The follow button passes the row
                        // position along with the user id, so the result can redraw that row. The
                        // avatar opens the memory page with the id under "userId", and any other
                        // child id is ignored.
                        if (childView.getId() == R.id.tvFollow) {
                            goFollowPresenter.goFollow(position, list.get(position).getUser().getId());
                        } else if (childView.getId() == R.id.ivImage) {
                            Intent intent = new Intent(MyFollowActivity.this, NewUserMemoryActivity.class);
                            intent.putExtra("userId", list.get(position).getUser().getId());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }


    /**
     * 刷新adapter
     */
    @Override
    public void notifyAdapter() {
        myFollowAdapter.notifyDataSetChanged();
    }

    /**
     * 停止刷新
     */
    @Override
    public void stopRefresh() {
        // Both are finished because this one callback serves the pull-to-refresh request and the
        // load-more request alike.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }


    /**
     * 关注结果
     */
    @Override
    public void showFollowResult(int position, String msg) {
        ToastUtils.show(msg);
        myFollowAdapter.notifyDataSetChanged();
        myFollowAdapter.notifyItemChanged(position, "");
    }
}
