/*
 * Previews one work and lets the user rotate it in 90-degree steps against either of two device
 * orientations, then save the angle. onCreate reads the URL, mode flag and image id from the
 * intent. The flag decides whether the rotate controls or a plain text line are shown, and
 * initData loads the image and takes any rotation angle already in the URL. Rotations are
 * previewed by reloading the image with a rotation query appended, into one of two frames chosen
 * by the device field. Saving sends the id and angle to ImageRotatePresenter, whose success
 * callback sets result 100 and closes the screen.
 */
package com.cynerix.performance.view.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.iView.device.ImageRotateIView;
import com.cynerix.performance.presenter.device.ImageRotatePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

/**
 * Description：设备预览界面
 */
public class DeviceYuLanActivity extends BaseActivity implements ImageRotateIView {

    private View viewBack;
    /**
     * fm and ivImage show the image while device is 0; fm1 and ivImage1 show it while device is
     * 90.
     */
    private FrameLayout fm;
    private ImageView ivImage;
    private LinearLayout llImage;
    private FrameLayout fm1;
    private ImageView ivImage1;
    private LinearLayout llDevice;
    private TextView tvCancel;
    private TextView tvSubmit;
    /**
     * Image URL. After initData it no longer holds a rotation query, so the rotate handlers can
     * append one.
     */
    private String url;
    /**
     * Current rotation in degrees, and the value submitted to imageRotate. The handlers recognise
     * 0, 90, 180 and 270, and go back to 0 past 270.
     */
    private int image = 0;
    private ImageRotatePresenter imageRotatePresenter;
    private int imageId;
    private ImageView ivImageIcon;
    private ImageView ivDeviceIcon;
    /**
     * Orientation toggle that is either 90 (the start value) or 0. It decides which frame and
     * image view are visible.
     */
    private int device = 90;
    /**
     * Mode from the "flag" extra: 0 (the default) hides the rotate controls and shows tv, and 1
     * shows the controls.
     */
    private int flag;
    private LinearLayout ll;
    private TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_yulan);

        // The extras are read before initViews, because initViews uses flag to choose what is
        // visible and initData needs url.
        url = getIntent().getStringExtra("url");
        flag = getIntent().getIntExtra("flag", 0);
        imageId = getIntent().getIntExtra("imageId", 0);

        initViews();
        initListeners();
        initData();

        imageRotatePresenter = new ImageRotatePresenter();
        imageRotatePresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        fm = findViewById(R.id.fm);
        ivImage = findViewById(R.id.ivImage);
        llImage = findViewById(R.id.llImage);
        llDevice = findViewById(R.id.llDevice);
        fm1 = findViewById(R.id.fm1);
        ivImage1 = findViewById(R.id.ivImage1);
        tvCancel = findViewById(R.id.tvCancel);
        tvSubmit = findViewById(R.id.tvSubmit);
        ivImageIcon = findViewById(R.id.ivImageIcon);
        ivDeviceIcon = findViewById(R.id.ivDeviceIcon);
        ll = findViewById(R.id.ll);
        tv = findViewById(R.id.tv);

        // A flag other than 0 or 1 leaves ll and tv as the layout inflated them.
        if (flag == 0) {
            ll.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.VISIBLE);
        } else if (flag == 1) {
            ll.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        llImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap adds 90 and reloads the image at the new angle, into the view for the
                // current orientation, and the icon switches between two drawables. For example,
                // 270 + 90 = 360 matches no case, so image resets to 0 and the bare URL is loaded.
                if (device == 0) {
                    fm.setVisibility(View.VISIBLE);
                    fm1.setVisibility(View.GONE);
                    image += 90;
                    if (image == 0) {
                        Glide.with(DeviceYuLanActivity.this).load(url).into(ivImage);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_right_icon).into(ivImageIcon);
                    } else if (image == 90) {
                        // The rotation is requested as a query on the image URL, so url must be
                        // bare. initData strips a rotation query the URL arrived with.
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/90").into(ivImage);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_left2).into(ivImageIcon);
                    } else if (image == 180) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/180").into(ivImage);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_right_icon).into(ivImageIcon);
                    } else if (image == 270) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/270").into(ivImage);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_left2).into(ivImageIcon);
                    } else {
                        // Any sum outside the four angles ends up here. This includes a sum from a
                        // starting angle that is not a multiple of 90, such as 45 + 90 = 135.
                        image = 0;
                        Glide.with(DeviceYuLanActivity.this).load(url).into(ivImage);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_right_icon).into(ivImageIcon);
                    }
                } else {
                    // Same steps as above, but drawn into fm1 and ivImage1 for the 90 orientation.
                    fm1.setVisibility(View.VISIBLE);
                    fm.setVisibility(View.GONE);
                    image += 90;
                    if (image == 0) {
                        Glide.with(DeviceYuLanActivity.this).load(url).into(ivImage1);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_right_icon).into(ivImageIcon);
                    } else if (image == 90) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/90").into(ivImage1);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_left2).into(ivImageIcon);
                    } else if (image == 180) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/180").into(ivImage1);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_right_icon).into(ivImageIcon);
                    } else if (image == 270) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/270").into(ivImage1);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_left2).into(ivImageIcon);
                    } else {
                        image = 0;
                        Glide.with(DeviceYuLanActivity.this).load(url).into(ivImage1);
                        Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_right_icon).into(ivImageIcon);
                    }
                }
            }
        });

        llDevice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Switching orientation flips device, swaps the visible frame and its icon, and
                // redraws the current angle in the newly shown view. It leaves image unchanged. An
                // angle outside the four steps shows the bare URL.
                if (device == 0) {
                    device = 90;
                    fm1.setVisibility(View.VISIBLE);
                    fm.setVisibility(View.GONE);
                    Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_left_icon).into(ivDeviceIcon);
                    if (image == 0) {
                        Glide.with(DeviceYuLanActivity.this).load(url).into(ivImage1);
                    } else if (image == 90) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/90").into(ivImage1);
                    } else if (image == 180) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/180").into(ivImage1);
                    } else if (image == 270) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/270").into(ivImage1);
                    } else {
                        Glide.with(DeviceYuLanActivity.this).load(url).into(ivImage1);
                    }
                } else {
                    device = 0;
                    fm.setVisibility(View.VISIBLE);
                    fm1.setVisibility(View.GONE);
                    Glide.with(DeviceYuLanActivity.this).load(R.mipmap.huap_flip_right_icon).into(ivDeviceIcon);
                    if (image == 0) {
                        Glide.with(DeviceYuLanActivity.this).load(url).into(ivImage);
                    } else if (image == 90) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/90").into(ivImage);
                    } else if (image == 180) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/180").into(ivImage);
                    } else if (image == 270) {
                        Glide.with(DeviceYuLanActivity.this).load(url + "?imageMogr2/rotate/270").into(ivImage);
                    } else {
                        Glide.with(DeviceYuLanActivity.this).load(url).into(ivImage);
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(DeviceYuLanActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(DeviceYuLanActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Sends the current angle; the outcome arrives in showImageRotate. Cancel
                        // and back only finish, so the caller gets no result 100 from them.
                        imageRotatePresenter.imageRotate(imageId, image);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void initData() {
        // Both views first load the URL as received, with any query still on it, so an angle
        // already in the URL is shown when the screen opens, before url is cut below.
        Glide.with(this).load(url).into(ivImage);
        Glide.with(this).load(url).into(ivImage1);

        // The URL may already carry a rotation suffix: take its angle and keep the bare URL
        if (url.contains("?")) {
            // Example: "…?imageMogr2/rotate/90" gives split1[1] = "imageMogr2/rotate/90" and
            // split2 = ["imageMogr2", "rotate", "90"], so image starts at 90. Any other query is
            // left on the URL and image stays at 0.
            String[] split1 = url.split("\\?", 2);
            // A limit of 3 keeps any further slashes in the third part, and the digit check then
            // rejects it. For example, "imageMogr2/rotate/90/x" gives "90/x", so neither image nor
            // url changes.
            String[] split2 = split1[1].split("/", 3);
            if (split2.length == 3 && "imageMogr2".equals(split2[0]) && "rotate".equals(split2[1])
                    && split2[2].matches("\\d+")) {
                // The parsed angle becomes the starting point for later 90-degree taps. url keeps
                // only the part before the first "?".
                image = Integer.parseInt(split2[2]);
                url = split1[0];
            }
        }
    }

    @Override
    public void showImageRotate() {
        ToastUtils.show("保存成功");
        // Result 100 is the code DeviceWorkSettingActivity checks for before reloading its list.
        setResult(100);
        finish();
    }
}
