/*
 * Lets a user pick audio files, uploads them one after another through QiniuUploadMoreUtil, and
 * submits the joined URLs with a typed title and description as one work. Six string arguments go
 * in through newInstance and are read back in initAllMembersView, before initView uses them. A
 * SendCircleImageEvent on the EventBus starts a permission check and then the audio picker, whose
 * result in onActivityResult adds paths to list and restarts the upload. Upload callbacks fill
 * dataUrl and flip isUploading, which the submit click and the picker trigger both check.
 * Submitting sends the shared SubmitWorkSingle list through SubmitWorksPresenter, and showResult
 * handles success.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.MoreAudioAdapter;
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
import com.cynerix.performance.view.activity.event.SendCircleImageEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.performance.PerformanceSuccessActivity;
import com.cynerix.performance.view.activity.performance.UploadPerformanceActivity;
import com.cynerix.performance.view.activity.performance.UploadScsGoPayActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.single.SubmitWorkSingle;
import com.cynerix.performance.view.widget.NiceImageView;
import com.zhq.utils.thread.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadMoreAudioOneWorkFragment extends BaseFragment implements ResultIView {
    /**
     * Request code for the audio picker, matched in onActivityResult so other results are ignored.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_MORE = 1;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    /**
     * mParam2, mParam3, mParam4 and mParam6 go through Integer.parseInt before use, so they must
     * hold integer text or a NumberFormatException follows; showResult compares mParam5 with "1"
     * and "2".
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    private String mParam6;
    private TextView tvDesc, tvSubmit, mTvUpload;
    private EditText etWorksNameOne, etWorksDescOne;
    private RecyclerView rvImageOne;
    /**
     * Local paths of the picked audio files; the adapter shows this same list and uploadAvatar
     * uploads every entry in it.
     */
    private List<String> list = new ArrayList<>();
    private MoreAudioAdapter moreAudioAdapter;
    private LinearLayout llImageVideoTwo, mLlUpload;
    private SubmitWorkBean submitWorkBean;
    private SubmitWorksPresenter submitWorksPresenter;
    private NiceImageView mIvUpload;
    private ProgressBar mProgressBar;
    /**
     * Comma-joined URLs of the uploaded files, for example "u1,u2"; it is empty until a whole
     * upload run succeeds, and submitting is refused while it is empty.
     */
    private String dataUrl = "";
    /**
     * True while no upload is running: uploadAvatar and progress set it false, and a finished run
     * or failure sets it true again.
     */
    private boolean isUploading = true;
    public UploadMoreAudioOneWorkFragment() {
        // Required empty public constructor
    }
    /**
     * Puts the six values into the arguments Bundle so they survive the fragment being recreated;
     * initAllMembersView reads them back under the same keys.
     */
    public static UploadMoreAudioOneWorkFragment newInstance(String param1, String param2, String param3, String param4, String param5, String param6) {
        UploadMoreAudioOneWorkFragment fragment = new UploadMoreAudioOneWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        args.putString(ARG_PARAM6, param6);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // With no arguments every mParam stays null, and the later parseInt calls would then
        // throw.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
            mParam6 = getArguments().getString(ARG_PARAM6);
        }
    }
    @Override
    protected void initView(View view) {
        // Empties the shared works list and the local state, so a recreated view starts with
        // nothing picked and nothing uploaded.
        SubmitWorkSingle.getInstance().getWorksList().clear();
        dataUrl = "";
        list.clear();
        // EventBus throws if the same subscriber is registered twice, and initView can run again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        tvDesc = view.findViewById(R.id.tvDesc);
        etWorksNameOne = view.findViewById(R.id.etWorksNameOne);
        etWorksDescOne = view.findViewById(R.id.etWorksDescOne);
        rvImageOne = view.findViewById(R.id.rvImageOne);
        llImageVideoTwo = view.findViewById(R.id.llImageVideoTwo);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        llImageVideoTwo.setVisibility(View.GONE);
        mProgressBar = view.findViewById(R.id.progress);
        mLlUpload = view.findViewById(R.id.progress_include);
        mIvUpload = view.findViewById(R.id.iv_upload);
        mTvUpload = view.findViewById(R.id.tv_upload);
        tvDesc.setText(mParam1);
        initListeners();
        setImageAdapter();
        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
    }
    private void initListeners() {
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token means no login, so the login screen opens instead of
                    // submitting.
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Checks run in order and only the first failing one shows a toast: name,
                        // description, an uploaded URL, then no upload still running.
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        }else if (dataUrl.equals("")) {
                            ToastUtils.show("请选择作品音频");
                        }else if (!isUploading) {
                            ToastUtils.show("正在上传音频，请稍等");
                        } else {
                            // Removes this fragment's previous entry before adding the new one, so
                            // repeated submits leave one bean from this page in the shared list
                            // instead of piling up copies; on the first submit the field is null
                            // and nothing is removed.
                            SubmitWorkSingle.getInstance().getWorksList().remove(submitWorkBean);
                            submitWorkBean = new SubmitWorkBean();
                            // mParam2 is used both as the bean's work_attr and as the second
                            // argument of submitWorks.
                            submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                            submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                            submitWorkBean.setContent(dataUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);
                            // The whole shared list, not just this bean, is turned into a string
                            // by JsonParseUtil.ListToStr and sent with the integer values of
                            // mParam3 and mParam2.
                            submitWorksPresenter.submitWorks(Integer.parseInt(mParam3), Integer.parseInt(mParam2), JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList()));
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendCircleImageEvent sendCircleImageEvent) {
        // Opens the picker only when no upload is running; otherwise the user gets a wait message.
        if (isUploading){
            andPermission();
        }else {
            ToastUtils.show("正在上音频请稍后");
        }
    }
    private void andPermission() {
        // The picker opens only when camera and both storage permissions are granted; any denial
        // leads to the settings dialog instead.
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                // Passes how many files are already picked, plus mParam3, to the picker.
                PictureFileUtil.openMoreAudio(UploadMoreAudioOneWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_MORE,list.size(),Integer.parseInt(mParam3));
            }
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    /**
     * The positive button opens this app's system details page, where permissions can be granted
     * by hand; the negative button only closes the dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme URI tells the settings screen which app's details
                        // page to show.
                        intent.setData(Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
        // resultCode is not checked; any picker result with a non-empty selection is used.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_MORE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");
            } else {
                // New picks are added after earlier ones, so the list grows across picker runs
                // until entries are deleted.
                for (int i = 0; i < selectList.size(); i++) {
                    list.add(selectList.get(i).getPath());
                }
                // The upload runs first, then the adapter is rebuilt so the grid shows the grown
                // list.
                uploadAvatar();
                setImageAdapter();
            }
        }
    }
    private void uploadAvatar() {
        // Marks an upload as running, which blocks submitting and reopening the picker until a
        // callback sets it back.
        isUploading = false;
        StringBuffer stringBuffer = new StringBuffer();
        // Every path in list is uploaded again on each call, not just new picks; callers only call
        // this with a non-empty list, since imgUrl[0] needs at least one entry.
        String []imgUrl = list.toArray(new String[list.size()]);
        Glide.with(this).load(R.mipmap.audio_bg).into(mIvUpload);
        QiniuUploadMoreUtil qiniuUploadMoreUtil=new QiniuUploadMoreUtil();
        // Starts with index 0; each succeed callback for a file that is not the last starts the
        // next index, so one run walks through the array in order.
        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(),0,imgUrl.length,imgUrl[0]);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isFlag,int index,String url) {
                // An upload ending after this fragment has left its activity goes no further:
                // the next file's upload reads the activity.
                if (getActivity() == null) {
                    return;
                }
                // Each URL is added with a trailing comma; with two files the buffer becomes
                // "u1,u2," and the last comma is removed below to give "u1,u2".
                stringBuffer.append(url+",");
                if (isFlag){
                    // isFlag marks the success that ends the run; only then does dataUrl get a
                    // value and isUploading go back to true.
                    dataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                    isUploading = true;
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);
                }else {
                    // Files are uploaded one after another; start the next one
                    qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(),index + 1,imgUrl.length,imgUrl[index + 1]);
                }
            }
            @Override
            public void failure() {
                // A failed upload also clears the running flag, so the user can pick again or
                // delete entries; dataUrl keeps whatever it held before the run began.
                isUploading = true;
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUploading = true;
                        // When the network is up, the failure text stays visible for 2000 ms, then
                        // the panel is hidden and the progress bar is made visible again for the
                        // next run; when it is down, only a network toast appears.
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
                });
            }
            @Override
            public void progress(int index,int progress) {
                // Each progress report sets the running flag again and makes sure the upload panel
                // and its image are visible while the bar moves.
                isUploading = false;
                mProgressBar.setProgress(progress);
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setImageAdapter() {
        // Each call builds a new three-column vertical grid and a new adapter over the same list,
        // which is how new picks show up after onActivityResult.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvImageOne.setLayoutManager(manager);
        // Passes mParam3 and a fixed 1 to MoreAudioAdapter along with the shared path list.
        moreAudioAdapter = new MoreAudioAdapter(getActivity(), list, Integer.parseInt(mParam3),1);
        rvImageOne.setAdapter(moreAudioAdapter);
        moreAudioAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDeleteImg:
                        // Deleting clears dataUrl, because the earlier joined URLs no longer match
                        // the list; the rest of the list is uploaded again only if no run is
                        // active and something is left.
                        list.remove(position);
                        dataUrl = "";
                        if (isUploading && !list.isEmpty()) {
                            uploadAvatar();
                        }
                        moreAudioAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        moreAudioAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_upload_more_image;
    }
    @Override
    public void showResult(String data) {
        ToastUtils.show(data);
        SubmitWorkSingle.getInstance().clearList();
        // mParam5 picks the next screen: "1" opens the payment screen with mParam4 as sign_id and
        // mParam6 as race_id, "2" opens the success screen, and any other value opens nothing.
        if (mParam5.equals("1")) {
            Intent intent = new Intent(getActivity(), UploadScsGoPayActivity.class);
            intent.putExtra("sign_id", Integer.parseInt(mParam4));
            intent.putExtra("race_id", Integer.parseInt(mParam6));
            startActivity(intent);
        } else if (mParam5.equals("2")) {
            Intent intent = new Intent(getActivity(), PerformanceSuccessActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }
        // Finishes the upload activity through its static reference, closing this fragment's host
        // screen after the next one is started.
        UploadPerformanceActivity.app.finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, keeping this in step with the guarded register in
        // initView, and clears the shared works list so a later screen does not start with stale
        // entries.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        SubmitWorkSingle.getInstance().clearList();
    }
}
