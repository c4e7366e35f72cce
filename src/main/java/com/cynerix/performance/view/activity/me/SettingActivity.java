/*
 * Settings screen for the signed-in user, covering profile rows, avatar upload, the
 * customer-service phone, policy pages, logout and a manual update check. onCreate binds the views
 * and click listeners first, then attaches four presenters to this activity; their results come
 * back through the showXxx callbacks, which write to those views. Most rows read the stored
 * "token" and open the login screen when it is empty, otherwise their own screen. An avatar goes
 * through a permission request, an image picker result, an upload, and then
 * updateUserInfoPresenter. Logout clears the stored preferences, closes the tracked activities,
 * signs out of IM and reopens MainActivity.
 */
package com.cynerix.performance.view.activity.me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.me.SystemSettingBean;
import com.cynerix.performance.bean.me.UpdateResultBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.me.LoginOutResultIView;
import com.cynerix.performance.iView.me.SystemSettingIView;
import com.cynerix.performance.iView.me.UpdateIView;
import com.cynerix.performance.presenter.login.LoginOutPresenter;
import com.cynerix.performance.presenter.me.SystemSettingPresenter;
import com.cynerix.performance.presenter.me.UpdatePresenter;
import com.cynerix.performance.presenter.me.UpdateUserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PhotoUtils;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.utils.update.AllDialogShowStrategy;
import com.cynerix.performance.utils.update.NotificationDownloadCreatorMandatory;
import com.cynerix.performance.utils.update.NotificationUpdateCreatorMandatory;
import com.cynerix.performance.utils.update.OkhttpCheckWorker;
import com.cynerix.performance.utils.update.OkhttpDownloadWorker;
import com.cynerix.performance.utils.update.ToastCallback;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.cynerix.performance.view.widget.popup.LoginOutPopup;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zhq.utils.thread.AsyncExecutor;

import java.util.ArrayList;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

public class SettingActivity extends BaseActivity implements ResultIView, SystemSettingIView, LoginOutResultIView, UpdateIView {
    private View viewBack;
    private RelativeLayout rlJianJie, rlAvatar, rlNickName, rlPassword, rlAbout, rlKeFu, rlUpdate, rlBZ, rlZhuXiao;
    private TextView tvPhone, tvLoginOut, tvYongHu, tvZhengCe;
    private LoginOutPresenter loginOutPresenter;
    private SystemSettingPresenter systemSettingPresenter;
    private UpdatePresenter updatePresenter;
    private UpdateUserInfoPresenter updateUserInfoPresenter;
    /**
     * Request code passed to PhotoUtils when opening the picker; onActivityResult handles only
     * results that come back with this same code.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;
    Runnable runnable;
    int a = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Views and listeners are set up before any presenter is attached, because presenter
        // callbacks such as showSystemSetting write straight into these views.
        initViews();
        initListeners();
        loginOutPresenter = new LoginOutPresenter();
        loginOutPresenter.attachView(this);
        systemSettingPresenter = new SystemSettingPresenter();
        systemSettingPresenter.attachView(this);
        // Asks for the "kefu" setting; its value arrives in showSystemSetting and becomes the
        // number that rlKeFu dials.
        systemSettingPresenter.getSystemSetting("kefu");

        updateUserInfoPresenter = new UpdateUserInfoPresenter();
        updateUserInfoPresenter.attachView(this);
        updatePresenter = new UpdatePresenter();
        updatePresenter.attachView(this);

    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rlJianJie = findViewById(R.id.rlJianJie);
        rlAvatar = findViewById(R.id.rlAvatar);
        rlNickName = findViewById(R.id.rlNickName);
        rlPassword = findViewById(R.id.rlPassword);
        rlAbout = findViewById(R.id.rlAbout);
        rlUpdate = findViewById(R.id.rlUpdate);
        rlKeFu = findViewById(R.id.rlKeFu);
        rlBZ = findViewById(R.id.rlBZ);
        tvPhone = findViewById(R.id.tvPhone);
        rlZhuXiao = findViewById(R.id.rlZhuXiao);
        tvLoginOut = findViewById(R.id.tvLoginOut);
        tvYongHu = findViewById(R.id.tvYongHu);
        tvZhengCe = findViewById(R.id.tvZhengCe);
        // The password row is shown only when a phone number is stored; a missing key reads as ""
        // and hides it as well.
        if (SpUtil.getInstance(this).getString("user_phone", "").equals("")) {
            rlPassword.setVisibility(View.GONE);
        } else {
            rlPassword.setVisibility(View.VISIBLE);
        }
    }

    private void cancelRunnable() {
        AsyncExecutor.handler.removeCallbacks(runnable);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Every login-gated row below follows the same rule: an empty or missing "token" opens
        // LoginActivity instead of the requested screen.
        rlJianJie.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (SpUtil.getInstance(SettingActivity.this).getString("token", "").equals("")) {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SettingActivity.this, MyProfileActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlNickName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (SpUtil.getInstance(SettingActivity.this).getString("token", "").equals("")) {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SettingActivity.this, UpdateNickNameActivity.class);
                    startActivity(intent);
                }

            }
        });
        rlPassword.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (SpUtil.getInstance(SettingActivity.this).getString("token", "").equals("")) {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SettingActivity.this, UpdatePasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlAbout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (SpUtil.getInstance(SettingActivity.this).getString("token", "").equals("")) {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                }

            }
        });
        rlKeFu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Dials whatever tvPhone shows at click time, which is the layout's text until
                // showSystemSetting has filled it in.
                dialPhone(tvPhone.getText().toString().trim());
            }
        });
        tvLoginOut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showLoginOut();
            }
        });
        tvYongHu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(SettingActivity.this, H5Activity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", UrlConfig.user_p);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
        tvZhengCe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(SettingActivity.this, H5Activity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", UrlConfig.user_pp);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });

        rlUpdate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The result comes back in showUpdateResult, which decides whether to start a
                    // full update check.
                    updatePresenter.update();
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }

        });
        rlZhuXiao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // For these rows the network is checked before the token, so a logged-out user
                // with no network gets the network toast rather than the login screen.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(SettingActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SettingActivity.this, UserCancelActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
        rlAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(SettingActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Only a logged-in user with network reaches the permission request and,
                        // after it, the image picker.
                        andPermission();
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
        rlBZ.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(SettingActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SettingActivity.this, MyBondActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });


    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is requested. For example, "4001234567" becomes the URI tel:4001234567.
     */
    private void dialPhone(String phone) {
        if (Mutils.isNetworkAvailable()) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    }

    /**
     * Shows the full-screen logout popup; the selection it reports arrives through the IMode
     * listener registered after it is shown.
     */
    private void showLoginOut() {
        LoginOutPopup loginOutPopup = new LoginOutPopup(this);
        loginOutPopup.setPopupWindowFullScreen(true);
        loginOutPopup.showPopupWindow();
        loginOutPopup.setModeListener(new LoginOutPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // Of the reported modes, only mode 1 starts the logout request, whose result comes
                // back in showLoginOutResult; with no stored token the user is sent to login
                // instead.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(SettingActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (mode == 1) {
                            loginOutPresenter.loginOut();
                        }
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    /**
     * Requests camera and both storage permissions together; the picker opens only when the grant
     * callback fires, and the denied path falls back to the settings prompt.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        PhotoUtils.setPhotoActivity(SettingActivity.this, REQUEST_CODE_OPEN_IMAGE);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}
        );
    }

    /**
     * The positive button opens this app's system details page, built from a "package:" URI with
     * the app's own package name, so the user can grant the permissions by hand.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setCancelable(true)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker returns a non-OK result, and other request
        // codes do not belong to the avatar flow.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            // The picker returns its selection as a string list under "selectItems"; an empty list
            // shows a toast and uploads nothing.
            ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
            if (imagePaths.size() == 0) {
                ToastUtils.show("请上传头像");
            } else {
                uploadAvatar(imagePaths);
            }
        }
    }

    /**
     * Uploads only the first selected path, even if several were picked. On success, the returned
     * key is sent to updateUserInfoPresenter, which reports back through showResult.
     */
    private void uploadAvatar(ArrayList<String> imagePaths) {
        QiniuUploadMoreUtil util = new QiniuUploadMoreUtil();
        util.upLoadFileToQiNiu(this, 0, 1, imagePaths.get(0));
        util.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isokey, int type, String keys) {
                RequestOptions myOptions = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // isokey distinguishes an upload that reached the callback but did not succeed
                // from a real success; only a success passes keys on as the new avatar.
                if (isokey) {
                    updateUserInfoPresenter.updateAvatar(keys);
                } else {
                    // Toasts from the upload callbacks are posted with runOnUiThread, so they are
                    // shown from the main thread whichever thread the callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });

                }
            }

            @Override
            public void progress(int a, int b) {

            }

            @Override
            public void failure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }
        });

    }

    @Override
    public void showResult(String result) {
        ToastUtils.show("头像更改成功");
    }

    @Override
    public void showSystemSetting(SystemSettingBean.DataBean data) {
        // The customer-service number from the "kefu" setting; rlKeFu reads it back from this
        // TextView when dialling.
        tvPhone.setText(data.getValue());
    }

    @Override
    public void showLoginOutResult() {
        ToastUtils.show("退出登录成功");
        //清除个人登录信息并返回首页
        if (SpUtil.getInstance(this).getBoolean("is_show", false)) {
            SpUtil.getInstance(this).clear();
            SpUtil.getInstance(this).putBoolean("is_show", true);
        } else {
            SpUtil.getInstance(this).clear();
        }
        // After the wipe, these two keys are given fixed values, "1" and an empty string, rather
        // than being left missing.
        SpUtil.getInstance(this).putString("free_course","1");
        SpUtil.getInstance(this).putString("listStr","");
        // All tracked activities are finished before MainActivity is started, so the user comes
        // back to a fresh home screen with no back stack from the logged-in session.
        MyApplication.getInstance().finishManager.removeAllActivity();
        //IM退出登录
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                //登出成功
                Log.i("imlogout", "登出success");
            }

            @Override
            public void onError(int code, String desc) {
                //登出失败
                Log.i("imlogout", "failure, code:" + code + ", desc:" + desc);
            }
        });
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void showUpdateResult(UpdateResultBean.DataBean dataBean) {
        // A null payload means the server reported no version, and it gets the same "no update"
        // toast as an up-to-date install.
        if (dataBean == null) {
            ToastUtils.show("暂无新版本更新");
            return;
        }
        // Compares integer version codes: a server code of 12 against a local 11 starts the update
        // flow, while 11 against 11 falls through to the "no update" toast.
        if (dataBean.getCode() > Mutils.getLocalVersion(this)) {

            // Configures the shared update config, so the URL and parser set here remain in place
            // after this call. The builder below makes its own request to UrlConfig.update and
            // parses that response with this parser.
            UpdateConfig.getConfig()
                    .setUrl(UrlConfig.update)
                    .setUpdateParser(new UpdateParser() {
                        @Override
                        public Update parse(String httpResponse) throws Exception {
                            JSONObject object = new JSONObject(httpResponse);
                            // The "data" field is read as a string and parsed again as an object;
                            // a missing or null "data" makes the parser return null.
                            if (!object.isNull("data")) {
                                String dataStr = object.getString("data");
                                JSONObject data = new JSONObject(dataStr);
                                MyApplication.update.setUpdateUrl(data.optString("url"));
                                // version_code is parsed with Integer.parseInt, so a non-numeric
                                // value throws out of parse, which is declared to throw Exception.
                                MyApplication.update.setVersionCode(Integer.parseInt(data.getString("version_code")));
                                MyApplication.update.setVersionName(data.optString("version_name"));
                                MyApplication.update.setUpdateContent(data.optString("desc"));
                                // Every parsed update is marked forced and not ignorable, and the
                                // shared MyApplication.update instance is filled in place and
                                // returned rather than a new object.
                                MyApplication.update.setForced(true);
                                MyApplication.update.setIgnore(false);
                            } else {
                                return null;
                            }

                            return MyApplication.update;
                        }
                    });
            String versionName = Mutils.getLocalVersionName(this);
            int code = Mutils.getLocalVersion(this);
            // A single ToastCallback serves as both the download callback and the check callback;
            // both of its methods are empty here.
            ToastCallback callback = new ToastCallback(this
                    , new ToastCallback.ToastCallbackI() {
                @Override
                public void succeed(int position, String msg) {

                }

                @Override
                public void Failure(int position, String msg) {

                }
            });
            UpdateBuilder builder = UpdateBuilder.create();
            builder.setDownloadCallback(callback);
            builder.setCheckCallback(callback);
            builder.setCheckWorker(OkhttpCheckWorker.class);
            builder.setUpdateStrategy(new AllDialogShowStrategy());
            builder.setDownloadNotifier(new NotificationDownloadCreatorMandatory());
            // The check notifier gets the builder and the local version name and code, along with
            // listener methods that are empty here.
            builder.setCheckNotifier(new NotificationUpdateCreatorMandatory(builder, versionName
                    , code, new NotificationUpdateCreatorMandatory.NotificationUpdateCreatorI() {
                @Override
                public void isNotMandatory() {

                }

                @Override
                public void onClick(int position) {

                }
            }));
            builder.setDownloadWorker(OkhttpDownloadWorker.class);
            // Starts the check with the workers, strategy and notifiers set above, so all of them
            // must be set before this call.
            builder.check();


        } else {
            ToastUtils.show("暂无新版本更新");
        }

    }
}
