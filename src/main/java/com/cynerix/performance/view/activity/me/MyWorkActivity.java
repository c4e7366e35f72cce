/*
 * Lists the user's works with refresh and load-more, and lets the user open or delete each one.
 * MyWorkListPresenter feeds the list through showMyWorkList, notifyAdapter and stopRefresh, and
 * DeleteMyWorkPresenter reports a delete through showDeleteMyWork, which reloads the list. A
 * delete takes this path: a tap on the row's delete view, a network and token check, a confirm
 * popup, then the request with the item's id. A row tap opens one of two detail screens, picked by
 * the item's is_player_works flag.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.MyWorkAdapter;
import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.iView.me.DeleteMyWorkIView;
import com.cynerix.performance.iView.me.MyWOrkListIView;
import com.cynerix.performance.presenter.me.DeleteMyWorkPresenter;
import com.cynerix.performance.presenter.me.MyWorkListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.widget.popup.DeleteWorkPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的作品
 */
public class MyWorkActivity extends BaseActivity implements MyWOrkListIView, DeleteMyWorkIView {

    private View viewBack;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    /**
     * Rebuilt by each showMyWorkList, including the reload that follows a delete.
     */
    private MyWorkAdapter myWorkAdapter;
    private MyWorkListPresenter myWorkListPresenter;
    private DeleteMyWorkPresenter deleteMyWorkPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);

        initViews();
        initListeners();

        myWorkListPresenter = new MyWorkListPresenter();
        myWorkListPresenter.attachView(this);
        // The first load passes false, pull-to-refresh passes true, and the reload after a delete
        // passes false again.
        myWorkListPresenter.getMyWorkList(false);

        // Only the confirm popup uses it, so attaching it after the first list request is enough.
        deleteMyWorkPresenter = new DeleteMyWorkPresenter();
        deleteMyWorkPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                myWorkListPresenter.getMyWorkList(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                myWorkListPresenter.getMyWorkListMore();
            }
        });
    }

    @Override
    public void showMyWorkList(List<MyWorkListBean.DataBeanX.DataBean> dataBeans) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter and listeners are made on every call, which drops any earlier scroll
        // state.
        myWorkAdapter = new MyWorkAdapter(this,dataBeans);
        recyclerView.setAdapter(myWorkAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        myWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int postion) {
                if (Mutils.isNetworkAvailable()){
                    // Only llDelete is handled; a tap on any other child view does nothing.
                    switch (view.getId()){
                        case R.id.llDelete:
                            if(SpUtil.getInstance(MyWorkActivity.this).getString("token","").equals("")){
                                Intent intent = new Intent(MyWorkActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else {
                                // The id is taken from the list now and held by the popup's
                                // listener until the user confirms.
                                deletePopup(dataBeans.get(postion).getId());
                            }
                            break;
                        default:break;
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        myWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int RealPostion) {
                // The key "id" holds different values on the two paths: the sign_id (with race_id
                // added) for player works, and the item's own id for the other detail screen.
                if (dataBeans.get(RealPostion).isIs_player_works()){
                    Intent intent = new Intent(MyWorkActivity.this, WorksDetailActivity.class);
                    intent.putExtra("id",dataBeans.get(RealPostion).getSign_id());
                    intent.putExtra("race_id",dataBeans.get(RealPostion).getRace_id());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyWorkActivity.this, MemoryWorkDetailActivity.class);
                    intent.putExtra("id",dataBeans.get(RealPostion).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // This needs showMyWorkList to have set the adapter first.
        myWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    //删除按钮弹窗
    private void deletePopup(int id) {
        DeleteWorkPopup deleteWorkPopup = new DeleteWorkPopup(this);
        deleteWorkPopup.setPopupWindowFullScreen(true);
        // The popup is shown first, and its listener is attached right after on the same thread.
        deleteWorkPopup.showPopupWindow();
        deleteWorkPopup.setModeListener(new DeleteWorkPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // The network and the token are checked again because either may change while the
                // popup is open.
                if (Mutils.isNetworkAvailable()){
                    if(SpUtil.getInstance(MyWorkActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(MyWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Only mode 1 closes the popup and deletes; any other mode leaves the
                        // popup open and sends no request.
                        if (mode==1){
                            deleteWorkPopup.dismiss();
                            deleteMyWorkPresenter.deleteMyWork(id);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }
    //删除作品回调
    @Override
    public void showDeleteMyWork() {
        ToastUtils.show("删除成功");
        // The list is fetched anew with false, so the deleted item drops off and a new adapter is
        // built.
        myWorkListPresenter.getMyWorkList(false);
    }
}
