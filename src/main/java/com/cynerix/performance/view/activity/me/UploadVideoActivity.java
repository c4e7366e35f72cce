/*
 * Screen where a student uploads one work (video or picture) for a stage and then submits it with
 * a piece title. On creation it asks ActiveVideoPresenter for the stage, whose callback
 * showActiveVideoResult stores the work type that later picks which gallery opens. Tapping the
 * upload area requests permissions, opens the picker, and onActivityResult hands the choice to
 * uploadAvatar, which uploads the file to Qiniu and tracks progress through callbacks. The
 * isUploading flag and the path field are shared by all of these: submit is only sent through
 * UploadWorksPresenter once path holds the uploaded file's path and no upload is running.
 */
package com.cynerix.performance.view.activity.me;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.iView.me.ActiveVideoIView;
import com.cynerix.performance.iView.me.AttetationIView;
import com.cynerix.performance.presenter.me.ActiveVideoPresenter;
import com.cynerix.performance.presenter.me.UploadWorksPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class UploadVideoActivity extends BaseActivity implements ActiveVideoIView, AttetationIView {
    /**
     * One request code serves both the video picker and the picture picker, so onActivityResult
     * does not need to know which one was opened.
     */
    private static int REQUEST_CODE_OPEN_VIDEO = 1;

    private View viewBack;
    private RelativeLayout rlVideo;
    private XCRoundRectImageView imageVideo;
    private EditText etName;
    private TextView tvSubmit;
    private FrameLayout fmShow;
    private ImageView ivDeleteImg, ivStart;//删除图片,开始播放
    private TextView tvVideo;//视频名称

    /**
     * An empty path means nothing is ready to submit; works_type stays null until the stage query
     * answers, and while null the picker never opens.
     */
    private String path = "", works_type;//图片/视频存储在七牛的路径
    private UploadWorksPresenter uploadWorksPresenter;
    private ActiveVideoPresenter activeVideoPresenter;
    /**
     * The -1 here is always replaced in onCreate, where a missing extra gives 0 instead.
     */
    private int student_stage_id = -1;
    private ProgressBar mProgressBar;
    private NiceImageView mIvUpload;
    private LinearLayout mLlUpload;
    private TextView mTvUpload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        student_stage_id = getIntent().getIntExtra("student_stage_id", 0);
        initViews();
        initListeners();
        uploadWorksPresenter = new UploadWorksPresenter();
        uploadWorksPresenter.attachView(this);
        activeVideoPresenter = new ActiveVideoPresenter();
        activeVideoPresenter.attachView(this);
        // The reply arrives later in showActiveVideoResult; until then works_type is null and a
        // tap on the upload area does nothing after permission is granted.
        activeVideoPresenter.getVideo(student_stage_id);

    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rlVideo = (RelativeLayout) findViewById(R.id.rlVideo);
        imageVideo = (XCRoundRectImageView) findViewById(R.id.imageVideo);
        etName = (EditText) findViewById(R.id.etName);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        fmShow = (FrameLayout) findViewById(R.id.fmShow);
        ivDeleteImg = (ImageView) findViewById(R.id.ivDeleteImg);
        ivStart = (ImageView) findViewById(R.id.ivStart);
        tvVideo = (TextView) findViewById(R.id.tvVideo);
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

        rlVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: network first, then an upload already running; only when
                // both pass does the permission request start.
                if (Mutils.isNetworkAvailable()) {
                    if (isUploading) {
                        ToastUtils.show("视频正在上传中，请耐心等待");
                    } else {
                        andPermission();
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");

                }
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Order of checks: a finished upload (path not empty), then a non-blank title,
                    // then no upload running; the trimmed title is what gets sent.
                    if (path.equals("")) {
                        ToastUtils.show("请上传作品");
                    } else {
                        if (etName.getText().toString().trim().equals("")) {
                            ToastUtils.show("请填写曲目名称");
                        } else {
                            if (isUploading) {
                                ToastUtils.show("视频正在上传中，请耐心等待");
                            } else {
                                uploadWorksPresenter.uploadWork(student_stage_id, UploadVideoActivity.this.path, etName.getText().toString().trim());
                            }
                        }
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");

                }

            }
        });

    }

    //申请相机和内存卡读写权限
    private void andPermission() {
        // All three permissions must be granted for the Boolean to be true; any refusal leads to
        // the settings dialog instead of the picker.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Only the exact strings "video" and "image" open a picker; any other
                            // works_type leaves the tap without effect.
                            if ("video".equals(works_type)) {
                                PictureFileUtil.openGalleryVideo(UploadVideoActivity.this, REQUEST_CODE_OPEN_VIDEO);
                            } else if ("image".equals(works_type)) {
                                PictureFileUtil.openGalleryPicture(UploadVideoActivity.this, REQUEST_CODE_OPEN_VIDEO);
                            }
                        } else {
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    /*显示框*/
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens this app's own system settings page, identified by a "package" URI
                        // built from the package name, so the user can grant the refused
                        // permissions by hand.
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(localIntent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored, leaving the
        // current state untouched.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_VIDEO) {
            final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            uploadAvatar(selectList);
        }
    }

    /**
     * Set true only by the progress callback and back to false by success or failure; it blocks
     * picking, submitting, deleting and playing while true.
     */
    private boolean isUploading = false;

    //把选中的图片/视频上传到七牛
    private void uploadAvatar(final List<LocalMedia> picturePath) {

        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);

        // The main preview is reset to the placeholder before the new upload, and the overlay with
        // the small thumbnail is shown at once, before any progress arrives.
        Glide.with(this).load(R.mipmap.zhanweitu).into(imageVideo);
        mLlUpload.setVisibility(View.VISIBLE);
        Glide.with(this).load(picturePath.get(0).getPath()).apply(options1).into(mIvUpload);
        final QiniuUploadMoreUtil qiniuUploadUtil = new QiniuUploadMoreUtil();
        qiniuUploadUtil.upLoadFileToQiNiu(this, 0, 1, picturePath.get(0).getPath());
        qiniuUploadUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSuccess, int position, String filePath) {
                // A callback with isSuccess false changes nothing here, so the overlay stays as it
                // was.
                if (isSuccess) {
                    mTvUpload.setText("上传成功");
                    isUploading = false;
                    mLlUpload.setVisibility(View.GONE);
                    fmShow.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                    // From here on path holds the remote path returned by the upload, which is
                    // what submit sends and what the play button passes on.
                    path = filePath;
                    ivDeleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isUploading) {
                                ToastUtils.show("视频上传中,请耐心登录");
                            } else {
                                mTvUpload.setText("上传中");
                                rlVideo.setVisibility(View.VISIBLE);
                                fmShow.setVisibility(View.GONE);
                                // Clearing path makes submit refuse again until a new upload
                                // succeeds; the upload area becomes visible again for another
                                // pick.
                                path = "";
                            }
                        }
                    });

                    ivStart.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (isUploading) {
                                ToastUtils.show("视频上传中,请耐心登录");
                            } else {
                                Intent intent = new Intent(UploadVideoActivity.this, FullVideoActivity.class);
                                // The player receives the uploaded path under the "label" key, not
                                // the local file.
                                intent.putExtra("label", path);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure() {
                // Clearing the flag first lets the user pick again at once, whatever the network
                // state.
                isUploading = false;
                if (Mutils.isNetworkAvailable()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvUpload.setText("上传失败，请稍后再试");
                        }
                    });
                    // The failure text stays shown with the bar hidden; after 2000 ms the whole
                    // overlay hides and the bar is made visible again so the next upload starts
                    // with it showing.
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("请检查网络状态");
                        }
                    });
                }


            }

            @Override
            public void progress(int total, int progress) {
                // Each progress report also re-marks the upload as running and reloads the local
                // file into the main preview, so the preview reflects the chosen file while the
                // upload runs.
                mProgressBar.setProgress(progress);
                mLlUpload.setVisibility(View.VISIBLE);
                mIvUpload.setVisibility(View.VISIBLE);
                isUploading = true;
                fmShow.setVisibility(View.VISIBLE);
                Glide.with(UploadVideoActivity.this).load(Uri.fromFile(new File(picturePath.get(0).getPath()))).into(imageVideo);
                Uri uri = Uri.fromFile(new File(picturePath.get(0).getPath()));
            }

        });

    }

    @Override
    public void showResult() {
        ToastUtils.show("上传作品成功");
        // Result code 1000 tells the calling screen that a work was submitted before this screen
        // closes.
        this.setResult(1000);
        finish();
    }

    @Override
    public void goLogin() {
        // The stored token is cleared before opening the login screen; this screen stays in the
        // back stack.
        SpUtil.getInstance(this).putString("token", "");
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showActiveVideoResult(String stage_name, String works_type) {
        this.works_type = works_type;
        tvVideo.setText(stage_name);
        // The play icon shows only for video works; for any other type its visibility is left as
        // it was.
        if (works_type.equals("video")) {
            ivStart.setVisibility(View.VISIBLE);
        } else if (works_type.equals("image")) {
            ivStart.setVisibility(View.GONE);
        }
    }
}
