/*
 * Second step of an institution attestation form: it takes the text fields gathered earlier from
 * intent extras and lets the user attach up to four images. Each picked image goes through a
 * permission check, the gallery picker and a single-file upload; the returned URL is shown in its
 * ImageView and stored in imgOne to imgFour. Submit reads those URL fields together with the text
 * fields and passes them all to AttestationInstitutionPresenter. When the flag extra is "2",
 * InstitutionAttestationDetailPresenter fills the same URL fields and views from an earlier
 * submission. After a successful submit the screen closes itself and opens the status screen.
 */
package com.cynerix.performance.view.activity.attestation;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.InstitutionAttestationDetailBean;
import com.cynerix.performance.iView.attestation.AttestationInstitutionIView;
import com.cynerix.performance.iView.attestation.InstitutionAttestationDetailIView;
import com.cynerix.performance.presenter.attestation.AttestationInstitutionPresenter;
import com.cynerix.performance.presenter.attestation.InstitutionAttestationDetailPresenter;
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

public class InstitutionAttestationTwoActivity extends BaseActivity implements AttestationInstitutionIView, InstitutionAttestationDetailIView {
    private View viewBack;
    private ImageView ivOne, ivTwo, ivThree, ivFour;
    /**
     * The request codes 1 to 4 also serve as image slot numbers. andPermission, onActivityResult
     * and uploadAvatar all branch on them to pick which ImageView and which URL field to update.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    private static int REQUEST_CODE_OPEN_IMAGE_TWO = 2;
    private static int REQUEST_CODE_OPEN_IMAGE_THREE = 3;
    private static int REQUEST_CODE_OPEN_IMAGE_FOUR = 4;
    /**
     * These hold the uploaded image URLs, and an empty string means nothing is stored yet. Submit
     * requires slots one to three to be non-empty. Slot four is never checked, so it is sent as an
     * empty string if the user never sets it.
     */
    private String imgOne = "", imgTwo = "", imgThree = "", imgFour = "";
    private AttestationInstitutionPresenter attestationInstitutionPresenter;
    /**
     * These are form values from the previous step, read from intent extras in initData. flag
     * comes from the same intent and is passed to the presenter unchanged on submit.
     */
    private String flag, site_name, short_name, logo, slogan, desc, province, city, district, address,
            manager_name, manager_phone, email, website;
    private TextView tvSubmit, tvBack;
    private InstitutionAttestationDetailPresenter institutionAttestationDetailPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institution_attestation_two);
        flag = getIntent().getStringExtra("flag");
        initViews();
        initListeners();
        initData();
        // The listeners set above only reach the presenters when a click happens. Android delivers
        // clicks after onCreate returns, so attaching the presenters here is early enough.
        attestationInstitutionPresenter = new AttestationInstitutionPresenter();
        attestationInstitutionPresenter.attachView(this);
        institutionAttestationDetailPresenter = new InstitutionAttestationDetailPresenter();
        institutionAttestationDetailPresenter.attachView(this);
        // flag "2" means editing an existing attestation, so load what was submitted before
        if (flag.equals("2")) {
            institutionAttestationDetailPresenter.getInstitutionAttestationDetail();
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivOne = findViewById(R.id.ivOne);
        ivTwo = findViewById(R.id.ivTwo);
        ivThree = findViewById(R.id.ivThree);
        ivFour = findViewById(R.id.ivFour);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvBack = findViewById(R.id.tvBack);
    }

    private void initData() {
        // Only short_name, logo, slogan, email and website fall back to an empty string when their
        // extra is missing. site_name, desc, the address parts and the manager fields stay null if
        // absent and are passed to the presenter as they are.
        site_name = getIntent().getStringExtra("site_name");
        short_name = getIntent().getStringExtra("short_name");
        if (short_name == null) {
            short_name = "";
        }
        logo = getIntent().getStringExtra("logo");
        if (logo == null) {
            logo = "";
        }
        slogan = getIntent().getStringExtra("slogan");
        if (slogan == null) {
            slogan = "";
        }
        desc = getIntent().getStringExtra("desc");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");
        address = getIntent().getStringExtra("address");
        manager_name = getIntent().getStringExtra("manager_name");
        manager_phone = getIntent().getStringExtra("manager_phone");
        email = getIntent().getStringExtra("email");
        if (email == null) {
            email = "";
        }
        website = getIntent().getStringExtra("website");
        if (website == null) {
            website = "";
        }
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(REQUEST_CODE_OPEN_IMAGE_ONE);
            }
        });
        ivTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(REQUEST_CODE_OPEN_IMAGE_TWO);
            }
        });
        ivThree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(REQUEST_CODE_OPEN_IMAGE_THREE);
            }
        });
        ivFour.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(REQUEST_CODE_OPEN_IMAGE_FOUR);
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in a fixed order: network first, then the stored token, then
                // image slots one, two and three. The first check that fails shows one toast or
                // opens login, and nothing is submitted.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(InstitutionAttestationTwoActivity.this).getString("token", "");
                    // An empty stored token sends the user to LoginActivity instead of submitting,
                    // and the form stays open behind it.
                    if (token.equals("")) {
                        Intent intent = new Intent(InstitutionAttestationTwoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if ("".equals(imgOne)) {
                        ToastUtils.show("请上传运营者身份证正面");
                    } else if ("".equals(imgTwo)) {
                        ToastUtils.show("请上传运营者身份证反面");
                    } else if ("".equals(imgThree)) {
                        ToastUtils.show("请上传营业执照");
                    } else {
                        // All fourteen text fields are passed in order, followed by the four image
                        // URLs. An unset imgFour goes through as an empty string.
                        attestationInstitutionPresenter.attestationInstitution(flag, site_name, short_name, logo, slogan, desc, province, city, district, address,
                                manager_name, manager_phone, email, website, imgOne, imgTwo, imgThree, imgFour);

                    }
                } else {
                    ToastUtils.show(InstitutionAttestationTwoActivity.this.getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * The camera, write-storage and read-storage permissions are requested together, and the
     * consumer receives a single boolean for the whole set. On success the gallery opens with a
     * request code equal to type, so the picked image comes back to the same slot. A type outside
     * 1 to 4 opens nothing.
     */
    private void andPermission(final int type) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (type == 1) {
                        PictureFileUtil.openGalleryPicture(InstitutionAttestationTwoActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                    } else if (type == 2) {
                        PictureFileUtil.openGalleryPicture(InstitutionAttestationTwoActivity.this, REQUEST_CODE_OPEN_IMAGE_TWO);
                    } else if (type == 3) {
                        PictureFileUtil.openGalleryPicture(InstitutionAttestationTwoActivity.this, REQUEST_CODE_OPEN_IMAGE_THREE);
                    } else if (type == 4) {
                        PictureFileUtil.openGalleryPicture(InstitutionAttestationTwoActivity.this, REQUEST_CODE_OPEN_IMAGE_FOUR);
                    }
                } else {
                    // When the permissions are refused, a dialog offers the system settings page
                    // instead of requesting them again.
                    showAlert("请点击【去授权】打开相应权限！");
                }
            }
        });
    }

    /**
     * The positive button opens this app's page in system settings, built from the package name,
     * so the user can grant the permissions by hand. The negative button only dismisses the
     * dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(intent);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        // The picker result is read before resultCode is checked. A cancelled or non-OK result
        // skips every branch below and changes nothing.
        selectList = PictureSelector.obtainMultipleResult(data);
        // Each slot takes only the first selected item's path. An empty selection shows a prompt
        // for that slot and leaves any URL already stored there untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            if (selectList.size() == 0) {
                ToastUtils.show("请上传身份证正面");
            } else {
                uploadAvatar(selectList.get(0).getPath(), REQUEST_CODE_OPEN_IMAGE_ONE);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_TWO) {
            if (selectList.size() == 0) {
                ToastUtils.show("请上传身份证反面");
            } else {
                uploadAvatar(selectList.get(0).getPath(), REQUEST_CODE_OPEN_IMAGE_TWO);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_THREE) {
            if (selectList.size() == 0) {
                ToastUtils.show("请上传营业执照");
            } else {
                uploadAvatar(selectList.get(0).getPath(), REQUEST_CODE_OPEN_IMAGE_THREE);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_FOUR) {
            if (selectList.size() == 0) {
                ToastUtils.show("请上传其他证明");
            } else {
                uploadAvatar(selectList.get(0).getPath(), REQUEST_CODE_OPEN_IMAGE_FOUR);
            }
        }
    }

    /**
     * Each call creates its own uploader and uploads the single path as position 0 of a count of
     * 1. The callback captures type to decide which slot receives the URL.
     */
    private void uploadAvatar(String path, int type) {
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        qiniuUploadMoreUtil.upLoadImgToQiNiu(0, 1, path);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSuccessful, int position, String url) {
                RequestOptions myOptions = new RequestOptions().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu);
                // Only a successful upload overwrites the slot. On failure the earlier URL and
                // image stay in place, so a slot filled before still passes the submit checks.
                if (isSuccessful) {
                    if (type == REQUEST_CODE_OPEN_IMAGE_ONE) {
                        Glide.with(InstitutionAttestationTwoActivity.this).load(url).apply(myOptions).into(ivOne);
                        imgOne = url;
                    } else if (type == REQUEST_CODE_OPEN_IMAGE_TWO) {
                        Glide.with(InstitutionAttestationTwoActivity.this).load(url).apply(myOptions).into(ivTwo);
                        imgTwo = url;
                    } else if (type == REQUEST_CODE_OPEN_IMAGE_THREE) {
                        Glide.with(InstitutionAttestationTwoActivity.this).load(url).apply(myOptions).into(ivThree);
                        imgThree = url;
                    } else if (type == REQUEST_CODE_OPEN_IMAGE_FOUR) {
                        Glide.with(InstitutionAttestationTwoActivity.this).load(url).apply(myOptions).into(ivFour);
                        imgFour = url;
                    }
                } else {
                    // The failure toasts are posted to the UI thread through runOnUiThread.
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
            public void progress(int position, int percent) {

            }
        });
    }

    @Override
    public void showAttestationInstitution() {
        ToastUtils.show("机构提交成功,请等待审核");
        setResult(222);
        finish();
        Intent intent = new Intent(this, InstitutionAttestationThreeActivity.class);
        intent.putExtra("status", 0);
        startActivity(intent);
    }

    @Override
    public void showInstitutionAttestationDetail(InstitutionAttestationDetailBean.DataBean detailBean) {
        RequestOptions myOptions = new RequestOptions().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu);
        Glide.with(this).load(detailBean.getManager_card_front()).apply(myOptions).into(ivOne);
        Glide.with(this).load(detailBean.getManager_card_back()).apply(myOptions).into(ivTwo);
        Glide.with(this).load(detailBean.getBusiness_license()).apply(myOptions).into(ivThree);
        // The fourth image is loaded only when extra_proofs is non-empty, but the field is copied
        // below either way. An empty value therefore keeps imgFour empty.
        if (!detailBean.getExtra_proofs().equals("")) {
            Glide.with(this).load(detailBean.getExtra_proofs()).apply(myOptions).into(ivFour);
        }
        imgOne = detailBean.getManager_card_front();
        imgTwo = detailBean.getManager_card_back();
        imgThree = detailBean.getBusiness_license();
        imgFour = detailBean.getExtra_proofs();
    }
}
