/*
 * Lets a signed-in user pick one audio file, upload it to Qiniu while a progress panel shows, and
 * then submit it with a title and a description as a single work. Tapping the add area or the
 * preview first checks the network and the login token, then requests permissions, then opens the
 * picker. onActivityResult passes the first picked path to uploadAvatar, whose callbacks store the
 * returned url and set isUploading. The submit button checks the fields, puts the bean into the
 * SubmitWorkSingle list and sends that list as JSON through SubmitWorksPresenter. showResult then
 * chooses the next screen from mParam4 and closes the host activity.
 */
package com.cynerix.performance.view.fragment.info;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.SubmitWorkBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.race.SubmitWorksPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.performance.PerformanceSuccessActivity;
import com.cynerix.performance.view.activity.performance.UploadPerformanceActivity;
import com.cynerix.performance.view.activity.performance.UploadScsGoPayActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.single.SubmitWorkSingle;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.zhq.utils.thread.HandlerUtil;

import java.util.List;

/**
 * Acts as the ResultIView of its own SubmitWorksPresenter, which initView attaches so that
 * showResult receives the outcome of a submit.
 */
public class UploadOneAudioOneWorkFragment extends BaseFragment implements ResultIView {

    /**
     * Bundle keys written by newInstance and read back by initAllMembersView; both methods must
     * use the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    /**
     * Request code for the audio picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 0x01;
    /**
     * One bean is reused for every submit tap. Because the same instance is filled again each
     * time, the contains check before adding it keeps it from entering the shared list twice.
     */
    private SubmitWorkBean submitWorkBean = new SubmitWorkBean();
    /**
     * Qiniu url of the last successful upload; while it is empty, submit stops at the audio check.
     */
    private String url = "";
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    private TextView tvDesc;
    private EditText etWorksNameOne;
    private EditText etWorksDescOne;
    private LinearLayout llOne;
    private XCRoundRectImageView ivImageOne;
    private LinearLayout llImageVideoTwo;
    private TextView tvSubmit;
    private SubmitWorksPresenter submitWorksPresenter;
    /**
     * Each progress callback sets this false, and a success or failure callback sets it true.
     * Submit goes ahead only while it is true.
     */
    private boolean isUploading = false;
    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;

    /**
     * Every value is stored as a string. mParam2, mParam3 and mParam5 later go through
     * Integer.parseInt, so they must be decimal integers or that call throws
     * NumberFormatException. mParam4 must be non-null because showResult calls equals on it.
     */
    public static UploadOneAudioOneWorkFragment newInstance(String param1, String param2, String param3
            , String param4, String param5) {
        UploadOneAudioOneWorkFragment fragment = new UploadOneAudioOneWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // With no arguments every param stays null, and the later parseInt and equals calls throw
        // on null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    protected void initView(View view) {
        // Clears the process-wide list and the url, so entries left by an earlier screen are not
        // sent along with this one.
        SubmitWorkSingle.getInstance().getWorksList().clear();
        url = "";
        tvDesc = view.findViewById(R.id.tvDesc);
        etWorksNameOne = view.findViewById(R.id.etWorksNameOne);
        etWorksDescOne = view.findViewById(R.id.etWorksDescOne);
        llOne = view.findViewById(R.id.llOne);
        ivImageOne = view.findViewById(R.id.ivImageOne);
        llImageVideoTwo = view.findViewById(R.id.llImageVideoTwo);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        mProgressBar = view.findViewById(R.id.progress);
        mLlUpload = view.findViewById(R.id.progress_include);
        mIvUpload = view.findViewById(R.id.iv_upload);
        mTvUpload = view.findViewById(R.id.tv_upload);

        // This layout has a second slot, but only one upload slot is used here, so the second is
        // hidden.
        llImageVideoTwo.setVisibility(View.GONE);
        tvDesc.setText(mParam1);
        initListeners();
        // Attached only after the listeners are set; submit clicks use this presenter, so a tap
        // that came before it existed would fail.
        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
    }

    private void initListeners() {
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both picker triggers pass the same gate. With no network they show a toast, with
                // an empty token they open LoginActivity, and otherwise they request permissions.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        ivImageOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Checks run in order: title, description, uploaded url, upload state.
                        // Only the first failing check shows its toast, and nothing is sent. For
                        // example, a filled title with a blank description shows only the
                        // description prompt, even if no audio was chosen.
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (url.equals("")) {
                            ToastUtils.show("请选择作品音频");
                        } else if (!isUploading) {
                            ToastUtils.show("视频正在上传中，请稍后");
                        } else {
                            // mParam2 is used both as the work attribute and as the second submit
                            // argument, and mParam3 is the first argument.
                            submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                            submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                            submitWorkBean.setContent(url);
                            // An object always equals itself, so a second tap on the same reused
                            // bean finds it already in the list.
                            if (!SubmitWorkSingle.getInstance().getWorksList().contains(submitWorkBean)) {
                                SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);
                            }
                            // The whole singleton list is serialized, so any other entries in it
                            // are submitted too.
                            submitWorksPresenter.submitWorks(Integer.parseInt(mParam3), Integer.parseInt(mParam2)
                                    , JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList()));
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * The picker opens only from permissionGranted; the denied path instead offers the settings
     * dialog.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                PictureFileUtil.openOneAudio(UploadOneAudioOneWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_ONE);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens this app's system details page, built from its package name, so
     * the user can grant the permissions there. Cancel only dismisses the dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns null data does nothing. An empty selection shows a toast, and
        // otherwise only the first item's path is uploaded.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            if (data != null) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list.size() == 0) {
                    ToastUtils.show("请选择图片");
                } else {
                    uploadAvatar(list.get(0).getPath());
                }
            }
        }
    }

    /**
     * Shows the picked file in the progress panel's image, then starts the Qiniu upload. The
     * callbacks below drive the panel, url and isUploading.
     */
    private void uploadAvatar(String path) {
        Glide.with(this).load(path).into(mIvUpload);
        final QiniuUploadMoreUtil uploadUtil = new QiniuUploadMoreUtil();
        uploadUtil.upLoadFileToQiNiu(getActivity(), 0, 1, path);
        uploadUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isOk, int code, String url) {
                // An upload that ends after this fragment has left its activity shows nothing; the
                // image load below needs the activity.
                if (getActivity() == null) {
                    return;
                }
                // The url parameter shadows the field, hence the qualified this. A fixed audio
                // background replaces the preview, and the progress panel is hidden.
                if (isOk) {
                    isUploading = true;
                    UploadOneAudioOneWorkFragment.this.url = url;
                    llOne.setVisibility(View.GONE);
                    ivImageOne.setVisibility(View.VISIBLE);
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);
                    Glide.with(UploadOneAudioOneWorkFragment.this).load(R.mipmap.audio_bg).into(ivImageOne);
                } else {
                    // The failure toast is posted to the UI thread.
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void failure() {
                // A failure also sets the flag to true, so this check no longer blocks submit. url
                // keeps whatever it held before, so an earlier successful upload can still be
                // submitted.
                isUploading = true;
                if (Mutils.isNetworkAvailable()) {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvUpload.setText("上传失败，请稍后再试");
                        }
                    });
                    mTvUpload.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    // The failure text stays for 2000 ms, then the panel hides and the progress
                    // bar is made visible again for the next upload.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLlUpload.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                    }, 2000);
                } else {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("请检查网络状态");
                        }
                    });
                }
            }

            @Override
            public void progress(int position, int mProgress) {
                // mProgress goes straight into the bar. Every update marks the upload as running
                // and makes sure the panel and its image are visible.
                mProgressBar.setProgress(mProgress);
                isUploading = false;
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        SubmitWorkSingle.getInstance().clearList();
        if (mParam4.equals("1")) {
            Intent intent = new Intent(getActivity(), UploadScsGoPayActivity.class);
            intent.putExtra("sign_id", Integer.parseInt(mParam3));
            intent.putExtra("race_id", Integer.parseInt(mParam5));
            startActivity(intent);
        } else if (mParam4.equals("2")) {
            Intent intent = new Intent(getActivity(), PerformanceSuccessActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }
        UploadPerformanceActivity.app.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list again so entries do not outlive this screen when it closes without a
        // result.
        SubmitWorkSingle.getInstance().clearList();
    }

    @Override
    public int getContentViewId() {
        // This layout must contain every id that initView looks up, including the progress panel
        // views.
        return R.layout.fragment_upload_one_image;
    }

}
