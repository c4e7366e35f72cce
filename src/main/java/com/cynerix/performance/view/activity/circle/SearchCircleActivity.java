/*
 * Shows circle search results in a two-column staggered grid and lets the user open a result or
 * toggle its support. The first query uses the "content" intent extra; later refreshes,
 * load-mores, keyboard searches and button searches all reread the edit text instead.
 * SearchCirclePresenter answers through showCircleList, notifyAdapter and stopRefresh.
 * SupportCirclePresenter answers through showSupport, which edits the same item objects the
 * adapter draws, held in circleList. The listeners are wired before the first query is sent, so
 * results can arrive on views that are already set up.
 */
package com.cynerix.performance.view.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.circle.CircleAdapter;
import com.cynerix.performance.bean.circle.CircleListBean;
import com.cynerix.performance.iView.circle.CircleListIView;
import com.cynerix.performance.iView.circle.SupportCircleIView;
import com.cynerix.performance.presenter.circle.SearchCirclePresenter;
import com.cynerix.performance.presenter.circle.SupportCirclePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchCircleActivity extends BaseActivity implements CircleListIView, SupportCircleIView {
    private View viewBack;
    private EditText etSearch;
    private TextView tvSearch;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    private LinearLayout llNo;
    private CircleAdapter circleAdapter;

    private SearchCirclePresenter searchCirclePresenter;
    private SupportCirclePresenter supportCirclePresenter;

    private String content;

    /**
     * Holds the list last given to showCircleList, which is the same object the adapter renders,
     * so showSupport changes what is on screen. It stays null until a non-empty result arrives,
     * and an empty result leaves it untouched.
     */
    private List<CircleListBean.DataBeanX.DataBean> circleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_info);
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // to the first query.
        content = getIntent().getStringExtra("content");
        initViews();
        initListeners();
        searchCirclePresenter = new SearchCirclePresenter();
        searchCirclePresenter.attachView(this);
        // The first query passes false as its flag, where every later search path passes true.
        searchCirclePresenter.getSearchCircleList(false,content);
        supportCirclePresenter = new SupportCirclePresenter();
        supportCirclePresenter.attachView(this);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llNo = findViewById(R.id.llNo);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reads the edit text, not the intent term. If the user opened the
                // screen with a term but never typed, this searches with an empty string.
                searchCirclePresenter.getSearchCircleList(true,etSearch.getText().toString().trim());
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more also rereads the box, so editing the text between pages changes the
                // term for the next page. New rows are reported through notifyAdapter.
                searchCirclePresenter.getSearchCircleListMore(etSearch.getText().toString().trim());
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Mutils.closeKeybord(etSearch, SearchCircleActivity.this);
                    // Unlike the search button, this path sends a blank term without showing a
                    // toast.
                    searchCirclePresenter.getSearchCircleList(true,etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A blank or whitespace-only box shows a toast and sends no request.
                if (etSearch.getText().toString().trim().equals("")){
                    ToastUtils.show("请输入搜索内容");
                }else{
                    searchCirclePresenter.getSearchCircleList(true,etSearch.getText().toString().trim());
                }
            }
        });
    }


    /**
     * A 401 callback does nothing here, so the screen keeps whatever it last showed.
     */
    @Override
    public void show401() {

    }

    @Override
    public void showCircleList(List<CircleListBean.DataBeanX.DataBean> list) {
        // A null or empty result shows the llNo placeholder and hides the grid. It returns before
        // touching circleList or the adapter, so the previous adapter stays attached but hidden.
        if (list==null||list.size()==0){
            llNo.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        circleList = list;

        llNo.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Each non-empty result builds a new layout manager and adapter, replacing the old ones,
        // so the grid starts over with this list rather than appending to it.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // GAP_HANDLING_NONE stops the manager from moving items between the two columns to close
        // gaps, so cards keep the column they were first placed in.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        circleAdapter = new CircleAdapter(this,list);
        recyclerView.setAdapter(circleAdapter);

        circleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a result needs both a network connection and a saved "token". An empty
                // token sends the user to LoginActivity instead of the detail screen.
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(SearchCircleActivity.this).getString("token","").equals("")){
                        Intent intent=new Intent(SearchCircleActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(SearchCircleActivity.this,CircleDetailActivity.class);
                        // The lambda reads the list it was built with, which is the same one
                        // circleList points to.
                        intent.putExtra("id",list.get(position).getId());
                        startActivity(intent);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // Child taps run the same network and token checks. The image and play views open the
        // detail screen. llRight asks the server to toggle support, passing the position so
        // showSupport can find the item later. Taps on any other child view are ignored.
        circleAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(SearchCircleActivity.this).getString("token","").equals("")){
                        Intent intent=new Intent(SearchCircleActivity.this,LoginActivity.class);
                        startActivity(intent);
                    } else if (view.getId() == R.id.ivImage) {
                        Intent intent = new Intent(SearchCircleActivity.this, CircleDetailActivity.class);
                        intent.putExtra("id",list.get(position).getId());
                        startActivity(intent);
                    }else if (view.getId() == R.id.ivPlay) {
                        Intent intent = new Intent(SearchCircleActivity.this, CircleDetailActivity.class);
                        intent.putExtra("id",list.get(position).getId());
                        startActivity(intent);
                    }else if (view.getId() == R.id.llRight) {
                        supportCirclePresenter.supportCircle(position,list.get(position).getId());
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter(int count) {
        // count is used as the index of one newly inserted row, so the list the adapter holds must
        // already contain that item when this runs.
        circleAdapter.notifyItemInserted(count);
    }

    @Override
    public void stopRefresh() {
        // One callback serves both refresh and load-more, so it ends both indicators whichever one
        // is active.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showSupport(String response, int position) {
        ToastUtils.show(response);
        // The support state flips locally instead of being refetched. For example, support on with
        // count 5 becomes off with 4, and support off with count 5 becomes on with 6.
        if (circleList.get(position).isIs_support()){
            circleList.get(position).setIs_support(false);
            circleList.get(position).setSupport_count(circleList.get(position).getSupport_count()-1);
        }else{
            circleList.get(position).setIs_support(true);
            circleList.get(position).setSupport_count(circleList.get(position).getSupport_count()+1);
        }
        // The full redraw already covers the row. The partial notify afterwards passes an empty
        // payload for that position.
        circleAdapter.notifyDataSetChanged();
        circleAdapter.notifyItemChanged(position,"");
    }
}
