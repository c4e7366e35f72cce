/*
 * Runs the screen where a user publishes a work, either one video or a set of images, and sends it
 * with a title, a description and optional sharing, sale and screen-display settings. Picked media
 * is uploaded as soon as it is chosen, and the upload callbacks write the uploaded address or
 * addresses into content; submission is refused while content is empty. Friend, teacher/student
 * and tag pickers return through onActivityResult under their own request codes, and setSubmit
 * joins the collected lists into comma-separated id strings. Two presenters are attached in
 * onCreate: one loads user info to learn whether a deposit was paid, which gates the sale switch,
 * and the other sends the work and closes the screen on success.
 */
package com.cynerix.performance.view.activity.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.cynerix.performance.adapter.memory.MySendTeacherStudentAdapter;
import com.cynerix.performance.adapter.memory.SendWorkAdapter;
import com.cynerix.performance.adapter.memory.SendWorkWorkTagAdapter;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.bean.memory.MySendTeacherStudentBean;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.iView.memory.NewSendMemoryWorkIView;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.presenter.memory.NewSendMemoryWorkPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.activity.event.SendImageEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.SelectContactsActivity;
import com.cynerix.performance.view.activity.memory.SelectTeacherOrStudentActivity;
import com.cynerix.performance.view.activity.memory.WorkTagActivity;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.dialog.SelectCatalogueDialog;
import com.cynerix.performance.view.widget.popup.SendWorkTiShiPopup;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:发布作品
 */
public class NewSendWorkActivity extends BaseActivity implements NewSendMemoryWorkIView, UserInfoIView {
    /**
     * Two-tab switch that chooses the kind of work; its listener sets work_type, shows the video
     * or image area, and clears content.
     */
    private SwitchMultiButton mSwitchMultiButton;
    private FrameLayout flVideo;
    private RelativeLayout rlNoVideo;
    private ImageView ivAddVideo;
    private RelativeLayout rlHaveVideo;
    private ImageView ivVideo, ivPlay;
    private TextView tvDeleteVideo;
    private LinearLayout llImage;
    private RecyclerView rvImage;
    private EditText etTitle, etDesc;
    private TextView tvTitleCount, tvDescCount;
    private ImageView ivTongbu;
    private SwitchButton sbGroup;
    private ImageView ivTeacherStudent;//老师学生
    private TextView tvTeacherStudent;
    private RecyclerView rvTeacherStudent;
    private ImageView ivMyWork;
    private SwitchButton sbWork;
    private ImageView ivMyFriends;
    private TextView tvFriends;
    private RecyclerView rvFriends;
    private ImageView ivChuShou;
    private SwitchButton sbChuShouWork;
    private LinearLayout llSale;
    private LinearLayout llOne, llTwo;
    private ImageView iv1, iv2;
    private EditText etMoney;
    private TextView tvSend;
    private RelativeLayout rlTab;//作品标签
    private RecyclerView rvTab;
    private SendWorkAdapter sendWorkAdapter;
    private SendWorkWorkTagAdapter sendWorkWorkTagAdapter;
    private NewSendMemoryWorkPresenter newSendMemoryWorkPresenter;
    private View viewBack;
    /**
     * Thumbnail in the upload progress panel; it shows the file being uploaded, which is the video
     * or the current image in the chain.
     */
    private NiceImageView mIvUpload;
    /**
     * Shows the percent of the file currently uploading; it is hidden on failure and shown again
     * two seconds later.
     */
    private ProgressBar mProgressBar;

    /**
     * True while sbDevice is checked; when true, submit requires a non-empty etDeviceMoney, and
     * the flag is passed to the presenter.
     */
    private boolean is_screen = false;

    /**
     * Binds every view and then applies the two sync flags read from the intent, so it must run
     * after setContentView and after the extras are read. The switch listeners are attached later
     * in initListeners, so these setChecked calls do not run them; this is why llTongBuLayout is
     * made visible here by hand.
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        mSwitchMultiButton = findViewById(R.id.mSwitchMultiButton);
        flVideo = findViewById(R.id.flVideo);
        rlNoVideo = findViewById(R.id.rlNoVideo);
        ivAddVideo = findViewById(R.id.ivAddVideo);
        rlHaveVideo = findViewById(R.id.rlHaveVideo);
        ivVideo = findViewById(R.id.ivVideo);
        ivPlay = findViewById(R.id.ivPlay);
        tvDeleteVideo = findViewById(R.id.tvDeleteVideo);
        llImage = findViewById(R.id.llImage);
        rvImage = findViewById(R.id.rvImage);
        etTitle = findViewById(R.id.etTitle);
        tvTitleCount = findViewById(R.id.tvTitleCount);
        etDesc = findViewById(R.id.etDesc);
        tvDescCount = findViewById(R.id.tvDescCount);
        ivTongbu = findViewById(R.id.ivTongbu);
        sbGroup = findViewById(R.id.sbGroup);
        ivTeacherStudent = findViewById(R.id.ivTeacherStudent);
        tvTeacherStudent = findViewById(R.id.tvTeacherStudent);
        rvTeacherStudent = findViewById(R.id.rvTeacherStudent);
        ivMyWork = findViewById(R.id.ivMyWork);
        sbWork = findViewById(R.id.sbWork);
        llTongBuLayout = findViewById(R.id.llTongBuLayout);
        ivMyFriends = findViewById(R.id.ivMyFriends);
        tvFriends = findViewById(R.id.tvFriends);
        rvFriends = findViewById(R.id.rvFriends);
        ivChuShou = findViewById(R.id.ivChuShou);
        sbChuShouWork = findViewById(R.id.sbChuShouWork);
        llSale = findViewById(R.id.llSale);
        llOne = findViewById(R.id.llOne);
        iv1 = findViewById(R.id.iv1);
        llTwo = findViewById(R.id.llTwo);
        iv2 = findViewById(R.id.iv2);
        etMoney = findViewById(R.id.etMoney);
        rlTab = findViewById(R.id.rlTab);
        rvTab = findViewById(R.id.rvTab);
        tvSend = findViewById(R.id.tvSend);
        mProgressBar = findViewById(R.id.progress);
        mLlUpload = findViewById(R.id.progress_include);
        mIvUpload = findViewById(R.id.iv_upload);
        mTvUpload = findViewById(R.id.tv_upload);
        sbView = findViewById(R.id.sbView);
        rlCatalog = findViewById(R.id.rlCatalog);
        tvCatalogTitle = findViewById(R.id.tvCatalogTitle);
        ivDevice = findViewById(R.id.ivDevice);
        sbDevice = findViewById(R.id.sbDevice);
        rlDevice = findViewById(R.id.rlDevice);
        etDeviceMoney = findViewById(R.id.etDeviceMoney);
        Mutils.setPricePoint(etMoney, "100000000");
        if (is_grow_road_sync) {
            sbGroup.setChecked(true);
        }
        if (is_works_sync) {
            sbWork.setChecked(true);
            llTongBuLayout.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout llTongBuLayout;
    private boolean is_grow_road_sync = false;//是否同步到成长记录
    private boolean is_works_sync = false;//是否同步到我的作品
    /**
     * Catalogue chosen in SelectCatalogueDialog; 0 means none. It is cleared back to 0 whenever
     * grow-record sync is switched off, and it is always sent with the submit.
     */
    private int catalogId = 0;
    /**
     * Clickable view tied to the sale switch; its click re-checks is_deposit and either enables
     * the switch or forces it off with a toast.
     */
    private View sbView;
    private RelativeLayout rlCatalog;
    private TextView tvCatalogTitle;
    private ImageView ivDevice;
    /**
     * Controls whether the work may be bought for display on a screen device; it drives is_screen
     * and the fee row rlDevice.
     */
    private SwitchButton sbDevice;//画屏投屏
    private RelativeLayout rlDevice;
    private EditText etDeviceMoney;

    /**
     * Order matters here: the intent extras are read before initViews uses them, and the listeners
     * are attached only after the views exist. is_deposit stays false until the user-info reply
     * reaches showUserInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_send_work);
        // Each missing extra defaults to false, so an intent with no extras starts with both sync
        // switches off.
        is_grow_road_sync = getIntent().getBooleanExtra("is_grow_road_sync", false);
        is_works_sync = getIntent().getBooleanExtra("is_works_sync", false);
        is_student = getIntent().getBooleanExtra("is_student", false);
        // The guard avoids registering the same subscriber twice; EventBus rejects a second
        // register of one object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initListeners();
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        // Asynchronous request; its result arrives in showUserInfo, which enables or disables the
        // sale switch.
        userInfoPresenter.getUserInfo();
        newSendMemoryWorkPresenter = new NewSendMemoryWorkPresenter();
        newSendMemoryWorkPresenter.attachView(this);
    }

    /**
     * Starts at 3 (video) because the first tab is video; the tab listener sets it to 1 or 3, and
     * it is sent as a string.
     */
    private int work_type = 3;//作品类型（1:图片作品、3:视频作品）
    /**
     * Filled only by the upload success callbacks, and cleared by tab switches and video deletion.
     * The submit handler tests it for empty to decide whether a work exists.
     */
    private String content = "";//作品地址（图片为逗号分隔的多个地址，视频为单独地址）
    /**
     * These two codes also serve as the type argument of andPermission; the pickers use 101, 102
     * and 103, so the codes don't collide.
     */
    private static int REQUEST_CODE_OPEN_VIDEO = 1;
    private static int REQUEST_CODE_OPEN_IMAGE = 2;
    /**
     * Local paths of the picked images in display order. The image upload walks a snapshot of this
     * list, so uploaded addresses come out in the same order.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Set to false when an upload starts and on every progress report, and set back to true on
     * completion or failure; showPopup reads it before letting more images be picked.
     */
    private boolean isUploading = true;//没有正在上传时为true
    private TextView mTvUpload;
    private LinearLayout mLlUpload;
    /**
     * Holds the local path of the chosen video, not the uploaded address; it is handed to
     * FullVideoActivity for playback and cleared on delete.
     */
    private String videoUrl = "";

    /**
     * Attaches every click, text and switch listener. Network and login checks live inside each
     * handler, so each action re-checks the token at tap time rather than once on entry.
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Each switch clears content so an upload of the other kind can't be submitted. The video
        // branch also clears list, so after picking 2 images, going to video and back, the grid
        // rebuilt by setImageAdapter is empty.
        mSwitchMultiButton.setText("视频", "图片").setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                if (tabText.equals("视频")) {
                    flVideo.setVisibility(View.VISIBLE);
                    llImage.setVisibility(View.GONE);
                    work_type = 3;
                    content = "";
                    rlHaveVideo.setVisibility(View.GONE);
                    rlNoVideo.setVisibility(View.VISIBLE);
                    list.clear();
                } else if (tabText.equals("图片")) {
                    flVideo.setVisibility(View.GONE);
                    llImage.setVisibility(View.VISIBLE);
                    work_type = 1;
                    content = "";
                    setImageAdapter();
                }
            }
        });
        // An empty stored token sends the user to login instead of the picker; with no network
        // only a toast is shown.
        ivAddVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewSendWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission(REQUEST_CODE_OPEN_VIDEO);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });//添加视频
        // Clearing content means the submit handler reports that no work is chosen until a new
        // video finishes uploading.
        tvDeleteVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                content = "";
                videoUrl = "";
                rlHaveVideo.setVisibility(View.GONE);
                rlNoVideo.setVisibility(View.VISIBLE);
            }
        });//删除视频
        // Plays the local file through its path; the uploaded address is not used for preview.
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(NewSendWorkActivity.this, FullVideoActivity.class);
                intent.putExtra("label", videoUrl);
                startActivity(intent);
            }
        });//播放视频
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the title at 60 characters. The delete edits s and fires afterTextChanged
                // once more, but by then the length is 60 and nothing is cut. The counter shows
                // what remains: 45 characters give "15/60".
                if (s.length() > 60) {
                    s.delete(60, s.length());
                }
                int length = 60 - s.length();
                tvTitleCount.setText(length + "/60");
            }
        });
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cap and counter as the title, with a limit of 240: a 200-character
                // description shows "40/240".
                if (s.length() > 240) {
                    s.delete(240, s.length());
                }
                int length = 240 - s.length();
                tvDescCount.setText(length + "/240");
            }
        });
        ivTongbu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("同步到我的成长记录说明", "同步到成长记录的作品不在【记艺空间】首页\n展示，仅在个人空间可见，发布作品后可在个\n人主页-我的作品-设置进行修改是否展示。");
            }
        });//同步成长记录说明
        // Turning grow-record sync off hides the catalogue row and resets catalogId to 0, so a
        // catalogue picked earlier is not sent; tvCatalogTitle keeps its old text.
        sbGroup.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_grow_road_sync = true;
                    rlCatalog.setVisibility(View.VISIBLE);
                } else {
                    is_grow_road_sync = false;
                    rlCatalog.setVisibility(View.GONE);
                    catalogId = 0;
                }
            }
        });//同步成长记录开关
        ivTeacherStudent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("发送给老师/学生说明", " 选择要发送的老师/学生后提交作品，\n作品将发布至对应用户的师生空间");
            }
        });//发送给老师/学生说明
        // Opens the teacher/student picker with request code 102; onActivityResult accepts its
        // reply only when the result code is also 102.
        tvTeacherStudent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewSendWorkActivity.this).getString("token", "").equals("")) {
                        //没有token时让用户登录
                        Intent intent = new Intent(NewSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewSendWorkActivity.this, SelectTeacherOrStudentActivity.class);
                        startActivityForResult(intent, 102);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });//选择老师、学生
        ivMyWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("同步到我的作品说明", "选择将作品“同步到我的作品”后将会使其他用\n户可以查看此作品，若不开启则仅有自己可查看。\n发布作品后可在个人主页-我的作品-设置进行修改");
            }
        });//同步到我的作品说明
        // Turning works sync off also undoes everything that depends on it: the sale flag and its
        // switch (whose own listener then hides llSale), the price, and the picked friends in
        // artList, whose list is refreshed and hidden.
        sbWork.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_works_sync = true;
                    llTongBuLayout.setVisibility(View.VISIBLE);
                } else {
                    is_works_sync = false;
                    llTongBuLayout.setVisibility(View.GONE);
                    is_sale = false;
                    sbChuShouWork.setChecked(false);
                    etMoney.setText("");
                    artList.clear();
                    setArtAdapter();
                }
            }
        });//同步作品开关
        ivMyFriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("提醒好友查看说明", "选择要发送的好友后提交作品，\n系统将提醒对应用户查看");
            }
        });//好友查看作品说明
        // Friend picker uses request code 101 and must answer with result code 101 to be accepted.
        tvFriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewSendWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewSendWorkActivity.this, SelectContactsActivity.class);
                        startActivityForResult(intent, 101);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });//选择好友
        ivChuShou.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("出售作品说明", "勾选“出售作品”后可在此平台将上传的作品，\n进行销售\n出售作品缴纳一定保证金");
            }
        });//出售作品说明
        // Turning sale off clears the price, so a value typed earlier is not sent as an empty-sale
        // price.
        sbChuShouWork.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_sale = true;
                    llSale.setVisibility(View.VISIBLE);
                } else {
                    is_sale = false;
                    llSale.setVisibility(View.GONE);
                    etMoney.setText("");
                }
            }
        });//出售作品开关
        ivDevice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("画屏投屏收费说明", " 勾选此项后，拥有画屏设备的用户\n可购买此作品投放到用户画屏上进行展示");
            }
        });//画屏投屏说明
        // Turning screen display off clears etDeviceMoney, which submit then ignores because
        // is_screen is false.
        sbDevice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_screen = true;
                    rlDevice.setVisibility(View.VISIBLE);
                } else {
                    is_screen = false;
                    rlDevice.setVisibility(View.GONE);
                    etDeviceMoney.setText("");
                }
            }
        });//画屏投屏开关
        // Enforces the deposit rule on a tap: without a paid deposit the switch is forced off with
        // a toast, matching the disabled state set in showUserInfo.
        sbView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (is_deposit) {
                    sbChuShouWork.setEnabled(true);
                } else {
                    ToastUtils.show("您未缴纳保证金");
                    sbChuShouWork.setChecked(false);
                }
            }
        });
        // llOne and llTwo act as a radio pair: each sets goods_type (1 or 2) and swaps the two
        // icons; goods_type starts at 1.
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goods_type = 1;
                iv1.setImageResource(R.mipmap.dian_icon);
                iv2.setImageResource(R.mipmap.cz_uncheck_icon);
            }
        });//售卖方式
        llTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goods_type = 2;
                iv2.setImageResource(R.mipmap.dian_icon);
                iv1.setImageResource(R.mipmap.cz_uncheck_icon);
            }
        });//售卖方式
        // Tag picker uses request code 103; its reply replaces the whole tag list in
        // setWorkTagAdapter.
        rlTab.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewSendWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewSendWorkActivity.this, WorkTagActivity.class);
                        startActivityForResult(intent, 103);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });//选择作品标签
        rlCatalog.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog is given the stored user id, defaulting to 0 when none is saved.
                SelectCatalogueDialog dialog = new SelectCatalogueDialog(NewSendWorkActivity.this, R.style.Dialog_NoTitle,
                        SpUtil.getInstance(NewSendWorkActivity.this).getInt("user_id", 0));
                dialog.show();
                dialog.setShareListener(new SelectCatalogueDialog.IShare() {
                    @Override
                    public void getShareMode(int shareMode, int id, String ids) {
                        // Only shareMode 1 is taken as a choice: the returned ids text becomes the
                        // row title and id becomes catalogId; any other mode leaves the dialog
                        // open and the choice unchanged.
                        if (shareMode == 1) {
                            tvCatalogTitle.setText(ids);
                            catalogId = id;
                            dialog.dismiss();
                        }
                    }
                });
            }
        });//选择目录
        // Checks run in order: network, login, an uploaded work in content, a non-blank title, a
        // non-blank description, then the screen fee when is_screen and the price when is_sale.
        // Each failure shows a toast and stops, and every path that passes all of them calls
        // setSubmit. Because content is set only when an upload finishes, a tap during an upload
        // is refused as no work chosen.
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewSendWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if ("".equals(content)) {
                            ToastUtils.show("请选择作品");
                            return;
                        }
                        if (etTitle.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品标题");
                            return;
                        }
                        if (etDesc.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                            return;
                        }
                        if (is_screen) {
                            if (etDeviceMoney.getText().toString().trim().equals("")) {
                                ToastUtils.show("请设置画屏投屏费用");
                                return;
                            }
                            if (is_sale) {
                                if (etMoney.getText().toString().trim().equals("")) {
                                    ToastUtils.show("请设置作品价格");
                                    return;
                                }
                                setSubmit();
                            } else {
                                setSubmit();
                            }
                        } else {
                            if (is_sale) {
                                if (etMoney.getText().toString().trim().equals("")) {
                                    ToastUtils.show("请设置作品价格");
                                    return;
                                }
                                setSubmit();
                            } else {
                                setSubmit();
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Joins the ids of the friend, teacher/student and tag lists into comma strings, appending
     * "id," each time and dropping the final comma: ids 5 and 9 give "5,9", and an empty list
     * gives "". The work is sent only when at least one destination exists.
     */
    private void setSubmit() {
        String app_create_id;
        if (artList.size() == 0) {
            app_create_id = "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < artList.size(); i++) {
                sb.append(artList.get(i).getId() + ",");
            }
            sb.deleteCharAt(sb.length() - 1);
            app_create_id = sb.toString();
        }

        String friend_remind_or_student;
        if (mySendTeacherStudentBeanList.size() == 0) {
            friend_remind_or_student = "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mySendTeacherStudentBeanList.size(); i++) {
                sb.append(mySendTeacherStudentBeanList.get(i).getId() + ",");
            }
            sb.deleteCharAt(sb.length() - 1);
            friend_remind_or_student = sb.toString();
        }

        String label_id;
        if (workTagList.size() == 0) {
            label_id = "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < workTagList.size(); i++) {
                sb.append(workTagList.get(i).getId() + ",");
            }
            sb.deleteCharAt(sb.length() - 1);
            label_id = sb.toString();
        }


        // A work needs somewhere to go: picked friends, picked teachers/students, or grow-record
        // sync. Works sync alone is not enough; for example, with no picks and grow sync off, only
        // the toast is shown.
        if ("".equals(app_create_id) && "".equals(friend_remind_or_student) && !is_grow_road_sync) {
            ToastUtils.show("请选择同步到成长记录或选择好友或发送给老师学生");
        } else {
            // Title and description are trimmed, work_type is sent as text, and the price fields
            // are read even when their flags are false, by which point the switch listeners have
            // already cleared them.
            newSendMemoryWorkPresenter.sendMemoryWork(etTitle.getText().toString().trim(), etDesc.getText().toString().trim(),
                    work_type + "", content, app_create_id, friend_remind_or_student, label_id, is_sale, etMoney.getText().toString().trim(),
                    is_screen, etDeviceMoney.getText().toString().trim(), is_works_sync, is_grow_road_sync, goods_type, catalogId);
        }
    }

    /**
     * Builds a fresh three-column grid adapter over the same list object, so both this screen and
     * the adapter see later removals. It is called on the image tab switch and after each image
     * pick.
     */
    private void setImageAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvImage.setLayoutManager(gridLayoutManager);
        sendWorkAdapter = new SendWorkAdapter(this, list);
        rvImage.setAdapter(sendWorkAdapter);
        sendWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ivDeleteImg:
                        // This removes the local path and, when content matches the list, its URL.
                        if (content.split(",").length == list.size()) {
                            content = Mutils.removeAt(content, position);
                        }
                        // The content check runs before this removal, so it compares against the
                        // count from before the delete; afterwards the whole grid is refreshed
                        // because every later position shifts down by one.
                        list.remove(position);
                        sendWorkAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        sendWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // list is created as an ArrayList, so the cast holds; the viewer gets every path
                // plus the tapped index as pos, so it opens at that image.
                ArrayList<String> list1 = (ArrayList<String>) list;
                Intent intent = new Intent(NewSendWorkActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", list1);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    /**
     * type is either request code; the same code is then used for the gallery, so onActivityResult
     * can tell video from image. Camera and both storage permissions are requested together, and
     * denial leads to showAlert. The image picker is given list.size(), the number of images
     * already picked.
     */
    private void andPermission(int type) {
        PermissionsUtil.requestPermission(NewSendWorkActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                if (type == REQUEST_CODE_OPEN_VIDEO) {
                    PictureFileUtil.openGalleryVideo(NewSendWorkActivity.this, REQUEST_CODE_OPEN_VIDEO);
                } else if (type == REQUEST_CODE_OPEN_IMAGE) {
                    PictureFileUtil.openGalleryPictureSize(NewSendWorkActivity.this, REQUEST_CODE_OPEN_IMAGE, list.size());
                }
            }

            @Override
            public void permissionDenied(String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens this app's system details page through a "package:" URI built from
     * the package name, where the user can grant the permissions; the negative button only
     * dismisses.
     */
    public void showAlert(String tip) {
        new AlertDialog.Builder(this)
                .setMessage(tip)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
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
     * Shared by every info icon: shows a full-screen popup with the given title and explanation
     * text.
     */
    private void showTiXing(String title, String content) {
        SendWorkTiShiPopup sendWorkTiShiPopup = new SendWorkTiShiPopup(NewSendWorkActivity.this, title, content);
        sendWorkTiShiPopup.setPopupWindowFullScreen(true);
        sendWorkTiShiPopup.showPopupWindow();
    }

    /**
     * EventBus delivers SendImageEvent on the main thread, so picker and toast calls are safe
     * here. While an upload is running (isUploading false) the picker is not opened and only a
     * toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendImageEvent event) {
        if (isUploading) {
            andPermission(REQUEST_CODE_OPEN_IMAGE);
        } else {
            ToastUtils.show("正在上图片请稍后");
        }
    }

    /**
     * Adapter for the friend list, rebuilt on every setArtAdapter call.
     */
    private MySendTeacherStudentAdapter artAdapter;
    /**
     * Friends returned by the 101 picker, with no duplicate user ids; their ids become
     * app_create_id on submit.
     */
    private List<MySendTeacherStudentBean> artList = new ArrayList<>();
    private UserInfoPresenter userInfoPresenter;
    /**
     * Replaced wholesale by each tag-picker reply; its ids become label_id on submit.
     */
    private ArrayList<SubmitWorkTagBean> workTagList = new ArrayList<>();//作品标签
    private boolean is_sale = false;//是否出售
    private boolean is_student = false;
    /**
     * False until showUserInfo reports a paid deposit; sbView and showUserInfo both read it to
     * allow selling.
     */
    private boolean is_deposit = false;//是否缴纳保证金
    private int goods_type = 1;//售卖方式
    /**
     * Teachers/students returned by the 102 picker, with no duplicate user ids; their ids become
     * friend_remind_or_student.
     */
    private List<MySendTeacherStudentBean> mySendTeacherStudentBeanList = new ArrayList<>();//老师学生
    private MySendTeacherStudentAdapter mySendTeacherStudentAdapter;

    /**
     * Media replies need RESULT_OK; picker replies are recognised by the picker echoing its
     * request code as the result code. Only the first picked item is used for video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_VIDEO) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择视频");
            } else {
                uploadAvatar(selectList.get(0).getPath(), 1);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");
            } else {
                // New paths are appended after any already picked, and then the whole list is
                // uploaded again from index 0, so content ends up covering every image in the
                // grid.
                for (int i = 0; i < selectList.size(); i++) {
                    list.add(selectList.get(i).getPath());
                }
                uploadAvatar(null, 2);
                setImageAdapter();
            }
        } else if (requestCode == 103 && resultCode == 103) {
            // The reply's "workTag" list replaces any tags picked before.
            setWorkTagAdapter(data.<SubmitWorkTagBean>getParcelableArrayListExtra("workTag"));
        } else if (requestCode == 102 && resultCode == 102) {
            // Adds the returned user only when no entry has the same userId, which defaults to 0
            // when missing: with id 7 already listed, a reply of 7 is ignored and a reply of 8 is
            // appended. The list is then re-rendered.
            if (mySendTeacherStudentBeanList.size() == 0) {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0),
                        data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
            } else {
                boolean isFinish = false;
                for (int i = 0; i < mySendTeacherStudentBeanList.size(); i++) {
                    if (mySendTeacherStudentBeanList.get(i).getId() == data.getIntExtra("userId", 0)) {
                        isFinish = true;
                    }
                }
                if (!isFinish) {
                    MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0),
                            data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                    mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
                }
            }
            setMySendTeacherStudentAdapter();
        } else if (requestCode == 101 && resultCode == 101) {
            // Same duplicate check as the teacher/student branch, applied to the friend list.
            if (artList.size() == 0) {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0),
                        data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                artList.add(mySendTeacherStudentBean);
            } else {
                boolean isFinish = false;
                for (int i = 0; i < artList.size(); i++) {
                    if (artList.get(i).getId() == data.getIntExtra("userId", 0)) {
                        isFinish = true;
                    }
                }
                if (!isFinish) {
                    MySendTeacherStudentBean materialSiftBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0),
                            data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                    artList.add(materialSiftBean);
                }
            }
            setArtAdapter();
        }
    }

    /**
     * type 1 uploads the single video at mUrl; type 2 ignores mUrl and uploads every path in list
     * one after another. Both paths set isUploading false at the start and true on finish or
     * failure, and content is written only after a finished upload.
     */
    private void uploadAvatar(String mUrl, int type) {
        if (type == 1) {
            // The local path is kept for playback, and Glide loads the same local file into both
            // the progress thumbnail and the preview.
            videoUrl = mUrl;
            isUploading = false;
            rlNoVideo.setVisibility(View.GONE);
            rlHaveVideo.setVisibility(View.VISIBLE);
            Glide.with(this).load(mUrl).into(mIvUpload);
            Glide.with(this).load(mUrl).into(ivVideo);
            QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
            qiniuUtil.upLoadFileToQiNiu(this, 0, 1, mUrl);
            qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isFinish, int pos, String url) {
                    // Only a finished report writes content, so a partial upload never makes the
                    // work submittable.
                    if (isFinish) {
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                        content = url;
                    }
                }

                @Override
                public void failure() {
                    // Failure leaves content unchanged. The UI steps are posted to the UI thread;
                    // online, the failure text shows and the progress bar hides, and after 2000 ms
                    // the panel closes and the bar is restored for the next try. Offline, only a
                    // toast is shown.
                    isUploading = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = true;
                            if (Mutils.isNetworkAvailable()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvUpload.setText("上传失败，请稍后再试");
                                    }
                                });
                                mTvUpload.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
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
                public void progress(int pos, int percent) {
                    // Each progress report marks an upload as running and keeps the panel visible
                    // with the current percent.
                    isUploading = false;
                    mProgressBar.setProgress(percent);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        } else if (type == 2) {
            isUploading = false;
            final StringBuffer stringBuffer = new StringBuffer();
            // Snapshot of the paths at the start of the batch; the chain indexes this array, so
            // images removed from list mid-upload are still uploaded from here.
            String[] strings = list.toArray(new String[list.size()]);
            Glide.with(NewSendWorkActivity.this).load(strings[0]).into(mIvUpload);
            final QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
            // The chain starts at index 0, and the total count is passed so the helper can tell
            // when the last file is done.
            qiniuUtil.newUpLoadFileToQiNiu(this, 0, strings.length, strings[0]);
            qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isFinish, int pos, String url) {
                    // Each success appends "address,". With three images the chain runs
                    // succeed(false,0,u0), then succeed(false,1,u1), then succeed(true,2,u2), and
                    // the final trim gives content "u0,u1,u2".
                    stringBuffer.append(url + ",");
                    if (isFinish) {
                        isUploading = true;
                        content = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else {
                        // 逐张上传，继续上传下一张
                        Glide.with(NewSendWorkActivity.this).load(strings[pos + 1]).into(mIvUpload);
                        // The next index comes from the pos the helper reports, so files are sent
                        // strictly in order and each one starts only after the previous one
                        // succeeds.
                        qiniuUtil.upLoadFileToQiNiu(NewSendWorkActivity.this, pos + 1, strings.length, strings[pos + 1]);
                    }
                }

                @Override
                public void failure() {
                    // A failure stops the chain; addresses gathered so far stay in the local
                    // buffer and content keeps its previous value, so picking images again starts
                    // a new batch from index 0.
                    isUploading = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = true;
                            if (Mutils.isNetworkAvailable()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvUpload.setText("上传失败，请稍后再试");
                                    }
                                });
                                mTvUpload.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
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
                public void progress(int pos, int percent) {
                    // Same progress handling as for video; it is repeated for each image in the
                    // chain.
                    isUploading = false;
                    mProgressBar.setProgress(percent);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Replaces workTagList with the returned list and shows it in a three-column grid; nested
     * scrolling is off so the grid scrolls with the page.
     */
    private void setWorkTagAdapter(ArrayList<SubmitWorkTagBean> object) {
        workTagList = object;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvTab.setLayoutManager(gridLayoutManager);
        sendWorkWorkTagAdapter = new SendWorkWorkTagAdapter(this, workTagList);
        rvTab.setAdapter(sendWorkWorkTagAdapter);
        rvTab.setNestedScrollingEnabled(false);
    }

    /**
     * An empty list hides the section; otherwise a new adapter is built over the shared list. A
     * delete tap removes the entry only when online, and the removed id is then left out of the
     * next submit.
     */
    private void setMySendTeacherStudentAdapter() {
        if (mySendTeacherStudentBeanList == null || mySendTeacherStudentBeanList.size() == 0) {
            rvTeacherStudent.setVisibility(View.GONE);
        } else {
            rvTeacherStudent.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvTeacherStudent.setLayoutManager(linearLayoutManager);
            mySendTeacherStudentAdapter = new MySendTeacherStudentAdapter(this, mySendTeacherStudentBeanList);
            rvTeacherStudent.setAdapter(mySendTeacherStudentAdapter);
            rvTeacherStudent.setNestedScrollingEnabled(false);
            mySendTeacherStudentAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        switch (view.getId()) {
                            case R.id.tvDelete:
                                mySendTeacherStudentBeanList.remove(position);
                                mySendTeacherStudentAdapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    /**
     * Same pattern as the teacher/student list for the friend list; sbWork also calls it after
     * clearing artList so that the section hides.
     */
    private void setArtAdapter() {
        if (artList == null || artList.size() == 0) {
            rvFriends.setVisibility(View.GONE);
        } else {
            rvFriends.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvFriends.setLayoutManager(linearLayoutManager);
            artAdapter = new MySendTeacherStudentAdapter(this, artList);
            rvFriends.setAdapter(artAdapter);
            rvFriends.setNestedScrollingEnabled(false);
            artAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        switch (view.getId()) {
                            case R.id.tvDelete:
                                artList.remove(position);
                                artAdapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    @Override
    public void show401() {

    }

    @Override
    public void showNewSendMemoryWork(String messageBean) {
        ToastUtils.show(messageBean);
        finish();
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean userInfoBean) {
        is_deposit = userInfoBean.isIs_deposit();
        if (is_deposit) {
            sbChuShouWork.setEnabled(true);
        } else {
            sbChuShouWork.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so SendImageEvent no longer reaches a closed
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
