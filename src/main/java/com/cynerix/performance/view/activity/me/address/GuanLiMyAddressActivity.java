/*
 * Lets the user choose the default shipping address, edit or delete entries, and add new ones. The
 * list is fetched on every onResume and drawn by showMyAddressList, which also records the current
 * default's id in addressId. Tapping a row moves the default mark locally, and tvOk sends
 * addressId to the set-default presenter. A successful set-default reply reaches showResult, which
 * returns result code 100 and finishes. A successful delete only reloads the list through
 * myAddressListPresenter.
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
import com.cynerix.performance.adapter.me.address.GuanLiMyAddressAdapter;
import com.cynerix.performance.bean.me.UserAddressListBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.me.address.DeleteMyAddressIView;
import com.cynerix.performance.iView.me.address.MyAddressListIView;
import com.cynerix.performance.presenter.me.address.DeleteMyAddressPresenter;
import com.cynerix.performance.presenter.me.address.MyAddressListPresenter;
import com.cynerix.performance.presenter.me.address.SetMyAddressDefaultPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.popup.DeleteAddressPopup;

import java.util.List;

/**
 * - 描述：管理收货地址
 */
public class GuanLiMyAddressActivity extends BaseActivity implements DeleteMyAddressIView,ResultIView,MyAddressListIView{

    private View viewBack;

    private RecyclerView recyclerView;

    private GuanLiMyAddressAdapter guanLiMyAddressAdapter;

    private TextView tvOk;

    private TextView tvAdd;

    /**
     * Id that tvOk sends. It is first taken from the list's default entry and then replaced by
     * whichever row is tapped. It keeps its earlier value (0 at first) when the list is empty.
     */
    private int addressId;

    private DeleteMyAddressPresenter deleteMyAddressPresenter;
    private SetMyAddressDefaultPresenter setMyAddressDefaultPresenter;
    private MyAddressListPresenter myAddressListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanli_my_address);
        initViews();
        initListeners();
        // The delete and set-default presenters are attached once here, while the list presenter
        // is attached in onResume instead.
        deleteMyAddressPresenter = new DeleteMyAddressPresenter();
        deleteMyAddressPresenter.attachView(this);
        setMyAddressDefaultPresenter = new SetMyAddressDefaultPresenter();
        setMyAddressDefaultPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new list presenter is attached and queried on each resume, so returning from
        // AddAddressActivity shows the changed list.
        myAddressListPresenter = new MyAddressListPresenter();
        myAddressListPresenter.attachView(this);
        myAddressListPresenter.getMyAddressList();
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvOk = (TextView) findViewById(R.id.tvOk);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(GuanLiMyAddressActivity.this, AddAddressActivity.class);
                    // Flag "1" opens AddAddressActivity in add mode.
                    intent.putExtra("flag", "1");
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token sends the user to login instead of posting the default
                    // change.
                    if(SpUtil.getInstance(GuanLiMyAddressActivity.this).getString("token", "").equals("")){
                        Intent intent = new Intent(GuanLiMyAddressActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else{
                        setMyAddressDefaultPresenter.setMyAddressDefault(addressId);
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void showDeletePopup(final int id) {
        final DeleteAddressPopup popup = new DeleteAddressPopup(this);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new DeleteAddressPopup.IModeSelection() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    // Mode 1 dismisses the popup before deleting, because this screen stays open;
                    // the reload follows in showDeleteMyAddress.
                    popup.dismiss();
                    deleteMyAddressPresenter.deleteMyAddress(id);
                } else if (mode == 2) {
                    popup.dismiss();
                }
            }
        });
    }

    @Override
    public void showDeleteMyAddress() {
        ToastUtils.show("删除地址成功");
        myAddressListPresenter.getMyAddressList();
    }

    @Override
    public void showResult(String result) {
        // Runs when setting the default succeeds; result code 100 makes MyAddressActivity reload
        // its list.
        ToastUtils.show(result);
        setResult(100);
        finish();
    }

    @Override
    public void showMyAddressList(final List<UserAddressListBean.DataBeanX.DataBean> data) {
        // A null or empty list hides the save button, since there is no address to make default.
        if(data == null || data.size() == 0){
            tvOk.setVisibility(View.GONE);
        }else{
            // If several entries are marked default, the last one wins, because the loop does not
            // stop at the first match.
            for(int i = 0;i<data.size();i++){
                if(data.get(i).isIs_default()){
                    addressId = data.get(i).getId();
                }
            }
            tvOk.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter and new listeners are built for each response, so the listeners close over
        // this call's data list.
        guanLiMyAddressAdapter = new GuanLiMyAddressAdapter(this,data);
        recyclerView.setAdapter(guanLiMyAddressAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        guanLiMyAddressAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int position) {
                if (Mutils.isNetworkAvailable()) {
                    if(SpUtil.getInstance(GuanLiMyAddressActivity.this).getString("token", "").equals("")){
                        Intent intent = new Intent(GuanLiMyAddressActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        if(view.getId() == R.id.ivEdit){
                            Intent intent = new Intent(GuanLiMyAddressActivity.this, AddAddressActivity.class);
                            // Flag "2" plus the row's id opens the editor in edit mode.
                            intent.putExtra("flag", "2");
                            intent.putExtra("id",data.get(position).getId());
                            startActivityForResult(intent, 100);
                        }else if(view.getId() == R.id.tvDelete){
                            showDeletePopup(data.get(position).getId());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        guanLiMyAddressAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Marks only the tapped row as default in the local list and stores its id.
                    // For example, ids 7, 9, 12 with 9 as default and position 2 tapped give flags
                    // false, false, true and addressId 12. Nothing reaches the server until tvOk
                    // is pressed.
                    for(int i = 0;i<data.size();i++){
                        if(position == i){
                            data.get(i).setIs_default(true);
                            addressId = data.get(i).getId();
                        }else{
                            data.get(i).setIs_default(false);
                        }
                    }
                    guanLiMyAddressAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
}
