/*
 * Lets a signed-in user enter one work's title and description, pick several images, upload them
 * one at a time through the Qiniu helper, and submit the result as a single-work list. A
 * SendCircleImageEvent from the event bus opens the image picker after a permission check.
 * onActivityResult appends the chosen paths to list, uploads the whole list again and redraws the
 * grid. Upload callbacks join the returned URLs into dataUrl and flip isUploading, which the
 * submit button, the picker and the delete action all check. Submitting passes the work through
 * the SubmitWorkSingle list to SubmitWorksPresenter, whose showResult callback opens the next
 * screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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

// 该类处理有一个作品标题时的逻辑
public class UploadMoreImageOneWorkFragment extends BaseFragment implements ResultIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    /**
     * mParam1 is shown in tvDesc and mParam2 and mParam3 are parsed as ints for the submit call.
     * mParam3 also goes to the picker and the adapter, and mParam5 picks the screen opened after
     * submit. mParam4 and mParam6 are parsed as ints only when mParam5 is "1".
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    private String mParam6;

    private TextView tvDesc;
    private EditText etWorksNameOne;
    private EditText etWorksDescOne;
    private RecyclerView rvImageOne;
    private LinearLayout llImageVideoTwo;
    private TextView tvSubmit;
    /**
     * Request code that onActivityResult matches to recognise a return from the image picker.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_MORE = 0x1;
    /**
     * Local paths of every chosen image. The adapter and the uploader both read this same list, so
     * the grid and the upload order follow its order.
     */
    private List<String> list = new ArrayList<>();
    private MoreImageAdapter moreImageAdapter;
    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;
    /**
     * Comma-joined uploaded URLs in list order. It stays empty until a full upload finishes, and
     * the submit button refuses to send while it is empty.
     */
    private String dataUrl = "";
    /**
     * True when no upload is running. It is set false when an upload starts or reports progress,
     * and true again when the last file succeeds or any file fails.
     */
    private boolean isUploading = true;
    private SubmitWorkBean submitWorkBean;
    private SubmitWorksPresenter submitWorksPresenter;

    /**
     * Keeps the six strings in the argument bundle, so they are still there when the system
     * re-creates the fragment.
     */
    public static UploadMoreImageOneWorkFragment newInstance(String param1, String param2, String param3, String param4, String param5, String param6) {
        UploadMoreImageOneWorkFragment fragment = new UploadMoreImageOneWorkFragment();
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
        // With no arguments every mParam stays null, and later parseInt or equals calls on them
        // would throw.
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
        // Clears the shared work list, the URLs and the local paths, so a fresh view never submits
        // data from an earlier one.
        SubmitWorkSingle.getInstance().getWorksList().clear();
        dataUrl = "";
        list.clear();
        // The guard avoids a second registration, which EventBus rejects with an exception, when
        // the view is rebuilt while the fragment is still alive; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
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

        // Listeners and the adapter need the views found above, and the presenter is attached
        // before any submit can reach showResult.
        initListeners();
        setImageAdapter();

        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
    }

    private void initListeners() {
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: network, then a stored token (an empty token opens
                // LoginActivity), then title, description, uploaded URLs and finally the upload
                // state. The first failing check shows its toast and stops.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (dataUrl.equals("")) {
                            ToastUtils.show("请选择作品图片");
                        } else {
                            // isUploading false means a file is still being sent, so dataUrl may
                            // not yet match the chosen images.
                            if (!isUploading) {
                                ToastUtils.show("正在上传图片，请稍等");
                            } else {
                                submitWorkBean = new SubmitWorkBean();
                                submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                                submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                                submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                                submitWorkBean.setContent(dataUrl);
                                // Clearing before adding keeps exactly one entry, so a repeated
                                // tap sends one work rather than duplicates.
                                SubmitWorkSingle.getInstance().getWorksList().clear();
                                SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);
                                // The single-entry list is turned into a string. mParam3 and
                                // mParam2 must be integer strings, or parseInt throws
                                // NumberFormatException.
                                submitWorksPresenter.submitWorks(Integer.parseInt(mParam3), Integer.parseInt(mParam2), JsonParseUtil.ListToStr(SubmitWorkSingle.getInstance().getWorksList()));
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    //发送作品素材
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendCircleImageEvent event) {

        // A picker opened mid-upload would add paths to list while the running upload still works
        // from its earlier snapshot, so it is refused with a toast.
        if (isUploading)
            andPermission();
        else
            ToastUtils.show("正在上图片请稍后");

    }

    /**
     * Asks for camera and storage permissions. When they are granted, the picker opens with the
     * current count of chosen images; when denied, showAlert offers the settings screen.
     */
    private void andPermission() {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                //跳转照片页面
                PictureFileUtil.openMoreImage(UploadMoreImageOneWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_MORE, list.size(), Integer.parseInt(mParam3));
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        };
        PermissionsUtil.requestPermission(getActivity(), listener, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    /**
     * The positive button opens this app's system details page so the user can grant permissions
     * by hand; the negative one just closes the dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
        //选择了照片
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_MORE) {
            // Example: list already holds 2 paths and 3 are picked, so list grows to 5 and
            // uploadAvatar sends all five from index 0, not just the new three.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");
            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    list.add(selectList.get(i).getPath());
                }
                //调用七牛上传图片
                uploadAvatar();
                // The adapter is rebuilt so the grid shows the paths just added.
                setImageAdapter();
            }

        }
    }

    private void uploadAvatar() {
        // Marks an upload as running. Submit, the picker and the URL removal on delete all wait
        // until a callback sets it back to true.
        isUploading = false;
        StringBuffer stringBuffer = new StringBuffer();
        // toArray copies list into a new array, so later changes to list don't change which files
        // this upload sends.
        String[] imgUrl = list.toArray(new String[list.size()]);
        Glide.with(this).load(imgUrl[0]).into(mIvUpload);

        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();

        // Starts with index 0 of imgUrl.length files. Each success callback starts the next index,
        // so files go up strictly one after another.
        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, imgUrl.length, imgUrl[0]);

        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isFIn, int position, String imgUri) {
                // An upload ending after this fragment has left its activity goes no further:
                // the next file's upload reads the activity.
                if (getActivity() == null) {
                    return;
                }
                // Example: three files returning a, b and c build "a,b,c,", and the final step
                // drops the trailing comma to give "a,b,c".
                stringBuffer.append(imgUri + ",");
                if (isFIn) {

                    // dataUrl is replaced only here, after the final file, and the buffer is new
                    // for each call. So it holds URLs for every path uploaded this time and
                    // nothing from earlier runs.
                    dataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                    isUploading = true;
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);

                } else {
                    // The callback's position plus one picks the next file in the snapshot.
                    qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), position + 1, imgUrl.length, imgUrl[position + 1]);
                }


            }

            @Override
            public void progress(int position, int progress) {
                // Progress also keeps the flag false and shows the panel, which an earlier failure
                // may have hidden.
                isUploading = false;
                mProgressBar.setProgress(progress);
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);

            }

            @Override
            public void failure() {
                // A failure ends the whole chain: no further file is started and dataUrl keeps its
                // previous value.
                isUploading = true;
                HandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUploading = true;
                        if (Mutils.isNetworkAvailable()) {
                            HandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvUpload.setText("上传失败，请稍后再试");
                                }
                            });
                            // With a network, the failure text is shown and the bar hidden. 2000
                            // ms later the panel is hidden and the bar restored, ready for the
                            // next upload.
                            mTvUpload.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mLlUpload.setVisibility(View.GONE);
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }
                            }, 2000);
                        } else {
                            // Without a network only a toast is shown, and the panel stays as it
                            // was.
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
        });

    }

    /**
     * Called at view creation and after every selection. It builds a three-column vertical grid
     * over list itself, so removing from list and notifying updates the grid without a rebuild.
     */
    private void setImageAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImageOne.setLayoutManager(gridLayoutManager);
        moreImageAdapter = new MoreImageAdapter(getActivity(), list, Integer.parseInt(mParam3), 1);
        rvImageOne.setAdapter(moreImageAdapter);
        moreImageAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View childView, int position) {
                int id = childView.getId();
                if (id == R.id.ivDeleteImg) {
                    // Removes the local path and, when no upload is running, its URL from dataUrl.
                    list.remove(position);
                    if (isUploading) {
                        dataUrl = Mutils.removeAt(dataUrl, position);
                    }
                    moreImageAdapter.notifyDataSetChanged();
                }
            }
        });

        moreImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The cast holds because list is created as an ArrayList. The viewer gets every
                // path and the tapped position.
                ArrayList<String> list1 = (ArrayList<String>) list;
                Intent intent1 = new Intent(getActivity(), LookBigPicActivity.class);
                intent1.putExtra("uri", list1);
                intent1.putExtra("pos", pos);
                startActivity(intent1);
            }
        });

    }

    /**
     * Called by the presenter after a successful submit, and clears the shared work list. It opens
     * the pay screen when mParam5 is "1", passing mParam4 and mParam6 as sign_id and race_id, or
     * the success screen when it is "2". It then finishes the upload activity through its static
     * app reference, and any other mParam5 value only finishes.
     */
    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        SubmitWorkSingle.getInstance().clearList();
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
        UploadPerformanceActivity.app.finish();
    }

    /**
     * Unregisters so no later SendCircleImageEvent reaches a destroyed fragment, then empties the
     * shared work list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SubmitWorkSingle.getInstance().clearList();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_upload_more_image;
    }
}
