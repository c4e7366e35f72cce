/*
 * Collects a question report (title, description, name, contact) plus optional images, and submits
 * it through HelpQuestionPresenter, closing the screen when showHelpQuestion reports success. A
 * SendCircleImageEvent from EventBus starts a permission request and then the image picker. Picked
 * paths go into list, which the grid adapter displays and which uploadAvatar uploads one at a
 * time, each success callback starting the next file. Uploaded URLs are joined into dataUrl with
 * commas. The isUploading flag, false while a chain runs, gates both submitting and picking more
 * images.
 */
package com.cynerix.performance.view.activity.me;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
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
import com.cynerix.performance.adapter.me.QuestionAdapter;
import com.cynerix.performance.iView.me.HelpQuestionIView;
import com.cynerix.performance.presenter.me.HelpQuestionPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.activity.event.SendCircleImageEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherQuestionActivity extends BaseActivity implements HelpQuestionIView {
    private View viewBack;
    private EditText etTitle, etMiaoShu, etName, etPhone;
    private RecyclerView rvImage;
    private TextView tvSubmit;
    private HelpQuestionPresenter helpQuestionPresenter;
    private QuestionAdapter questionAdapter;
    /**
     * Request code handed to the picker in andPermission and matched in onActivityResult to
     * recognise its result.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 2;
    /**
     * Comma-joined URLs from the last finished upload chain, sent with the submission; it stays
     * empty when no chain has finished.
     */
    private String dataUrl = "";
    /**
     * True when no upload is running. It starts true, turns false when uploadAvatar starts or
     * progress is reported, and turns true again on final success or on failure. Submitting and
     * picking are allowed only while it is true.
     */
    private boolean isUploading = true;

    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;

    /**
     * Local paths of picked images. The adapter is given this same list instance, and the casts to
     * ArrayList elsewhere rely on it being created as an ArrayList.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused input stays visible above the keyboard instead of the
        // layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_other_question);

        // The guard stops a second register call for the same subscriber, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initViews();
        initListeners();
        // Builds the grid once up front so the empty image area is already laid out before any
        // picks.
        setImageAdapter();
        helpQuestionPresenter = new HelpQuestionPresenter();
        helpQuestionPresenter.attachView(this);

    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etTitle = findViewById(R.id.etTitle);
        etMiaoShu = findViewById(R.id.etMiaoShu);
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        rvImage = findViewById(R.id.rvImage);
        tvSubmit = findViewById(R.id.tvSubmit);

        mProgressBar = findViewById(R.id.progress);
        mLlUpload = findViewById(R.id.progress_include);
        mIvUpload = findViewById(R.id.iv_upload);
        mTvUpload = findViewById(R.id.tv_upload);
    }


    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in a fixed order: network, then login token, then each required field
                // in turn. The first failing check shows a toast and stops.
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token counts as logged out, so the login screen opens
                    // instead of submitting.
                    if (SpUtil.getInstance(OtherQuestionActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(OtherQuestionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etTitle.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入问题标题");
                            return;
                        }
                        if (etMiaoShu.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入问题描述");
                            return;
                        }
                        if (etName.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入您的姓名");
                            return;
                        }
                        if (etPhone.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入您的联系方式");
                            return;
                        }
                        // Submits only when no upload is running, so dataUrl is not sent
                        // half-built in the middle of a chain.
                        if (isUploading) {
                            helpQuestionPresenter.helpQuestion(etTitle.getText().toString().trim(), etMiaoShu.getText().toString().trim(), etName.getText().toString().trim(), etPhone.getText().toString().trim(), dataUrl);
                        } else {
                            ToastUtils.show("正在上传图片，请稍等");
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

    }

    /**
     * Runs on the main thread. It opens the picker through the permission flow only when no upload
     * is in progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendCircleImageEvent event) {
        if (isUploading) {
            andPermission();
        } else {
            ToastUtils.show("正在上图片请稍后");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only a successful result for the picker's request code is handled; a cancelled pick
         // does nothing.
         if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
                // 选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection only shows a toast and leaves list and dataUrl untouched.
                if(selectList.size()==0){
                    ToastUtils.show("请选择图片");
                }else{
                    // New paths are appended after earlier ones. uploadAvatar then uploads the
                    // whole list from index 0, so with two earlier images and one new one all
                    // three are uploaded and dataUrl is replaced by three URLs.
                    for (int i = 0; i < selectList.size(); i++) {
                        list.add(selectList.get(i).getPath());
                    }
                    uploadAvatar();
                    // Rebuilds the adapter so the grid shows the newly added paths.
                    setImageAdapter();
                }
         }
    }

    /**
     * Uploads every path in list in order, starting at index 0, while showing a preview and a
     * progress panel. Each success appends a URL and starts the next file until the callback flags
     * the end.
     */
    private void uploadAvatar() {
        isUploading = false;
        StringBuffer stringBuffer = new StringBuffer();
        // The array snapshot fixes the indices the chain uses, so a later change to list cannot
        // shift them mid-chain.
        String[] imgUrl = list.toArray(new String[list.size()]);
        // The preview shows the file currently being uploaded.
        Glide.with(this).load(imgUrl[0]).into(mIvUpload);
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, imgUrl.length, imgUrl[0]);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean b, int position, String url) {
                // Every finished file adds "url," to the shared buffer.
                stringBuffer.append(url + ",");
                // A true flag ends the chain: the trailing comma is removed, so "u1,u2," becomes
                // "u1,u2", and the panel is hidden.
                if (b) {
                    isUploading = true;
                    dataUrl = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                    mTvUpload.setText("上传成功");
                    mLlUpload.setVisibility(View.GONE);
                } else {
                    // Otherwise the preview switches to the next file and its upload starts,
                    // passing the total count.
                    Glide.with(OtherQuestionActivity.this).load(imgUrl[position + 1]).into(mIvUpload);
                    qiniuUploadMoreUtil.upLoadFileToQiNiu(OtherQuestionActivity.this, position + 1, imgUrl.length, imgUrl[position + 1]);
                }
            }

            @Override
            public void failure() {
                isUploading = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUploading = true;
                        // With network, the failure text is shown in place of the bar for 2000 ms.
                        // Then the panel is hidden and the bar is made visible again for the next
                        // upload. Without network, only a toast is shown.
                        if (Mutils.isNetworkAvailable()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvUpload.setText("上传失败，请稍后再试");
                                }
                            });
                            mTvUpload.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            // Handler() takes the looper of the current thread, which is the main
                            // thread because this code runs inside runOnUiThread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLlUpload.setVisibility(View.GONE);
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }
                            }, 2000);
                        } else {
                            runOnUiThread(new Runnable() {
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
            public void progress(int position, int progress) {
                isUploading = false;
                mProgressBar.setProgress(progress);
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks for camera and storage permissions. When granted, it opens the gallery, passing the
     * number of images already picked; when denied, it shows the settings prompt.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(OtherQuestionActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                PictureFileUtil.openGalleryPictureSize(OtherQuestionActivity.this, REQUEST_CODE_OPEN_IMAGE, list.size());

            }

            @Override
            public void permissionDenied(String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * The positive button opens this app's system details page, where the permissions can be
     * granted; the negative button only closes the dialog.
     */
    public void showAlert(String message){
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Each call creates a new three-column vertical grid and a new adapter over the same list, and
     * sets both listeners again.
     */
    private void setImageAdapter() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImage.setLayoutManager(linearLayoutManager);
        questionAdapter = new QuestionAdapter(this, (ArrayList<String>) list);
        rvImage.setAdapter(questionAdapter);
        questionAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDeleteImg:
                        // Removes the path and passes the same position to Mutils.removeAt for
                        // dataUrl. This relies on the URLs being in the same order as list.
                        list.remove(position);
                        dataUrl = Mutils.removeAt(dataUrl, position);
                        questionAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        questionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast holds because list is an ArrayList. The full path list and the tapped
                // position are passed on to the viewer.
                ArrayList<String> list_image = (ArrayList<String>) list;
                Intent intent = new Intent(OtherQuestionActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", list_image);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a finished activity no longer receives
        // events.
        if(EventBus.getDefault().isRegistered(this)){
             EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showHelpQuestion() {
        ToastUtils.show("问题提交成功");
        finish();
    }
}
