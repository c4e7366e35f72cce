/*
 * Collects two audio works in one form, each with a name, an introduction and one or more audio
 * files, uploads the chosen files and submits both works together. Picker requests arrive as
 * EventBus events and pass a permission check. Results come back through onActivityResult, which
 * appends local paths to oneList or twoList and starts uploadAvatar. uploadAvatar sends the paths
 * one after another and, when the chain ends, stores the comma-joined result URLs in oneDataUrl or
 * twoDataUrl. The submit button checks both forms, fills the SubmitWorkSingle list with two
 * SubmitWorkBean entries and hands their JSON to SubmitWorksPresenter, whose result arrives in
 * showResult.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.cynerix.performance.view.activity.event.TwoWorkEvent;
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

/**
 * Both parts share one upload panel (mLlUpload, mProgressBar, mIvUpload, mTvUpload); isUploading
 * lets only one upload chain run at a time.
 */
public class UploadMoreAudioTwoWorkFragment extends BaseFragment implements ResultIView {
    /**
     * Fragment 大标题
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * 作品类型
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Parsed as an int for the picker, for both adapters and for the first argument of
     * submitWorks, so it must hold a decimal integer or Integer.parseInt throws.
     */
    private static final String ARG_PARAM3 = "param3";
    /**
     * signId
     */
    private static final String ARG_PARAM4 = "param4";
    /**
     * 为1时是赛事报名， 为2是赛制报名（作品上传成功跳哪个页面）
     */
    private static final String ARG_PARAM5 = "param5";

    /**
     * race_id
     */
    private static final String ARG_PARAM6 = "param6";



    /**
     * Request codes tell onActivityResult which part a picker result belongs to: 256 for part one,
     * 512 for part two.
     */
    private static final int REQUEST_CODE_OPEN_IMAGE_MORE_ONE = 256;
    private static final int REQUEST_CODE_OPEN_IMAGE_MORE_TWO = 512;

    /**
     * 你说详情
     */
    private TextView tvDesc;
    /**
     * 你说 作品名称
     */
    private EditText etWorksNameOne;
    /**
     * 你说 作品介绍
     */
    private EditText etWorksDescOne;
    /**
     * 你说 上传的音频RecyclerView
     */
    private RecyclerView rvImageOne;
    /**
     * 他说 布局
     */
    private LinearLayout llImageVideoTwo;
    /**
     * 他说 作品名称
     */
    private EditText etWorksNameTwo;
    /**
     * 他说 作品介绍
     */
    private EditText etWorksDescTwo;
    /**
     * 他说 上传的音频RecyclerView
     */
    private RecyclerView rvImageTwo;
    /**
     * 提交
     */
    private TextView tvSubmit;
    /**
     * Hold the six arguments from newInstance. mParam2 and mParam3 go through Integer.parseInt,
     * mParam5 picks the screen opened after submit, and mParam4 and mParam6 travel as intent
     * extras.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;

    private String mParam6;
    private SubmitWorksPresenter submitWorksPresenter;
    /**
     * 我说作品
     */
    private MoreAudioAdapter moreAudioAdapter;
    /**
     * 他说作品
     */
    private MoreAudioAdapter moreAudioTwoAdapter;
    /**
     * 你说的七牛云的list
     */
    private List<String> oneList = new ArrayList<>();
    /**
     * Comma-joined URLs of part one's uploaded files, set only when a whole upload chain succeeds;
     * "" means nothing is uploaded yet and blocks submit.
     */
    private String oneDataUrl = "";
    /**
     * 他说的七牛云的list
     */
    private List<String> twoList = new ArrayList<>();
    /**
     * Same as oneDataUrl, for part two.
     */
    private String twoDataUrl = "";

    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;

    /**
     * 为 false 时表示正在上传
     */
    private boolean isUploading = true;
    /**
     * Packs the six strings into the arguments Bundle, so they are kept when the fragment is
     * recreated and are read back in initAllMembersView.
     */
    public static UploadMoreAudioTwoWorkFragment newInstance(String param1, String param2, String param3, String param4, String param5, String param6) {
        UploadMoreAudioTwoWorkFragment fragment = new UploadMoreAudioTwoWorkFragment();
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
        // Without arguments every mParam stays null.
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
        //数据清空
        SubmitWorkSingle.getInstance().getWorksList().clear();
        // Resetting both URL strings and both path lists keeps a rebuilt view from showing or
        // submitting files from an earlier view.
        oneDataUrl = "";
        twoDataUrl = "";
        oneList.clear();
        twoList.clear();

        // All views are looked up once here; the listeners, upload callbacks and adapters below
        // rely on these fields being set.
        etWorksNameOne = ((EditText) view.findViewById(R.id.etWorksNameOne));
        tvDesc = ((TextView) view.findViewById(R.id.tvDesc));
        etWorksDescOne = ((EditText) view.findViewById(R.id.etWorksDescOne));
        rvImageOne = ((RecyclerView) view.findViewById(R.id.rvImageOne));
        llImageVideoTwo = ((LinearLayout) view.findViewById(R.id.llImageVideoTwo));
        // Part two's section is made visible because this form needs both works.
        llImageVideoTwo.setVisibility(View.VISIBLE);
        etWorksNameTwo = ((EditText) view.findViewById(R.id.etWorksNameTwo));
        etWorksDescTwo = ((EditText) view.findViewById(R.id.etWorksDescTwo));
        rvImageTwo = ((RecyclerView) view.findViewById(R.id.rvImageTwo));
        tvSubmit = ((TextView) view.findViewById(R.id.tvSubmit));
        mProgressBar = view.findViewById(R.id.progress);
        mLlUpload = view.findViewById(R.id.progress_include);
        mIvUpload = view.findViewById(R.id.iv_upload);
        mTvUpload = view.findViewById(R.id.tv_upload);

        submitWorksPresenter = new SubmitWorksPresenter();
        // Attaching this fragment as the view lets the presenter report back through showResult.
        submitWorksPresenter.attachView(this);

        tvDesc.setText(mParam1);
        initListeners();

        // Both grids are built before any file is picked, so the adapters start on the empty
        // lists.
        setOneImageAdapter();
        setTwoImageAdapter();

    }

    private void initListeners() {


        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in a fixed order: network, login token, part one's name, introduction
                // and audio, then the same three for part two, then whether an upload is running.
                // The first failure shows a toast and nothing is sent.
                if (Mutils.isNetworkAvailable()){
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    // An empty stored token means no login, so the login screen opens instead of a
                    // submit.
                    if (token.equals("")){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }else {
                        //我说的
                        if (etWorksNameOne.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入作品名称");
                            return;
                        }else if (etWorksDescOne.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入作品简介");
                            return;
                        }else if (oneDataUrl.equals("")){
                            ToastUtils.show("请选择作品音频");
                            return;
                        }

                        //他说的
                        if (etWorksNameTwo.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入作品名称");
                        }else if (etWorksDescTwo.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入作品简介");
                        }else if (twoDataUrl.equals("")){
                            ToastUtils.show("请选择作品音频");
                        }else if (!isUploading) {
                            ToastUtils.show("正在上传音频，请稍等");
                        }else {
                            //我说的
                            SubmitWorkSingle.getInstance().getWorksList().clear();
                            SubmitWorkBean myWorkBean = new SubmitWorkBean();
                            // mParam2 supplies the work_attr of both beans and the second argument
                            // of submitWorks.
                            myWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            myWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                            myWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                            myWorkBean.setContent(oneDataUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(myWorkBean);
                            //他说的
                            SubmitWorkBean hisWorkBean = new SubmitWorkBean();
                            hisWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            hisWorkBean.setTitle(etWorksNameTwo.getText().toString().trim());
                            hisWorkBean.setDescription(etWorksDescTwo.getText().toString().trim());
                            hisWorkBean.setContent(twoDataUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(hisWorkBean);

                            //提交
                            submitWorksPresenter.submitWorks(Integer.parseInt(mParam3), Integer.parseInt(mParam2), JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList()));
                        }
                    }
                }else {
                    ToastUtils.show(UploadMoreAudioTwoWorkFragment.this.getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Event for part one's picker; while an upload runs it only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendCircleImageEvent event) {
        if (isUploading) {
            this.andPermission(1);
        }else {
            ToastUtils.show("正在上音频请稍后");
        }
    }

    /**
     * Event for part two's picker, handled like part one but with flag 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(TwoWorkEvent event) {
        if (isUploading) {
            this.andPermission(2);
        } else {
            ToastUtils.show("正在上音频请稍后");
        }
    }

    /**
     * After a grant, flag 1 opens the picker for part one and flag 2 for part two; any other value
     * does nothing. The part's current list size and mParam3 as an int go to the picker with the
     * request code.
     */
    private void andPermission(final int flag) {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                if (flag == 1){
                    PictureFileUtil.openMoreAudio(UploadMoreAudioTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_MORE_ONE, oneList.size(),Integer.parseInt(mParam3));
                }else if (flag == 2){
                    PictureFileUtil.openMoreAudio(UploadMoreAudioTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_MORE_TWO, twoList.size(),Integer.parseInt(mParam3));
                }
            }

            @Override
            public void permissionDenied(String[] permission) {
                // On denial the dialog offers a jump to this app's settings page.
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens the system details screen for this package and the negative one
     * only dismisses; back also closes it since it is cancelable.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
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



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = null;
        // resultCode is not checked; the request code alone decides which list grows.
        switch (requestCode) {
            case REQUEST_CODE_OPEN_IMAGE_MORE_ONE:
                selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection only shows a toast and leaves the list and upload state
                // unchanged.
                if (selectList.size() == 0) {
                    ToastUtils.show("请选择图片");
                } else {
                    // New paths are appended, so the list keeps earlier picks; two earlier files
                    // plus one new pick gives three paths.
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        oneList.add(localMedia.getPath());
                    }
                    // uploadAvatar sends the whole list again from index 0, so with three paths
                    // all three are uploaded and oneDataUrl is replaced by three URLs; the grid is
                    // rebuilt afterwards.
                    uploadAvatar(1);
                    setOneImageAdapter();
                }
                break;
            case REQUEST_CODE_OPEN_IMAGE_MORE_TWO:
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() == 0) {
                    ToastUtils.show("请选择图片");
                } else {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        twoList.add(localMedia.getPath());
                    }
                    uploadAvatar(2);
                    setTwoImageAdapter();
                }
                break;
            default:
                break;
        }
    }

    /**
     * type 1 works on oneList and oneDataUrl, type 2 on twoList and twoDataUrl. The flag is
     * cleared at once so pickers and submit wait for the chain.
     */
    private void uploadAvatar(int type) {
        isUploading = false;
        if (type == 1){
            // Collects each uploaded URL followed by a comma; the last comma is cut when the chain
            // ends.
            final StringBuffer stringBuffer = new StringBuffer();//初始化StringBuffer类
            String[] imgUrl = oneList.toArray(new String[oneList.size()]);
            // The first path is shown as the panel thumbnail.
            Glide.with(this).load(imgUrl[0]).into(mIvUpload);
            QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            // Starts the chain at index 0 with the total count; each succeed callback starts index
            // + 1 until isA is set.
            qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, imgUrl.length, imgUrl[0]);
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {

                @Override
                public void succeed(boolean isA, int index, String url) {
                    // An upload ending after this fragment has left its activity goes no further:
                    // the next file's upload reads the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // For two files: succeed(false, 0, "u1") gives "u1," and uploads index 1;
                    // succeed(true, 1, "u2") gives "u1,u2,", and oneDataUrl becomes "u1,u2".
                    stringBuffer.append(url + ",");
                    if (isA) {
                        oneDataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else {
                        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), index + 1, imgUrl.length, imgUrl[index + 1]);
                    }
                }

                @Override
                public void failure() {
                    // Resetting the flag on failure lets the user pick or submit again; oneDataUrl
                    // keeps its earlier value and the partial buffer is dropped.
                    isUploading = true;
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = true;
                            if (Mutils.isNetworkAvailable()){
                                HandlerUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvUpload.setText("上传失败，请稍后再试");
                                    }
                                });
                                // With a network, the failure text replaces the bar, and after
                                // 2000 ms the panel hides and the bar is restored for the next
                                // upload.
                                mTvUpload.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLlUpload.setVisibility(View.GONE);
                                        mProgressBar.setVisibility(View.VISIBLE);
                                    }
                                }, 2000);
                            }else {
                                // Without a network only a toast is shown, and the panel is left
                                // as it was.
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
                public void progress(int index, int percent) {
                    // Each report marks the chain as running and shows the panel with the current
                    // file's percent.
                    isUploading = false;
                    mProgressBar.setProgress(percent);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });

        }else if (type == 2){
            // Part two mirrors part one, building twoDataUrl from twoList.
            final StringBuffer stringBuffer = new StringBuffer();//初始化StringBuffer类
            String[] imgUrl = twoList.toArray(new String[twoList.size()]);
            Glide.with(this).load(imgUrl[0]).into(mIvUpload);
            QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, imgUrl.length, imgUrl[0]);
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {

                @Override
                public void succeed(boolean isA, int index, String url) {
                    // An upload ending after this fragment has left its activity goes no further:
                    // the next file's upload reads the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    stringBuffer.append(url + ",");
                    if (isA) {
                        // As in part one, a buffer of "u1,u2," becomes twoDataUrl "u1,u2".
                        twoDataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else {
                        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), index + 1, imgUrl.length, imgUrl[index + 1]);
                    }
                }

                @Override
                public void failure() {
                    // Same failure handling as part one; twoDataUrl keeps its earlier value.
                    isUploading = true;
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = true;
                            if (Mutils.isNetworkAvailable()){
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
                            }else {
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
                public void progress(int index, int percent) {
                    isUploading = false;
                    mProgressBar.setProgress(percent);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Rebuilt after every pick: a new three-column vertical grid and a new MoreAudioAdapter over
     * oneList.
     */
    private void setOneImageAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvImageOne.setLayoutManager(gridLayoutManager);
        moreAudioAdapter = new MoreAudioAdapter(getActivity(), oneList, Integer.parseInt(mParam3), 1);
        rvImageOne.setAdapter(moreAudioAdapter);
        moreAudioAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (view.getId() == R.id.ivDeleteImg){
                    // The URL string is trimmed before the list shrinks, because removeUrlAt
                    // compares the URL count with the size from before removal.
                    oneDataUrl = removeUrlAt(oneDataUrl, position, oneList.size());
                    oneList.remove(position);
                    moreAudioAdapter.notifyDataSetChanged();
                }
            }
        });
        // Item clicks do nothing.
        moreAudioAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    private void setTwoImageAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvImageTwo.setLayoutManager(gridLayoutManager);
        // Part two's grid is built the same way, over twoList.
        moreAudioTwoAdapter = new MoreAudioAdapter(getActivity(), twoList, Integer.parseInt(mParam3), 1);
        rvImageTwo.setAdapter(moreAudioTwoAdapter);
        moreAudioTwoAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (view.getId() == R.id.ivDeleteImg){
                    // As in part one, the URL string is updated before the path leaves twoList.
                    twoDataUrl = removeUrlAt(twoDataUrl, position, twoList.size());
                    twoList.remove(position);
                    moreAudioTwoAdapter.notifyDataSetChanged();
                }
            }
        });
        moreAudioTwoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Returns "" when the URL count doesn't match the list count or the position is out of range.
     * With three paths but "u1,u2" left from an earlier chain, it returns "", and submit then asks
     * for audio again. An empty string splits into one piece, so it passes the check when the list
     * holds one path. Otherwise the removal is handed to Mutils.removeAt.
     */
    private String removeUrlAt(String dataUrl, int position, int count) {
        if (dataUrl.split(",").length != count || position < 0 || position >= count) {
            return "";
        }
        return Mutils.removeAt(dataUrl, position);
    }

    /**
     * Called through ResultIView; it toasts the message and empties the shared works list before
     * leaving.
     */
    @Override
    public void showResult(String msg) {
        ToastUtils.show(msg);
        SubmitWorkSingle.getInstance().clearList();
        // mParam5 "1" opens the pay screen with sign_id from mParam4 and race_id from mParam6; "2"
        // opens the success screen with flag 1; any other value opens nothing.
        if (mParam5.equals("1")){
            //单赛事
            Intent intent = new Intent(getActivity(), UploadScsGoPayActivity.class);
            intent.putExtra("sign_id",Integer.parseInt(mParam4));
            intent.putExtra("race_id",Integer.parseInt(mParam6));
            startActivity(intent);
        }else if (mParam5.equals("2")){
            //赛制赛事
            Intent intent = new Intent(getActivity(), PerformanceSuccessActivity.class);
            intent.putExtra("flag",1);
            startActivity(intent);
        }
        // The upload activity is finished whichever branch ran.
        UploadPerformanceActivity.app.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册 EventBus
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // The singleton holds no works once this fragment is destroyed.
        SubmitWorkSingle.getInstance().clearList();
    }

    @Override
    public int getContentViewId() {
        // Both parts' views come from this one layout.
        return R.layout.fragment_upload_more_image;
    }
}
