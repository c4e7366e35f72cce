/*
 * Shows a user's profile header and five tabbed pages for the user id passed in the launching
 * intent, and lets the user change the header background. onCreate reads userId before building
 * the tabs, because every page fragment is created with it. It then asks MemoryUserInfoPresenter
 * for the header data, which comes back through showMemoryUserInfo. The intro and tag texts can
 * also be updated in place from the results of the settings and profile screens in
 * onActivityResult, without fetching again. Changing the background runs through these steps in
 * order: network check, login-token check, permission request, image picker, upload, and then
 * UpdateUserInfoPresenter, whose replies appear as a toast through showResult.
 */
package com.cynerix.performance.view.activity.memory;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.cynerix.performance.view.event.PlayMusicEvent;
import com.cynerix.performance.view.fragment.memory.my.MyNewGrowthRecordFragment;
import com.cynerix.performance.view.fragment.memory.my.NewMyDiplomaFragment;
import com.cynerix.performance.view.fragment.memory.my.NewMyForeignWorkFragment;
import com.cynerix.performance.view.fragment.memory.my.NewMyRaceFragment;
import com.cynerix.performance.view.fragment.memory.my.NewMyWorkListFragment;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewMyMemoryActivity extends BaseActivity implements MemoryUserInfoIView, ResultIView {

    private View viewBack;
    private ImageView ivBg, ivCatalog;
    private NiceImageView ivUserImage;
    private TextView tvSetting, tvName, tvWorkCount, tvLikeCount, tvFensCount, tvFollowCount,
            tvContent, tvAdd, tvTag, tvSetBg;
    private LinearLayout llNoDesc;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Created and attached in onCreate; it delivers its reply to showMemoryUserInfo.
     */
    private MemoryUserInfoPresenter memoryUserInfoPresenter;
    private ArrayList<Fragment> fragments;
    private TabAdapter tabAdapter;
    private MemoryUserInfoBean.DataBean bean;
    /**
     * Defaults to 0 when the intent has no "userId" extra; it is sent both to the header request
     * and to every tab fragment.
     */
    private int userId;
    /**
     * Request code for the image picker, distinct from 100 (profile screen) and 200 (settings
     * screen) so onActivityResult can tell the three results apart.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;
    private UpdateUserInfoPresenter updateUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_memory);
        // Must be read before initTab runs, since the fragments copy userId when they are created.
        userId = getIntent().getIntExtra("userId", 0);
        Mutils.setFullscreen(this, true, true);
        Mutils.setAndroidNativeLightStatusBar(this, true);
        initViews();
        initListeners();
        initTab();

        memoryUserInfoPresenter = new MemoryUserInfoPresenter();
        memoryUserInfoPresenter.attachView(this);
        memoryUserInfoPresenter.getMemoryUserInfo(userId);

        // Attached through this activity's ResultIView side, so its replies are shown by
        // showResult.
        updateUserInfoPresenter = new UpdateUserInfoPresenter();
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
        ivCatalog = findViewById(R.id.ivCatalog);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only when the screen was opened with flag 1 does leaving post PlayMusicEvent;
                // onKeyDown repeats the same check.
                if (getIntent().getIntExtra("flag", 0) == 1) {
                    EventBus.getDefault().post(new PlayMusicEvent());
                }
                finish();
            }
        });

        tvSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(NewMyMemoryActivity.this, NewMemorySettingActivity.class);
                intent.putExtra("userId", userId);
                // Request code 200 pairs with result code 200 in onActivityResult, which reads the
                // "intro" and "major_name" extras.
                startActivityForResult(intent, 200);
            }
        });
        tvAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(NewMyMemoryActivity.this, MyProfileActivity.class);
                // Request code 100 pairs with result code 100 in onActivityResult, which shows the
                // returned "data" extra as the intro.
                startActivityForResult(intent, 100);
            }
        });
        tvSetBg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The network check comes first, so an offline user only sees the toast and is
                // neither sent to login nor asked for permissions.
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show("请检查您的网络设置");
                    return;
                }
                // A missing token reads as the default "", which sends the user to login instead
                // of the picker.
                if (SpUtil.getInstance(NewMyMemoryActivity.this).
                        getString("token", "").equals("")) {
                    Intent intent = new Intent(NewMyMemoryActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    andPermission();
                }
            }
        });
    }

    /**
     * The title list and the fragment list are matched by index, so adding, removing or reordering
     * a tab means changing both lists in the same way.
     */
    private void initTab() {
        fragments = new ArrayList<>();
        List<String> tabNameData = new ArrayList<String>();
        tabNameData.add("成长记录");
        tabNameData.add("我的作品");
        tabNameData.add("师生交流");
        tabNameData.add("我的展演");
        tabNameData.add("我的奖状");
        // userId is turned into text for each page: for example, 42 becomes "42", and an empty
        // string is passed as the second argument.
        fragments.add(MyNewGrowthRecordFragment.newInstance(userId + "", ""));
        fragments.add(NewMyWorkListFragment.newInstance(userId + "", ""));
        fragments.add(NewMyForeignWorkFragment.newInstance(userId + "", ""));
        fragments.add(NewMyRaceFragment.newInstance(userId + "", ""));
        fragments.add(NewMyDiplomaFragment.newInstance(userId + "", ""));
        tabAdapter = new TabAdapter(fragments, tabNameData, getSupportFragmentManager(), this);
        // The adapter is set after this call; setupWithViewPager listens for adapter changes, so
        // the tabs still fill in from the adapter's titles.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one alive: on tab 0, pages 0 to 2 stay
        // created, and on tab 2 all five do.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Asks for camera and both storage permissions together; if they are granted the picker opens
     * with REQUEST_CODE_OPEN_IMAGE, and if not the settings alert is shown.
     */
    private void andPermission() {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                PhotoUtils.setPhotoActivity(NewMyMemoryActivity.this, REQUEST_CODE_OPEN_IMAGE);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        };
        PermissionsUtil.requestPermission(this, listener, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens this app's system details page, built from a "package" URI of the
     * app's own package name; the negative button only dismisses the dialog.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
                })
                .setCancelable(true)
                .show();
    }

    @Override
    public void showMemoryUserInfo(MemoryUserInfoBean.DataBean bean) {
        // A reply that arrives after this screen is destroyed is dropped: Glide refuses to load
        // for a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        this.bean = bean;
        // The same default image serves as placeholder and error image, so a background URL that
        // fails to load leaves the default showing.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.topbg)
                .error(R.mipmap.topbg)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(bean.getUser().getBg_image())
                .apply(options).into(ivBg);
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(bean.getUser().getAvatar())
                .apply(options1).into(ivUserImage);
        tvName.setText(bean.getUser().getNickname());
        // Each count is turned into a string first and then formatted by Mutils.formatBigNum for
        // display.
        tvWorkCount.setText(Mutils.formatBigNum(String.valueOf(bean.getWork_num())));
        tvLikeCount.setText(Mutils.formatBigNum(String.valueOf(bean.getLikes())));
        tvFensCount.setText(Mutils.formatBigNum(String.valueOf(bean.getFans())));
        tvFollowCount.setText(Mutils.formatBigNum(String.valueOf(bean.getFollow())));
        // An empty intro hides the text view and shows the no-description layout instead; the two
        // views are always toggled as a pair.
        if (bean.getUser().getIntro().equals("")) {
            tvContent.setVisibility(View.GONE);
            llNoDesc.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            llNoDesc.setVisibility(View.GONE);
            tvContent.setText(bean.getUser().getIntro());
        }
        // A user with no major object gets the tag hidden rather than showing empty text.
        if (bean.getUser().getMajorBean() == null) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(bean.getUser().getMajorBean().getName());
        }
    }

    @Override
    public void showResult(String data) {
        ToastUtils.show(data);
    }

    /**
     * Each branch needs both the request code and the result code to match, so a screen that
     * closes without setting its custom result code changes nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile screen's text is shown whatever it holds, and the no-description layout is
        // hidden.
        if (resultCode == 100 && requestCode == 100) {
            tvContent.setVisibility(View.VISIBLE);
            llNoDesc.setVisibility(View.GONE);
            tvContent.setText(data.getStringExtra("data"));
        } else if (resultCode == 200 && requestCode == 200) {
            // Only non-empty values overwrite the header; an empty intro or major name leaves the
            // current text and visibility as they were.
            if (!data.getStringExtra("intro").equals("")){
                tvContent.setVisibility(View.VISIBLE);
                llNoDesc.setVisibility(View.GONE);
                tvContent.setText(data.getStringExtra("intro"));
            }
            if (!data.getStringExtra("major_name").equals("")){
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(data.getStringExtra("major_name"));
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            //获取图片路径
            ArrayList<String> imageList = data.getStringArrayListExtra("selectItems");
            // An empty selection only shows a toast; otherwise the selected paths are passed to
            // uploadAvatar.
            if (imageList.size() == 0) {
                ToastUtils.show("请上传背景图");
            } else {
                uploadAvatar(imageList);
            }
        }
    }

    /**
     * Uploads only the first selected path; the callback listener is registered right after the
     * upload is started, and all results come through it.
     */
    private void uploadAvatar(ArrayList<String> imageList) {
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, 1, imageList.get(0));
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean issucc, int workId, String finalurl) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                if (issucc) {
                    updateUserInfoPresenter.updateUserBg(finalurl);
                    // The upload can end after this screen is destroyed, where Glide refuses to
                    // load; the new background is still sent above.
                    if (!isDestroyed()) {
                        Glide.with(NewMyMemoryActivity.this).load(finalurl).apply(options).into(ivBg);
                    }
                } else {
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
            public void progress(int progress, int max) {

            }
        });
    }

    /**
     * Runs for any key press, not only Back; it posts the event when flag is 1 and then returns
     * the default handling's result, so Back still closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getIntent().getIntExtra("flag", 0) == 1) {
            EventBus.getDefault().post(new PlayMusicEvent());
        }
        return super.onKeyDown(keyCode, event);
    }
}
