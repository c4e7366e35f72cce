/*
 * Shows contacts in a paged list with pull-to-refresh and returns the one the user taps. The
 * presenter loads the first page from onCreate, reloads on pull-down and loads the next page on
 * load-more. It calls back showSelectContacts with the list, notifyAdapter after the list changes
 * and stopRefresh when a load ends. Tapping a row puts that user's id, avatar and nickname into an
 * intent, sets result code 101 and closes the screen. The search field and icon are bound, but
 * this class attaches nothing to them.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.SelectContactsAdapter;
import com.cynerix.performance.bean.memory.SelectContactsBean;
import com.cynerix.performance.iView.memory.SelectContactsIView;
import com.cynerix.performance.presenter.memory.SelectContactsPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SelectContactsActivity extends BaseActivity implements SelectContactsIView {

    private View viewBack;
    private EditText etSearch;
    private ImageView ivSearch;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private SelectContactsPresenter  selectContactsPresenter;
    private SelectContactsAdapter selectContactsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        initViews();
        initListeners();
        selectContactsPresenter = new SelectContactsPresenter();
        selectContactsPresenter.attachView(this);
        // false for the first load; pull-to-refresh passes true. What the flag changes is handled
        // inside the presenter.
        selectContactsPresenter.getSelectContacts(false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etSearch = findViewById(R.id.etSearch);
        ivSearch = findViewById(R.id.ivSearch);
        recyclerView = findViewById(R.id.recyclerView);
        rl_refresh = findViewById(R.id.rl_refresh);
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
            public void onRefresh(RefreshLayout refreshLayout) {
                selectContactsPresenter.getSelectContacts(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next-page results come back through notifyAdapter, not through a fresh
                // showSelectContacts.
                selectContactsPresenter.getSelectContactsMore();
            }
        });
    }

    @Override
    public void showSelectContacts(List<SelectContactsBean.DataBeanX.DataBean> list) {
        // Each call builds a new layout manager and adapter around the given list, replacing any
        // earlier ones.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        selectContactsAdapter = new SelectContactsAdapter(this,list);
        recyclerView.setAdapter(selectContactsAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        selectContactsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // The click handler reads from the same list object the adapter holds, so position
                // matches the row shown. Since notifyAdapter only redraws, later pages must be
                // added into this same list object.
                intent.putExtra("userId",list.get(position).getUser().getId());
                intent.putExtra("avatar",list.get(position).getUser().getAvatar());
                intent.putExtra("nickName",list.get(position).getUser().getNickname());
                setResult(101,intent);
                finish();
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // showSelectContacts must have run first, because that is where the adapter is created.
        selectContactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both indicators are ended because this one callback closes either a refresh or a
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
