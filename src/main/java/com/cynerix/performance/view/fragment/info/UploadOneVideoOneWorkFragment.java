/*
 * Lets a signed-in user pick one video, upload it to Qiniu cloud storage and submit it, with a
 * title and description, as a single work. Tapping the placeholder or the thumbnail checks the
 * network and the stored token, asks for permissions and opens the picker. onActivityResult hands
 * the chosen path to uploadAvatar, whose callbacks store the returned url and set isUploading. The
 * submit button fills the shared SubmitWorkBean, puts it in the SubmitWorkSingle list and sends
 * that list as JSON through SubmitWorksPresenter, whose showResult callback opens the next screen
 * and finishes the host activity. The shared list is cleared when the view is built, after a
 * result and on destroy.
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
import android.widget.ImageView;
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
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.activity.performance.PerformanceSuccessActivity;
import com.cynerix.performance.view.activity.performance.UploadPerformanceActivity;
import com.cynerix.performance.view.activity.performance.UploadScsGoPayActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.single.SubmitWorkSingle;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.zhq.utils.thread.HandlerUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the ResultIView for SubmitWorksPresenter, so a successful submission comes back through
 * showResult.
 */
public class UploadOneVideoOneWorkFragment extends BaseFragment implements ResultIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    /**
     * Passed to the video picker and matched in onActivityResult; results with any other request
     * code are ignored here.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;       //视频单选
    /**
     * Filled from the arguments: mParam1 is shown as the description, mParam2 and mParam3 are
     * parsed as integers for the submission, mParam4 picks the screen after success and mParam5 is
     * parsed as the race id passed on.
     */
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
    private ImageView ivPlay;
    /**
     * One instance is reused for every submit tap; its fields are overwritten with the latest
     * input each time.
     */
    private SubmitWorkBean submitWorkBean = new SubmitWorkBean();
    /**
     * Stays empty until an upload succeeds; submit refuses while it is empty, and the player
     * receives it as "label".
     */
    private String url = "";
    private ProgressBar mProgressBar;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;
    private LinearLayout mLlUpload;
    /**
     * Each progress callback sets this false and each success or failure sets it true; submit
     * proceeds only while it is true.
     */
    private boolean isUploading = false;

    public UploadOneVideoOneWorkFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the five strings in the argument bundle so they survive fragment re-creation;
     * initAllMembersView reads them back under the same keys.
     */
    public static UploadOneVideoOneWorkFragment newInstance(String param1, String param2, String param3, String param4, String param5) {
        UploadOneVideoOneWorkFragment fragment = new UploadOneVideoOneWorkFragment();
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
        // Without arguments every mParam stays null, yet submit and showResult parse or compare
        // them, so the fragment has to be built through newInstance.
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

    @Override
    protected void initView(View view) {
        // The list is shared through a singleton, so it is emptied here to keep works left from an
        // earlier screen out of this submission.
        SubmitWorkSingle.getInstance().getWorksList().clear();
        url = "";
        tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        etWorksNameOne = (EditText) view.findViewById(R.id.etWorksNameOne);
        etWorksDescOne = (EditText) view.findViewById(R.id.etWorksDescOne);
        llOne = (LinearLayout) view.findViewById(R.id.llOne);
        ivImageOne = (XCRoundRectImageView) view.findViewById(R.id.ivImageOne);
        llImageVideoTwo = (LinearLayout) view.findViewById(R.id.llImageVideoTwo);
        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        ivPlay = (ImageView) view.findViewById(R.id.ivPlay);
        mProgressBar = view.findViewById(R.id.progress);
        mLlUpload = view.findViewById(R.id.progress_include);
        mIvUpload = view.findViewById(R.id.iv_upload);
        mTvUpload = view.findViewById(R.id.tv_upload);
        //开始一上来应该只有一个视图,第二个视图应该给他影藏
        llImageVideoTwo.setVisibility(View.GONE);
        tvDesc.setText(mParam1);
        initListeners();
        // Attached as the view of the presenter so that a successful submit reaches showResult.
        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
    }

    private void initListeners() {
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap handler checks the network first, then the saved token; an empty token
                // sends the user to LoginActivity instead of going on.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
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
                // Same gate as the placeholder, so tapping the uploaded thumbnail picks and
                // uploads a replacement video.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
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
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Checks run in order: name, description, url, upload state; only the
                        // first failing one shows its toast. For example, a filled name with a
                        // blank description shows only the description toast.
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (url.equals("")) {
                            ToastUtils.show("请选择作品视频");
                        } else if (!isUploading) {
                            ToastUtils.show("视频正在上传中，请稍后");
                        } else {
                            // mParam2 has to hold an integer string; it becomes the work attribute
                            // and also the second argument of submitWorks.
                            submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                            submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                            submitWorkBean.setContent(url);
                            // Since the same bean is reused, repeated taps keep one entry in the
                            // list while the entry still carries the newest title, description and
                            // url.
                            if (!SubmitWorkSingle.getInstance().getWorksList().contains(submitWorkBean)) {
                                SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);
                            }
                            // mParam3 is parsed as the first argument; the whole shared list, not
                            // just this bean, is serialized to JSON.
                            submitWorksPresenter.submitWorks(Integer.parseInt(mParam3), Integer.parseInt(mParam2), JsonParseUtil.ListToStr
                                    (SubmitWorkSingle.getInstance().getWorksList()));
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The success callback shows this button after setting url, so the player gets the
                // uploaded address.
                Intent intent = new Intent(getActivity(), FullVideoActivity.class);
                intent.putExtra("label", url);
                startActivity(intent);
            }
        });
    }

    private void andPermission() {
        // Asks for camera and both storage permissions together; once granted the single-video
        // picker opens, and a denial shows the dialog that leads to settings.
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                PictureFileUtil.openOneVideo(UploadOneVideoOneWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_ONE);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens this app's system details page where permissions can be turned on;
     * the negative button or a back press just closes the dialog.
     */
    public void showAlert(String str) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(str).setPositiveButton("去授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" scheme URI with this app's package name makes the settings screen
                // open on this app rather than a list.
                Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                intent.setData(uri);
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
        // A null intent, as when the picker is left without a choice, is ignored silently; an
        // empty selection shows a toast, and only the first selected item is uploaded.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            if (data != null) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList.size() == 0) {
                    ToastUtils.show("请选择视频");
                } else {
                    uploadAvatar(mSelectList.get(0).getPath());
                }
            }
        }
    }

    /**
     * Shows the local file as a preview in mIvUpload, starts the Qiniu upload and registers the
     * callbacks that set url, isUploading and the upload panel.
     */
    private void uploadAvatar(String path) {
        Glide.with(this).load(path).into(mIvUpload);
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, 1, path);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean statusOK, int index, final String uploadUrl) {
                // An upload that ends after this fragment has left its activity shows nothing; the
                // image load below needs the activity.
                if (getActivity() == null) {
                    return;
                }
                // The same placeholder image is used while loading and on error, and all variants
                // are cached to disk.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // On success the picker placeholder and progress panel are hidden and the
                // thumbnail and play button appear; when statusOK is false only a toast is shown
                // and url and the views stay as they were.
                if (statusOK) {
                    isUploading = true;
                    url = uploadUrl;
                    llOne.setVisibility(View.GONE);
                    ivImageOne.setVisibility(View.VISIBLE);
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);
                    Glide.with(UploadOneVideoOneWorkFragment.this).load(uploadUrl).apply(options).into(ivImageOne);
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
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
                // Setting this true on failure lets submit run again with whatever url an earlier
                // success left.
                isUploading = true;
                // With a network the panel shows a failure message for a while; without one only a
                // toast appears and the panel is left as it is.
                if (Mutils.isNetworkAvailable()) {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvUpload.setText("上传失败，请稍后再试");
                        }
                    });
                    mTvUpload.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    //停留两秒复原
                    Handler handler = new Handler();
                    // Making the progress bar visible again undoes the GONE set above, so the
                    // panel shows progress on the next upload.
                    handler.postDelayed(new Runnable() {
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
            public void progress(int index, int percent) {
                // Every tick marks an upload as running, which blocks submit until success or
                // failure, and keeps the panel and preview visible.
                isUploading = false;
                mProgressBar.setProgress(percent);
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
        // Unregisters only when a registration exists, so destroying an unregistered fragment
        // makes no unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing again on destroy leaves the shared list empty for the next upload screen.
        SubmitWorkSingle.getInstance().clearList();
    }
}
