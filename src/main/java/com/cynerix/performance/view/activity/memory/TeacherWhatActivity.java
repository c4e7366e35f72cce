/*
 * Collects a teacher qualification form: majors chosen in WhatSelectMajorActivity, a graduating
 * college, a teaching history and one uploaded image attachment, then submits them through
 * AddMemberSkillPresenter. When the launching intent carries nengFlag equal to 1,
 * MemberSkillDataPresenter first loads the saved data, and showMemberSkillData prefills every
 * field. The fields major_ids and attachment hold the values that will be submitted. The major
 * picker result, the upload callback and the prefill all overwrite them, and saving is refused
 * while either is empty. A successful submit returns result code 100 to the caller and closes the
 * screen.
 */
package com.cynerix.performance.view.activity.memory;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.MemberSkillDataBean;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.iView.memory.AddMemberSkillIView;
import com.cynerix.performance.iView.memory.MemberSkillDataIView;
import com.cynerix.performance.presenter.memory.AddMemberSkillPresenter;
import com.cynerix.performance.presenter.memory.MemberSkillDataPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PhotoUtils;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.ArrayList;

//老师条件
public class TeacherWhatActivity extends BaseActivity implements MemberSkillDataIView, AddMemberSkillIView {
    private View viewBack;
    private RelativeLayout rlNeng;
    private LinearLayout llzhuanye;
    private TextView tvNeng1;
    private TextView tvNeng2;
    private EditText etBiYe;
    private EditText etLvLi;
    private RelativeLayout rlNo;
    private RelativeLayout rlHave;
    private TextView tvSave;
    private XCRoundRectImageView ivImage;
    private MemberSkillDataPresenter memberSkillDataPresenter;
    /**
     * Read from the launching intent. A value of 1 means edit mode, where existing data is fetched
     * from the server; any other value, including the default 0, starts with a blank form.
     */
    private int nengFlag;
    private AddMemberSkillPresenter addMemberSkillPresenter;
    /**
     * Comma-separated ids of the chosen majors, for example "3,7". Empty means none are chosen,
     * and the save button then stops with a prompt.
     */
    private String major_ids = "";
    /**
     * URL of the uploaded or previously saved attachment image. Empty blocks saving.
     */
    private String attachment="";
    /**
     * Request code passed to the photo picker and matched in onActivityResult. The major picker
     * uses the separate code 100, so the two replies cannot be confused.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;//打开相册
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_what);
        nengFlag=getIntent().getIntExtra("nengFlag",0);
        initViews();
        initListeners();
        // Both presenters are attached before any request is made so that their callbacks reach
        // this view. The saved-data load starts only in edit mode.
        memberSkillDataPresenter = new MemberSkillDataPresenter();
        memberSkillDataPresenter.attachView(this);
       if(nengFlag==1){
           memberSkillDataPresenter.getMemberSkillData();
       }
        addMemberSkillPresenter = new AddMemberSkillPresenter();
        addMemberSkillPresenter.attachView(this);
    }

    /**
     * Binds every widget field. It must run before initListeners, which sets listeners on these
     * same fields.
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rlNeng = (RelativeLayout) findViewById(R.id.rlNeng);
        llzhuanye = (LinearLayout) findViewById(R.id.llzhuanye);
        tvNeng1 = (TextView) findViewById(R.id.tvNeng1);
        tvNeng2 = (TextView) findViewById(R.id.tvNeng2);
        etBiYe = (EditText) findViewById(R.id.etBiYe);
        etLvLi = (EditText) findViewById(R.id.etLvLi);
        rlNo = (RelativeLayout) findViewById(R.id.rlNo);
        rlHave = (RelativeLayout) findViewById(R.id.rlHave);
        ivImage = (XCRoundRectImageView) findViewById(R.id.ivImage);
        tvSave = (TextView) findViewById(R.id.tvSave);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Opens the major picker for a result with request code 100. onActivityResult accepts its
        // reply only when the result code is 10000.
        rlNeng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent meNGIntent = new Intent(TeacherWhatActivity.this, WhatSelectMajorActivity.class);
                    startActivityForResult(meNGIntent, 100);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The empty slot rlNo and the filled slot rlHave both start the same permission request
        // and picker, so tapping an existing attachment replaces it.
        rlNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    andPermission();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlHave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    andPermission();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Checks run in a fixed order: network, login token, major, college, teaching history,
        // then attachment. Only the first missing item is reported, and the trimmed text is
        // submitted only when every check passes.
        tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token means no login, so the login screen opens instead of
                    // submitting.
                    if (SpUtil.getInstance(TeacherWhatActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(TeacherWhatActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if(major_ids.equals("")){
                            ToastUtils.show("请选择专业");
                        }else if(etBiYe.getText().toString().trim().equals("")){
                            ToastUtils.show("请填写毕业院校");
                        }else if(etLvLi.getText().toString().trim().equals("")){
                            ToastUtils.show("填写教学履历");
                        }else if(attachment.equals("")){
                            ToastUtils.show("请选择附件");
                        }else {
                            addMemberSkillPresenter.addMemberSkill(major_ids,etBiYe.getText().toString().trim(),etLvLi.getText().toString().trim(),attachment);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Asks for the camera and both storage permissions in one request. The picker opens only once
     * they are granted; otherwise showAlert offers a way to grant them by hand.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(TeacherWhatActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                PhotoUtils.setPhotoActivity(TeacherWhatActivity.this, REQUEST_CODE_OPEN_IMAGE);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                TeacherWhatActivity.this.showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens the system app-details screen for this package so the user can
     * grant permissions there. The negative button only dismisses the dialog.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", TeacherWhatActivity.this.getApplicationContext().getPackageName(), null));
                        startActivity(localIntent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setCancelable(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 10000 is the major picker's reply, carrying a list of
        // SubmitWorkTagBean items under the key workTag.
        if (requestCode == 100 && resultCode == 10000) {
            ArrayList<SubmitWorkTagBean> workTag = data.getParcelableArrayListExtra("workTag");
            if (workTag != null) {
                // A single item shows one label. Otherwise the first two names are shown, while
                // every id in the list goes into major_ids.
                if (workTag.size() == 1) {
                    tvNeng1.setVisibility(View.VISIBLE);
                    tvNeng2.setVisibility(View.GONE);
                    tvNeng1.setText(workTag.get(0).getName());
                    major_ids = workTag.get(0).getId() + "";
                } else {
                    tvNeng1.setVisibility(View.VISIBLE);
                    tvNeng2.setVisibility(View.VISIBLE);
                    tvNeng1.setText(workTag.get(0).getName());
                    tvNeng2.setText(workTag.get(1).getName());
                    StringBuffer stringBuffer = new StringBuffer();
                    // Each id is appended with a trailing comma, and the last comma is removed
                    // afterwards. For ids 3 and 7 the buffer goes "3," then "3,7,", giving "3,7".
                    for (int i = 0; i < workTag.size(); i++) {
                        stringBuffer.append(workTag.get(i).getId() + ",");

                    }
                    major_ids = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();

                }
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
            if (selectItems.size() == 0) {
                ToastUtils.show("请上传附件");
            } else {
                uploadAvatar(selectItems);
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadAvatar(ArrayList<String> selectItems) {
        // Uploads a single file, passed as index 0 of a total of 1. The outcome arrives through
        // the QiniuUtilI callback, not as a return value.
        QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
        qiniuUtil.upLoadFileToQiNiu(this, 0, 1, selectItems.get(0));
        qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void progress(int index, int percent) {
            }

            @Override
            public void succeed(boolean allSucceed, int position, String url) {
                RequestOptions requestOptions = new RequestOptions()
                        // 加载成功之前占位图
                        .placeholder(R.mipmap.zhanweitu)
                        //加载错误之后的错误图
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH) //优先级
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // On full success the empty slot is hidden and the preview is shown. attachment is
                // set to the returned URL, which lets saving proceed. Any other outcome posts a
                // failure toast on the UI thread.
                if (allSucceed) {
                    rlNo.setVisibility(View.GONE);
                    rlHave.setVisibility(View.VISIBLE);
                    Glide.with(TeacherWhatActivity.this)
                            .load(url)
                            .into(ivImage);
                    attachment = url;
                } else {
                    TeacherWhatActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void failure() {
                TeacherWhatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }
        });
    }

    @Override
    public void showMemberSkillData(MemberSkillDataBean.DataBean dataBean) {
        // With no majors, major_ids is cleared and both labels are hidden. Otherwise major_ids is
        // taken as the server sends it, and the first one or two major names are shown.
        if(dataBean.getMajor()==null||dataBean.getMajor().size()==0){
            major_ids="";
            tvNeng1.setVisibility(View.GONE);
            tvNeng2.setVisibility(View.GONE);
        }else {
            major_ids=dataBean.getMajor_ids();
            if(dataBean.getMajor().size()==1){
                tvNeng1.setVisibility(View.VISIBLE);
                tvNeng1.setText(dataBean.getMajor().get(0).getName());
                tvNeng2.setVisibility(View.GONE);
            }else {
                tvNeng1.setVisibility(View.VISIBLE);
                tvNeng1.setText(dataBean.getMajor().get(0).getName());
                tvNeng2.setVisibility(View.VISIBLE);
                tvNeng2.setText(dataBean.getMajor().get(1).getName());
            }
        }
        etBiYe.setText(dataBean.getCollege());
        etLvLi.setText(dataBean.getTeaching());
        // An empty attachment URL shows the empty slot. A non-empty one shows the preview, with a
        // placeholder during loading and on error. The URL is also kept in attachment, so the form
        // can be saved again without a new upload.
        if(dataBean.getAttachment().equals("")){
            rlNo.setVisibility(View.VISIBLE);
            rlHave.setVisibility(View.GONE);
        }else {
            rlNo.setVisibility(View.GONE);
            rlHave.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    // 加载成功之前占位图
                    .placeholder(R.mipmap.zhanweitu)
                    //加载错误之后的错误图
                    .error(R.mipmap.zhanweitu)
                    .priority(Priority.HIGH) //优先级
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(TeacherWhatActivity.this)
                    .load(dataBean.getAttachment())
                    .apply(requestOptions)
                    .into(ivImage);
            attachment=dataBean.getAttachment();
        }

    }

    @Override
    public void showAddMemberSkillResult(String result) {
        ToastUtils.show(result);
        setResult(100);
        finish();

    }
}
