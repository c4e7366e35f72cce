/*
 * Lets a logged-in user attach two audio works, each with a name and a description, upload each
 * audio file through QiniuUploadMoreUtil, and submit both together as one JSON list. Tapping
 * either audio slot checks the network and the stored token, requests camera and storage
 * permissions, then opens an audio picker. The picker's result comes back to onActivityResult,
 * which starts an upload tagged with slot 1 or 2. Upload callbacks store the returned path in
 * oneUrl or twoUrl and set isUploading, and the submit handler reads both together with the text
 * fields. Submitting fills the shared SubmitWorkSingle list and hands it to SubmitWorksPresenter;
 * showResult then navigates by mParam4, and both showResult and onDestroy clear that list.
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
 * 上传两个音频作品
 */
public class UploadOneAudioTwoWorkFragment extends BaseFragment implements ResultIView {

    /**
     * Bundle keys written by newInstance and read back in initAllMembersView; both sides must use
     * the same five keys or the params come back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    private String mParam1;  //公告描述
    /**
     * mParam2 and mParam3 go through Integer.parseInt when submitting, and mParam3 and mParam5
     * again in showResult, so callers must pass decimal digit strings such as "3" or those calls
     * throw NumberFormatException.
     */
    private String mParam2;  //作品类型
    private String mParam3;  //sign_id
    private String mParam4;  //1去支付，2提交成功
    private String mParam5;  //赛事id

    /**
     * Request codes handed to the audio picker; onActivityResult compares the returned code
     * against them to decide whether the chosen file belongs to slot one or slot two.
     */
    private int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    private int REQUEST_CODE_OPEN_IMAGE_TWO = 2;
    /**
     * Remote paths from successful uploads; the empty string means that slot has no audio yet, and
     * the submit handler stops with a toast while either one is empty.
     */
    private String oneUrl = "";
    private String twoUrl = "";
    /**
     * Set to true when an upload callback reports success or failure, and set back to false by
     * every progress callback; it starts false, and the submit handler refuses to submit while it
     * is false.
     */
    private boolean isUploading = false;

    /**
     * The five strings travel in the arguments Bundle rather than in fields, so the framework
     * restores them when it recreates the fragment.
     */
    public static UploadOneAudioTwoWorkFragment newInstance(String param1, String param2, String param3
            , String param4, String param5) {
        UploadOneAudioTwoWorkFragment fragment = new UploadOneAudioTwoWorkFragment();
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
        // Without arguments all five params stay null; tvDesc then shows nothing, and the submit
        // path and showResult need non-null values.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_upload_one_image;
    }








    private EditText etWorksNameOne;
    private EditText etWorksDescOne;
    private LinearLayout llOne;
    private XCRoundRectImageView ivImageOne;
    private LinearLayout llImageVideoTwo;
    private EditText etWorksNameTwo;
    private EditText etWorksDescTwo;
    private LinearLayout llTwo;
    private XCRoundRectImageView ivImageTwo;
    private TextView tvSubmit;
    private TextView tvDesc;
    private SubmitWorksPresenter submitWorksPresenter;
    private ProgressBar mProgressBar;  //进度条
    private LinearLayout mLlUpload;         //布局
    private NiceImageView mIvUpload;         //图片
    private TextView mTvUpload;             //上传状态


    @Override
    protected void initView(View view) {
        // Clears the shared works list and both URLs so every freshly built view starts with no
        // attached audio and nothing left over from an earlier screen.
        SubmitWorkSingle.getInstance().getWorksList().clear();
        oneUrl = "";
        twoUrl = "";
        etWorksNameOne = (EditText) view.findViewById(R.id.etWorksNameOne);
        etWorksDescOne = (EditText) view.findViewById(R.id.etWorksDescOne);
        llOne = (LinearLayout) view.findViewById(R.id.llOne);
        ivImageOne = (XCRoundRectImageView) view.findViewById(R.id.ivImageOne);
        llImageVideoTwo = (LinearLayout) view.findViewById(R.id.llImageVideoTwo);
        etWorksNameTwo = (EditText) view.findViewById(R.id.etWorksNameTwo);
        etWorksDescTwo = (EditText) view.findViewById(R.id.etWorksDescTwo);
        llTwo = (LinearLayout) view.findViewById(R.id.llTwo);
        ivImageTwo = (XCRoundRectImageView) view.findViewById(R.id.ivImageTwo);
        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        mProgressBar = view.findViewById(R.id.progress);
        mLlUpload = view.findViewById(R.id.progress_include);
        mIvUpload = view.findViewById(R.id.iv_upload);
        mTvUpload = view.findViewById(R.id.tv_upload);
        // The second work block is shown because this screen always collects exactly two works.
        llImageVideoTwo.setVisibility(View.VISIBLE);
        tvDesc.setText(mParam1);
        // The presenter is attached to this fragment at the end of initView, so its result reaches
        // showResult through the ResultIView interface.
        initListeners();
        submitWorksPresenter  = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
    }

    /**
     * For each slot, the placeholder layout and the image view run the same handler, so the slot
     * can be tapped both before and after a successful upload swaps one for the other. Every
     * handler checks the network first, then the stored token; an empty token opens LoginActivity
     * instead of acting.
     */
    private void initListeners() {

        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Slot one goes through the permission request before the picker can open.
                        andPermission(1);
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
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission(1);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        llTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Slot two uses flag 2, which andPermission maps to
                        // REQUEST_CODE_OPEN_IMAGE_TWO.
                        andPermission(2);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ivImageTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission(2);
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
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Checks run in a fixed order and only the first failing one shows its
                        // toast. Example: name one is filled and description one is blank, so
                        // "请输入作品简介" is shown and nothing after it is checked.
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (oneUrl.equals("")) {
                            ToastUtils.show("请选择作品音频");
                        } else if (etWorksNameTwo.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescTwo.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (twoUrl.equals("")) {
                            ToastUtils.show("请选择作品音频");
                        } else if (!isUploading){
                            ToastUtils.show("视频正在上传中，请稍后");
                        } else {
                            //提交作品信息
                            SubmitWorkSingle.getInstance().getWorksList().clear();
                            SubmitWorkBean submitWorkBean = new SubmitWorkBean();
                            submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                            submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                            // The uploaded path from the success callback becomes the work's
                            // content, and that path is what the server receives.
                            submitWorkBean.setContent(oneUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);
                            SubmitWorkBean submitWorkBean1 = new SubmitWorkBean();
                            submitWorkBean1.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean1.setTitle(etWorksNameTwo.getText().toString().trim());
                            submitWorkBean1.setDescription(etWorksDescTwo.getText().toString().trim());
                            submitWorkBean1.setContent(twoUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean1);
                            // mParam3 is sent as the sign id and mParam2 as the work type, with
                            // the list serialized by JsonParseUtil.ListToStr; the presenter
                            // answers through showResult.
                            submitWorksPresenter.submitWorks(Integer.parseInt(mParam3), Integer.parseInt(mParam2), JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList()));
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * flag 1 maps to REQUEST_CODE_OPEN_IMAGE_ONE and any other value to
     * REQUEST_CODE_OPEN_IMAGE_TWO. The picker opens only inside permissionGranted, and a denial
     * shows the settings prompt instead.
     */
    private void andPermission(final int flag) {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                if (flag == 1) {
                    PictureFileUtil.openOneAudio(UploadOneAudioTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                } else {
                    PictureFileUtil.openOneAudio(UploadOneAudioTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_TWO);
                }
            }

            @Override
            public void permissionDenied(String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button builds an application-details settings intent from this app's package
     * name, so the user lands on the page where the permissions can be granted; the negative
     * button and the back key just close the dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null));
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

    /**
     * Only requestCode and data decide what happens here. A null intent is ignored without a
     * message, while an empty selection shows a toast. Only the first selected item's path is
     * uploaded, tagged 1 or 2 by the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            if (data != null) {
                List<LocalMedia> selectAudio = PictureSelector.obtainMultipleResult(data);
                if (selectAudio.size() == 0) {
                    ToastUtils.show("请选择音频");
                } else {
                    uploadAvatar(selectAudio.get(0).getPath(), 1);
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_IMAGE_TWO) {
            if (data != null) {
                List<LocalMedia> selectAudio = PictureSelector.obtainMultipleResult(data);
                if (selectAudio.size() == 0) {
                    ToastUtils.show("请选择音频");
                } else {
                    uploadAvatar(selectAudio.get(0).getPath(), 2);
                }
            }
        }
    }


    /**
     * Previews the chosen file in the shared progress panel, starts the upload, then registers
     * callbacks that carry flag so a result updates the slot that asked for it. Both slots share
     * one panel and the isUploading flag.
     */
    private void uploadAvatar(String filepath, final int flag) {
        Glide.with(this).load(filepath).into(mIvUpload);
        QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
        qiniuUtil.upLoadFileToQiNiu(getActivity(), 0, 1, filepath);
        qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSuccess, int type, String path) {
                // An upload that ends after this fragment has left its activity shows nothing; the
                // image load below needs the activity.
                if (getActivity() == null) {
                    return;
                }
                // On success the progress panel hides and the slot's placeholder layout is swapped
                // for its image view, which shows a fixed audio background image.
                if (isSuccess) {
                    isUploading = true;
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);
                    if (flag == 1) {
                        oneUrl = path;
                        llOne.setVisibility(View.GONE);
                        ivImageOne.setVisibility(View.VISIBLE);
                        Glide.with(UploadOneAudioTwoWorkFragment.this).load(R.mipmap.audio_bg).into(ivImageOne);
                    } else if (flag == 2) {
                        twoUrl = path;
                        llTwo.setVisibility(View.GONE);
                        ivImageTwo.setVisibility(View.VISIBLE);
                        Glide.with(UploadOneAudioTwoWorkFragment.this).load(R.mipmap.audio_bg).into(ivImageTwo);
                    }
                } else {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            // Marks the upload as ended so isUploading no longer blocks submitting. With a network
            // it shows the failure text, hides the bar, and 2000 ms later hides the panel and
            // makes the bar visible again for the next upload; without a network only a toast
            // appears.
            @Override
            public void failure() {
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

            // Each progress report sets isUploading to false, which blocks submitting, and shows
            // the panel and preview with the bar at the reported percent.
            @Override
            public void progress(int totalBytes, int percent) {
                isUploading = false;
                mProgressBar.setProgress(percent);
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);
            }
        });
    }




    /**
     * Called through ResultIView after submitting. mParam4 "1" opens the payment screen with
     * sign_id and race_id parsed as ints, "2" opens the success screen with flag 1, and any other
     * value navigates nowhere. In every case the shared list is cleared and
     * UploadPerformanceActivity.app is finished. mParam4 must be non-null here.
     */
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

    /**
     * Clears the shared singleton list when the fragment is destroyed so these works are not
     * carried into another screen that reads SubmitWorkSingle.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SubmitWorkSingle.getInstance().clearList();
    }

}
