/*
 * Lists the user's shipping addresses so one can be picked, with routes to the manage screen and
 * to the add and edit form. The list is fetched on each onResume, and again when a child screen
 * returns result code 100 for request 100. Tapping a row hands the chosen address back to the
 * caller with result code 1024 and closes the screen.
 */
package com.cynerix.performance.view.activity.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.address.MyAddressAdapter;
import com.cynerix.performance.bean.me.UserAddressListBean;
import com.cynerix.performance.iView.me.address.MyAddressListIView;
import com.cynerix.performance.presenter.me.address.MyAddressListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

import java.util.List;

/**
 * - 描述：我的收货地址
 */
public class MyAddressActivity extends BaseActivity implements MyAddressListIView{

    private View viewBack;

    private MyAddressListPresenter myAddressListPresenter;
    private RecyclerView recyclerView;
    private MyAddressAdapter myAddressAdapter;
    private TextView tvGuanLi;

    private TextView tvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is recreated and queried on every resume; onActivityResult relies on it
        // having been set here.
        myAddressListPresenter = new MyAddressListPresenter();
        myAddressListPresenter.attachView(this);
        myAddressListPresenter.getMyAddressList();
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvGuanLi = (TextView) findViewById(R.id.tvGuanLi);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvGuanLi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MyAddressActivity.this, GuanLiMyAddressActivity.class);
                    // Request code 100 pairs with the result code 100 that GuanLiMyAddressActivity
                    // sets after changing the default.
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                    intent.putExtra("flag", "1");
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showMyAddressList(final List<UserAddressListBean.DataBeanX.DataBean> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        myAddressAdapter = new MyAddressAdapter(this,data);
        recyclerView.setAdapter(myAddressAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        myAddressAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token sends the user to login; otherwise only the edit icon
                    // is handled here.
                    if(SpUtil.getInstance(MyAddressActivity.this.getContext()).getString("token", "").equals("")){
                        Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        if(view.getId() == R.id.ivEdit){
                            Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                            intent.putExtra("flag", "2");
                            intent.putExtra("id",data.get(position).getId());
                            startActivityForResult(intent, 100);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        myAddressAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent();
                    intent.putExtra("name",data.get(position).getName());
                    intent.putExtra("phone",data.get(position).getPhone());
                    // The returned address is the area followed directly by the detail text with
                    // no separator. For example, area "AreaX" and detail "Road 5" give "AreaXRoad
                    // 5".
                    intent.putExtra("address",data.get(position).getArea()+data.get(position).getAddress());
                    intent.putExtra("id",data.get(position).getId());
                    // Result code 1024 carries the name, phone, combined address and id back to
                    // whichever screen started this one.
                    setResult(1024,intent);
                    finish();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100, so a cancelled child screen or a different request does not
        // trigger a reload.
        if(resultCode == 100 && requestCode == 100){
            myAddressListPresenter.getMyAddressList();
        }
    }
}
