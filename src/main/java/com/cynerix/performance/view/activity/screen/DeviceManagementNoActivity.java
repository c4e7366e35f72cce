/*
 * Binds a device by scanning its code. The scan button asks for camera and storage permissions.
 * Once they are granted, it opens the zxing CaptureActivity with a configured scanner and waits
 * for the result under REQUEST_CODE_SCAN. The scanned text is held behind DeviceLogInDialog and
 * goes to DeviceBindPresenter only when the dialog reports mode 0. A successful bind replaces this
 * screen with DeviceManagementYesActivity. A denied permission instead offers a shortcut to the
 * app's system settings.
 */
package com.cynerix.performance.view.activity.screen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.iView.device.DeviceBindIView;
import com.cynerix.performance.presenter.device.DeviceBindPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.widget.dialog.DeviceLogInDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * 设备管理未绑定页面
 */
public class DeviceManagementNoActivity extends BaseActivity implements DeviceBindIView {

    //点击返回
    private View viewBack;
    private TextView tvSaoYiSao;

    /**
     * Request code shared by startActivityForResult and onActivityResult; the two must match for
     * the scan result to be read.
     */
    private static int REQUEST_CODE_SCAN = 1;

    private DeviceBindPresenter deviceBindPresenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_management_no);
        initViews();
        initListeners();
        deviceBindPresenter = new DeviceBindPresenter();
        deviceBindPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvSaoYiSao = findViewById(R.id.tvSaoYiSao);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvSaoYiSao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                andPermission();
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, a different request code or a null Intent is ignored without any
        // feedback.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanner returns the decoded text in the "codedContent" extra; it is kept
                // final so the dialog callback can use it.
                final String content = data.getStringExtra("codedContent");
                DeviceLogInDialog deviceLogInDialog = new DeviceLogInDialog(this, R.style.Dialog_NoTitle);
                deviceLogInDialog.show();
                // The listener is set after show(). The bind request goes out only for type 0; any
                // other type leaves the scanned content unused.
                deviceLogInDialog.setModeListener(new DeviceLogInDialog.IMode() {
                    public void getMode(int type) {
                        if (type == 0) {
                            deviceBindPresenter.deviceBindUser(content);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showDeviceBindResult() {
        ToastUtils.show("登录成功");
        // finish() only schedules this Activity's end, so the startActivity below still runs. The
        // user lands on the bound-device screen and cannot go back here.
        finish();
        Intent intent1 = new Intent(this, DeviceManagementYesActivity.class);
        startActivity(intent1);
    }

    private void andPermission() {
        // The camera is needed by the scanner, and the storage permissions are requested with it.
        // A denial leads to showAlert instead of the scanner.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        //新建扫码页面
                        Intent intent = new Intent(DeviceManagementNoActivity.this, CaptureActivity.class);
                        /*ZxingConfig是配置类
                         * 设置是否播放提示音、震动、扫描框颜色等
                         * */
                        ZxingConfig config = new ZxingConfig();
                        config.setPlayBeep(true);//是否播放扫描声音
                        config.setShake(true);//是否震动
                        config.setDecodeBarCode(true);//是否扫描条形码
                        //设置扫描框四个角的颜色
                        config.setReactColor(R.color.stage_main);
                        //设置扫描框边框颜色
                        config.setFrameLineColor(R.color.stage_main);
                        //设置扫描线的颜色
                        config.setScanLineColor(R.color.stage_main);
                        //只在扫描框中进行扫描
                        config.setFullScreenScan(false);
                        // The config travels to CaptureActivity as the "zxingConfig" extra.
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void showAlert(String msg) {
        // The alert can also be closed with back because it is cancelable, which has the same
        // effect as 取消.
        new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI for this app
                        // opens its system settings page, where the user can grant the denied
                        // permissions by hand.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(true).show();
    }
}
