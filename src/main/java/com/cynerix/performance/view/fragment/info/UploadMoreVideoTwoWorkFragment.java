/*
 * Collects two works in one form and submits them together. Each work has a name, a description
 * and a set of picked videos. A picker event for work one or two asks for camera and storage
 * permissions, then opens the video picker. onActivityResult adds the chosen paths to that work's
 * list and starts uploadAvatar, which uploads the files one at a time and saves the returned URLs
 * as a comma-joined string. The isUploading flag is shared by both works: the pickers and the
 * submit button check it, so while either upload runs, no new pick or submit proceeds. On submit,
 * the fragment fills the SubmitWorkSingle list with two SubmitWorkBean entries, sends them as JSON
 * through SubmitWorksPresenter, and showResult picks the next screen.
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

public class UploadMoreVideoTwoWorkFragment extends BaseFragment implements ResultIView {
    /**
     * Request codes for the video picker; onActivityResult uses them to tell which work's list
     * gets the picked files.
     */
    private static final int REQUEST_CODE_OPEN_IMAGE_MORE_ONE = 256;
    private static final int REQUEST_CODE_OPEN_IMAGE_MORE_TWO = 512;
    private TextView tvDesc;
    private EditText etWorksNameOne;
    private EditText etWorksDescOne;
    private RecyclerView rvImageOne;
    private EditText etWorksNameTwo;
    private EditText etWorksDescTwo;
    private RecyclerView rvImageTwo;
    private TextView tvSubmit, mTvUpload;
    /**
     * Copies of the newInstance arguments. mParam1 is shown in tvDesc. mParam2 and mParam3 must
     * parse as int, or parseInt throws NumberFormatException. mParam4 and mParam6 are sent on as
     * sign_id and race_id, and mParam5 chooses the screen after a successful submit.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    private String mParam6;
    private SubmitWorksPresenter submitWorksPresenter;
    /**
     * Local paths of the videos picked for work one. The grid adapter is built on this same list
     * object, which is never reassigned, so changes show after a notify or a rebuild.
     */
    private List<String> oneList = new ArrayList<>();
    private MoreImageAdapter moreImageAdapter;
    private List<String> twoList = new ArrayList<>();
    private MoreImageAdapter moreImageTwoAdapter;
    /**
     * Comma-joined upload URLs for work one; empty means nothing is uploaded yet, which blocks
     * submit.
     */
    private String oneDataUrl = "";
    /**
     * Inverted meaning: true when no upload is running. It starts true, uploadAvatar and progress
     * set it false, and a finished or failed upload sets it back to true.
     */
    private boolean isUploading = true;
    private String twoDataUrl = "";
    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload, llImageVideoTwo;
    private NiceImageView mIvUpload;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";


    /**
     * Packs the six strings into the fragment's arguments Bundle under the ARG_PARAM keys, so they
     * can be read back after the system recreates the fragment.
     */
    public static UploadMoreVideoTwoWorkFragment newInstance(String param1, String param2, String param3,
                                                             String param4, String param5, String param6) {
        UploadMoreVideoTwoWorkFragment fragment = new UploadMoreVideoTwoWorkFragment();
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
        // With no arguments, every mParam stays null. The later equals and parseInt calls on them
        // would then throw.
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
    public int getContentViewId() {
        return R.layout.fragment_upload_more_image;
    }

    @Override
    protected void initView(View view) {
        // Resets the shared submit list and both works' state each time the view is built, so a
        // rebuilt view starts with empty grids and no uploaded URLs.
        SubmitWorkSingle.getInstance().getWorksList().clear();
        oneDataUrl = "";
        twoDataUrl = "";
        oneList.clear();
        twoList.clear();
        etWorksNameOne = view.findViewById(R.id.etWorksNameOne);
        tvDesc = view.findViewById(R.id.tvDesc);
        etWorksDescOne = view.findViewById(R.id.etWorksDescOne);
        rvImageOne = view.findViewById(R.id.rvImageOne);
        llImageVideoTwo = view.findViewById(R.id.llImageVideoTwo);
        llImageVideoTwo.setVisibility(View.VISIBLE);
        etWorksNameTwo = view.findViewById(R.id.etWorksNameTwo);
        etWorksDescTwo = view.findViewById(R.id.etWorksDescTwo);
        rvImageTwo = view.findViewById(R.id.rvImageTwo);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        mProgressBar = view.findViewById(R.id.progress);
        mLlUpload = view.findViewById(R.id.progress_include);
        mIvUpload = view.findViewById(R.id.iv_upload);
        mTvUpload = view.findViewById(R.id.tv_upload);
        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);
        // This reads mParam1, and the adapter setup below parses mParam3, so the arguments must be
        // copied before initView runs.
        tvDesc.setText(mParam1);
        initListeners();
        // The grids are bound to the empty lists here; each later pick rebuilds the adapter in
        // onActivityResult.
        setOneImageAdapter();
        setTwoImageAdapter();
    }

    private void initListeners() {
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The checks run in order: network first, then the stored login token, then the
                // form fields. Only the first failing check shows its message.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    if (token.equals("")) {
                        //还未登录去登录界面
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The fields are checked from the first work to the second. For example,
                        // if work one is complete but work two's name is blank, only the name
                        // prompt shows. A URL still empty during its first upload gets the "pick a
                        // video" prompt, not the "uploading" one.
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (oneDataUrl.equals("")) {
                            ToastUtils.show("请选择作品视频");
                        } else if (etWorksNameTwo.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescTwo.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (twoDataUrl.equals("")) {
                            ToastUtils.show("请选择作品视频");
                        } else if (!isUploading) {
                            ToastUtils.show("正在上传视频，请稍等");
                        } else {

                            //第一个作品
                            SubmitWorkSingle.getInstance().getWorksList().clear();
                            // The shared list is cleared just before, so a repeated submit sends
                            // exactly these two beans, first work then second.
                            SubmitWorkBean submitWorkBean = new SubmitWorkBean();
                            // Both beans get the same work_attr from mParam2.
                            submitWorkBean.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBean.setTitle(etWorksNameOne.getText().toString().trim());
                            submitWorkBean.setDescription(etWorksDescOne.getText().toString().trim());
                            submitWorkBean.setContent(oneDataUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBean);

                            //第二个作品
                            SubmitWorkBean submitWorkBeanTwo = new SubmitWorkBean();
                            submitWorkBeanTwo.setWork_attr(Integer.parseInt(mParam2));
                            submitWorkBeanTwo.setTitle(etWorksNameTwo.getText().toString().trim());
                            submitWorkBeanTwo.setDescription(etWorksDescTwo.getText().toString().trim());
                            submitWorkBeanTwo.setContent(twoDataUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(submitWorkBeanTwo);

                            // Sends mParam3, mParam2 and the JSON form of the two-bean list. The
                            // result comes back through showResult, which this fragment implements
                            // as the attached ResultIView.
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
     * EventBus handler run on the main thread; it opens the picker for work one unless an upload
     * is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendCircleImageEvent event) {
        if (isUploading) {
            andPermission(1);
        } else {
            ToastUtils.show("正在上视频请稍后");
        }
    }

    /**
     * Same as the work one handler, but routes to work two through flag 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(TwoWorkEvent event) {
        if (isUploading) {
            andPermission(2);
        } else {
            ToastUtils.show("正在上视频请稍后");
        }
    }

    /**
     * Asks for camera and both storage permissions at once. On grant, flag 1 or 2 selects the
     * request code and list for the picker; on denial, an alert offers the settings page.
     */
    private void andPermission(final int flag) {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                if (flag == 1) {
                    // Passes how many videos the list already holds, together with mParam3 parsed
                    // as int, so the picker is opened relative to the current selection.
                    PictureFileUtil.openMoreVideo(UploadMoreVideoTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_MORE_ONE, oneList.size(), Integer.parseInt(mParam3));
                } else if (flag == 2) {
                    PictureFileUtil.openMoreVideo(UploadMoreVideoTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_MORE_TWO, twoList.size(), Integer.parseInt(mParam3));
                }
            }

            @Override
            public void permissionDenied(String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Positive button opens this app's system details page so permissions can be granted by hand;
     * negative just closes the dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("去授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 用户同意则调整到应用权限列表页
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // ACTION_APPLICATION_DETAILS_SETTINGS reads the target app from a package-scheme
                // Uri, built here from this app's package name.
                Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //用户拒绝则隐藏提示弹窗
                dialog.dismiss();
            }
        }).setCancelable(true).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches append the new paths to the existing list rather than replacing it, then
        // start the upload before rebuilding the grid.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_MORE_ONE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty result, for example from backing out of the picker, only shows a toast; the
            // list and the URLs stay as they were.
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");
            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    //大图路径
                    oneList.add(selectList.get(i).getPath());
                }

                uploadAvatar(1);
                setOneImageAdapter();
            }
        } else if (requestCode == REQUEST_CODE_OPEN_IMAGE_MORE_TWO) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");
            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    //大图路径
                    twoList.add(selectList.get(i).getPath());
                }
                uploadAvatar(2);
                setTwoImageAdapter();
            }
        }
    }

    /**
     * i picks the work: 1 uploads oneList into oneDataUrl, 2 uploads twoList into twoDataUrl. Each
     * call makes its own buffer and uploader, and callbacks chain the files one by one.
     */
    private void uploadAvatar(int i) {
        // Marked busy right away, so pickers and submit are refused until succeed or failure
        // resets the flag.
        isUploading = false;
        if (i == 1) {
            final StringBuffer stringBuffer = new StringBuffer();
            // The array holds the whole list, so files picked earlier are uploaded again and the
            // new string replaces the old one. It also means the list is never empty here, since
            // the caller has just added at least one path.
            String imgUrl[] = oneList.toArray(new String[oneList.size()]);
            // The first file serves as the thumbnail in the upload progress panel.
            Glide.with(UploadMoreVideoTwoWorkFragment.this).load(imgUrl[0]).into(mIvUpload);
            final QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            //开始上传文件
            qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, imgUrl.length, imgUrl[0]);
            // All further steps run from these callbacks; code is the index of the file that just
            // finished.
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isOk, int code, String url) {
                    // An upload ending after this fragment has left its activity goes no further:
                    // the next file's upload reads the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // Each finished file's URL is added with a trailing comma, whether or not more
                    // files remain.
                    stringBuffer.append(url + ",");
                    if (isOk) {
                        // Drops the final comma. Example: two files whose uploads return u0 then
                        // u1 leave "u0,u1," in the buffer, so oneDataUrl becomes "u0,u1".
                        oneDataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else {
                        // Not the last file yet, so the upload moves on to the next index, code +
                        // 1, with the same buffer.
                        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), code + 1, imgUrl.length, imgUrl[code + 1]);
                    }
                }

                @Override
                public void failure() {
                    // A failed upload frees the flag but leaves oneDataUrl as it was. URLs already
                    // in the buffer for this round are dropped.
                    isUploading = true;
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = true;
                            // With a network connection, the failure text shows and the progress
                            // bar hides; without one, only a toast asks to check the network.
                            if (Mutils.isNetworkAvailable()) {
                                HandlerUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvUpload.setText("上传失败，请稍后再试");
                                    }
                                });
                                mTvUpload.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                // After 2000 ms the panel hides and the progress bar is made
                                // visible again, ready for the next upload.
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
                public void progress(int index, int progress) {
                    // Each progress report keeps the flag busy and shows the panel with the latest
                    // percentage.
                    isUploading = false;
                    mProgressBar.setProgress(progress);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }

            });
        } else if (i == 2) {
            // Same chain as work one, but reading twoList and writing twoDataUrl.
            final StringBuffer stringBuffer = new StringBuffer();
            String imgUrl[] = twoList.toArray(new String[twoList.size()]);
            Glide.with(UploadMoreVideoTwoWorkFragment.this).load(imgUrl[0]).into(mIvUpload);
            final QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, imgUrl.length, imgUrl[0]);
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isOk, int code, String url) {
                    // An upload ending after this fragment has left its activity goes no further:
                    // the next file's upload reads the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    stringBuffer.append(url + ",");
                    if (isOk) {
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                        // Here the URL is stored after the panel updates; work one stores it
                        // first. Both happen in the same callback.
                        twoDataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                    } else {
                        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), code + 1, imgUrl.length, imgUrl[code + 1]);
                    }
                }

                @Override
                public void failure() {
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
                public void progress(int index, int progress) {
                    isUploading = false;
                    mProgressBar.setProgress(progress);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }

            });
        }


    }

    /**
     * Builds a new three-column vertical grid and a new adapter every time it is called, instead
     * of notifying the old adapter. It wires delete to remove one item and tap to open the large
     * viewer.
     */
    private void setOneImageAdapter() {
        // 创建一个GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvImageOne.setLayoutManager(gridLayoutManager);
        // The adapter shares oneList itself, so the list removal in the delete handler is what the
        // grid shows after notifyDataSetChanged.
        moreImageAdapter = new MoreImageAdapter(getActivity(), oneList, Integer.parseInt(mParam3), 1);
        rvImageOne.setAdapter(moreImageAdapter);
        moreImageAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDeleteImg:
                        // Removing an item also drops the uploaded URL at the same position from
                        // oneDataUrl.
                        oneList.remove(position);
                        oneDataUrl = Mutils.removeAt(oneDataUrl, position);
                        moreImageAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });

        moreImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast works because oneList is always the ArrayList created at the field; the
                // viewer gets the whole path list and the tapped position.
                ArrayList list = (ArrayList) oneList;
                //点击放大展示图片
                Intent intent = new Intent(getActivity(), LookBigPicActivity.class);
                intent.putExtra("uri", list);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Same grid setup for work two, bound to twoList and rvImageTwo.
     */
    private void setTwoImageAdapter() {
        // 创建一个GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvImageTwo.setLayoutManager(gridLayoutManager);
        moreImageTwoAdapter = new MoreImageAdapter(getActivity(), twoList, Integer.parseInt(mParam3), 1);
        rvImageTwo.setAdapter(moreImageTwoAdapter);
        moreImageTwoAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDeleteImg:
                        // As in work one, the path and its URL at the same position are removed
                        // together, so twoDataUrl stays matched to twoList.
                        twoList.remove(position);
                        twoDataUrl = Mutils.removeAt(twoDataUrl, position);
                        moreImageTwoAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });

        moreImageTwoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList list = (ArrayList) twoList;
                //点击放大展示图片
                Intent intent = new Intent(getActivity(), LookBigPicActivity.class);
                intent.putExtra("uri", list);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showResult(String msg) {
        ToastUtils.show(msg);
        SubmitWorkSingle.getInstance().clearList();
        // mParam5 must be non-null. "1" opens payment with sign_id and race_id, and "2" opens the
        // success screen. Any other value opens nothing, but the host is still finished below.
        if (mParam5.equals("1")) {
            //去支付页面
            Intent intent = new Intent(getActivity(), UploadScsGoPayActivity.class);
            intent.putExtra("sign_id", Integer.parseInt(mParam4));
            intent.putExtra("race_id", Integer.parseInt(mParam6));
            startActivity(intent);
        } else if (mParam5.equals("2")) {
            //上传成功
            Intent intent = new Intent(getActivity(), PerformanceSuccessActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }
        // Closes the upload activity through its static reference once the next screen has been
        // started.
        UploadPerformanceActivity.app.finish();
    }


    /**
     * Unregisters from EventBus only when registered, so unregister is never called on a
     * subscriber EventBus does not hold.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Empties the shared singleton list so beans from this form do not carry over to the next
        // use of SubmitWorkSingle.
        SubmitWorkSingle.getInstance().clearList();
    }
}
