/*
 * Final step of publishing a circle post: it takes the title and SendCircleBean list, lets the
 * user pick and upload a cover image, detects the current city, and sends everything through
 * SendCirclePresenter. A cover picked from the gallery passes through onActivityResult into
 * uploadAvatar. Only the value returned by a successful upload is stored in coverPath, which both
 * send buttons require to be non-empty. Location and gallery access each begin with an
 * RxPermissions request and fall back to showAlert when refused. UserInfoPresenter fills in the
 * recommend count, and a successful send ends in showSendCircle, which returns result 1024 to the
 * preview screen.
 */
package com.cynerix.performance.view.activity.circle;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.circle.SendCircleIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.circle.SendCirclePresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.LocationUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SubmitCircleActivity extends BaseActivity implements UserInfoIView,SendCircleIView{
    private LinearLayout llBack;
    private TextView tvTitle;
    private RelativeLayout rlImage;
    private TextView tvBg;
    private ImageView ivImage;
    private TextView tvLocation;
    private LinearLayout llSendWork;
    private LinearLayout llSendCircle;
    private TextView tvCount;

    private UserInfoPresenter userInfoPresenter;
    private SendCirclePresenter sendCirclePresenter;
    /**
     * Set by the location callback to the city name without its last character. It stays null if
     * no city arrives, and is then passed to sendCircle as null.
     */
    private String locationCity;
    private String title;
    private List<SendCircleBean> list;
    /**
     * Empty until an upload succeeds; it then holds the value returned by the upload helper, not
     * the local file path.
     */
    private String coverPath = "";

    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    private static int REQUEST_CODE_IMG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_circle);
        // Title and list must be read before initViews, which puts the title into tvTitle.
        list = (List<SendCircleBean>) getIntent().getSerializableExtra("list");
        title = getIntent().getStringExtra("title");
        initViews();
        initListeners();
        // Location permission is requested as soon as the screen opens, independent of the user
        // info request that follows.
        initLocation();
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo();

        sendCirclePresenter = new SendCirclePresenter();
        sendCirclePresenter.attachView(this);
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        rlImage = (RelativeLayout) findViewById(R.id.rlImage);
        tvBg = (TextView) findViewById(R.id.tvBg);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        llSendWork = (LinearLayout) findViewById(R.id.llSendWork);
        llSendCircle = (LinearLayout) findViewById(R.id.llSendCircle);
        tvCount = (TextView) findViewById(R.id.tvCount);
    }
    private void initListeners(){
        llBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // The image area and tvBg both start the same network check, permission request and
        // gallery flow.
        rlImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if(Mutils.isNetworkAvailable()){
                    andPermission();
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvBg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if(Mutils.isNetworkAvailable()){
                    andPermission();
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llSendWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if(Mutils.isNetworkAvailable()){
                    // An empty stored token counts as not logged in: the user is sent to
                    // LoginActivity and has to tap send again after logging in.
                    String  token = SpUtil.getInstance(SubmitCircleActivity.this).getString("token", "");
                    if(token.equals("")){
                        Intent intent = new Intent(SubmitCircleActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if(coverPath.equals("")){
                            ToastUtils.show("请选择封面图");
                        }else {
                            // The item list is serialized to a string and sent with flag "0". The
                            // other button sends the same data with "1", which is the only
                            // difference between the two.
                            String  content = JsonParseUtil.ListToStr(list);
                            sendCirclePresenter.sendCircle(title,coverPath,content,"0",locationCity);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llSendCircle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if(Mutils.isNetworkAvailable()){
                    String  token = SpUtil.getInstance(SubmitCircleActivity.this).getString("token", "");
                    if(token.equals("")){
                        Intent intent = new Intent(SubmitCircleActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if(coverPath.equals("")){
                            ToastUtils.show("请选择封面图");
                        }else {
                            String  content = JsonParseUtil.ListToStr(list);
                            sendCirclePresenter.sendCircle(title,coverPath,content,"1",locationCity);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean dataBean) {
        // Only the recommend count is taken from the user info here, wrapped in the label text.
        tvCount.setText("推荐次数"+dataBean.getRecommend_count()+"次");
    }

    private void initLocation(){
        // RxPermissions emits a single Boolean, true only when all three permissions are granted.
        // Any refusal shows the settings dialog instead of starting location.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            initLocationData();
                        } else {
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }
    private void initLocationData(){

        LocationUtils.getLocation(this).setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                String city = aMapLocation.getCity();
                // no city when the location lookup fails
                if (city == null || city.isEmpty()) {
                    // Returning early also keeps substring below from getting an end index of -1
                    // for an empty name, and leaves locationCity and tvLocation unchanged.
                    return;
                }
                // Drops the final character; for example, a three-character city name keeps only
                // its first two characters.
                String city1 = city.substring(0, city.length() - 1);

                locationCity = city1;
                tvLocation.setText(city1);
            }
        });
    }
    private void andPermission(){
        // Camera and storage access are required before the gallery opens. The picked file comes
        // back through onActivityResult under REQUEST_CODE_IMG.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PictureFileUtil.openGalleryPicture(SubmitCircleActivity.this, REQUEST_CODE_IMG);
                        } else {
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's page in system settings so the user can grant the
                        // refused permissions by hand.
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext()
                                .getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMG) {
                // This local list holds the picked media, not the circle items. Only the first
                // pick is uploaded, and an empty pick shows the cover reminder toast.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if(list.size() == 0){
                    ToastUtils.show("请选择封面图");
                }else {
                    uploadAvatar(list.get(0).getPath());
                }

            }
        }
    }
    private void uploadAvatar(String path) {
        QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
        qiniuUtil.upLoadImgToQiNiu(0,1,path);
        qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean succeed,int pos, String value) {
                // On success, the returned value becomes coverPath and is loaded into ivImage,
                // which replaces the tvBg placeholder. A false flag or failure() leaves any
                // earlier coverPath in place and only shows a toast on the UI thread.
                if(succeed){
                    coverPath = value;
                    tvBg.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    RequestOptions cropOptions = new RequestOptions()
                            .placeholder(R.mipmap.zhanweitu)
                            .error(R.mipmap.zhanweitu);
                    Glide.with(SubmitCircleActivity.this).load(value).apply(cropOptions).into(ivImage);
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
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

            @Override
            public void progress(int i, int i1) {

            }
        });
    }

    @Override
    public void showSendCircle() {
        // Result 1024 makes SendCirclePreviewActivity finish too and relay the same code to its
        // caller.
        ToastUtils.show("发布成功");
        setResult(1024);
        finish();
    }

    @Override
    public void show401() {

    }
}
