/*
 * Screen for a user who already has a device bound. It shows the device's name, a four-column
 * artist grid and a list of recommended works. onCreate attaches six presenters to this activity
 * and starts three loads; each presenter answers through the matching show method. The like,
 * follow and bind presenters are only attached there and are used later by user actions. Most
 * buttons check the network first and then the stored "token"; an empty token sends the user to
 * login. Adding a device asks for permissions, runs a QR scan and shows a confirm dialog before
 * binding, and a successful bind reloads the device name.
 */
package com.cynerix.performance.view.activity.screen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.device.DeviceArtistAdapter;
import com.cynerix.performance.adapter.device.DeviceWorkAdapter;
import com.cynerix.performance.bean.device.ArtistBean;
import com.cynerix.performance.bean.device.DeviceBindIngBean;
import com.cynerix.performance.bean.device.RecommendWorkBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.device.ArtistIView;
import com.cynerix.performance.iView.device.DeviceBindIView;
import com.cynerix.performance.iView.device.DeviceBindIngIView;
import com.cynerix.performance.iView.device.RecommendWorkIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.presenter.device.ArtistPresenter;
import com.cynerix.performance.presenter.device.DeviceBindIngPresenter;
import com.cynerix.performance.presenter.device.DeviceBindPresenter;
import com.cynerix.performance.presenter.device.RecommendWorkPresenter;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.widget.dialog.DeviceLogInDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.List;

/**
 * 设备管理(二)
 */

public class DeviceManagementYesActivity extends BaseActivity implements DeviceBindIngIView, ArtistIView, RecommendWorkIView, GoLikeIView, GoFollowIView, DeviceBindIView {
    private ArtistPresenter artistPresenter;
    private RecommendWorkPresenter recommendWorkPresenter;
    private GoLikePresenter goLikePresenter;
    private GoFollowPresenter goFollowPresenter;
    private DeviceBindPresenter deviceBindPresenter;

    /**
     * Ties the scan launched in andPermission to the branch in onActivityResult; results carrying
     * any other request code are ignored there.
     */
    private static int REQUEST_CODE_SCAN = 1;
    private DeviceBindIngPresenter deviceBindIngPresenter;
    private LinearLayout llRuMen, llDeviceManagement, llAddDevice;
    private TextView tvName, tvSetting, tvMoreArtist, tvMoreWork;
    private RecyclerView rvArtist, rvWorks;
    private DeviceArtistAdapter deviceArtistAdapter;
    private DeviceWorkAdapter deviceWorkAdapter;
    private View viewBack;
    /**
     * Last works list passed to showRecommendWork. The child-click, share, item-click and
     * like-result handlers all read it by adapter position, so it must be the same list the
     * adapter shows. It is null until the first load arrives.
     */
    private List<RecommendWorkBean.DataBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_management_yes);
        // initViews must run after setContentView, because findViewById searches that layout. It
        // must also run before initListeners, which attaches listeners to the fields it fills.
        initViews();
        initListeners();
        // Each presenter is attached before its first request so that the result can reach this
        // activity's matching show method. The three loads started here run independently, so
        // their callbacks may arrive in any order.
        deviceBindIngPresenter = new DeviceBindIngPresenter();
        deviceBindIngPresenter.attachView(this);
        deviceBindIngPresenter.getDeviceBindIng();
        artistPresenter = new ArtistPresenter();
        artistPresenter.attachView(this);
        artistPresenter.getArtist();
        recommendWorkPresenter = new RecommendWorkPresenter();
        recommendWorkPresenter.attachView(this);
        recommendWorkPresenter.getRecommendWork();
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
        deviceBindPresenter = new DeviceBindPresenter();
        deviceBindPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        tvName = (TextView) findViewById(R.id.tvName);
        tvSetting = (TextView) findViewById(R.id.tvSetting);
        llAddDevice = (LinearLayout) findViewById(R.id.llAddDevice);
        llDeviceManagement = (LinearLayout) findViewById(R.id.llDeviceManagement);
        llRuMen = (LinearLayout) findViewById(R.id.llRuMen);
        tvMoreArtist = (TextView) findViewById(R.id.tvMoreArtist);
        rvArtist = (RecyclerView) findViewById(R.id.rvArtist);
        tvMoreWork = (TextView) findViewById(R.id.tvMoreWork);
        rvWorks = (RecyclerView) findViewById(R.id.rvWorks);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvMoreArtist.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This is the gate reused by most buttons: with no network it only shows a toast,
                // and with network an empty stored token leads to login instead of the target
                // screen. The same check is repeated for the more-works, device-management,
                // add-device and settings buttons and for child clicks in the works list.
                boolean mNetWorkState = Mutils.isNetworkAvailable();
                if (mNetWorkState) {
                    String acc = SpUtil.getInstance(DeviceManagementYesActivity.this).getString("token", "");
                    if (acc.equals("")) {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, LoginActivity.class);//没有登陆
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, MoreArtistActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvMoreWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                boolean mNetWorkState = Mutils.isNetworkAvailable();
                if (mNetWorkState) {
                    String acc = SpUtil.getInstance(DeviceManagementYesActivity.this).getString("token", "");
                    if (acc.equals("")) {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, LoginActivity.class);//没有登陆
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, MoreWorkActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llDeviceManagement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                boolean mNetWorkState = Mutils.isNetworkAvailable();
                if (mNetWorkState) {
                    String acc = SpUtil.getInstance(DeviceManagementYesActivity.this).getString("token", "");
                    if (acc.equals("")) {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, LoginActivity.class);//没有登陆
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, DeviceManagementListActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llAddDevice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                boolean mNetWorkState = Mutils.isNetworkAvailable();
                if (mNetWorkState) {
                    String acc = SpUtil.getInstance(DeviceManagementYesActivity.this).getString("token", "");
                    if (acc.equals("")) {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, LoginActivity.class);//没有登陆
                        startActivity(intent);
                    } else {
                        // The scan flow starts only when the network is up and a token is stored.
                        andPermission();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                boolean mNetWorkState = Mutils.isNetworkAvailable();
                if (mNetWorkState) {
                    String acc = SpUtil.getInstance(DeviceManagementYesActivity.this).getString("token", "");
                    if (acc.equals("")) {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, LoginActivity.class);//没有登陆
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, DeviceSettingActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The guide link skips both the network check and the token check. It passes a title and
        // UrlConfig.user_device to H5Activity as the "title" and "url" extras.
        llRuMen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(DeviceManagementYesActivity.this, H5Activity.class);
                intent.putExtra("title", "入门指南");
                intent.putExtra("url", UrlConfig.user_device);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs after the first load and again after a successful bind through showDeviceBindResult, so
     * tvName follows the latest bound device.
     */
    @Override
    public void showDeviceBindIng(DeviceBindIngBean.DataBean data) {
        tvName.setText(data.getName());
    }

    @Override
    public void showArtist(List<ArtistBean.DataBean> data) {
        // Four columns, so for example eight artists fill two rows. A new manager and adapter are
        // built on each call, so a reload replaces the whole grid.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvArtist.setLayoutManager(manager);
        deviceArtistAdapter = new DeviceArtistAdapter(this, data);
        rvArtist.setAdapter(deviceArtistAdapter);
        // Turns off nested scrolling for this list so that it scrolls with its parent layout
        // rather than on its own.
        rvArtist.setNestedScrollingEnabled(false);
    }

    @Override
    public void showRecommendWork(List<RecommendWorkBean.DataBean> data) {
        // Both the field and the adapter are replaced on every load, including the reload after a
        // follow. The listeners below are set on the new adapter each time.
        list = data;
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWorks.setLayoutManager(manager);
        deviceWorkAdapter = new DeviceWorkAdapter(this, data);
        rvWorks.setAdapter(deviceWorkAdapter);
        rvWorks.setNestedScrollingEnabled(false);
        deviceWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                boolean mNetWorkState = Mutils.isNetworkAvailable();
                if (mNetWorkState) {
                    String acc = SpUtil.getInstance(DeviceManagementYesActivity.this).getString("token", "");
                    if (acc.equals("")) {
                        Intent intent = new Intent(DeviceManagementYesActivity.this, LoginActivity.class);//没有登陆
                        startActivity(intent);
                    } else {
                        // The tapped child view decides the action, and the position travels with
                        // the request so the result callbacks can find the row. Follow sends the
                        // work author's user id; like sends the art work id with type "art_work"
                        // and the work type as a string.
                        if (v.getId() == R.id.tvFollow) {
                            goFollowPresenter.goFollow(position, list.get(position).getArt_work().getUser().getId());
                        } else if (v.getId() == R.id.llDianZan) {
                            goLikePresenter.goLike(list.get(position).getArt_work().getId(), "art_work", position, list.get(position).getArt_work().getWork_type() + "");
                        } else if (v.getId() == R.id.llShare) {
                            // Modes 1 and 2 both call shareWeChat with that mode number. They pass
                            // the list item's own id rather than the art work id, the type
                            // "article", and the work's thumb, title and description. Any other
                            // mode only dismisses the dialog.
                            ShareDialog dialog = new ShareDialog(DeviceManagementYesActivity.this, R.style.Dialog_NoTitle);
                            dialog.show();
                            dialog.setShareListener(new ShareDialog.IShare() {
                                @Override
                                public void getShareMode(int mode) {
                                    if (mode == 1) {
                                        ShareDialogUtils.shareWeChat(1, list.get(position).getId(), "article", list.get(position).getArt_work().getThumb(), list.get(position).getArt_work().getTitle(), list.get(position).getArt_work().getDesc(), DeviceManagementYesActivity.this);
                                    } else if (mode == 2) {
                                        ShareDialogUtils.shareWeChat(2, list.get(position).getId(), "article", list.get(position).getArt_work().getThumb(), list.get(position).getArt_work().getTitle(), list.get(position).getArt_work().getDesc(), DeviceManagementYesActivity.this);
                                    } else {
                                        dialog.dismiss();
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }

                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // A tap on the whole row needs only the network, with no token check. It opens
        // MemoryWorkDetailActivity with the art work id under "id".
        deviceWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                boolean mNetWorkState = Mutils.isNetworkAvailable();
                if (mNetWorkState) {
                    Intent intent = new Intent(DeviceManagementYesActivity.this, MemoryWorkDetailActivity.class);
                    intent.putExtra("id", list.get(position).getArt_work().getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Flips the like state locally instead of reloading the list. For example, a work with
     * is_likes false and 12 likes becomes true with 13, and a liked work with 13 goes back to
     * false with 12. The toast shows the third argument.
     */
    @Override
    public void showSupportResult(String msg, int position, String url) {
        ToastUtils.show(url);
        if (list.get(position).getArt_work().isIs_likes()) {
            list.get(position).getArt_work().setIs_likes(false);
            list.get(position).getArt_work().setLikes(list.get(position).getArt_work().getLikes() - 1);
        } else {
            list.get(position).getArt_work().setIs_likes(true);
            list.get(position).getArt_work().setLikes(list.get(position).getArt_work().getLikes() + 1);
        }
        // Passing a payload asks the adapter to rebind only this row rather than the whole list.
        deviceWorkAdapter.notifyItemChanged(position, "");
    }

    /**
     * Unlike a like, a follow is not patched in place: the whole recommended list is fetched
     * again, so the follow state shown comes from the server. The position argument is not used.
     */
    @Override
    public void showFollowResult(int position, String url) {
        ToastUtils.show(url);
        recommendWorkPresenter.getRecommendWork();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_SCAN) {
            // Only a RESULT_OK result with a non-null intent reaches the dialog. A cancelled scan
            // or missing data does nothing.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //返回的文本内容
                    String content = data.getStringExtra("codedContent");
                    DeviceLogInDialog dialog = new DeviceLogInDialog(DeviceManagementYesActivity.this, R.style.Dialog_NoTitle);
                    dialog.show();
                    // Only mode 0 from the confirm dialog sends the scanned text to
                    // deviceBindUser; any other mode sends nothing.
                    dialog.setModeListener(new DeviceLogInDialog.IMode() {
                        @Override
                        public void getMode(int mode) {
                            if (mode == 0) {
                                deviceBindPresenter.deviceBindUser(content);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showDeviceBindResult() {
        // A bind result triggers a fresh device-name load, so tvName changes only when that second
        // request answers.
        ToastUtils.show("登录成功");
        deviceBindIngPresenter.getDeviceBindIng();
    }

    /**
     * Requests the camera and both storage permissions in one call. Once granted, it opens
     * CaptureActivity with a ZxingConfig that turns on the beep, vibration and barcode decoding,
     * uses the stage_main colour for the frame, corners and scan line, and keeps the scan area
     * framed rather than full screen. The result comes back under REQUEST_CODE_SCAN. If the
     * permissions are denied it calls showAlert.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(DeviceManagementYesActivity.this,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        //用户授予权限
                        //申请权限成功后,调到扫码页面
                        Intent intent = new Intent(DeviceManagementYesActivity.this, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setPlayBeep(true);
                        config.setShake(true);
                        config.setDecodeBarCode(true);
                        config.setReactColor(R.color.stage_main);
                        config.setFrameLineColor(R.color.stage_main);
                        config.setScanLineColor(R.color.stage_main);
                        config.setFullScreenScan(false);
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        //用户拒绝权限
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens this app's system details page through a "package:" Uri so the
     * user can grant the permissions by hand. The negative button only dismisses the dialog, and
     * the dialog can also be cancelled.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }
}
