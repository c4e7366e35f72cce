/*
 * Shows a searchable, pageable list of entries and opens the detail screen for the one tapped.
 * onCreate attaches a MoreRaceListPresenter and asks it for the list with an empty keyword.
 * Pull-to-refresh, the keyboard search action and the search icon reload the list with the trimmed
 * search text. Load-more asks for the next batch with that same text. The presenter answers
 * through the MoreRaceListIView callbacks: showMoreRaceList builds the adapter, notifyAdapter
 * redraws it after data changes, and stopRefresh ends the spinners.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.MorePerformanceAdapter;
import com.cynerix.performance.bean.home.MoreRaceListBean;
import com.cynerix.performance.iView.home.race.MoreRaceListIView;
import com.cynerix.performance.presenter.home.race.MoreRaceListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MorePerformanceActivity extends BaseActivity implements MoreRaceListIView {

    private View viewBack;
    private EditText etSearch;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MorePerformanceAdapter morePerformanceAdapter;
    private MoreRaceListPresenter moreRaceListPresenter;
    private ImageView ivSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_performance);
        initViews();
        initListeners();
        // Listeners are set before the presenter exists, but they only read this field when a user
        // event fires, which cannot happen until onCreate has returned.
        moreRaceListPresenter = new MoreRaceListPresenter();
        moreRaceListPresenter.attachView(this);
        // An empty keyword with false loads the unfiltered list; only the pull-to-refresh listener
        // passes true.
        moreRaceListPresenter.getMoreRaceList("", false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etSearch = findViewById(R.id.etSearch);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        ivSearch = findViewById(R.id.ivSearch);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View mView) {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reuses whatever is in the search box, so a filtered list stays filtered
                // after pulling down.
                moreRaceListPresenter.getMoreRaceList(etSearch.getText().toString().trim(),true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next batch is requested with the same keyword; any paging position is kept
                // by the presenter, not by this activity.
                moreRaceListPresenter.getMoreRaceListMore(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true); any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = etSearch.getText().toString().trim();
                    if (Mutils.isNetworkAvailable()){
                        // Text that trims to empty, such as "   ", shows a toast and sends no
                        // request. Search therefore cannot clear a filter; clearing the box and
                        // pulling to refresh does.
                        if (TextUtils.isEmpty(search)){
                            ToastUtils.show("您没有输入关键词");
                        }else{
                            moreRaceListPresenter.getMoreRaceList(etSearch.getText().toString().trim(), false);
                        }
                    }else{
                        ToastUtils.show(getString(R.string.no_network));
                    }

                    return true;
                }
                return false;
            }
        });
        // The icon applies the same checks as the keyboard search action: network first, then a
        // non-empty keyword.
        ivSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View mView) {
                if (Mutils.isNetworkAvailable()){
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
                        ToastUtils.show("您没有输入关键词");
                    }else{
                        moreRaceListPresenter.getMoreRaceList(etSearch.getText().toString().trim(), false);
                    }
                }else{
                    ToastUtils.show(getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Each call makes a new layout manager and adapter bound to the given list. notifyAdapter
     * later redraws only this adapter, so later changes appear only if they are made to this same
     * list object.
     */
    @Override
    public void showMoreRaceList(List<MoreRaceListBean.DataBeanX.DataBean> list) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        morePerformanceAdapter = new MorePerformanceAdapter(MorePerformanceActivity.this, list);
        recyclerView.setAdapter(morePerformanceAdapter);
        // Turning off nested scrolling lets the list scroll inside the refresh layout without
        // passing nested scroll events to a parent.
        recyclerView.setNestedScrollingEnabled(false);
        morePerformanceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(MorePerformanceActivity.this, PerformanceDetailActivity.class);
                // The tapped position indexes the captured list, which is the adapter's own data,
                // so the id sent to the detail screen belongs to the row that was shown.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * This relies on showMoreRaceList having run at least once, because until then the adapter
     * field is null.
     */
    @Override
    public void notifyAdapter() {
        morePerformanceAdapter.notifyDataSetChanged();
    }

    /**
     * Both indicators are stopped, so one callback closes whichever of refresh or load-more
     * started the request.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }


}
