/*
 * Shows a vertical list of artists with pull-to-refresh and load-more on a SmartRefreshLayout,
 * with the data loaded by a presenter. onCreate sets up views and listeners, then attaches the
 * presenter and asks for the first load. The presenter calls back into showMoreArtist with the
 * list, into stopRefresh to end the spinners, and into notifyAdapter after the list changes.
 * Tapping a row's home button needs a network connection and a stored login token. It then opens
 * either the user's own memory page or another user's page, depending on whether the artist is the
 * saved user.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.MoreArtistAdapter;
import com.cynerix.performance.bean.device.MoreArtistBean;
import com.cynerix.performance.iView.device.MoreArtistIView;
import com.cynerix.performance.presenter.device.MoreArtistPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.NewMyMemoryActivity;
import com.cynerix.performance.view.activity.memory.NewUserMemoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 更多艺术家
 */
public class MoreArtistActivity extends BaseActivity implements MoreArtistIView {

    private View viewBack;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private MoreArtistPresenter moreArtistPresenter;
    /**
     * Assigned only in showMoreArtist, so notifyAdapter expects that callback to have run at least
     * once.
     */
    private MoreArtistAdapter moreArtistAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_artist);
        initViews();
        initListeners();
        // The view is attached before the first request so the presenter's callbacks have a
        // target; the first load passes false and pull-to-refresh passes true.
        moreArtistPresenter = new MoreArtistPresenter();
        moreArtistPresenter.attachView(this);
        moreArtistPresenter.getMoreArtist(false);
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
                moreArtistPresenter.getMoreArtist(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging has its own presenter call, with no flag.
                moreArtistPresenter.getMoreArtistMore();
            }
        });
    }

    @Override
    public void showMoreArtist(List<MoreArtistBean.DataBeanX.DataBean> list) {
        // Each call builds a new layout manager and adapter over the given list, replacing
        // whatever was shown before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        moreArtistAdapter = new MoreArtistAdapter(this, list);
        recyclerView.setAdapter(moreArtistAdapter);
        // Stops the RecyclerView from acting as a nested-scrolling child of its parent.
        recyclerView.setNestedScrollingEnabled(false);
        moreArtistAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Without a network connection the tap only shows a toast and nothing is opened.
                if (Mutils.isNetworkAvailable()) {
                    // A missing token reads as "" and counts as logged out, so the user is sent to
                    // the login screen instead.
                    if (SpUtil.getInstance(MoreArtistActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MoreArtistActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Only the tvHome child view acts; taps on other child views of the row
                        // are ignored.
                        if (v.getId() == R.id.tvHome){
                            // Compares the artist's user id with the saved "user_id" (0 if
                            // absent). For example, a saved id of 42 and a row user id of 42 open
                            // NewMyMemoryActivity, while 42 against 7 opens NewUserMemoryActivity.
                            // Both screens get the row's id under "userId".
                            if (list.get(position).getUser().getId() == SpUtil.getInstance(MoreArtistActivity.this).getInt("user_id", 0)){
                                Intent intent = new Intent(MoreArtistActivity.this, NewMyMemoryActivity.class);
                                intent.putExtra("userId", list.get(position).getUser().getId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MoreArtistActivity.this, NewUserMemoryActivity.class);
                                intent.putExtra("userId", list.get(position).getUser().getId());
                                startActivity(intent);
                            }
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
        // One callback serves both gestures, so it ends both the refresh and the load-more state.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row, for list contents changed outside the adapter.
        moreArtistAdapter.notifyDataSetChanged();
    }
}
