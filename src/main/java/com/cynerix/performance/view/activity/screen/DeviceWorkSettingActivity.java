/*
 * Lists the works placed on one device and lets the user reorder, remove or open each one for
 * editing. onCreate reads the device id from the intent and requests the list; the three
 * presenters report back through showDeviceImageList, showDeleteDeviceImageResult and
 * showDeviceImageSortResult. A successful sort or delete, or a result of 100 from the edit screen,
 * requests the list again, and each list delivery builds a new adapter. Each action first checks
 * the network and the saved token, and opens LoginActivity when the token is empty.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.DeviceWorkIngAdapter;
import com.cynerix.performance.bean.device.DeviceImageListBean;
import com.cynerix.performance.iView.device.DeleteDeviceImageIView;
import com.cynerix.performance.iView.device.DeviceImageListIView;
import com.cynerix.performance.iView.device.DeviceImageSortIView;
import com.cynerix.performance.presenter.device.DeleteDeviceImagePresenter;
import com.cynerix.performance.presenter.device.DeviceImageListPresenter;
import com.cynerix.performance.presenter.device.DeviceImageSortPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.popup.DeleteDeviceWorkPopup;

import java.util.List;

/**
 * Description：屏幕作品设置界面
 */
public class DeviceWorkSettingActivity extends BaseActivity implements DeviceImageListIView, DeleteDeviceImageIView, DeviceImageSortIView {

    private View viewBack;
    private RecyclerView recyclerView;
    /**
     * Device whose works are shown. It is read from the "deviceId" extra, is 0 when that extra is
     * absent, and is reused for every list refresh.
     */
    private int deviceId;
    private DeviceImageListPresenter deviceImageListPresenter;
    private DeviceWorkIngAdapter deviceWorkIngAdapter;
    private DeleteDeviceImagePresenter deleteDeviceImagePresenter;
    private DeviceImageSortPresenter deviceImageSortPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_work_setting);
        //初始化View
        initViews();
        //初始化监听器
        initListeners();

        deviceId = getIntent().getIntExtra("deviceId", 0);
        deviceImageListPresenter = new DeviceImageListPresenter();
        deviceImageListPresenter.attachView(this);
        // The list request goes out before the delete and sort presenters are created. In the code
        // shown, those two are used only from the click handlers set up in showDeviceImageList.
        deviceImageListPresenter.getDeviceImageList(deviceId);

        deleteDeviceImagePresenter = new DeleteDeviceImagePresenter();
        deleteDeviceImagePresenter.attachView(this);

        deviceImageSortPresenter = new DeviceImageSortPresenter();
        deviceImageSortPresenter.attachView(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showDeviceImageList(List<DeviceImageListBean.DataBean> dataBeanList) {
        // Runs for the first load and after each refresh. The layout manager and adapter are
        // replaced each time, and the click listener below captures this call's list, so positions
        // index the list currently shown.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        deviceWorkIngAdapter = new DeviceWorkIngAdapter(this, dataBeanList);
        recyclerView.setAdapter(deviceWorkIngAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        deviceWorkIngAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View childView, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(DeviceWorkSettingActivity.this).getString("token", "");
                    // An empty token sends the user to login before any row action runs, whichever
                    // child was tapped.
                    if (token.equals("")) {
                        Intent intent = new Intent(DeviceWorkSettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (childView.getId() == R.id.ivUp) {
                        // Moving up sends this item's id and the id of the item above it to the
                        // sort presenter. The first row (position 0) has nothing above it, so the
                        // tap is ignored.
                        if (position != 0) {
                            deviceImageSortPresenter.deviceImageSort(dataBeanList.get(position).getId(), dataBeanList.get(position - 1).getId());
                        }
                    } else if (childView.getId() == R.id.ivDown) {
                        // Moving down pairs the item with the next one. In a list of 3, the last
                        // position is 2 = size - 1, so its down arrow does nothing.
                        if (position != dataBeanList.size() - 1) {
                            deviceImageSortPresenter.deviceImageSort(dataBeanList.get(position).getId(), dataBeanList.get(position + 1).getId());
                        }
                    } else if (childView.getId() == R.id.ivDelete) {
                        // Deleting goes through a confirmation popup that is keyed by the work's
                        // id, not by its position.
                        int imageId = dataBeanList.get(position).getId();
                        showDeleteDevicePopup(imageId);
                    } else if (childView.getId() == R.id.ivEdit) {
                        // Editing opens the preview in mode 1, with the rotate controls shown, and
                        // passes the work's URL and id. Request code 100 is matched in
                        // onActivityResult.
                        Intent intent = new Intent(DeviceWorkSettingActivity.this, DeviceYuLanActivity.class);
                        intent.putExtra("url", dataBeanList.get(position).getImage_url());
                        intent.putExtra("imageId", dataBeanList.get(position).getId());
                        intent.putExtra("flag", 1);
                        startActivityForResult(intent, 100);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * 删除作品弹窗
     */
    private void showDeleteDevicePopup(int imageId) {
        // Shows a full-screen confirmation. Only mode 1 deletes the work and dismisses the popup;
        // any other mode leaves the popup open. The network and token are checked again when a
        // mode is chosen.
        DeleteDeviceWorkPopup deleteDeviceWorkPopup = new DeleteDeviceWorkPopup(this);
        deleteDeviceWorkPopup.setPopupWindowFullScreen(true);
        deleteDeviceWorkPopup.showPopupWindow();
        deleteDeviceWorkPopup.setModeListener(new DeleteDeviceWorkPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(DeviceWorkSettingActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(DeviceWorkSettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (mode == 1) {
                            deleteDeviceImagePresenter.deleteDeviceImage(imageId);
                            deleteDeviceWorkPopup.dismiss();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showDeleteDeviceImageResult() {
        ToastUtils.show("移除成功");
        // Reloads the list so the removed work disappears. The reload builds a new adapter through
        // showDeviceImageList.
        deviceImageListPresenter.getDeviceImageList(deviceId);
    }

    @Override
    public void showDeviceImageSortResult() {
        ToastUtils.show("排序成功");
        // Reloads the list so the new order is shown. A swap is only reflected after this refresh.
        deviceImageListPresenter.getDeviceImageList(deviceId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. The preview sets result 100 only after a successful save; a
        // cancel or back press leaves the result as RESULT_CANCELED, so nothing reloads.
        if (resultCode == 100 && requestCode == 100) {
            deviceImageListPresenter.getDeviceImageList(deviceId);
        }
    }
}
