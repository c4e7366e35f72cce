/*
 * Lets a signed-in user pick, upload and submit two image works, each with a title and a
 * description, and then moves on to a follow-up screen. initAllMembersView reads the newInstance
 * arguments, and initView binds the views, wires the click listeners and attaches the
 * SubmitWorksPresenter that the submit listener and showResult rely on. Tapping a slot checks the
 * network and the stored token, asks for camera and storage permissions and opens a one-image
 * picker; onActivityResult then hands the chosen path to uploadAvatar. The upload callbacks store
 * the returned URL in oneUrl or twoUrl and toggle isUploading. Submit checks both slots, fills the
 * shared SubmitWorkSingle list with two beans, sends it as JSON through the presenter, and
 * showResult opens the next screen.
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
 * Use the {@link UploadOneImageTwoWorkFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 上传 两个图片作品
 */
public class UploadOneImageTwoWorkFragment extends BaseFragment implements ResultIView {


    /**
     * Shown as the description text in tvDesc.
     */
    private String mParam1;
    /**
     * Parsed with Integer.parseInt both as each bean's work_attr and as the second presenter
     * argument, so it must hold a decimal integer by the time submit runs.
     */
    private String mParam2;
    /**
     * Parsed as the first presenter argument and as the sign_id extra in showResult; like mParam2
     * it must be a decimal integer.
     */
    private String mParam3;
    /**
     * Compared with "1" and "2" in showResult to choose the follow-up screen; it must be non-null
     * there because equals is called on it.
     */
    private String mParam4;
    /**
     * Parsed as the race_id extra when showResult opens the pay screen.
     */
    private String mParam5;
    /**
     * Bundle keys shared by newInstance and initAllMembersView; the two must use the same keys or
     * the fields stay null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private TextView tvSubmit;
    /**
     * Request codes passed to the picker and matched in onActivityResult to decide which slot
     * receives the chosen image.
     */
    private int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    private int REQUEST_CODE_OPEN_IMAGE_TWO = 2;
    private EditText etWorksNameOne, etWorksDescOne;
    private LinearLayout llOne;
    private XCRoundRectImageView ivImageOne;
    private EditText etWorksNameTwo, etWorksDescTwo;
    private LinearLayout llTwo;
    private XCRoundRectImageView ivImageTwo;
    private TextView tvDesc;
    private LinearLayout llImageVideoTwo;
    /**
     * Remote URLs returned by the upload for each slot; an empty string means that slot has no
     * uploaded image yet, and submit refuses to continue until both are non-empty.
     */
    private String oneUrl = "", twoUrl = "";//存放 的路径
    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;
    /**
     * Despite its name, true means no upload is in progress: progress callbacks set it false, and
     * success or failure set it true again.
     */
    private boolean isUploading = false;//是否上传结束

    /**
     * Created and attached in initView; submitting calls into it, and it reports back through
     * showResult.
     */
    private SubmitWorksPresenter submitWorksPresenter;

    public UploadOneImageTwoWorkFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static UploadOneImageTwoWorkFragment newInstance(String param1, String param2, String param3, String param4, String param5) {
        // Packs the five strings into the argument Bundle so they survive fragment re-creation,
        // instead of passing them through a constructor.
        UploadOneImageTwoWorkFragment fragment = new UploadOneImageTwoWorkFragment();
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
        // Without arguments all five fields stay null, and the later parseInt and equals calls on
        // them would throw.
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
        // The works list is a process-wide singleton, so it is emptied here to drop beans left by
        // an earlier screen, and both URLs reset so no slot counts as uploaded.
        SubmitWorkSingle.getInstance().getWorksList().clear();
        oneUrl = "";
        twoUrl = "";
        etWorksNameOne = view.findViewById(R.id.etWorksNameOne);
        etWorksDescOne = view.findViewById(R.id.etWorksDescOne);
        llOne = view.findViewById(R.id.llOne);
        ivImageOne = view.findViewById(R.id.ivImageOne);

        llImageVideoTwo = view.findViewById(R.id.llImageVideoTwo);
        llImageVideoTwo.setVisibility(View.VISIBLE);
        etWorksNameTwo = view.findViewById(R.id.etWorksNameTwo);
        etWorksDescTwo = view.findViewById(R.id.etWorksDescTwo);
        llTwo = view.findViewById(R.id.llTwo);
        ivImageTwo = view.findViewById(R.id.ivImageTwo);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        tvDesc = view.findViewById(R.id.tvDesc);
        mProgressBar = view.findViewById(R.id.progress);
        mLlUpload = view.findViewById(R.id.progress_include);
        mIvUpload = view.findViewById(R.id.iv_upload);
        mTvUpload = view.findViewById(R.id.tv_upload);

        llImageVideoTwo.setVisibility(View.VISIBLE);


        // mParam1 may be null, in which case the description text view shows nothing.
        tvDesc.setText(mParam1);


        initListeners();
        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
    }

    private void initListeners() {
        // The four slot listeners share one pattern: no network shows a toast, an empty stored
        // token opens LoginActivity, and otherwise permissions are requested for slot 1 or slot 2.
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String userToken = SpUtil.getInstance(getActivity()).getString("token", "");
                    // An absent token reads as the default "", which counts as not logged in.
                    if (userToken.equals("")) {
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

        ivImageOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String userToken = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (userToken.equals("")) {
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
                    String userToken = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (userToken.equals("")) {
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

        ivImageTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String userToken = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (userToken.equals("")) {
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

        // Submit repeats the network and token checks, then validates the fields in a fixed order
        // and reports only the first missing item, e.g. an empty first title is reported even if
        // both images are missing.
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String userToken = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (userToken.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (oneUrl.equals("")) {
                            ToastUtils.show("请选择作品图片");
                        } else if (etWorksNameTwo.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescTwo.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (twoUrl.equals("")) {
                            ToastUtils.show("请选择作品图片");
                        } else {
                            // Both URLs are set here, which required a success callback that set
                            // isUploading true; it can only be false again while another slot's
                            // upload is still sending progress, and submitting is refused until
                            // that upload ends.
                            if (!isUploading) {
                                ToastUtils.show("视频正在上传中，请稍后");
                                return;
                            }
                            // Cleared before adding, so repeated taps send exactly two beans
                            // rather than a growing list.
                            SubmitWorkSingle.getInstance().getWorksList().clear();
                            SubmitWorkBean submitWorkBean = new SubmitWorkBean();
                            // Both beans carry the same work_attr taken from mParam2; a
                            // non-numeric mParam2 makes parseInt throw a NumberFormatException.
                            submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                            submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                            submitWorkBean.setContent(oneUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);

                            SubmitWorkBean submitWorkBean1 = new SubmitWorkBean();
                            submitWorkBean1.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean1.setTitle(etWorksNameTwo.getText().toString().trim());
                            submitWorkBean1.setDescription(etWorksDescTwo.getText().toString().trim());
                            submitWorkBean1.setContent(twoUrl);
                            // The list now holds the first slot's bean at index 0 and the second
                            // at index 1, and it is serialized in that order as the third
                            // presenter argument.
                            SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean1);

                            //提交作品
                            submitWorksPresenter.submitWorks(
                                    Integer.parseInt(mParam3),
                                    Integer.parseInt(mParam2),
                                    JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList()));
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * flag 1 opens the picker for the first slot, and any other value opens it for the second; all
     * three permissions must be granted before the picker opens.
     */
    private void andPermission(int flag) {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                if (flag == 1) {
                    PictureFileUtil.openOneImage(UploadOneImageTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                } else {
                    PictureFileUtil.openOneImage(UploadOneImageTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_TWO);
                }
            }

            @Override
            public void permissionDenied(String[] permission) {
                // Any denial leads to a dialog that offers the app's system settings page, since
                // the picker is not opened without the permissions.
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    //权限被拒时引导到应用设置页授权
    public void showAlert(String msg) {
        // The dialog can be dismissed by tapping outside it, or with the negative button, which
        // only closes it; the positive button leaves the app for its settings.
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package-scheme URI is what points the settings page at this app's
                        // own details.
                        intent.setData(Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(true).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The slot is chosen by the request code alone; the result code is not consulted.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            // When the picker returns no intent, the first slot is left unchanged.
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() == 0) {
                    ToastUtils.show("请选择图片");
                    return;
                }
                // Only the first selected item is used, since the picker is opened for a single
                // image.
                String picUrl = selectList.get(0).getPath();
                uploadAvatar(picUrl, 1);
            }
        } else if (requestCode == REQUEST_CODE_OPEN_IMAGE_TWO) {
            // Same handling as the first slot, but the upload is tagged with flag 2 so its URL
            // lands in twoUrl.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");
                return;
            }
            String picUrl = selectList.get(0).getPath();
            uploadAvatar(picUrl, 2);
        }
    }

    //flag: 1 为第一张图片, 2 为第二张图片
    private void uploadAvatar(String filePath, int flag) {
        // Shows the local file in the progress panel's thumbnail right away, before the remote URL
        // exists.
        Glide.with(this).load(filePath).into(mIvUpload);

        QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
        // A fresh uploader per image, so each slot's callbacks below capture their own flag.
        qiniuUtil.upLoadFileToQiNiu(getActivity(), 0, 1, filePath);
        // The callbacks decide which slot the URL belongs to from the flag captured in this call,
        // not from any shared field.
        qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean result, int index, String url) {
                // An upload that ends after this fragment has left its activity shows nothing; the
                // image load below needs the activity.
                if (getActivity() == null) {
                    return;
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // On success the progress panel hides, the slot's placeholder layout is swapped
                // for the image view, and the remote URL is loaded with a placeholder shown while
                // loading or on error.
                if (result) {
                    // Clears the in-progress state so submit is no longer blocked.
                    isUploading = true;
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);
                    if (flag == 1) {
                        oneUrl = url;
                        llOne.setVisibility(View.GONE);
                        ivImageOne.setVisibility(View.VISIBLE);
                        Glide.with(UploadOneImageTwoWorkFragment.this).load(url).apply(options).into(ivImageOne);
                    } else if (flag == 2) {
                        twoUrl = url;
                        llTwo.setVisibility(View.GONE);
                        ivImageTwo.setVisibility(View.VISIBLE);
                        Glide.with(UploadOneImageTwoWorkFragment.this).load(url).apply(options).into(ivImageTwo);
                    }
                } else {
                    // A false result leaves the slot's URL unchanged, so submit still asks for
                    // that image.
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
                // A failed upload also ends the in-progress state, so submit's checks fall back to
                // whether the slot's URL was ever set.
                isUploading = true;
                if (Mutils.isNetworkAvailable()) {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvUpload.setText("上传失败，请稍后再试");
                        }
                    });
                    // The failure text replaces the progress bar for two seconds, then the panel
                    // hides and the bar is made visible again, ready for the next upload.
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

            @Override
            public void progress(int v, int i) {
                // Each progress report marks an upload as running, which is what blocks submit
                // until success or failure arrives.
                isUploading = false;
                // The second callback argument is used as the progress bar value, and the panel
                // and thumbnail are shown on every report.
                mProgressBar.setProgress(i);
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showResult(String result) {
        // Called by the presenter once the works are submitted; the shared list is cleared because
        // the data has been sent.
        ToastUtils.show(result);
        SubmitWorkSingle.getInstance().clearList();
        // mParam4 "1" opens the pay screen with sign_id and race_id parsed from mParam3 and
        // mParam5, "2" opens the success screen with flag 1, and any other value opens nothing.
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
        // The hosting upload activity is closed through its static reference in every case,
        // including when no follow-up screen was started.
        UploadPerformanceActivity.app.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared works list so a later screen does not find this fragment's beans.
        SubmitWorkSingle.getInstance().clearList();
    }

    @Override
    public int getContentViewId() {
        // Layout that supplies every view id looked up in initView.
        return R.layout.fragment_upload_one_image;
    }
}
