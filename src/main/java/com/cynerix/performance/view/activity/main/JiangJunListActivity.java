/*
 * Shows the paged program list of one exhibition, fetched by JiangJunListPresenter with the exhid
 * from the Intent. Pull-to-refresh repeats the first request and load-more asks for more rows. The
 * presenter answers through showJiangJunList, which builds a new adapter, or through
 * notifyAdapter, which redraws the existing adapter when the data carries the very list object it
 * already shows. stopRefresh ends either loading state. Tapping a row's picture opens that row's
 * content: the first address in a video player, or all addresses in the picture viewer.
 */
package com.cynerix.performance.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.JiangJunListAdapter;
import com.cynerix.performance.bean.memory.JiangJunDetailListBean;
import com.cynerix.performance.iView.memory.JiangJunListIView;
import com.cynerix.performance.presenter.memory.JiangJunListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单列表：Intent 里的 "exhid" 为展览 id。标题取自 active，列表分页加载。
 * A tap on a row's picture plays it (type "video") or shows its pictures.
 */
public class JiangJunListActivity extends BaseActivity implements JiangJunListIView {

    private View viewBack;
    private TextView tvTitle;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    private int exhid;
    private JiangJunListPresenter jiangJunListPresenter;
    private JiangJunListAdapter jiangJunListAdapter;
    /**
     * The same list object the adapter holds; row clicks index into it, so it must match what is
     * displayed.
     */
    private List<JiangJunDetailListBean.DataBeanX.DataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiang_jun_list);
        // 0 is used when the Intent carries no id.
        exhid = getIntent().getIntExtra("exhid", 0);
        initViews();
        initListeners();
        jiangJunListPresenter = new JiangJunListPresenter();
        jiangJunListPresenter.attachView(this);
        // Same first request that pull-to-refresh makes.
        jiangJunListPresenter.getJiangJunList(true, exhid);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        //下拉刷新
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                jiangJunListPresenter.getJiangJunList(true, exhid);
            }
        });
        //上拉加载更多
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                jiangJunListPresenter.getJiangJunListMore(exhid);
            }
        });
    }

    @Override
    public void showJiangJunList(JiangJunDetailListBean.DataBeanX data) {
        String decorate = null;
        int decorateHeight = 0;
        // Null data shows an empty list and leaves the title and the decoration unset.
        if (data == null) {
            list = new ArrayList<>();
        } else {
            list = data.getData();
            if (data.getActive() != null) {
                tvTitle.setText(data.getActive().getTitle());
                decorate = data.getActive().getDecorate();
                // decorate and its height go to the adapter; without an active block they stay
                // null and 0.
                decorateHeight = data.getActive().getDecorate_height();
            }
        }
        // A new adapter each time, so the placeholder row of an empty list is not reused for data.
        jiangJunListAdapter = new JiangJunListAdapter(this, list, decorate, decorateHeight);
        recyclerView.setAdapter(jiangJunListAdapter);
        // The listener is set again on each new adapter, since the old adapter is replaced.
        jiangJunListAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only taps on the picture view open content; other child views of the row are
                // ignored.
                if (view.getId() == R.id.ivImage) {
                    openWork(list.get(position));
                }
            }
        });
    }

    /**
     * 视频全屏播放，图片进入大图
     */
    private void openWork(JiangJunDetailListBean.DataBeanX.DataBean bean) {
        List<String> contents = Mutils.getListStr(bean.getContent());
        // Content that yields no address shows a toast and opens nothing.
        if (contents.size() == 0) {
            ToastUtils.show("暂无内容");
        } else if ("video".equals(bean.getType())) {
            Intent intent = new Intent(JiangJunListActivity.this, FullVideoActivity.class);
            // A video row plays only its first address.
            intent.putExtra("label", contents.get(0));
            startActivity(intent);
        } else {
            Intent intent = new Intent(JiangJunListActivity.this, LookBigPicActivity.class);
            // Copied into an ArrayList so it can go into the Intent as a Serializable, which
            // LookBigPicActivity reads back with getSerializableExtra.
            intent.putExtra("uri", new ArrayList<>(contents));
            intent.putExtra("pos", 0);
            startActivity(intent);
        }
    }

    @Override
    public void notifyAdapter(JiangJunDetailListBean.DataBeanX data) {
        // Load-more appends to the list the adapter already shows; any other list is shown anew.
        if (jiangJunListAdapter != null && list != null && list.size() != 0 && list == data.getData()) {
            // The lists are compared by identity, not by content: an equal but new list takes the
            // else branch and gets a new adapter.
            jiangJunListAdapter.notifyDataSetChanged();
        } else {
            showJiangJunList(data);
        }
    }

    @Override
    public void stopRefresh() {
        // Both are ended because either a refresh or a load-more may be running.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
