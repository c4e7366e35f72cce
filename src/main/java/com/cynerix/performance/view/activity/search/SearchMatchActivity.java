/*
 * Shows match search results from SearchMatchPresenter in a refreshable list and opens
 * CompetitionDetailActivity for a tapped match. onCreate attaches the presenter, copies the
 * "content" extra into the search box and requests the first results. The presenter calls back
 * showMatchList to install a new adapter, notifyAdapter to redraw it and stopRefresh to end the
 * refresh or load-more indicator. Pull-to-refresh, load-more, the keyboard search action and the
 * search button query again with the trimmed box text.
 */
package com.cynerix.performance.view.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.home.CompetitionAdapter;
import com.cynerix.performance.bean.home.MatchListBean;
import com.cynerix.performance.iView.home.MatchListIView;
import com.cynerix.performance.presenter.home.SearchMatchPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.home.CompetitionDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchMatchActivity extends BaseActivity implements MatchListIView {

    private View viewBack;
    private EditText etSearch;
    private TextView tvSearch;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private SearchMatchPresenter searchMatchPresenter;
    private CompetitionAdapter competitionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the info search layout, so every id looked up in initView must exist
        // in activity_search_info.
        setContentView(R.layout.activity_search_info);

        initView();
        initListeners();
        searchMatchPresenter = new SearchMatchPresenter();
        searchMatchPresenter.attachView(this);
        // The first load uses the intent's query. Later refreshes read the search box, which
        // starts with that query.
        etSearch.setText(getIntent().getStringExtra("content"));
        searchMatchPresenter.getMatchList(false, getIntent().getStringExtra("content"));
    }

    private void initView() {
        viewBack = findViewById(R.id.viewBack);
        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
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
                // true is passed only from pull-to-refresh; new searches pass false.
                searchMatchPresenter.getMatchList(true, etSearch.getText().toString().trim());
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested for the current box text, so an edited but unsearched
                // query changes what load-more fetches.
                searchMatchPresenter.getMatchListMore(etSearch.getText().toString().trim());
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled: the keyboard is hidden, a new search
                // runs, and true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Mutils.closeKeybord(etSearch, SearchMatchActivity.this);
                    //执行搜索事件
                    searchMatchPresenter.getMatchList(false, etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Blank text shows a toast and keeps the current results.
                if (etSearch.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入搜索内容");
                } else {
                    searchMatchPresenter.getMatchList(false, etSearch.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void showMatchList(List<MatchListBean.DataBeanX.DataBean> list) {
        // Every result set gets a fresh layout manager and an adapter bound to the given list;
        // notifyAdapter later redraws this adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        competitionAdapter = new CompetitionAdapter(this, list);
        recyclerView.setAdapter(competitionAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        competitionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a match needs a network connection but, unlike info items, no login
                // token.
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                    return;
                }
                Intent intent = new Intent(SearchMatchActivity.this, CompetitionDetailActivity.class);
                // The id is converted with String.valueOf, so the detail screen receives it as a
                // String under "id".
                intent.putExtra("id", String.valueOf(list.get(position).getId()));
                startActivity(intent);
            }
        });

        competitionAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                    return;
                }
                // Only the tvGo child reacts, and it opens the same detail screen as a row tap.
                if (view.getId() == R.id.tvGo) {
                    Intent intent = new Intent(SearchMatchActivity.this, CompetitionDetailActivity.class);
                    intent.putExtra("id", String.valueOf(list.get(position).getId()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        competitionAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both indicators are finished, so the same callback ends either a refresh or a load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
