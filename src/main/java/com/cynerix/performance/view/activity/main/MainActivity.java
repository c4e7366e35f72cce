/*
 * Shows a five-page tabbed home screen, checks for an app update and fetches an HMS push token.
 * onCreate runs in a fixed order: it binds the views, attaches the tab listeners, fills the pager
 * with fragments, attaches the update presenter, then starts the token fetch. The presenter
 * reports back through showUpdateResult; a newer version code opens a popup, and the popup's
 * callback launches another app only if isApkInstalled finds it. The back key is handled here so
 * that two presses within two seconds close the screen.
 */
package com.cynerix.performance.view.activity.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.HomePagerAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.me.UpdateResultBean;
import com.cynerix.performance.iView.me.UpdateIView;
import com.cynerix.performance.presenter.me.UpdatePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.fragment.info.InfoFragment;
import com.cynerix.performance.view.fragment.info.MainFragment;
import com.cynerix.performance.view.fragment.info.MeFragment;
import com.cynerix.performance.view.fragment.info.NewMemoryFragment;
import com.cynerix.performance.view.fragment.memory.DeviceFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;
import com.cynerix.performance.view.widget.popup.QuDaoPopup;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements UpdateIView {


    private NoScrollViewPager viewPager;
    /**
     * The order of this list sets each page index, and the tab listeners depend on it: 0 is Info,
     * 1 Main, 2 Device, 3 NewMemory, 4 Me.
     */
    private ArrayList<Fragment> fragments;
    private RadioButton mRadio1;
    private RadioButton mRadio2;
    private RadioButton mRadio3;
    private RadioButton mRadio4;
    private RadioButton mRadio5;
    /**
     * Created in onCreate and given this activity as its view, so its results arrive in
     * showUpdateResult.
     */
    private UpdatePresenter updatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Mutils.setFullscreen(this, true, true);
        Mutils.setAndroidNativeLightStatusBar(this, true);
        // initViews must run first, because the listeners and initFragment use viewPager and the
        // radio fields it assigns.
        initViews();
        initListeners();
        initFragment();

        updatePresenter = new UpdatePresenter();
        updatePresenter.attachView(this);

        // Returns at once; the token is fetched on a worker thread.
        getToken();
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewPager);
        mRadio1 = findViewById(R.id.mRadio1);
        mRadio2 = findViewById(R.id.mRadio2);
        mRadio3 = findViewById(R.id.mRadio3);
        mRadio4 = findViewById(R.id.mRadio4);
        mRadio5 = findViewById(R.id.mRadio5);
    }

    /**
     * Each radio button moves the pager to a fixed index that matches the order of the fragments
     * list.
     */
    private void initListeners() {
        //点击事件
        mRadio1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        mRadio2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        mRadio3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        mRadio4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(3);
            }
        });
        mRadio5.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(4);
            }
        });
    }

    /**
     * The five adds set page indices 0 to 4 in the order shown.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(InfoFragment.newInstance("", ""));
        fragments.add(MainFragment.newInstance("", ""));
        fragments.add(DeviceFragment.newInstance("", ""));
        fragments.add(NewMemoryFragment.newInstance("", ""));
        fragments.add(MeFragment.newInstance("", ""));
        FragmentManager fragmentManager = getSupportFragmentManager();
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on index 1 (MainFragment); passing false jumps straight there without the scroll
        // animation.
        viewPager.setCurrentItem(1, false);
    }

    /**
     * 返回键两次退出程序
     */
    private long exitTime = 0;

    /**
     * Example: exitTime starts at 0, so the first back press is always more than 2000 ms after it
     * and shows the toast, storing the time. A second press 1500 ms later takes the else branch
     * and finishes; one 2500 ms later shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                try {
                    // Any exception from removing the activity is caught, so finish() still runs.
                    MyApplication.getInstance().finishManager.removeActivity(MainActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
            // True consumes both back presses, so the default back handling never closes the
            // screen on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showUpdateResult(UpdateResultBean.DataBean bean) {
        // Example: a server code of 12 against a local version of 11 shows the popup; an equal or
        // lower code does nothing.
        if (bean.getCode() > Mutils.getLocalVersion(this)) {
            showPopup();
        }
    }

    private void showPopup() {
        QuDaoPopup popup = new QuDaoPopup(this);
        // Full screen, and not dismissed by a touch outside, so the user must act inside the
        // popup.
        popup.setPopupWindowFullScreen(true);
        popup.setDismissWhenTouchOutside(false);
        popup.showPopupWindow();
        // The mode value is ignored; every choice takes the same path.
        popup.setModeListener(new QuDaoPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // 跳转到少儿应用中心
                if (isApkInstalled(MainActivity.this, "com.funbook.market")) {
                    // Opens that package's launcher activity directly and passes a "type" extra to
                    // it.
                    ComponentName componentName = new ComponentName(
                            "com.funbook.market",
                            "com.funbook.market.LauncherActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.putExtra("type", "110");
                    // NEW_TASK starts the other app in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.show("您尚未安装少儿应用中心");
                }
            }
        });
    }

    /*
     *检验软件是否安装
     */
    public boolean isApkInstalled(Context context, String packageName) {
        // A null or empty name returns false without asking the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // turns into false. The GET_UNINSTALLED_PACKAGES flag also matches packages that were
            // uninstalled but kept their data.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在子线程中获取HMS推送token
     */
    private void getToken() {
        // HMS getToken blocks while it waits on the service, so it runs off the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // 分别输入申请的 app_id scope
                    String token = HmsInstanceId.getInstance(MainActivity.this).getToken("YOUR_APP_ID", "HCM");
                    Log.i("hms_push", "get token finished");

                    // An empty token only skips the success log; the token is not stored or sent
                    // anywhere here.
                    if (!TextUtils.isEmpty(token)) {
                        Log.d("hms_push", "getToken success");
                    }
                } catch (ApiException e) {
                    Log.e("hms_push", "get token failed, " + e);
                }
            }
        }.start();
    }

}
