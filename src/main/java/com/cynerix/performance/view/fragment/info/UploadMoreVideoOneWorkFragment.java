/*
 * Lets a user enter a work's name and description, pick videos, upload them one at a time through
 * QiniuUploadMoreUtil, and then submit the work through SubmitWorksPresenter. initView clears the
 * shared SubmitWorkSingle works list, adds this fragment's SubmitWorkBean to it and registers with
 * EventBus. A SendCircleImageEvent then leads to the permission request and the picker, and
 * onActivityResult appends the picked paths to list and starts the upload. Finished uploads fill
 * dataUrl with a comma-joined string of URLs, which the submit click copies into the bean before
 * sending the whole shared list. The isUploading flag is true while idle and false while a batch
 * runs, and it gates both picking and submitting.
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
import com.cynerix.performance.adapter.info.MoreImageAdapter;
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
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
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

/**
 * Registered with SubmitWorksPresenter as its ResultIView, so the presenter reports back through
 * showResult.
 */
public class UploadMoreVideoOneWorkFragment extends BaseFragment implements ResultIView {

    /**
     * Bundle keys for the six string arguments; newInstance writes them and initAllMembersView
     * reads them back, so both sides depend on the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private RecyclerView rvImageOne;
    private TextView tvDesc;
    private TextView tvSubmit;
    private LinearLayout llImageVideoTwo;
    private EditText etWorksNameOne;
    private EditText etWorksDescOne;
    private MoreImageAdapter moreImageAdapter;

    /**
     * Judged by use: mParam1 is shown as the description text, mParam2 and mParam3 are parsed as
     * integers for the work attribute, the picker, the adapter and the submit call, mParam4 and
     * mParam6 become the sign_id and race_id extras, and mParam5 chooses the page opened after
     * submitting.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    /**
     * Shared by the picker launch in andPermission and the check in onActivityResult, so both must
     * see the same value.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_MORE = 1;
    /**
     * Local paths of the picked videos in pick order; the upload, the grid and the delete handler
     * all index into it, so position i here lines up with the i-th URL appended to dataUrl.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Comma-separated URLs of the uploaded files, empty until a batch completes; while it is empty
     * the submit click refuses to send.
     */
    private String dataUrl= "";
    private SubmitWorksPresenter submitWorksPresenter;
    private String mParam6;
    private SubmitWorkBean submitWorkBean;
    /**
     * 进度
     */
    private ProgressBar mProgressBar;
    /**
     * 上传进度box
     */
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;
    /**
     * Starts true, meaning no upload is running; uploadAvatar and progress set it to false, and
     * the success and failure callbacks set it back to true.
     */
    private boolean isUploading =true;

    /**
     * Every argument is stored as a string, but parameters 2, 3, 4 and 6 later go through
     * Integer.parseInt, so a null or non-numeric value throws NumberFormatException when the view
     * is built, on submit or in showResult.
     */
    public static UploadMoreVideoOneWorkFragment newInstance(String param1, String param2, String param3, String param4, String param5, String param6) {
        UploadMoreVideoOneWorkFragment fragment = new UploadMoreVideoOneWorkFragment();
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


    /**
     * Copies the arguments into the fields; with no arguments bundle they stay null.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
            mParam5 = getArguments().getString(ARG_PARAM5);
            mParam6 = getArguments().getString(ARG_PARAM6);
        }
    }

    /**
     * The shared works list is cleared before this fragment's bean is added, and mParam1 to
     * mParam3 must already be set because tvDesc, setImageAdapter and setWork_attr read them here.
     */
    @Override
    protected void initView(View rootView) {
        SubmitWorkSingle.getInstance().getWorksList().clear();
        dataUrl= "";
        list.clear();
        // The check prevents a second register call when the view is rebuilt, because EventBus
        // throws on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvDesc = (TextView) rootView.findViewById(R.id.tvDesc);
        etWorksNameOne= (EditText) rootView.findViewById(R.id.etWorksNameOne);
        etWorksDescOne= (EditText) rootView.findViewById(R.id.etWorksDescOne);
        rvImageOne= (RecyclerView) rootView.findViewById(R.id.rvImageOne);
        llImageVideoTwo= (LinearLayout) rootView.findViewById(R.id.llImageVideoTwo);
        tvSubmit= (TextView) rootView.findViewById(R.id.tvSubmit);

        llImageVideoTwo.setVisibility(View.GONE);
        mProgressBar = rootView.findViewById(R.id.progress);
        mLlUpload = rootView.findViewById(R.id.progress_include);
        mIvUpload = rootView.findViewById(R.id.iv_upload);
        mTvUpload = rootView.findViewById(R.id.tv_upload);

        tvDesc.setText(mParam1);
        initListeners();
        setImageAdapter();
        // The bean goes into the shared list right away with its work attribute set, so the list
        // already holds it before any submit.
        submitWorkBean = new SubmitWorkBean();
        SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);
        submitWorkBean.setWork_attr(Integer.parseInt(mParam2));

        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
    }

    private void initListeners() {
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {

                // Checks run in a fixed order and stop at the first one that fails: network, then
                // the saved login token (empty opens LoginActivity), name, description, uploaded
                // URLs, and finally whether a batch is still running.
                if (Mutils.isNetworkAvailable()) {
                    String token=SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        Intent intent=new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (dataUrl.equals("")) {
                            ToastUtils.show("请选择作品视频");
                        }else if(!isUploading){
                            ToastUtils.show("正在上传视频，请稍等");
                        } else {
                            // The bean is refilled from the current fields on every attempt, so
                            // edits made after a failed attempt are sent; the contains check
                            // re-adds it only if it is missing, for example after the shared list
                            // was cleared.
                            submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                            submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                            submitWorkBean.setContent(dataUrl);
                            if (!SubmitWorkSingle.getInstance().getWorksList().contains(submitWorkBean)) {
                                SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);
                            }
                            // The whole shared list, not only this bean, is turned into a string
                            // by JsonParseUtil.ListToStr and sent together with mParam3 and
                            // mParam2 as integers.
                            submitWorksPresenter.submitWorks(Integer.parseInt(mParam3),Integer.parseInt(mParam2), JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList()));
                        }
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_upload_more_image;
    }

    /**
     * 点击选择图片（自定义弹窗）
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendCircleImageEvent event) {
        // The picker may open only while isUploading is true, that is while no batch is running.
        if (isUploading)
        andPermission();
        else
            ToastUtils.show("正在上视频请稍后");
    }



    /**
     * 获取权限
     */
    private void andPermission() {
        // The picker opens only once camera and storage permissions are granted, and it receives
        // list.size(), the count of videos already picked; a denial leads to showAlert.
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                //数量
                PictureFileUtil.openMoreVideo(UploadMoreVideoOneWorkFragment.this,REQUEST_CODE_OPEN_IMAGE_MORE,list.size(), Integer.parseInt(mParam3));

            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    /**
     * The positive button opens this app's system settings page, built from its package name, so
     * the user can grant the permissions by hand; the negative button only closes the dialog.
     */
    public void showAlert(String showMsg) {
        new AlertDialog.Builder(getActivity())
                .setMessage(showMsg)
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
        // Only the picker's request code is handled and resultCode is not checked, so the list
        // from PictureSelector alone decides: empty gives a prompt, otherwise the new paths are
        // appended.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_MORE) {
            //图片选择结果回调
            List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
            if (pictureList.size() == 0) {
                ToastUtils.show("请选择视频");
            } else {
                // After appending, the whole list is uploaded again and the grid rebuilt: with one
                // video already picked and one more chosen, list holds two paths, indexes 0 and 1
                // are uploaded, and dataUrl becomes "u0,u1".
                for (int i = 0; i < pictureList.size(); i++) {
                    list.add(pictureList.get(i).getPath());
                }
                uploadAvatar();
                setImageAdapter();
            }
        }

    }



    /**
     * Uploads every path in list in order, one at a time: index 0 starts here, and each succeed
     * callback either starts index i+1 or, when isOk is set, ends the batch. The first path is
     * also shown as the thumbnail in mIvUpload.
     */
    private void uploadAvatar() {
        // Cleared first so that submitting and picking stay blocked until the whole batch
        // succeeds or fails.
        isUploading =false;
        StringBuffer stringBuffer = new StringBuffer();

        // toArray gives a fixed array that the callbacks index into; this is reached only after at
        // least one path was appended, so imgUrl[0] exists.
        String[] imgUrl = list.toArray(new String[list.size( )]);

        Glide.with(this).load(imgUrl[0]).into(mIvUpload);
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(),0, imgUrl.length, imgUrl[0]);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isOk,int i, String url) {
                // An upload ending after this fragment has left its activity goes no further:
                // the next file's upload reads the activity.
                if (getActivity() == null) {
                    return;
                }
                // Every reported URL is appended with a trailing comma, and on the final one that
                // last comma is removed; URLs a and b give a buffer of "a,b," and a dataUrl of
                // "a,b".
                stringBuffer.append(url +",");
                // The code treats isOk as the end of the batch: dataUrl is replaced, the idle
                // state is restored and the progress box hidden; otherwise the file at the next
                // index is uploaded.
                if (isOk) {
                    dataUrl=stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                    isUploading= true;
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);
                } else {
                    qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(),i+1,imgUrl.length,imgUrl[i+1]);
                }


            }

            @Override
            public void failure() {
                // This value is set again on the UI thread right after, so a failed batch does
                // not leave submitting blocked.
                isUploading= true;
                // The views are touched only inside this UI-thread runnable. With a network the
                // failure text is shown and the progress bar hidden; without one only a toast
                // appears.
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUploading= true;
                        if (Mutils.isNetworkAvailable())
                        {
                            HandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvUpload.setText("上传失败，请稍后再试");
                                }
                            });


                            mTvUpload.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            // After 2000 ms the box is hidden and the bar made visible again,
                            // undoing the GONE above so the next batch shows its progress.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLlUpload.setVisibility(View.GONE);
                                    mProgressBar.setVisibility(View.VISIBLE);

                                }
                            },2000);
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
            public void progress(int i, int percent) {
                isUploading= false;
              mProgressBar.setProgress(percent);
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Builds a fresh three-column vertical grid and a new adapter over list on each call, which is
     * why onActivityResult calls it again after every pick.
     */
    private void setImageAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvImageOne.setLayoutManager(gridLayoutManager);
        moreImageAdapter = new MoreImageAdapter(getActivity(),list, Integer.parseInt(mParam3),1);
        rvImageOne.setAdapter(moreImageAdapter);

        moreImageAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int pos) {
                int id = view.getId();
                // Among the child views, only the delete icon is handled, and the same pos is used
                // for list and for dataUrl.
                if (id == R.id.ivDeleteImg) {
                    // Removes the path from list and the matching uploaded URL from dataUrl.
                    list.remove(pos);
                    dataUrl = Mutils.removeAt(dataUrl, pos);
                    moreImageAdapter.notifyDataSetChanged();
                }

            }
        });


        moreImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast holds because list is created as an ArrayList, which lets it go into
                // the intent as a Serializable extra together with the tapped position.
                ArrayList<String> arrayList = (ArrayList<String>) list;
                Intent intent = new Intent(getActivity(), LookBigPicActivity.class);
                intent.putExtra("uri", arrayList);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });

    }

    /**
     * Shows the message, clears the shared list, then opens UploadScsGoPayActivity with sign_id
     * and race_id when mParam5 is "1", PerformanceSuccessActivity with flag 1 when it is "2", and
     * nothing for other values. In every case it finishes the activity held in
     * UploadPerformanceActivity.app.
     */
    @Override
    public void showResult(String message) {
        ToastUtils.show(message);
        SubmitWorkSingle.getInstance().clearList();
        if (mParam5.equals("1"))
        {
            Intent intent=new Intent(getActivity(), UploadScsGoPayActivity.class);
            intent.putExtra("sign_id",Integer.parseInt(mParam4));
            intent.putExtra("race_id",Integer.parseInt(mParam6));
            startActivity(intent);
        }else if (mParam5.equals("2"))
        {

            Intent intent=new Intent(getActivity(), PerformanceSuccessActivity.class);
            intent.putExtra("flag",1);
            startActivity(intent);


        }
        UploadPerformanceActivity.app.finish();
    }


    /**
     * Unregistering keeps SendCircleImageEvent from reaching a destroyed fragment, and clearing
     * the shared works list means the next screen that uses it starts empty.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SubmitWorkSingle.getInstance().clearList();
    }
}
