/*
 * Shows search results for information posts loaded by SearchBoilingPointPresenter, and lets the
 * user open, share or like each one. onCreate attaches the presenter and runs the first query from
 * the "content" extra. The presenter calls back showBoilingPointList to rebuild the list,
 * notifyAdapter to redraw the current adapter and stopRefresh to close the refresh or load-more
 * indicator. Pull-to-refresh, load-more, the keyboard search action and the search button all
 * query again with the trimmed search-box text. Likes go through BoilingPointSupportPresenter,
 * whose showSupportResult callback flips the liked state of the matching item in followList and
 * redraws it.
 */
package com.cynerix.performance.view.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.boilingPoint.FindAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.BoilingPointListIView;
import com.cynerix.performance.iView.boilingPoint.BoilingPointSupportIView;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointSupportPresenter;
import com.cynerix.performance.presenter.boilingPoint.SearchBoilingPointPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.boilingPoint.BoilingPointDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

public class SearchInfoActivity extends BaseActivity implements BoilingPointListIView, BoilingPointSupportIView {

    private View viewBack;
    private EditText etSearch;
    private TextView tvSearch;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private SearchBoilingPointPresenter searchBoilingPointPresenter;
    private BoilingPointSupportPresenter boilingPointSupportPresenter;
    private FindAdapter findAdapter;
    /**
     * The same list object last handed to showBoilingPointList. showSupportResult indexes into it
     * by adapter position, so it must stay the list the adapter is showing.
     */
    private List<BoilingPointBean.DataBeanX.DataBean> followList;
    /**
     * Kept so that a later showBoilingPointList can remove the previous scroll listener before
     * adding a new one. Without this, each new result set would stack another listener bound to an
     * old layout manager and adapter.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_info);

        initView();
        initListeners();
        searchBoilingPointPresenter = new SearchBoilingPointPresenter();
        searchBoilingPointPresenter.attachView(this);
        // The first load uses the query passed in the intent. Refresh and load-more read the
        // search box, which starts with that query.
        etSearch.setText(getIntent().getStringExtra("content"));
        searchBoilingPointPresenter.getBoilingPointList(false, getIntent().getStringExtra("content"));
        // The support presenter is attached after the first list request is issued; it is used
        // only when a row's like control is tapped.
        boilingPointSupportPresenter=new BoilingPointSupportPresenter();
        boilingPointSupportPresenter.attachView(this);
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
                // true is passed only from pull-to-refresh; new searches from the keyboard or
                // button pass false.
                searchBoilingPointPresenter.getBoilingPointList(true, etSearch.getText().toString().trim());
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested for whatever text is in the box at that moment, so
                // editing the text without searching changes what load-more fetches.
                searchBoilingPointPresenter.getBoilingPointListMore(etSearch.getText().toString().trim());
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Mutils.closeKeybord(etSearch, SearchInfoActivity.this);
                    //执行搜索事件
                    searchBoilingPointPresenter.getBoilingPointList(false, etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        tvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Blank text gives a toast and sends no request, so the current results stay on
                // screen.
                if (etSearch.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入搜索内容");
                } else {
                    searchBoilingPointPresenter.getBoilingPointList(false, etSearch.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void showBoilingPointList(List<BoilingPointBean.DataBeanX.DataBean> list) {
        // followList is replaced together with the adapter, so later like results address the list
        // now shown.
        followList = list;
        // A new layout manager and adapter are built for every result, so the list starts from the
        // top. The scroll listener below must be tied to this new manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        findAdapter = new FindAdapter(this, list);
        recyclerView.setAdapter(findAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        findAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The network is checked first, then login: without a saved token the tap opens
                // LoginActivity instead of the detail screen.
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                    return;
                }
                if (SpUtil.getInstance(SearchInfoActivity.this).getString("token", "").equals("")) {
                    //跳到登录页面
                    Intent intent = new Intent(SearchInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The detail URL is UrlConfig.consultDetail with the item id appended; the id
                    // is also sent on its own under "id".
                    String url = UrlConfig.consultDetail + list.get(position).getId();
                    Intent intent = new Intent(SearchInfoActivity.this, BoilingPointDetailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        findAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                    return;
                }
                // Child views are told apart by id: llShare opens the share dialog and llDianZan
                // toggles the like. Taps on other child ids do nothing beyond the network check.
                if (view.getId() == R.id.llShare) {
                    //分享功能
                    ShareDialog dialog = new ShareDialog(SearchInfoActivity.this, R.style.Dialog_NoTitle);
                    dialog.show();
                    dialog.setShareListener(new ShareDialog.IShare() {
                        @Override
                        public void getShareMode(int flag) {
                            // Share modes 1 and 2 are passed straight to shareWeChat as its first
                            // argument, along with the item id, first thumbnail, title and
                            // description. The thumbnail is null when the thumbs list is null or
                            // empty. Any other mode shares nothing, and the dialog is dismissed in
                            // every case.
                            if (flag == 1) {
                                ShareDialogUtils.shareWeChat(1, list.get(position).getId(), list.get(position).getThumbs() != null && list.get(position).getThumbs().size() != 0 ? list.get(position).getThumbs().get(0) : null,
                                        list.get(position).getTitle(), list.get(position).getDesc(), SearchInfoActivity.this);
                            } else if (flag == 2) {
                                ShareDialogUtils.shareWeChat(2, list.get(position).getId(), list.get(position).getThumbs() != null && list.get(position).getThumbs().size() != 0 ? list.get(position).getThumbs().get(0) : null,
                                        list.get(position).getTitle(), list.get(position).getDesc(), SearchInfoActivity.this);
                            }
                            dialog.dismiss();
                        }
                    });
                } else if (view.getId() == R.id.llDianZan) {//点赞
                    // Liking needs a saved token; without one the user is sent to LoginActivity
                    // and no support request is made.
                    if (SpUtil.getInstance(SearchInfoActivity.this).getString("token", "").equals("")) {
                        //跳到登录页面
                        Intent intent = new Intent(SearchInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The adapter position is passed along so that showSupportResult can
                        // update the same row of followList.
                        boilingPointSupportPresenter.support("1", list.get(position).getId(), position);
                    }
                }
            }
        });

        // Removing the old listener first keeps a single scroll listener from this method on the
        // RecyclerView across repeated searches.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //滑出可见范围则释放播放
                        GSYVideoManager.releaseAllVideos();
                        // After the release, the row at the old play position is redrawn so it
                        // leaves its playing state. For example, with rows 4 to 9 visible and the
                        // video at row 2, row 2 is released and refreshed.
                        findAdapter.notifyItemChanged(position);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void notifyAdapter() {
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both indicators are finished, so one callback ends either a refresh or a load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /**
     * Left empty: these interface callbacks cause no change on this screen.
     */
    @Override
    public void show401() {

    }

    @Override
    public void show4011() {

    }

    @Override
    public void showSupportResult(String flag, int position, String message) {
        ToastUtils.show(message);

        // The like is toggled locally instead of reloading the list. A post with 5 supports that
        // is not liked becomes liked with 6, and a liked post with 6 becomes unliked with 5.
        if (followList.get(position).isIs_support()) {
            followList.get(position).setIs_support(false);
            followList.get(position).setSupports(followList.get(position).getSupports() - 1);
        } else {
            followList.get(position).setIs_support(true);
            followList.get(position).setSupports(followList.get(position).getSupports() + 1);
        }
        findAdapter.notifyDataSetChanged();
        findAdapter.notifyItemChanged(position,"");
    }
}
