/*
 * Confirmation screen shown before a work is added to a device. It reads the work id, a paid flag,
 * price, goods id, an image-list string and a title from the intent. It then shows either the
 * price or "free", plus a grid of images that each open a preview. On start it asks
 * DeviceBindIngPresenter for the bound device, whose id arrives through showDeviceBindIng.
 * Submitting needs a network connection and a login token. Paid works go to the purchase screen;
 * free works are added directly through AddDeviceImagePresenter, and success closes the screen.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.SelectDeviceWorkAdapter;
import com.cynerix.performance.bean.device.DeviceBindIngBean;
import com.cynerix.performance.iView.device.AddDeviceImageIView;
import com.cynerix.performance.iView.device.DeviceBindIngIView;
import com.cynerix.performance.presenter.device.AddDeviceImagePresenter;
import com.cynerix.performance.presenter.device.DeviceBindIngPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

import java.util.List;

/**
 * 确认添加作品到设备
 */
public class SelectDeviceWorkActivity extends BaseActivity implements AddDeviceImageIView, DeviceBindIngIView {

    private View viewBack;
    private TextView tvMoney;
    private RecyclerView recyclerView;
    private TextView tvCancel;
    private TextView tvSubmit;
    private SelectDeviceWorkAdapter selectDeviceWorkAdapter;
    /**
     * The work id from the "id" extra, sent with the device id when a free work is added.
     */
    private int id;
    private AddDeviceImagePresenter addDeviceImagePresenter;
    private boolean is_screen;
    private double screen_price;
    private int screen_goods_id;
    private String content;
    private String title;
    private DeviceBindIngPresenter deviceBindIngPresenter;
    /**
     * Stays 0 until showDeviceBindIng arrives; submit does not wait for that callback.
     */
    private int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device_work);
        id = getIntent().getIntExtra("id", 0);
        is_screen = getIntent().getBooleanExtra("is_screen", false);
        screen_price = getIntent().getDoubleExtra("screen_price", 0.0);
        screen_goods_id = getIntent().getIntExtra("screen_goods_id",0);
        // The raw image-list string; it is parsed for the grid and also forwarded unchanged to the
        // purchase screen.
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        initViews();
        initListeners();
        // The grid depends only on intent data, so it is built before any presenter exists.
        setImageAdapter(content);
        initData();
        addDeviceImagePresenter = new AddDeviceImagePresenter();
        addDeviceImagePresenter.attachView(this);
        deviceBindIngPresenter = new DeviceBindIngPresenter();
        deviceBindIngPresenter.attachView(this);
        deviceBindIngPresenter.getDeviceBindIng();
    }

    private void initData() {
        if (is_screen){
            // Two decimal places, so a price of 12.5 shows as "￥12.50".
            tvMoney.setText("￥" + String.format("%.2f", screen_price));
            tvSubmit.setText("购买后添加");
        } else {
            tvMoney.setText("免费");
            tvSubmit.setText("确认添加");
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvMoney = findViewById(R.id.tvMoney);
        recyclerView = findViewById(R.id.recyclerView);
        tvCancel = findViewById(R.id.tvCancel);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void setImageAdapter(String urls) {
        List<String> imageList = Mutils.getListStr(urls);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        selectDeviceWorkAdapter = new SelectDeviceWorkAdapter(this, imageList);
        recyclerView.setAdapter(selectDeviceWorkAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        selectDeviceWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int i) {
                // Any child click in a cell opens the preview with that cell's URL and flag 0.
                Intent intent = new Intent(SelectDeviceWorkActivity.this, DeviceYuLanActivity.class);
                intent.putExtra("url", imageList.get(i));
                intent.putExtra("flag", 0);
                startActivity(intent);
            }
        });
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Cancel behaves exactly like back and sends nothing.
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()){
                    // A missing token reads as "" and sends the user to login instead of
                    // submitting.
                    if (SpUtil.getInstance(SelectDeviceWorkActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(SelectDeviceWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // A paid work goes to BuyDeviceWorkActivity with the goods id, title,
                        // content and price. Neither the work id nor the device id is passed
                        // there.
                        if (is_screen){
                            Intent intent = new Intent(SelectDeviceWorkActivity.this, BuyDeviceWorkActivity.class);
                            intent.putExtra("screen_goods_id", screen_goods_id);
                            intent.putExtra("title", title);
                            intent.putExtra("content", content);
                            intent.putExtra("screen_price", screen_price);
                            startActivity(intent);
                        } else {
                            // A free work is added right away with the work id and whatever device
                            // id has been stored so far.
                            addDeviceImagePresenter.addDeviceImage(id,deviceId);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void showAddDeviceImageResult() {
        // The presenter calls this on success; the screen closes after the toast.
        ToastUtils.show("添加成功");
        finish();
    }

    @Override
    public void showDeviceBindIng(DeviceBindIngBean.DataBean dataBean) {
        // Stores the bound device's id for the free-add request.
        deviceId = dataBean.getId();
    }
}
