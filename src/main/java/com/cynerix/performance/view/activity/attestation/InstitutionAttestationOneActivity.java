/*
 * Collects an institution's profile on the first screen of an attestation flow, checks the
 * required fields, and hands every value to the second step as intent extras. When started with
 * flag "2", the presenter fetches the saved details and showInstitutionAttestationDetail fills the
 * form. The logo path runs from a permission request to the gallery picker, then onActivityResult,
 * then an upload whose callback shows the image and stores its URL. The logo URL and the province,
 * city and district fields are set either by that prefill or by user actions, and the Next click
 * reads them.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.InstitutionAttestationDetailBean;
import com.cynerix.performance.iView.attestation.InstitutionAttestationDetailIView;
import com.cynerix.performance.presenter.attestation.InstitutionAttestationDetailPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.dialog.AddressDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class InstitutionAttestationOneActivity extends BaseActivity implements InstitutionAttestationDetailIView {

    private View viewBack;
    private TextView tvBack;
    private EditText etInstructorName;//机构名称
    private EditText etInstructorAbbreviation;//机构简称
    private ImageView ivLogoIcon;
    private TextView tvSubmitLogo;
    private XCRoundRectImageView ivImage;
    private EditText etPersonalityTag;//个性标签
    private EditText etInstructorDescribe;//机构简介
    private LinearLayout llLocation;
    private TextView tvLocation;
    private EditText etAddress;//详细地址
    private EditText etOperateName;//运营者姓名
    private EditText etOperatePhone;//运营者手机号
    private EditText etEmail;//邮箱
    private EditText etWebsite;//网址
    private TextView tvNext;

    /**
     * Read from the launching intent. The value "2" triggers loading saved details, and the value
     * is passed on unchanged to step two.
     */
    private String flag;
    private InstitutionAttestationDetailPresenter institutionAttestationDetailPresenter;
    /**
     * Request code for the gallery picker, matched in onActivityResult to tell a picked image
     * apart from the step-two result.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    /**
     * Set only by a successful upload or by the prefill. Next does not require it, so the "logo"
     * extra can be null.
     */
    private String logoImg;
    /**
     * These three fields are filled only by the address dialog or the prefill and stay null until
     * one of them runs.
     */
    private String province;//省
    private String city;//市
    private String district;//区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institution_attestation_one);

        // Read before the presenter is created because the fetch decision below depends on it.
        flag = getIntent().getStringExtra("flag");


        // Views must be bound before the presenter is attached, since its detail callback writes
        // straight into them.
        initViews();
        initListeners();

        institutionAttestationDetailPresenter = new InstitutionAttestationDetailPresenter();
        institutionAttestationDetailPresenter.attachView(this);

        // Only "2" fetches existing data. Any other flag leaves the form empty for a fresh entry.
        if (flag.equals("2")) {
            institutionAttestationDetailPresenter.getInstitutionAttestationDetail();
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etInstructorName = findViewById(R.id.etInstructorName);
        etInstructorAbbreviation = findViewById(R.id.etInstructorAbbreviation);
        ivLogoIcon = findViewById(R.id.ivLogoIcon);
        ivImage = findViewById(R.id.ivImage);
        tvSubmitLogo = findViewById(R.id.tvSubmitLogo);
        etPersonalityTag = findViewById(R.id.etPersonalityTag);
        etInstructorDescribe = findViewById(R.id.etInstructorDescribe);
        llLocation = findViewById(R.id.llLocation);
        tvLocation = findViewById(R.id.tvLocation);
        etAddress = findViewById(R.id.etAddress);
        etOperateName = findViewById(R.id.etOperateName);
        etOperatePhone = findViewById(R.id.etOperatePhone);
        etEmail = findViewById(R.id.etEmail);
        etWebsite = findViewById(R.id.etWebsite);
        tvNext = findViewById(R.id.tvNext);
        tvBack = findViewById(R.id.tvBack);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        tvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        tvSubmitLogo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                andPermission();
            }
        });

        llLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showLocation();
            }
        });

        tvNext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Checks run in order and only the first empty required field is reported. The
                // abbreviation, logo, address, email and website fields are optional.
                if (etInstructorName.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入机构名称");
                } else if (etPersonalityTag.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入个性签名");
                } else if (etInstructorDescribe.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入机构简介");
                } else if (tvLocation.getText().toString().trim().equals("请选择所在地区")) {
                    ToastUtils.show("请选择所在地区");
                } else if (etOperateName.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入运营者姓名");
                } else if (etOperatePhone.getText().toString().trim().equals("")) {
                    ToastUtils.show("请输入运营者手机号");
                } else {
                    // Every text value is trimmed before being sent. Province, city and district
                    // come from the fields, not from the displayed location text.
                    Intent intent = new Intent(InstitutionAttestationOneActivity.this, InstitutionAttestationTwoActivity.class);

                    intent.putExtra("site_name", etInstructorName.getText().toString().trim());
                    intent.putExtra("short_name", etInstructorAbbreviation.getText().toString().trim());
                    intent.putExtra("logo", logoImg);
                    intent.putExtra("slogan", etPersonalityTag.getText().toString().trim());
                    intent.putExtra("desc", etInstructorDescribe.getText().toString().trim());
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("district", district);
                    intent.putExtra("address", etAddress.getText().toString().trim());
                    intent.putExtra("manager_name", etOperateName.getText().toString().trim());
                    intent.putExtra("manager_phone", etOperatePhone.getText().toString().trim());
                    intent.putExtra("email", etEmail.getText().toString().trim());
                    intent.putExtra("website", etWebsite.getText().toString().trim());
                    intent.putExtra("flag", flag);

                    // Request code 222 lets onActivityResult close this screen when step two
                    // reports success with the same code.
                    startActivityForResult(intent, 222);
                }
            }
        });
    }

    /**
     * 选择省市区
     */
    private void showLocation() {
        // The listener is attached after show(). The callback fires on the user's confirmation, so
        // the order does not lose the selection.
        AddressDialog dialog = new AddressDialog(InstitutionAttestationOneActivity.this, R.style.Dialog_NoTitle);
        dialog.show();
        dialog.setOnAddressPickerSure(new AddressDialog.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String district) {
                dialog.dismiss();
                // Replacing the prompt text is what makes the location check in the Next handler
                // pass.
                tvLocation.setText(address);

                InstitutionAttestationOneActivity.this.province = province;
                InstitutionAttestationOneActivity.this.city = city;
                InstitutionAttestationOneActivity.this.district = district;
            }
        });
    }

    /**
     * 动态申请权限
     */
    private void andPermission() {
        // RxPermissions emits a single true only when all three permissions are granted. One
        // denial is enough to show the settings prompt instead of the picker.
        RxPermissions rxPermission = new RxPermissions(InstitutionAttestationOneActivity.this);
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PictureFileUtil.openGalleryPicture(InstitutionAttestationOneActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                } else {
                    showAlert("请点击【去授权】打开相应权限！");
                }
            }
        });
    }

    /**
     * 提示授权
     */
    public void showAlert(String alert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(InstitutionAttestationOneActivity.this)
                .setMessage(alert)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system settings page. The user must grant the
                        // permissions there and tap the upload button again, because nothing
                        // reopens the picker automatically.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // 根据包名打开对应的设置界面
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(true);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection list is parsed for every result, including the return from step two,
        // before the request code is checked.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            // An empty selection only shows a toast and leaves any earlier logo in place.
            if (selectList.size() == 0) {
                ToastUtils.show("身份证人像面");
            } else {
                // Only the first selected item is uploaded, so the logo is a single image.
                uploadAvatar(selectList.get(0).getPath());
            }
        } else if (requestCode == 222 && resultCode == 222) {
            setResult(222);
            finish();
        }
    }

    private void uploadAvatar(String path) {
        // A new helper and listener are created for each upload. A later upload replaces logoImg
        // with its own URL.
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        qiniuUploadMoreUtil.upLoadImgToQiNiu(0, 1, path);

        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSuccess, int oldPosition, String url) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu);

                if (isSuccess) {
                    ivImage.setVisibility(View.VISIBLE);
                    ivLogoIcon.setVisibility(View.GONE);
                    Glide.with(InstitutionAttestationOneActivity.this).load(url).apply(options).into(ivImage);

                    logoImg = url;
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
            public void progress(int oldPosition, int progress) {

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
    public void showInstitutionAttestationDetail(InstitutionAttestationDetailBean.DataBean dataBean) {
        etInstructorName.setText(dataBean.getSite_name());
        etInstructorAbbreviation.setText(dataBean.getShort_name());

        ivLogoIcon.setVisibility(View.GONE);
        ivImage.setVisibility(View.VISIBLE);

        logoImg = dataBean.getLogo();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        Glide.with(this).load(dataBean.getLogo()).apply(options).into(ivImage);

        etPersonalityTag.setText(dataBean.getSlogan());
        etInstructorDescribe.setText(dataBean.getDesc());

        province = dataBean.getProvince();
        city = dataBean.getCity();
        district = dataBean.getDistrict();
        // The display text joins the three parts with no separator. For example, parts "P", "C"
        // and "D" show as "PCD", which differs from the prompt, so validation passes.
        tvLocation.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict());

        etAddress.setText(dataBean.getAddress());
        etOperateName.setText(dataBean.getManager_name());
        etOperatePhone.setText(dataBean.getManager_phone());
        etEmail.setText(dataBean.getEmail());
        etWebsite.setText(dataBean.getWebsite());

    }
}
