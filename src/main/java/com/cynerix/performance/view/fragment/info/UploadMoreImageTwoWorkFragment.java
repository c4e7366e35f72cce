/*
 * Collects two works, each with a name, a description and a set of images, and submits both
 * together through SubmitWorksPresenter. Event-bus events open a permission check and then the
 * image picker for one work; onActivityResult adds the picked paths to that work's list and starts
 * uploadAvatar, which sends the list to Qiniu one file at a time and joins the returned keys into
 * a comma-separated string. The submit button checks all six inputs plus the isUploading flag,
 * then puts two SubmitWorkBean objects in the shared SubmitWorkSingle list and sends them as JSON.
 * showResult then opens the next screen and finishes the hosting activity.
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

public class UploadMoreImageTwoWorkFragment extends BaseFragment implements ResultIView {

    /**
     * first
     */
    private TextView tvDesc;
    private EditText etWorksNameOne;
    private EditText etWorksDescOne;
    private RecyclerView rvImageOne;
    private MoreImageAdapter moreImageAdapter;
    /**
     * Local paths of the first work's picked images, in display order. onActivityResult appends to
     * it, the delete handler removes from it, and the adapter and the big-picture viewer read this
     * same list object.
     */
    private List<String> oneList = new ArrayList<>();
    /**
     * Comma-joined keys Qiniu returned for the first work's last finished batch, minus keys of
     * images deleted since, e.g. "a,b,c". It
     * stays empty until a whole batch succeeds, and submit refuses while it is empty.
     */
    private String oneDataUrl = "";
    /**
     * two
     */
    private LinearLayout llImageVideoTwo;
    private EditText etWorksNameTwo;
    private EditText etWorksDescTwo;
    private RecyclerView rvImageTwo;
    private MoreImageAdapter moreImageTwoAdapter;
    private List<String> twoList = new ArrayList<>();
    /**
     * Comma-joined Qiniu keys for the second work. It is filled, trimmed and checked exactly as
     * oneDataUrl is for the first work.
     */
    private String twoDataUrl = "";

    /**
     * view
     */
    private TextView tvSubmit;
    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;
    /**
     * Despite its name, true means no upload batch is running. uploadAvatar and progress() set it
     * false, and succeed() on the last file or failure() set it back to true. Submitting and
     * opening the picker are both refused while it is false.
     */
    private boolean isUploading = true;

    /**
     * Attached to this fragment in initView, so a finished submission comes back through
     * showResult.
     */
    private SubmitWorksPresenter submitWorksPresenter;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";

    /**
     * Lets onActivityResult tell which work a picker result belongs to. Each andPermission flag
     * maps to one of these two codes.
     */
    private static final int REQUEST_CODE_OPEN_IMAGE_MORE_ONE = 0x0100;
    private static final int REQUEST_CODE_OPEN_IMAGE_MORE_TWO = 0x0200;

    /**
     * Launch arguments, read once from the Bundle. mParam1 is the text shown in tvDesc and mParam2
     * is parsed as the works' work_attr. mParam3 is parsed for the presenter, the picker and the
     * adapters. mParam4 and mParam6 are the pay screen's ids, and mParam5 picks the screen opened
     * after a successful submit.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    private String mParam5;
    private String mParam6;

    public UploadMoreImageTwoWorkFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the six strings under ARG_PARAM1 to ARG_PARAM6 so initAllMembersView can read them
     * back. mParam2 to mParam4 and mParam6 are later passed to Integer.parseInt, so they must hold
     * decimal integers or a NumberFormatException follows.
     */
    public static UploadMoreImageTwoWorkFragment newInstance(String param1, String param2, String param3,String param4,String param5,String param6) {
        UploadMoreImageTwoWorkFragment fragment = new UploadMoreImageTwoWorkFragment();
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

        // Without arguments every mParam stays null. The later parseInt and equals calls on them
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

    /**
     * Clears the shared works list and this fragment's paths and keys, so a rebuilt view starts
     * with no images. It then finds the views and attaches the presenter before building the
     * listeners and the two grids, which use those views.
     */
    @Override
    protected void initView(View view) {

        //清空集合
        SubmitWorkSingle.getInstance().getWorksList().clear();
        /**
         * 初始化数据
         */
        oneDataUrl = "";
        twoDataUrl = "";
        oneList.clear();
        twoList.clear();

        /**
         * one
         */
        etWorksNameOne = (EditText) view.findViewById(R.id.etWorksNameOne);
        tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        etWorksDescOne = (EditText) view.findViewById(R.id.etWorksDescOne);
        rvImageOne = (RecyclerView) view.findViewById(R.id.rvImageOne);

        /**
         * two
         */
        llImageVideoTwo = (LinearLayout) view.findViewById(R.id.llImageVideoTwo);
        // Forces the second work's section to show, because this screen always asks for two works.
        llImageVideoTwo.setVisibility(View.VISIBLE);

        etWorksNameTwo = (EditText) view.findViewById(R.id.etWorksNameTwo);
        etWorksDescTwo = (EditText) view.findViewById(R.id.etWorksDescTwo);
        rvImageTwo = (RecyclerView) view.findViewById(R.id.rvImageTwo);


        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        mLlUpload = (LinearLayout) view.findViewById(R.id.progress_include);
        mIvUpload = (NiceImageView) view.findViewById(R.id.iv_upload);
        mTvUpload = (TextView) view.findViewById(R.id.tv_upload);
        /**
         * 实例提交作品presenter
         */
        submitWorksPresenter = new SubmitWorksPresenter();
        submitWorksPresenter.attachView(this);

        // Needs mParam1 to be set already. That holds because initAllMembersView reads the
        // arguments into the fields.
        tvDesc.setText(mParam1);


        initListeners();
        setOneImageAdapter();
        setTwoImageAdapter();


    }

    /**
     * Wires the submit button. NoDoubleClickListener delivers taps through onNoDoubleClick.
     */
    private void initListeners() {
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Checks run in a fixed order: network, then a saved token, then the first work's
                // name, description and keys, then the same three for the second work, and last
                // the isUploading flag. The first check that fails shows a toast, or opens the
                // login screen when no token is saved, and stops there.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(getActivity()).getString("token", "");
                    //判断是否保存token来判断是否登录
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //作品名
                        if (etWorksNameOne.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescOne.getText().toString().trim().equals("")) {
                        //简介
                            ToastUtils.show("请输入作品简介");
                        } else if (oneDataUrl.equals("")) {
                            //作品
                            ToastUtils.show("请选择作品图片");
                        } else if (etWorksNameTwo.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品名称");
                        } else if (etWorksDescTwo.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else if (twoDataUrl.equals("")) {
                            ToastUtils.show("请选择作品图片");
                        } else {
                            // While a batch is still uploading, the key string may hold an earlier
                            // batch's keys. Submitting is blocked until isUploading is true again.
                            if (!isUploading) {
                                ToastUtils.show("正在上传图片，请稍等");
                                return;
                            }

                            // Clears the list again, so repeated taps on submit never send more
                            // than these two beans.
                            SubmitWorkSingle.getInstance().getWorksList().clear();
                            SubmitWorkBean bean = new SubmitWorkBean();
                            // Both beans take work_attr from mParam2. Their content is the joined
                            // key string, for example "a,b,c".
                            bean.setWork_attr(Integer.parseInt(mParam2));
                            bean.setTitle(etWorksNameOne.getText().toString().trim());
                            bean.setDescription(etWorksDescOne.getText().toString().trim());
                            bean.setContent(oneDataUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(bean);


                            SubmitWorkBean bean1 = new SubmitWorkBean();
                            bean1.setWork_attr(Integer.parseInt(mParam2));
                            bean1.setTitle(etWorksNameTwo.getText().toString().trim());
                            bean1.setDescription(etWorksDescTwo.getText().toString().trim());
                            bean1.setContent(twoDataUrl);
                            SubmitWorkSingle.getInstance().getWorksList().add(bean1);

                            // Sends whatever the shared list holds. That list is cleared just
                            // before the two works are added.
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
     * Asks to pick images for the first work, but only while no upload is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendCircleImageEvent event) {
        if (isUploading) {
            andPermission(1);
        } else {
            ToastUtils.show("正在上图片请稍后");
        }
    }

    /**
     * Same as the handler above, but for the second work: it calls andPermission with flag 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(TwoWorkEvent event) {
        if (isUploading) {
            andPermission(2);
        } else {
            ToastUtils.show("正在上图片请稍后");
        }
    }

    /**
     * Asks for camera and storage permissions. On grant, flag 1 or 2 opens the picker for the
     * matching work, passing that list's current size and mParam3 as an int. On denial it shows
     * the settings prompt. Any other flag does nothing.
     */
    private void andPermission(final int flag) {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                if (flag == 1) {
                    PictureFileUtil.openMoreImage(UploadMoreImageTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_MORE_ONE,oneList.size(),Integer.parseInt(mParam3));
                } else if (flag == 2) {
                    PictureFileUtil.openMoreImage(UploadMoreImageTwoWorkFragment.this, REQUEST_CODE_OPEN_IMAGE_MORE_TWO,twoList.size(),Integer.parseInt(mParam3));
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Offers a button to this app's system settings page so the user can grant permissions there.
     * Cancel only dismisses the dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Builds a "package:" URI from the app's package name, which the
                        // details-settings action uses to open this app's page.
                        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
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
     * Routes picker results by request code. The result code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_OPEN_IMAGE_MORE_ONE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);

            // An empty selection changes no state. The list, the keys and the flag all stay as
            // they were.
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");

            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    // New paths are appended after the ones already in the list. uploadAvatar then
                    // uploads this whole list again.
                    oneList.add(selectList.get(i).getPath());
                }
                // Starts the upload before the grid is rebuilt. The grid shows the new local paths
                // right away, while the keys arrive later.
                uploadAvatar(1);
                setOneImageAdapter();
            }

        } else if (requestCode == REQUEST_CODE_OPEN_IMAGE_MORE_TWO) {

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);

            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");

            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    twoList.add(selectList.get(i).getPath());
                }
                uploadAvatar(2);
                setTwoImageAdapter();
            }

        }
    }

    /**
     * 将作品图片逐张上传到七牛
     */
    private void uploadAvatar(int type) {

        // Marks a batch as running. Only succeed() with isSuccess or failure() clear this.
        isUploading = false;
        if (type == 1) {
            final StringBuffer stringBuffer = new StringBuffer();
            // Snapshots the whole list, including paths uploaded in earlier batches. This keeps
            // the resulting key string in the same order and length as the list. The list is never
            // empty here, because onActivityResult only calls this after adding at least one path.
            String[] imgUrl = oneList.toArray(new String[oneList.size()]);

            // Shows the first image of the batch as the progress panel's thumbnail.
            Glide.with(this).load(imgUrl[0]).into(mIvUpload);

            final QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            // Starts at index 0 and passes the total, so the util can report which index finished
            // and whether the batch is done.
            qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, imgUrl.length, imgUrl[0]);
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isSuccess, int count, String codeKey) {
                    // An upload ending after this fragment has left its activity goes no further:
                    // the next file's upload reads the activity.
                    if (getActivity() == null) {
                        return;
                    }

                    // Each finished file adds its key and a comma, and the buffer spans the whole
                    // batch. With keys a, b and c it grows to "a,", then "a,b,", then "a,b,c,".
                    stringBuffer.append(codeKey + ",");
                    if (isSuccess) {
                        // On the batch-complete callback the trailing comma is removed: "a,b,c,"
                        // becomes "a,b,c". That string replaces the old key string.
                        oneDataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else {
                        // Chains the next file, count + 1, from this callback, so files upload one
                        // at a time in list order.
                        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), count + 1, imgUrl.length, imgUrl[count + 1]);
                    }
                }

                @Override
                public void failure() {
                    // The key string is not touched on failure. It keeps the previous batch's
                    // value, while the list already holds the new paths.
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
                                // Leaves the failure text up for 2000 ms, then hides the panel and
                                // puts the progress bar back for the next batch.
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
                public void progress(int progress, int count) {
                    // Every progress report marks the upload as running again. The bar takes its
                    // value from the count argument, not from progress.
                    isUploading = false;
                    mProgressBar.setProgress(count);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        } else if (type == 2) {
            // Second-work branch. It works the same as the first, but reads twoList and writes
            // twoDataUrl.
            final StringBuffer stringBuffer = new StringBuffer();
            String[] imgUrl = twoList.toArray(new String[twoList.size()]);

            Glide.with(this).load(imgUrl[0]).into(mIvUpload);

            final QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), 0, imgUrl.length, imgUrl[0]);
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isSuccess, int count, String codeKey) {
                    // An upload ending after this fragment has left its activity goes no further:
                    // the next file's upload reads the activity.
                    if (getActivity() == null) {
                        return;
                    }

                    stringBuffer.append(codeKey + ",");
                    if (isSuccess) {
                        // Removes the trailing comma, as in the first branch, and stores the keys
                        // for the second work.
                        twoDataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else {
                        qiniuUploadMoreUtil.upLoadFileToQiNiu(getActivity(), count + 1, imgUrl.length, imgUrl[count + 1]);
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
                public void progress(int progress, int count) {
                    isUploading = false;
                    mProgressBar.setProgress(count);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 显示第一个作品的图片
     */
    private void setOneImageAdapter() {
        // Builds a new three-column vertical grid and adapter on each call. That is how new picks
        // show up after onActivityResult.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImageOne.setLayoutManager(gridLayoutManager);
        // The adapter holds oneList itself, so the delete handler's removals show after
        // notifyDataSetChanged.
        moreImageAdapter = new MoreImageAdapter(getActivity(), oneList, Integer.parseInt(mParam3), 1);
        rvImageOne.setAdapter(moreImageAdapter);
        moreImageAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                if (v.getId() == R.id.ivDeleteImg) {
                    // The same position is removed from both the list and the key string through
                    // Mutils.removeAt. This relies on the two being in the same order, which
                    // uploadAvatar keeps by re-uploading the whole list.
                    oneList.remove(position);
                    oneDataUrl = Mutils.removeAt(oneDataUrl, position);
                    moreImageAdapter.notifyDataSetChanged();
                }
            }
        });

        moreImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast succeeds because the field is always an ArrayList. The viewer gets
                // every path and the tapped position.
                ArrayList<String> list = (ArrayList<String>) oneList;
                Intent intent = new Intent(getActivity(), LookBigPicActivity.class);
                intent.putExtra("uri", list);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }


    /**
     * 显示第二个作品的图片
     */
    private void setTwoImageAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImageTwo.setLayoutManager(gridLayoutManager);
        // Same setup as the first grid, bound to twoList and mParam3.
        moreImageTwoAdapter = new MoreImageAdapter(getActivity(), twoList, Integer.parseInt(mParam3), 1);
        rvImageTwo.setAdapter(moreImageTwoAdapter);
        moreImageTwoAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                if (v.getId() == R.id.ivDeleteImg) {
                    twoList.remove(position);
                    // Applies the same position to twoDataUrl, so it stays aligned with twoList.
                    twoDataUrl = Mutils.removeAt(twoDataUrl, position);
                    moreImageTwoAdapter.notifyDataSetChanged();
                }
            }
        });

        moreImageTwoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<String> list = (ArrayList<String>) twoList;
                Intent intent = new Intent(getActivity(), LookBigPicActivity.class);
                intent.putExtra("uri", list);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Called by the presenter after a submission. It clears the shared works list, then opens the
     * next screen based on mParam5.
     */
    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        //清空集合
        SubmitWorkSingle.getInstance().clearList();

        /**
         * mParam5 为 1 时跳转支付页面，为 2 时跳转上传成功页面
         */
        if (mParam5.equals("1")) {
            // When mParam5 is "1", the pay screen receives mParam4 as sign_id and mParam6 as
            // race_id, both as ints.
            Intent intent = new Intent(getActivity(), UploadScsGoPayActivity.class);
            intent.putExtra("sign_id", Integer.parseInt(mParam4));
            intent.putExtra("race_id", Integer.parseInt(mParam6));
            startActivity(intent);
        } else if (mParam5.equals("2")) {
            // When mParam5 is "2", the success screen is opened with flag 1. Any other value opens
            // nothing.
            Intent intent = new Intent(getActivity(), PerformanceSuccessActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }
        // Finishes the hosting upload activity through its static reference, whichever branch
        // above ran.
        UploadPerformanceActivity.app.finish();
    }

    /**
     * Unregisters from EventBus only if registered, and clears the shared works list so none of
     * this screen's beans are left behind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        //清空集合
        SubmitWorkSingle.getInstance().clearList();
    }

    @Override
    public int getContentViewId() {
        // The layout must contain every id that initView looks up, including the progress views.
        return R.layout.fragment_upload_more_image;
    }
}
