/*
 * Lists device work entries in a pull-to-refresh list and opens a work's detail screen when a row
 * is tapped. onCreate binds the views, wires the back, refresh and load-more listeners, then
 * creates DeviceWorkListPresenter and requests the first page. Results come back through the
 * DeviceWorkListIView callbacks: showDeviceWorkList builds the adapter, notifyAdapter redraws it
 * after later loads, and stopRefresh ends whichever spinner is running. notifyAdapter depends on
 * showDeviceWorkList having run first.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.BuyDeviceWorkAdapter;
import com.cynerix.performance.bean.device.DeviceWorkListBean;
import com.cynerix.performance.iView.device.DeviceWorkListIView;
import com.cynerix.performance.presenter.device.DeviceWorkListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class YiBuyDeviceWorkActivity extends BaseActivity implements DeviceWorkListIView{

    private View viewBack;
    private RecyclerView recyclerView;
    /**
     * Hosts both pull-to-refresh and load-more; after the first load, its listeners are what drive
     * further presenter requests.
     */
    private SmartRefreshLayout rl_refresh;

    private DeviceWorkListPresenter deviceWorkListPresenter;
    /**
     * Null until the first showDeviceWorkList call; notifyAdapter dereferences it, so it must not
     * be reached earlier.
     */
    private BuyDeviceWorkAdapter buyDeviceWorkAdapter;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_buy_device_work);
        initViews();
        initListeners();

        // The presenter is created after initListeners, which works because the listener bodies
        // read this field only when a gesture fires. The first request passes false while
        // pull-to-refresh passes true; what the flag changes lies in the presenter.
        deviceWorkListPresenter = new DeviceWorkListPresenter();
        deviceWorkListPresenter.attachView(this);
        deviceWorkListPresenter.getDeviceWorkList(false);
    }

    private void initViews(){
        viewBack = findViewById(R.id.viewBack);
        recyclerView = findViewById(R.id.recyclerView);
        rl_refresh = findViewById(R.id.rl_refresh);
    }

    private void initListeners(){
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                deviceWorkListPresenter.getDeviceWorkList(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // Load-more uses a separate presenter call with no flag, unlike refresh.
               deviceWorkListPresenter.getDeviceWorkListMore();
            }
        });
    }

    @Override
    public void showDeviceWorkList(final List<DeviceWorkListBean.DataBeanX.DataBean> list) {
        // Each call replaces the layout manager and adapter, so the list is rebuilt from the given
        // list. The click listener below captures this list, so positions index the list passed in
        // this call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        buyDeviceWorkAdapter = new BuyDeviceWorkAdapter(this,list);
        recyclerView.setAdapter(buyDeviceWorkAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        buyDeviceWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Navigation happens only with a network; otherwise a no-network toast shows and
                // nothing opens.
                if (Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(YiBuyDeviceWorkActivity.this, MemoryWorkDetailActivity.class);
                    // The detail screen gets the goods' art_work_id under the "id" key, not an id
                    // of the list entry itself; a row whose goods is null would throw here.
                    intent.putExtra("id",list.get(position).getGoods().getArt_work_id());
                    startActivity(intent);
                }
                else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        // Both are finished because one callback follows refresh and load-more alike.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        buyDeviceWorkAdapter.notifyDataSetChanged();
    }
}
