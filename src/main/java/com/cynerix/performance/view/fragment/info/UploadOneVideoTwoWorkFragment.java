/*
 * Lets a logged-in user pick two videos, upload each to Qiniu storage and submit both as works
 * with a name and description. Tapping a slot passes network and token checks and a permission
 * request, then opens a video picker with request code 1 or 2. onActivityResult hands the chosen
 * path to uploadAvatar, whose callbacks store the returned path in oneUrl or twoUrl and show a
 * thumbnail. Submit validates every field, fills the shared SubmitWorkSingle list with two beans
 * and sends it as JSON through the presenter. showResult then opens the next screen according to
 * the fourth argument and finishes the hosting upload activity.
 */
package com.cynerix.performance.view.fragment.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import org.greenrobot.eventbus.EventBus;

public class UploadOneVideoTwoWorkFragment extends BaseFragment implements ResultIView {
    /**
     * Bundle keys for the five string arguments; newInstance writes them and initAllMembersView
     * reads them back under the same keys, so both sides must change together.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    /**
     * Request codes given to the video picker; onActivityResult compares the returned code with
     * them to decide whether the video fills slot one or slot two, so the two values must differ
     * (the constructor sets 1 and 2).
     */
    private int REQUEST_CODE_OPEN_IMAGE_ONE;
    private int REQUEST_CODE_OPEN_IMAGE_TWO;
    private LinearLayout llOne;
    private LinearLayout llTwo;
    private EditText etWorksNameOne;
    private EditText etWorksDescOne;
    private XCRoundRectImageView ivImageOne;
    private EditText etWorksNameTwo;
    private EditText etWorksDescTwo;
    private XCRoundRectImageView ivImageTwo;
    private LinearLayout llImageVideoTwo;
    private TextView tvSubmit;
    private TextView tvDesc;

    /**
     * Raw arguments: mParam1 is shown in tvDesc, mParam2 becomes work_attr, mParam3 the sign id,
     * mParam4 selects the screen opened after a successful submit, and mParam5 the race id passed
     * to the pay screen.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    /**
     * Upload overlay views; progress callbacks show them and fill the bar, success hides the
     * overlay, failure shows a message and hides it again after a delay.
     */
    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;

    /**
     * A fragment needs a public no-argument constructor so the system can recreate it; arguments
     * travel through newInstance and the Bundle instead.
     */
    public UploadOneVideoTwoWorkFragment() {
        // Required empty public constructor
        REQUEST_CODE_OPEN_IMAGE_ONE = 1;
        REQUEST_CODE_OPEN_IMAGE_TWO = 2;
    }

    /**
     * Created and attached in initView with this fragment as its view, so its result arrives in
     * showResult.
     */
    private SubmitWorksPresenter submitWorksPresenter;

    /**
     * All values are passed as strings; mParam2, mParam3 and mParam5 are later read with
     * Integer.parseInt, so a caller must pass decimal text such as "3", which becomes 3.
     */
    public static UploadOneVideoTwoWorkFragment newInstance(String param1, String param2, String param3, String param4, String param5) {
        UploadOneVideoTwoWorkFragment fragment = new UploadOneVideoTwoWorkFragment();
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
        // Without arguments every mParam field stays null.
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
        // Clears the shared works list and both uploaded paths so a freshly built view starts with
        // no selected videos; submit treats an empty path as "not uploaded".
        SubmitWorkSingle.getInstance().getWorksList().clear();
        oneUrl = "";
        twoUrl = "";
        etWorksNameOne = (EditText) view.findViewById(R.id.etWorksNameOne);
        etWorksDescOne = (EditText) view.findViewById(R.id.etWorksDescOne);
        llOne = (LinearLayout) view.findViewById(R.id.llOne);
        ivImageOne = (XCRoundRectImageView) view.findViewById(R.id.ivImageOne);
        llImageVideoTwo = (LinearLayout) view.findViewById(R.id.llImageVideoTwo);
        llImageVideoTwo.setVisibility(View.VISIBLE);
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

        llImageVideoTwo.setVisibility(View.VISIBLE);
        // Reads mParam1, so initAllMembersView must already have filled the fields from the
        // arguments.
        tvDesc.setText(mParam1);
        initListeners();
        submitWorksPresenter = new SubmitWorksPresenter();
        // Attaching here means submit, which is wired only after this point, always has a
        // presenter with a view.
        submitWorksPresenter.attachView(this);

    }

    //预览图
    private String oneUrl = "";
    /**
     * Paths returned by a successful upload for slot one and slot two; an empty string means
     * nothing uploaded yet, and submit refuses until both are non-empty.
     */
    private String twoUrl = "";

    /**
     * Wires four picker taps and submit with the same guard order: no network shows a toast, an
     * empty stored token opens LoginActivity, otherwise the action runs; NoDoubleClickListener
     * filters repeated taps.
     */
    private void initListeners() {
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    // The token defaults to "" when absent, so a missing or empty token counts as
                    // logged out and the picker is not opened.
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        andPermission(1);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The image view also opens the picker, because after a successful upload llOne is hidden
        // and this view becomes the tap target for replacing the video.
        ivImageOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        andPermission(1);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        andPermission(2);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        ivImageTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        andPermission(2);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Checks run in order name one, description one, path one, name two, description two, path
        // two, then upload state; the first failing check shows its toast and stops, and trimming
        // makes whitespace-only text count as empty.
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(getActivity()).getString("token","").equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if (etWorksNameOne.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入作品名称");
                        }else {
                            if (etWorksDescOne.getText().toString().trim().equals("")){
                                ToastUtils.show("请输入作品简介");
                            }else {
                                if (oneUrl.equals("")){
                                    ToastUtils.show("请选择作品图片");
                                }else {
                                    if (etWorksNameTwo.getText().toString().trim().equals("")){
                                        ToastUtils.show("请输入作品名称");
                                    }else {
                                        if (etWorksDescTwo.getText().toString().trim().equals("")){
                                            ToastUtils.show("请输入作品简介");
                                        }else {
                                            if (twoUrl.equals("")){
                                                ToastUtils.show("请选择作品图片");
                                            }else {
                                                // isUploading is set false by every progress
                                                // callback and true on success or failure, so submit
                                                // proceeds only when no upload is still reporting
                                                // progress.
                                                if (!isUploading){
                                                    ToastUtils.show("视频正在上传中，请稍后");
                                                }else {
                                                    // Cleared before adding so repeated submits always
                                                    // send exactly the two current beans rather than
                                                    // appending to earlier ones.
                                                    SubmitWorkSingle.getInstance().getWorksList().clear();
                                                    SubmitWorkBean workBean = new SubmitWorkBean();
                                                    // Both beans get the same work_attr parsed from
                                                    // mParam2, for example "2" gives 2.
                                                    workBean.setWork_attr(Integer.parseInt(mParam2));
                                                    workBean.setTitle(etWorksNameOne.getText().toString().trim());
                                                    workBean.setDescription(etWorksDescOne.getText().toString().trim());
                                                    workBean.setContent(oneUrl);
                                                    SubmitWorkSingle.getInstance().getWorksList().add(workBean);

                                                    SubmitWorkBean workBean1 = new SubmitWorkBean();
                                                    workBean1.setWork_attr(Integer.parseInt(mParam2));
                                                    workBean1.setTitle(etWorksNameTwo.getText().toString().trim());
                                                    workBean1.setDescription(etWorksDescTwo.getText().toString().trim());
                                                    workBean1.setContent(twoUrl);
                                                    SubmitWorkSingle.getInstance().getWorksList().add(workBean1);

                                                    // Sends the sign id from mParam3, the attribute from
                                                    // mParam2 and the list serialized to a JSON string;
                                                    // the presenter reports back through showResult.
                                                    submitWorksPresenter.submitWorks(Integer.parseInt(mParam3), Integer.parseInt(mParam2), JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList()));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Requests camera and storage permissions; once granted, flag 1 opens the picker with the
     * slot-one code and any other flag uses the slot-two code.
     */
    private void andPermission(int flag) {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                if (flag == 1){
                    PictureFileUtil.openOneVideo(UploadOneVideoTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                }else {
                    PictureFileUtil.openOneVideo(UploadOneVideoTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_TWO);
                }
            }
            @Override
            public void permissionDenied(String[] permissions) {
                // Denial shows a dialog offering to open the app's settings, since the picker is
                // never opened without the permissions.
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * The positive button opens the system app-details screen for this package through a
     * "package:" URI, where the user can grant permissions by hand; the negative button only
     * dismisses.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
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
        // For slot one a null data Intent, as when the picker returns nothing, is ignored without
        // a message.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            List<LocalMedia> selectList = null;
            if (data != null) {
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() == 0) {
                    ToastUtils.show("请选择视频");
                } else {
                    // Only the first selected item is used, with flag 1 so the upload result fills
                    // slot one.
                    uploadAvatar(selectList.get(0).getPath(), 1);
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_IMAGE_TWO) {
            // Slot two follows the same steps, keeping only the first selected item and uploading
            // it with flag 2.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择视频");
            } else {
                uploadAvatar(selectList.get(0).getPath(), 2);
            }
        }
    }

    /**
     * True once an upload has succeeded or failed, false while progress callbacks arrive; it
     * starts false and submit is gated on it.
     */
    private boolean isUploading = false;

    /**
     * Shows the local file in the overlay thumbnail, starts the upload and then registers the
     * callback; the callbacks use flag to decide which slot the result fills.
     */
    private void uploadAvatar(String path, final int flag) {
        Glide.with(this).load(path).into(mIvUpload);
        QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
        qiniuUtil.upLoadFileToQiNiu(getActivity(), 0, 1, path);
        qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isok, int index, final String returnPath) {
                // An upload that ends after this fragment has left its activity shows nothing; the
                // image load below needs the activity.
                if (getActivity() == null) {
                    return;
                }
                // The same placeholder serves as loading and error image, and
                // DiskCacheStrategy.ALL keeps the remote thumbnail cached on disk.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                if (isok) {
                    // Success clears the uploading state, hides the overlay, stores the returned
                    // path in the chosen slot and swaps the slot's tap area for its thumbnail.
                    isUploading = true;
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);

                    if (flag == 1) {
                        oneUrl = returnPath;
                        llOne.setVisibility(View.GONE);
                        ivImageOne.setVisibility(View.VISIBLE);
                        Glide.with(UploadOneVideoTwoWorkFragment.this).load(returnPath).apply(requestOptions).into(ivImageOne);
                    } else if (flag == 2) {
                        twoUrl = returnPath;
                        llTwo.setVisibility(View.GONE);
                        ivImageTwo.setVisibility(View.VISIBLE);
                        Glide.with(UploadOneVideoTwoWorkFragment.this).load(returnPath).apply(requestOptions).into(ivImageTwo);
                    }
                } else {
                    // The failure toast is posted to the UI thread through HandlerUtil.
                    HandlerUtil.runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void failure() {
                // A failure also ends the uploading state so submit is not blocked, and leaves the
                // slot's stored path untouched, keeping any earlier successful upload.
                isUploading = true;
                // With a network the overlay shows a failure message and hides the bar; after 2000
                // ms the overlay is hidden and the bar made visible again, ready for the next
                // upload.
                if (Mutils.isNetworkAvailable()) {
                    HandlerUtil.runOnUiThread(new Runnable() {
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
                    // Without a network only a toast asks the user to check the connection.
                    HandlerUtil.runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.show("请检查网络状态");
                        }
                    });
                }
            }

            @Override
            public void progress(int index, int percent) {
                // Each progress report marks an upload as running, feeds the percent to the bar
                // and makes the overlay and thumbnail visible.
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
        if (mParam4.equals("1")){
            Intent intent = new Intent(getActivity(), UploadScsGoPayActivity.class);
            intent.putExtra("sign_id",Integer.parseInt(mParam3));
            intent.putExtra("race_id",Integer.parseInt(mParam5));
            startActivity(intent);
        }else if (mParam4.equals("2")){
            Intent intent = new Intent(getActivity(), PerformanceSuccessActivity.class);
            intent.putExtra("flag",1);
            startActivity(intent);
        }
        // The hosting upload activity is finished in every case through its static reference, so
        // returning does not land back on the upload form.
        UploadPerformanceActivity.app.finish();
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        // Unregisters from EventBus only when registered, and clears the shared works list so
        // nothing left from this screen reaches a later submit.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SubmitWorkSingle.getInstance().clearList();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_upload_one_image;
    }
}
