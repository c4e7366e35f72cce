/*
 * Lets a signed-in user pick one image, uploads it to Qiniu with a progress overlay, then submits
 * a work entry (title, description and uploaded key) through SubmitWorksPresenter. The five
 * strings passed to newInstance set the description text, the numeric ids sent with the submission
 * and the screen opened afterwards. A tap on the picker row or the image checks the network and
 * the login token, asks for permissions and opens the picture selector. The selector's result
 * arrives in onActivityResult and starts the upload, whose callbacks set url and isUploading, both
 * of which the submit handler checks. Entries collect in the shared SubmitWorkSingle list, which
 * is cleared when the view is built, after a result and on destroy.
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
import com.cynerix.performance.app.MyApplication;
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

public class UploadOneImageOneWorkFragment extends BaseFragment implements ResultIView {
   /**
    * Request code for the single-image picker; onActivityResult only handles results carrying this
    * code.
    */
   private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    /**
     * Argument keys: param1 is shown as the description, param2 and param3 are parsed as ints for
     * the submission, param4 ("1" or "2") picks the next screen and param5 is parsed as the race
     * id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private SubmitWorksPresenter submitWorksPresenter;
    private TextView tvDesc, tvSubmit, mTvUpload;
    private LinearLayout llOne, llImageVideoTwo, mLlUpload;
    /**
     * The same bean instance is reused on every submit, with its fields overwritten each time
     * before it is sent.
     */
    private SubmitWorkBean submitWorkBean = new SubmitWorkBean();
    /**
     * Holds the key returned by a successful upload; while it is empty the submit handler refuses
     * to send.
     */
    private String url = "";
    private ProgressBar mProgressBar;
    /**
     * 视频是否上传七牛云完毕
     * 标记 false 上传中 否则 true 上传完毕
     */
    private boolean isUploading = false;

    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    private XCRoundRectImageView ivImageOne;
    private NiceImageView mIvUpload;
    private EditText etWorksNameOne;
    private EditText etWorksDescOne;



    public UploadOneImageOneWorkFragment() {
        // Required empty public constructor
    }


    /**
     * The values are stored in the fragment's arguments rather than fields, so they survive the
     * fragment being recreated and are read back in initAllMembersView.
     */
    public static UploadOneImageOneWorkFragment newInstance(String param1, String param2, String param3,String param4,String param5) {
        UploadOneImageOneWorkFragment fragment = new UploadOneImageOneWorkFragment();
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
    protected void initAllMembersView(Bundle bundle) {
        // Without arguments every mParam stays null, while submit and showResult later call
        // Integer.parseInt and equals on them; callers must therefore pass decimal integer strings
        // for param2, param3 and param5.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
        }
    }



    @Override
    protected void initView(View mRootView) {
        // Clears entries left in the shared singleton list by an earlier screen so that they are
        // not sent with this work.
        SubmitWorkSingle.getInstance().getWorksList().clear();
        url="";
        tvDesc = mRootView.findViewById(R.id.tvDesc);

        etWorksNameOne = mRootView.findViewById(R.id.etWorksNameOne);
        etWorksDescOne = mRootView.findViewById(R.id.etWorksDescOne);
        llOne = mRootView.findViewById(R.id.llOne);
        ivImageOne = mRootView.findViewById(R.id.ivImageOne);
        llImageVideoTwo = mRootView.findViewById(R.id.llImageVideoTwo);
        tvSubmit = mRootView.findViewById(R.id.tvSubmit);

        mProgressBar = mRootView.findViewById(R.id.progress);
        mLlUpload = mRootView.findViewById(R.id.progress_include);
        mIvUpload = mRootView.findViewById(R.id.iv_upload);
        mTvUpload = mRootView.findViewById(R.id.tv_upload);

        // This screen takes only one image, so the row for a second image or video is hidden.
        llImageVideoTwo.setVisibility(View.GONE);
        tvDesc.setText(mParam1);

        initListeners();

        // The presenter is attached after the views are bound; the submission result comes back
        // through showResult.
        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
    }



    private void initListeners() {
        // The picker row and the image view run the same check: network first, then login token,
        // then permissions. After a successful upload the row is hidden and the image is shown, so
        // a tap on the image picks a replacement.
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token means no login, so the user is sent to LoginActivity
                    // instead of the picker.
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission();
                    }
                }else {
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
                        andPermission();
                    }
                }else {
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
                        // Checks run in order: name, description, uploaded key, upload state. The
                        // first one that fails shows a toast and stops the submit.
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                            return;
                        }
                        if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                            return;
                        }
                        if (url.equals("")) {
                            ToastUtils.show("请选择作品图片");
                            return;
                        }
                        // progress() sets this flag to false, and a successful succeed() or
                        // failure() sets it back to true, so a submit is refused while the bar is
                        // moving.
                        if (!isUploading) {
                            ToastUtils.show("视频正在上传中，请稍后");
                            return;
                        }
                        // mParam2 is used both as the bean's work_attr and as the second argument
                        // to submitWorks.
                        submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                        submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                        submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                        submitWorkBean.setContent(url);
                        // The bean is appended to the shared list once, and the whole list is
                        // then sent, so a second submit before showResult does not send it twice.
                        if (!SubmitWorkSingle.getInstance().getWorksList().contains(submitWorkBean)) {
                            SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);
                        }
                        // The whole shared list is serialised to one JSON string and sent with
                        // mParam3 as the first id.
                        String works = JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList());
                        submitWorksPresenter.submitWorks(Integer.parseInt(mParam3), Integer.parseInt(mParam2), works);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_upload_one_image;
    }


    /**
     * Asks for camera and both storage permissions at once. Once they are granted, the
     * single-image picker opens and its result comes back to this fragment's onActivityResult; if
     * they are denied, the settings dialog is shown.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {

                        //打开相机和相册
                        PictureFileUtil.openOneImage(UploadOneImageOneWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        showAlert("请点击【去授权】打开相应权限！");

                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * @param msg 提示信息
     */
    public void showAlert(String msg) {
        // The positive button opens this app's page in system settings, built from a package: URI,
        // so the user can grant the permissions there. The negative button only dismisses the
        // dialog, and the dialog can also be cancelled.
        new AlertDialog.Builder(getActivity()).setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //进入到设置系统应用权限界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                }).setCancelable(true).show();
    }


    /**
     * 结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not consulted; any result for this request code that carries an Intent
        // is read for selected media.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_ONE && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList.size()==0){
                ToastUtils.show("请选择图片");
            }else{
                // Only the first selected item is used, which matches the single-image picker.
                String path = selectList.get(0).getPath();
                uploadAvatar(path);
            }
        }
    }


    /**
     * 上传作品图片
     *
     * @param path
     */
    private void uploadAvatar(String path) {
        // The local file appears in the upload preview at once, before the upload has finished.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(path)
                .into(mIvUpload);
        final QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
        // The upload starts before the listener is registered on the next statement.
        qiniuUtil.upLoadFileToQiNiu(getActivity(), 0, 1, path);
        qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(final boolean ok, final int flag, String key) {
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

                // On success the returned key becomes url and is also the Glide source for the
                // thumbnail. The picker row gives way to the image view and the progress overlay
                // is hidden.
                if (ok == true) {
                    isUploading = true;
                    url = key;
                    llOne.setVisibility(View.GONE);
                    ivImageOne.setVisibility(View.VISIBLE);
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);
                    Glide.with(UploadOneImageOneWorkFragment.this)
                            .load(key)
                            .apply(options)
                            .into(ivImageOne);
                } else {
                    // A rejected upload only posts a toast to the UI thread through HandlerUtil
                    // and leaves url and isUploading unchanged.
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
                // With the network available, the failure text shows for 2000 ms; then the overlay
                // is hidden and the progress bar made visible again, ready for the next upload.
                // Without the network, only a toast is shown.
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
                    // A Handler built with no arguments posts to the looper of the thread running
                    // this callback.
                    Handler handler = new Handler();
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
            public void progress(int id, int percent) {
                // Each progress update marks an upload as running, moves the bar to the reported
                // percent and keeps the overlay and preview visible.
                isUploading = false;
                mProgressBar.setProgress(percent);
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);

            }
        });
    }


    @Override
    public void showResult(String json) {
        // The presenter's JSON text is shown to the user as it is.
        ToastUtils.show(json);
        // The shared list is emptied so that a later submission starts from no entries.
        SubmitWorkSingle.getInstance().clearList();
        // mParam4 of "1" opens the payment screen with the sign and race ids, and "2" opens the
        // success screen with flag 1. Any other value opens nothing, yet the host activity is
        // still finished.
        if (mParam4.equals("1")) {
            Intent intent = new Intent(getActivity(), UploadScsGoPayActivity.class);
            intent.putExtra("sign_id", Integer.parseInt(mParam3));
            intent.putExtra("race_id",Integer.parseInt(mParam5));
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
        // Clearing the list again on destroy keeps unsent entries from leaking into the next
        // screen that uses the singleton.
        SubmitWorkSingle.getInstance().clearList();
    }
}
