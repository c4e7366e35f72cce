/*
 * Shows one user's memory profile and lets the user change its background picture. onCreate reads
 * userId from the launching intent, builds two tab pages for that user and asks
 * MemoryUserInfoPresenter for the profile, which comes back through showMemoryUserInfo to fill the
 * header. Results from the settings, profile and image-picker screens all arrive in
 * onActivityResult, told apart by the request codes 200, 100 and REQUEST_CODE_OPEN_IMAGE. A picked
 * image is uploaded through QiniuUploadMoreUtil. On success its returned name goes to
 * UpdateUserInfoPresenter.updateUserBg and is shown in ivBg, and message text reaches the user
 * through showResult.
 */
package com.cynerix.performance.view.activity.memory;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.bean.memory.MemoryUserInfoBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.memory.MemoryUserInfoIView;
import com.cynerix.performance.presenter.me.UpdateUserInfoPresenter;
import com.cynerix.performance.presenter.memory.MemoryUserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PhotoUtils;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.MyProfileActivity;
import com.cynerix.performance.view.fragment.memory.my.MyForeignWorkFragment;
import com.cynerix.performance.view.fragment.memory.my.MyGrowthRecordFragment;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回忆
 */
public class MyMemoryActivity extends BaseActivity implements MemoryUserInfoIView, ResultIView {
    private View viewBack;
    private ImageView ivBg;
    private NiceImageView ivUserImage;
    private TextView tvSetting;
    private TextView tvName;
    private TextView tvWorkCount;
    private TextView tvLikeCount;
    private TextView tvFensCount;
    private TextView tvFollowCount;
    private TextView tvContent;
    private LinearLayout llNoDesc;
    private TextView tvAdd;
    private TextView tvTag;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;
    private TextView tvSetBg;

    /**
     * Read once in onCreate, with 0 when the extra is absent. It keys the profile request, both
     * tab fragments and the settings screen.
     */
    private int userId;
    /**
     * Holds the last profile delivered to showMemoryUserInfo and stays null until that reply
     * arrives.
     */
    private MemoryUserInfoBean.DataBean bean;
    private MemoryUserInfoPresenter memoryUserInfoPresenter;
    private UpdateUserInfoPresenter updateUserInfoPresenter;

    private TabAdapter tabAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Request code for the image picker. onActivityResult tells it apart from the codes 100 and
     * 200 used by the other screens.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_memory);
        userId = getIntent().getIntExtra("userId", 0);
        Mutils.setFullscreen(this, true, true);
        Mutils.setAndroidNativeLightStatusBar(this, true);

        initViews();
        initListeners();
        // initTab runs after initViews because it needs tlTabLayout and viewPager, and after
        // userId is read because it passes userId to the fragments.
        initTab();

        memoryUserInfoPresenter = new MemoryUserInfoPresenter();
        memoryUserInfoPresenter.attachView(this);
        memoryUserInfoPresenter.getMemoryUserInfo(userId);

        updateUserInfoPresenter = new UpdateUserInfoPresenter();
        // Attached here but called only after an upload succeeds in uploadAvatar, so it is ready
        // before any upload can finish.
        updateUserInfoPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivBg = findViewById(R.id.ivBg);
        ivUserImage = findViewById(R.id.ivUserImage);
        tvSetting = findViewById(R.id.tvSetting);
        tvName = findViewById(R.id.tvName);
        tvWorkCount = findViewById(R.id.tvWorkCount);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        tvFensCount = findViewById(R.id.tvFensCount);
        tvFollowCount = findViewById(R.id.tvFollowCount);
        tvContent = findViewById(R.id.tvContent);
        llNoDesc = findViewById(R.id.llNoDesc);
        tvAdd = findViewById(R.id.tvAdd);
        tvTag = findViewById(R.id.tvTag);
        tlTabLayout = findViewById(R.id.tlTabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvSetBg = findViewById(R.id.tvSetBg);
    }

    private void initListeners() {
        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        //设置
        tvSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(MyMemoryActivity.this, MemorySettingActivity.class);
                intent.putExtra("userId", userId);
                // Code 200 matches the onActivityResult branch that expects intro and major_name
                // extras back.
                startActivityForResult(intent, 200);
            }
        });
        //添加简介
        tvAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(MyMemoryActivity.this, MyProfileActivity.class);
                // Code 100 matches the onActivityResult branch that reads a data extra as the new
                // description.
                startActivityForResult(intent, 100);
            }
        });
        //设置背景图片
        tvSetBg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The checks run in order: network first, then the stored token. A missing or
                // empty token sends the user to LoginActivity instead of opening the picker.
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(MyMemoryActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(MyMemoryActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        andPermission();
                    }
                }else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
    }

    //选择图片
    private void andPermission() {
        // All three permissions are requested together. The picker opens only from
        // permissionGranted, with REQUEST_CODE_OPEN_IMAGE, so its result comes back to
        // onActivityResult.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        PhotoUtils.setPhotoActivity(MyMemoryActivity.this, REQUEST_CODE_OPEN_IMAGE);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    //提示获取相应权限
    public void showAlert(String message) {
        // The positive button opens the system details page for this app, built from the package
        // scheme and the app's own package name, where the user can grant the denied permissions.
        // The dialog can also be cancelled or dismissed.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent1.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(intent1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true).show();
    }

    private void initTab() {
        fragments = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("成长记录");
        list.add("对外作品");

        // userId is passed as text, so a userId of 42 gives each fragment the argument "42".
        // Titles and fragments are added in the same order.
        fragments.add(MyGrowthRecordFragment.newInstance(userId+"", ""));
        fragments.add(MyForeignWorkFragment.newInstance(userId+"", ""));

        tabAdapter = new TabAdapter(fragments, list, getSupportFragmentManager(), this);
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first two branches require the custom result codes 100 and 200 rather than
        // RESULT_OK, so the child screens must set exactly those codes. Both branches read extras
        // from data, so they expect a non-null result intent.
        if (resultCode == 100 && requestCode == 100){
            tvContent.setVisibility(View.VISIBLE);
            llNoDesc.setVisibility(View.GONE);
            tvContent.setText(data.getStringExtra("data"));
        }else if (resultCode == 200 && requestCode == 200){
            // Each extra is applied only when it is non-empty. An empty intro keeps the current
            // description, and an empty major_name leaves tvTag as it was, even if hidden.
            if (!data.getStringExtra("intro").equals("")){
                tvContent.setVisibility(View.VISIBLE);
                llNoDesc.setVisibility(View.GONE);
                tvContent.setText(data.getStringExtra("intro"));
            }
            if (!data.getStringExtra("major_name").equals("")){
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(data.getStringExtra("major_name"));
            }
        }else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE){
            ArrayList<String> stringArrayList = data.getStringArrayListExtra("selectItems");
            // An empty selection shows a toast instead of uploading. Otherwise the list goes to
            // uploadAvatar.
            if (stringArrayList.size() == 0){
                ToastUtils.show("请上传头像");
            }else {
                uploadAvatar(stringArrayList);
            }
        }
    }

    //上传背景图片
    private void uploadAvatar(ArrayList<String> stringArrayList) {
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        // Only the first selected path is uploaded.
        qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, 1, stringArrayList.get(0));
        // The callback object is registered after the upload call. succeed reports both outcomes
        // through isSucces, and failure is a second callback that shows the same toast.
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSucces, int index, String name) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)//图片加载出来前，显示的图片
                        .error(R.mipmap.zhanweitu)//图片加载失败后，显示的图片
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        ;
                if (isSucces){
                    // On success the returned name is both handed to updateUserBg and loaded
                    // straight into ivBg, so the screen updates without fetching the profile
                    // again.
                    updateUserInfoPresenter.updateUserBg(name);
                    // The upload can end after this screen is destroyed, where Glide refuses to
                    // load; the new background is still sent above.
                    if (!isDestroyed()) {
                        Glide.with(MyMemoryActivity.this)
                                .load(name)
                                .apply(options)
                                .into(ivBg);
                    }
                }else {
                    // Failure toasts are posted with runOnUiThread, so they are shown on the main
                    // thread whichever thread runs the callback.
                    MyMemoryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void progress(int index, int percent) {

            }

            @Override
            public void failure() {
                MyMemoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }
        });
    }

    @Override
    public void showMemoryUserInfo(MemoryUserInfoBean.DataBean dataBean) {
        // A reply that arrives after this screen is destroyed is dropped: Glide refuses to load
        // for a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        bean = dataBean;
        // Each image request falls back to a local image both while loading and on error, so a
        // missing or bad URL still shows topbg or head_default.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.topbg)//图片加载出来前，显示的图片
                .error(R.mipmap.topbg)//图片加载失败后，显示的图片
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ;
        Glide.with(this)
                .load(dataBean.getUser().getBg_image())
                .apply(options)
                .into(ivBg);

        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.head_default)//图片加载出来前，显示的图片
                .error(R.mipmap.head_default)//图片加载失败后，显示的图片
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL) ;
        Glide.with(this)
                .load(dataBean.getUser().getAvatar())
                .apply(options1)
                .into(ivUserImage);
        tvName.setText(dataBean.getUser().getNickname());
        // Each count is turned into a string before Mutils.formatBigNum, so all four totals get
        // the same formatting.
        tvWorkCount.setText(Mutils.formatBigNum(String.valueOf(dataBean.getWork_num())));
        tvLikeCount.setText(Mutils.formatBigNum(String.valueOf(dataBean.getLikes())));
        tvFensCount.setText(Mutils.formatBigNum(String.valueOf(dataBean.getFans())));
        tvFollowCount.setText(Mutils.formatBigNum(String.valueOf(dataBean.getFollow())));
        // An empty intro hides tvContent and shows llNoDesc in its place. equals is called on the
        // intro, so it is expected to be non-null.
        if (dataBean.getUser().getIntro().equals("")){
            tvContent.setVisibility(View.GONE);
            llNoDesc.setVisibility(View.VISIBLE);
        }else {
            tvContent.setVisibility(View.VISIBLE);
            llNoDesc.setVisibility(View.GONE);
            tvContent.setText(dataBean.getUser().getIntro());
        }

        // A null major hides tvTag, so a tag left over from an earlier result does not stay
        // visible.
        if (dataBean.getUser().getMajorBean() == null){
            tvTag.setVisibility(View.GONE);
        }else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(dataBean.getUser().getMajorBean().getName());
        }

    }

    @Override
    public void showResult(String msg) {
        // Any message passed to showResult by either attached presenter is shown unchanged as a
        // toast.
        ToastUtils.show(msg);
    }
}
