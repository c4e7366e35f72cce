/*
 * Edits an existing work: it loads the work by id, lets the user replace its video or images, and
 * edits its title, description, visibility, mentioned friends, teacher/student recipients and tags
 * before submitting the changes. onCreate reads the "id" extra, binds views and listeners, and
 * asks MemoryWorkDetailPresenter for the work. showMemoryWorkDetail fills the form, and when
 * category ids are present it asks SendWorkTagPresenter for tag names, which come back through
 * showTag. Picked media returns through onActivityResult and goes to uploadAvatar, which stores
 * the returned urls in content for a video or in newList for images. The isUploading flag decides
 * whether a SendImageEvent from EventBus may open the image picker. The send button joins newList,
 * artList, the teacher/student list and workTagList into comma-separated strings, and
 * UpdateWorkPresenter's reply closes the screen with result code 1000.
 */
package com.cynerix.performance.view.activity.memory;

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
import com.cynerix.performance.adapter.memory.MySendTeacherStudentAdapter;
import com.cynerix.performance.adapter.memory.SendWorkAdapter;
import com.cynerix.performance.adapter.memory.SendWorkWorkTagAdapter;
import com.cynerix.performance.bean.memory.MemoryWorkDetailBean;
import com.cynerix.performance.bean.memory.MySendTeacherStudentBean;
import com.cynerix.performance.bean.memory.SendWorkTagBean;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.iView.memory.MemoryWorkDetailIView;
import com.cynerix.performance.iView.memory.SendWorkTagIView;
import com.cynerix.performance.iView.memory.UpdateWorkIView;
import com.cynerix.performance.presenter.memory.MemoryWorkDetailPresenter;
import com.cynerix.performance.presenter.memory.SendWorkTagPresenter;
import com.cynerix.performance.presenter.memory.UpdateWorkPresenter;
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
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.popup.SendWorkTiShiPopup;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑作品
 */
public class EditSendWorkActivity extends BaseActivity implements MemoryWorkDetailIView, UpdateWorkIView, SendWorkTagIView {

    /**
     * Views bound once in initViews. Every listener and presenter callback below dereferences
     * them, so nothing may touch them before setContentView and initViews have run in onCreate.
     */
    private View viewBack;
    private SwitchMultiButton mSwitchMultiButton;
    private FrameLayout flVideo;
    private RelativeLayout rlNoVideo;
    private ImageView ivAddVideo;
    private RelativeLayout rlHaveVideo;
    private ImageView ivVideo;
    private ImageView ivPlay;
    private TextView tvDeleteVideo;
    private LinearLayout llImage;
    private RecyclerView rvImage;
    private EditText etTitle;
    private TextView tvTitleCount;
    private EditText etDesc;
    private TextView tvDescCount;
    private ImageView ivTongbu;
    private SwitchButton sbWork;
    private ImageView ivChuShou;
    private RelativeLayout rlMoney;
    private EditText etMoney;
    private SwitchButton sbChuShouWork;
    private ImageView ivTiXing;
    private TextView tvTiXingSelect;
    private RecyclerView rvTiXing;
    private ImageView ivFaSong;
    private TextView tvFaSongSelect;
    private RecyclerView rvFaSongSelect;
    private RelativeLayout rlTab;
    private RecyclerView rvTab;
    private TextView tvSend;
    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;
    private TextView tvSee;

    /**
     * Server id of the work being edited, read from the "id" extra. It is 0 when the extra is
     * missing, and the same value is sent back unchanged in updateWork.
     */
    private int id;
    //是否公开，默认公开
    private boolean is_open = true;
    //作品类型，1-图片；3-视频
    private int work_type = 3;
    //作品内容，上传后返回的url，多个以英文逗号分隔
    private String content;
    //上传图片信息
    private List<String> list = new ArrayList<>();
    //已上传的图片地址
    private List<String> newList = new ArrayList<>();
    //发配图片信息的适配器
    private SendWorkAdapter sendWorkAdapter;

    /**
     * Each presenter is attached to this activity in onCreate and answers through the matching
     * IView method further down.
     */
    private MemoryWorkDetailPresenter memoryWorkDetailPresenter;
    private UpdateWorkPresenter updateWorkPresenter;

    /**
     * Media picker request codes, matched in onActivityResult together with RESULT_OK. The
     * contact, teacher/student and tag screens use the literal codes 101, 102 and 103, so these
     * values must stay different from those.
     */
    private static int REQUEST_CODE_OPEN_VIDEO = 0x01;
    private static int REQUEST_CODE_OPEN_IMAGE = 0x02;

    // 临时存储上传的本地视频地址
    private String videoUrl = "";
    //当前没有上传任务时为true
    private boolean isUploading = true;
    // Index in list of the first path of the latest image batch.
    private int imageUploadStart = 0;

    /**
     * Turns the work's cate_ids into tag names, which arrive in showTag.
     */
    private SendWorkTagPresenter sendWorkTagPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check;
        // onDestroy removes the registration again.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews looks up ids in this layout, so the content view has to be set first.
        setContentView(R.layout.activity_send_work);

        // A missing extra gives 0, and that id is still used for the detail request.
        id = getIntent().getIntExtra("id", 0);

        // Listeners capture the view fields, so the views must be bound before initListeners runs.
        initViews();
        initListeners();

        memoryWorkDetailPresenter = new MemoryWorkDetailPresenter();
        memoryWorkDetailPresenter.attachView(this);
        // showMemoryWorkDetail calls sendWorkTagPresenter, which is only created a few lines
        // below, so the detail reply must arrive after onCreate has finished.
        memoryWorkDetailPresenter.getMemoryWorkDetail(id);

        updateWorkPresenter = new UpdateWorkPresenter();
        updateWorkPresenter.attachView(this);
        sendWorkTagPresenter = new SendWorkTagPresenter();
        sendWorkTagPresenter.attachView(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        mSwitchMultiButton = (SwitchMultiButton) findViewById(R.id.mSwitchMultiButton);
        flVideo = (FrameLayout) findViewById(R.id.flVideo);
        rlNoVideo = (RelativeLayout) findViewById(R.id.rlNoVideo);
        ivAddVideo = (ImageView) findViewById(R.id.ivAddVideo);
        rlHaveVideo = (RelativeLayout) findViewById(R.id.rlHaveVideo);
        ivVideo = (ImageView) findViewById(R.id.ivVideo);
        ivPlay = (ImageView) findViewById(R.id.ivPlay);
        tvDeleteVideo = (TextView) findViewById(R.id.tvDeleteVideo);
        llImage = (LinearLayout) findViewById(R.id.llImage);
        rvImage = (RecyclerView) findViewById(R.id.rvImage);
        etTitle = (EditText) findViewById(R.id.etTitle);
        tvTitleCount = (TextView) findViewById(R.id.tvTitleCount);
        etDesc = (EditText) findViewById(R.id.etDesc);
        tvDescCount = (TextView) findViewById(R.id.tvDescCount);
        ivTongbu = (ImageView) findViewById(R.id.ivTongbu);
        sbWork = (SwitchButton) findViewById(R.id.sbWork);
        ivChuShou = (ImageView) findViewById(R.id.ivChuShou);
        sbChuShouWork = (SwitchButton) findViewById(R.id.sbChuShouWork);
        rlMoney = (RelativeLayout) findViewById(R.id.rlMoney);
        etMoney = (EditText) findViewById(R.id.etMoney);
        ivTiXing = (ImageView) findViewById(R.id.ivTiXing);
        tvTiXingSelect = (TextView) findViewById(R.id.tvTiXingSelect);
        rvTiXing = (RecyclerView) findViewById(R.id.rvTiXing);
        ivFaSong = (ImageView) findViewById(R.id.ivFaSong);
        tvFaSongSelect = (TextView) findViewById(R.id.tvFaSongSelect);
        rvFaSongSelect = (RecyclerView) findViewById(R.id.rvFaSongSelect);
        rlTab = (RelativeLayout) findViewById(R.id.rlTab);
        rvTab = (RecyclerView) findViewById(R.id.rvTab);
        tvSend = (TextView) findViewById(R.id.tvSend);
        mProgressBar = findViewById(R.id.progress);
        mLlUpload = findViewById(R.id.progress_include);
        mIvUpload = findViewById(R.id.iv_upload);
        mTvUpload = findViewById(R.id.tv_upload);
        tvSee = (TextView) findViewById(R.id.tvSee);
        // llArt is declared further down, next to the friend list it contains, but it is bound
        // here with the other views.
        llArt = (LinearLayout) findViewById(R.id.llArt);
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED, and
        // every edit on the screen is dropped.
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // onSwitch compares tabText with these exact labels, so renaming a label means changing
        // those comparisons too. showMemoryWorkDetail selects the tabs by index: 0 is video and 1
        // is images.
        mSwitchMultiButton.setText("视频", "图片").setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Switching to video empties content, so send refuses until a new video finishes
                // uploading. It also clears the local image paths in list. newList keeps its urls,
                // but send only reads newList while work_type is 1.
                if (tabText.equals("视频")) {
                    flVideo.setVisibility(View.VISIBLE);
                    llImage.setVisibility(View.GONE);
                    work_type = 3;
                    content = "";
                    rlHaveVideo.setVisibility(View.GONE);
                    rlNoVideo.setVisibility(View.VISIBLE);

                    list.clear();
                } else if (tabText.equals("图片")) {
                    // content is emptied here too, but for images send rebuilds it from newList,
                    // so the urls already uploaded reappear through setImageAdapter and are kept.
                    flVideo.setVisibility(View.GONE);
                    llImage.setVisibility(View.VISIBLE);
                    work_type = 1;
                    content = "";
                    setImageAdapter();
                }
            }
        });
        // 点击“没有视频时”的视频图标
        ivAddVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The same gate guards every action that needs the server: with no network it
                // shows a toast, and with an empty stored "token" it opens LoginActivity instead
                // of continuing.
                if (Mutils.isNetworkAvailable()) {
                    String account = SpUtil.getInstance(EditSendWorkActivity.this).getString("token", "");
                    if (account.equals("")) {
                        Intent intent = new Intent(EditSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Type 1 opens the video picker once the permissions are granted; the
                        // chosen file returns under REQUEST_CODE_OPEN_VIDEO.
                        andPermission(1);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // 删除视频
        tvDeleteVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clearing content makes send reject the form until another video is uploaded, and
                // showing rlNoVideo brings back the add button.
                content = "";
                videoUrl = "";
                rlHaveVideo.setVisibility(View.GONE);
                rlNoVideo.setVisibility(View.VISIBLE);
            }
        });
        // 播放视频
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Plays videoUrl, the local path of a video picked on this screen, or the saved
                // video's url when no video was picked here.
                Intent intentVideo = new Intent(EditSendWorkActivity.this, FullVideoActivity.class);
                // FullVideoActivity reads the path under the "label" key.
                intentVideo.putExtra("label", videoUrl);
                startActivity(intentVideo);
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming inside afterTextChanged fires the watcher once more at exactly 60
                // characters, which then does nothing. The counter shows the characters left: 12
                // typed gives "48/60", and a 65-character paste is cut to 60 and gives "0/60".
                if (s.length() > 60) {
                    s.delete(60, s.length());
                }
                int sLenght = s.length();
                int scount = 60 - sLenght;
                tvTitleCount.setText(scount + "/60");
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
                // Same scheme with a 500-character cap: 120 typed shows "380/500".
                if (s.length() > 500) {
                    s.delete(500, s.length());
                }
                int sLenght = s.length();
                int scount = 500 - sLenght;
                tvDescCount.setText(scount + "/500");
            }
        });
        ivTongbu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each info icon only opens a full-screen explanation popup through showTiXing and
                // changes no state.
                showTiXing("谁可以看说明", "默认打开开关，所有用户可见；\n关闭开关后，仅自己可见");
            }
        });
        ivChuShou.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("出售作品说明", "勾选“出售作品”后可在此平台将上传的作品\n进行销售\n出售作品徐先进行实名认证并缴纳一定保证金");
            }
        });
        ivTiXing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("提醒好友查看说明", "选择要发送的好友后提交作品，\n系统将提醒对应用户查看");
            }
        });
        ivFaSong.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTiXing("发送给老师/学生说明", "选择要发送的老师/学生后提交作品，\n作品将发布至对应用户的师生空间");
            }
        });
        sbWork.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // is_open is sent in updateWork. The friend-reminder section llArt is shown only
                // while the work is public, but artList keeps its entries when the section is
                // hidden.
                if (isChecked) {
                    is_open = true;
                    tvSee.setText("(公开)");
                    llArt.setVisibility(View.VISIBLE);
                } else {
                    is_open = false;
                    tvSee.setText("(私密)");
                    llArt.setVisibility(View.GONE);
                }
            }
        });
        sbChuShouWork.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // This switch only shows or hides the price row.
                if (isChecked) {
                    rlMoney.setVisibility(View.VISIBLE);
                } else {
                    rlMoney.setVisibility(View.GONE);
                }
            }
        });
        // Request 101 opens the contact picker, and onActivityResult adds the returned user to
        // artList if that id is not already there.
        tvTiXingSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String account = SpUtil.getInstance(EditSendWorkActivity.this).getString("token", "");
                    if (account.equals("")) {
                        Intent intent = new Intent(EditSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(EditSendWorkActivity.this, SelectContactsActivity.class);
                        startActivityForResult(intent, 101);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // Request 102 adds the returned teacher or student to mySendTeacherStudentBeanList,
        // skipping duplicate ids.
        tvFaSongSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String account = SpUtil.getInstance(EditSendWorkActivity.this).getString("token", "");
                    if (account.equals("")) {
                        Intent intent = new Intent(EditSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(EditSendWorkActivity.this, SelectTeacherOrStudentActivity.class);
                        startActivityForResult(intent, 102);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Request 103 returns a "workTag" list that replaces workTagList as a whole.
        rlTab.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String account = SpUtil.getInstance(EditSendWorkActivity.this).getString("token", "");
                    if (account.equals("")) {
                        Intent intent = new Intent(EditSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(EditSendWorkActivity.this, WorkTagActivity.class);
                        startActivityForResult(intent, 103);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String account = SpUtil.getInstance(EditSendWorkActivity.this).getString("token", "");
                    if (account.equals("")) {
                        Intent intent = new Intent(EditSendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        //图片作品的内容由已上传的图片地址拼接，视频作品沿用上传后的地址
                        if (work_type == 1) {
                            // Joins the urls with commas and then drops the trailing comma, so
                            // ["a","b"] becomes "a,b". The empty case is handled separately
                            // because deleteCharAt on an empty buffer would throw.
                            if (newList.size() == 0) {
                                content = "";
                            } else {
                                StringBuffer sbBuffer = new StringBuffer();
                                for (int i = 0; i < newList.size(); i++) {
                                    sbBuffer.append(newList.get(i) + ",");
                                }
                                content = sbBuffer.deleteCharAt(sbBuffer.length() - 1).toString();
                            }
                        }
                        // Comparing the constant first avoids a NullPointerException while content
                        // is still null. The checks run in order (work, title, description), and
                        // the first failure shows a toast and stops.
                        if ("".equals(content)) {
                            ToastUtils.show("请选择作品");
                            return;
                        }
                        // Trimmed text is checked, so a title of spaces alone is rejected, and the
                        // trimmed text is also what gets sent.
                        if (etTitle.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品标题");
                            return;
                        }
                        if (etDesc.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                            return;
                        }
                        //提醒好友看
                        String art_ids = "";
                        // Same join as the image urls, over user ids: friends with ids 5 and 9
                        // give "5,9".
                        if (artList.size() == 0) {
                            art_ids = "";
                        } else {
                            StringBuffer sbBuffer = new StringBuffer();
                            for (int i = 0; i < artList.size(); i++) {
                                sbBuffer.append(artList.get(i).getId() + ",");
                            }
                            art_ids = sbBuffer.deleteCharAt(sbBuffer.length() - 1).toString();
                        }
                        //发送给老师学生
                        String user_ids;
                        // Recipients in the teacher/student space, joined the same way and sent as
                        // user_ids.
                        if (mySendTeacherStudentBeanList.size() == 0) {
                            user_ids = "";
                        } else {
                            StringBuffer sbBuffer = new StringBuffer();
                            for (int i = 0; i < mySendTeacherStudentBeanList.size(); i++) {
                                sbBuffer.append(mySendTeacherStudentBeanList.get(i).getId() + ",");
                            }
                            user_ids = sbBuffer.deleteCharAt(sbBuffer.length() - 1).toString();
                        }
                        String cate_ids;
                        // Tag ids come from workTagList, whichever of showTag or the tag picker
                        // filled it last.
                        if (workTagList.size() == 0) {
                            cate_ids = "";
                        } else {
                            StringBuffer sbBuffer = new StringBuffer();
                            for (int i = 0; i < workTagList.size(); i++) {
                                sbBuffer.append(workTagList.get(i).getId() + ",");
                            }
                            cate_ids = sbBuffer.deleteCharAt(sbBuffer.length() - 1).toString();
                        }

                        // The reply arrives in showUpdateWorkResult, which closes the screen.
                        updateWorkPresenter.updateWork(id, etTitle.getText().toString().trim(), etDesc.getText().toString().trim(), work_type, content, art_ids, is_open, user_ids, cate_ids);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * 选择图片的适配器
     */
    private void setImageAdapter() {
        // Builds a fresh three-column adapter on each call from whatever list newList refers to at
        // that moment. This matters after showMemoryWorkDetail assigns a new list to newList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvImage.setLayoutManager(gridLayoutManager);
        sendWorkAdapter = new SendWorkAdapter(this, newList);
        rvImage.setAdapter(sendWorkAdapter);
        sendWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Deleting removes only the uploaded url from newList. The local paths in list are
                // left as they are.
                if (v.getId() == R.id.ivDeleteImg) {
                    newList.remove(position);
                    sendWorkAdapter.notifyDataSetChanged();
                }
            }
        });
        sendWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The urls are copied into an ArrayList so they can go through putExtra as a
                // Serializable. LookBigPicActivity reads them as "uri" and opens at index "pos".
                ArrayList<String> list1 = new ArrayList<>(newList);
                Intent intent = new Intent(EditSendWorkActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", list1);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 动态申请权限的方法
     *
     * @param type 1-选择视频；2-选择图片
     */
    private void andPermission(int type) {
        // Camera and both storage permissions are requested together, and the picker opens only
        // after all of them are granted. A denial leads to showAlert, which offers the settings
        // page.
        PermissionsUtil.requestPermission(EditSendWorkActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                //权限申请成功时调用
                if (type == 1) {
                    PictureFileUtil
                            .openGalleryVideo(
                                    EditSendWorkActivity.this,
                                    REQUEST_CODE_OPEN_VIDEO);
                } else if (type == 2) {
                    // For images, the count of local paths already collected in list is passed to
                    // the picker helper.
                    PictureFileUtil
                            .openGalleryPictureSize(
                                    EditSendWorkActivity.this,
                                    REQUEST_CODE_OPEN_IMAGE,
                                    list.size());
                }
            }

            /**
             * 用户未同意授权
             * @param permissions 未授权的权限
             */
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                //向用户提示为什么需要这些权限，并且需要提供手动打开App设置界面给用户
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This settings action with a "package" uri opens the system details page
                        // for this app, where permissions can be switched on by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        //根据包名打开对应的设置界面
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
                .setCancelable(true)//允许手动取消弹出框
                .show();
    }

    /**
     * 弹出说明性描述
     *
     * @param title   标题
     * @param content 内容
     */
    private void showTiXing(String title, String content) {
        // The popup is shown full screen with the given title and text, and it changes no field of
        // the activity.
        SendWorkTiShiPopup popupWindow = new SendWorkTiShiPopup(this, title, content);
        popupWindow.setPopupWindowFullScreen(true);
        popupWindow.showPopupWindow();
    }

    /**
     * 接收到添加图片事件，没有上传任务时申请权限并打开相册
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendImageEvent event) {
        // isUploading is true only while no upload is running, so a SendImageEvent during an
        // upload gets a toast instead of a second picker. ThreadMode.MAIN delivers the event on
        // the UI thread whichever thread posted it.
        if (isUploading) {
            andPermission(2);
        } else {
            ToastUtils.show("正在上图片请稍后");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes differ by screen: the media pickers answer with RESULT_OK, while the three
        // selection screens answer with their own request code (101, 102 or 103) as the result
        // code.
        super.onActivityResult(requestCode, resultCode, data);
        // 选择视频
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_VIDEO) {
            // Only the first selected video is used, and its local path goes straight to
            // uploadAvatar.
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
                // The start index is taken before the new paths are appended. With 2 paths already
                // in list and 3 picked, imageUploadStart becomes 2 and list grows to 5.
                imageUploadStart = list.size();
                for (int i = 0; i < selectList.size(); i++) {
                    list.add(selectList.get(i).getPath());
                }
                // No path is passed because type 2 reads every path from list.
                uploadAvatar(null, 2);
                // The grid shows newList, the uploaded urls, so new pictures appear only as their
                // uploads finish and succeed() rebuilds the grid.
                setImageAdapter();
            }
        } else if (requestCode == 103 && resultCode == 103) {//作品分类
            // The returned list becomes workTagList itself through setWorkTagAdapter, replacing
            // any tags loaded from the server.
            ArrayList<SubmitWorkTagBean> workTag = data.getParcelableArrayListExtra("workTag");
            setWorkTagAdapter(workTag);
        } else if (requestCode == 102 && resultCode == 102) {
            //选择老师学生发送
            boolean isHave = false;
            // Entries are matched by user id, and a missing "userId" extra counts as 0. If the
            // list holds ids 4 and 7, returning 7 adds nothing and returning 9 appends a new
            // entry.
            if (mySendTeacherStudentBeanList.size() == 0) {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
            } else {
                for (int i = 0; i < mySendTeacherStudentBeanList.size(); i++) {
                    if (mySendTeacherStudentBeanList.get(i).getId() == data.getIntExtra("userId", 0)) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                    mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
                }
            }
            // The list view is rebuilt after every pick so it matches
            // mySendTeacherStudentBeanList.
            setMySendTeacherStudentAdapter();
        } else if (requestCode == 101 && resultCode == 101) {
            boolean isHave = false;
            // Same duplicate-by-id check as the teacher/student branch, applied to the friends to
            // remind.
            if (artList.size() == 0) {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                artList.add(mySendTeacherStudentBean);
            } else {
                for (int i = 0; i < artList.size(); i++) {
                    if (artList.get(i).getId() == data.getIntExtra("userId", 0)) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                    artList.add(mySendTeacherStudentBean);
                }
            }
            // setArtAdapter shows rvTiXing again now that artList has at least one entry.
            setArtAdapter();
        }
    }

    /**
     * 上传视频或图片
     */
    private void uploadAvatar(String avatarUrl, final int type) {
        // videoUrl takes the local path at once, so the play button can show the new video before
        // its upload ends. isUploading becomes false, which blocks image picks until a callback
        // sets it back to true.
        if (type == 1) {
            videoUrl = avatarUrl;
            isUploading = false;
            rlNoVideo.setVisibility(View.GONE);
            rlHaveVideo.setVisibility(View.VISIBLE);
            // Glide draws a frame from the local file both in the upload overlay and on the video
            // tile.
            Glide.with(EditSendWorkActivity.this).load(avatarUrl).into(mIvUpload);
            Glide.with(EditSendWorkActivity.this).load(avatarUrl).into(ivVideo);
            final QiniuUploadMoreUtil qiniuUpLoadUtil = new QiniuUploadMoreUtil();
            // The video goes up as file 0 of 1. The listener is attached right after this call, so
            // this relies on the callbacks arriving later.
            qiniuUpLoadUtil.upLoadFileToQiNiu(this, 0, 1, avatarUrl);
            //上传七牛的进度
            qiniuUpLoadUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isOver, int position, String url) {
                    // Only the final callback stores the remote url in content, and send uses that
                    // url. videoUrl keeps the local path.
                    if (isOver) {
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                        content = url;
                    }
                }

                @Override
                public void failure() {
                    // On failure content is left as it was before this upload, and isUploading
                    // returns to true so a new pick is allowed.
                    isUploading = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = true;
                            // With the network up, the failure text is shown and the bar hidden;
                            // 2000 ms later the overlay is hidden and the bar restored for the
                            // next upload. Without a network only a toast is shown.
                            if (Mutils.isNetworkAvailable()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvUpload.setText("上传失败，请稍后再试");
                                    }
                                });
                                mTvUpload.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                // This Handler is created inside runOnUiThread, so it is bound to
                                // the main looper and the delayed reset runs on the UI thread.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {//2秒后执行Runnable中的run方法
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
                public void progress(int current, int progress) {
                    // Each progress report keeps the upload marked busy and shows the overlay. The
                    // value goes straight into mProgressBar, whose max is 100 unless the layout
                    // sets another.
                    isUploading = false;
                    mProgressBar.setProgress(progress);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        } else if (type == 2) {
            // Blocks further image picks until the chain either ends with isOver or fails.
            isUploading = false;
            // Images go up one at a time: the first new path, at imageUploadStart, is sent here
            // and each succeed() with isOver false starts the next index. For three new paths
            // after two earlier ones the uploads run at index 2, 3 and 4. imgUrl[imageUploadStart]
            // needs at least one new path, which the image result branch ensures by adding at
            // least one path first.
            String[] imgUrl = list.toArray(new String[list.size()]);
            // 上传图片
            Glide.with(EditSendWorkActivity.this).load(imgUrl[imageUploadStart]).into(mIvUpload);
            final QiniuUploadMoreUtil qiniuUpLoadUtil = new QiniuUploadMoreUtil();
            // The utility receives the start index and the total number of paths, and its isOver
            // flag tells the listener when to stop starting uploads.
            qiniuUpLoadUtil.upLoadFileToQiNiu(this, imageUploadStart, imgUrl.length, imgUrl[imageUploadStart]);
            //上传七牛的进度
            qiniuUpLoadUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isOver, int position, String url) {
                    // On the last file the url is added, the grid is rebuilt from newList, and the
                    // screen is marked idle again.
                    if (isOver) {
                        isUploading = true;
                        newList.add(url);
                        setImageAdapter();
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else {
                        // urls are appended in upload order, so newList, and the content built
                        // from it on send, follow the picking order.
                        newList.add(url);
                        // The next local image is shown in the overlay before its upload starts.
                        Glide.with(EditSendWorkActivity.this).load(imgUrl[position + 1]).into(mIvUpload);
                        qiniuUpLoadUtil.upLoadFileToQiNiu(EditSendWorkActivity.this, position + 1, imgUrl.length, imgUrl[position + 1]);
                    }
                }

                @Override
                public void failure() {
                    // A failure stops the chain: urls already added to newList stay, and the
                    // remaining paths of the batch are not uploaded.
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
                                handler.postDelayed(new Runnable() {//2秒后执行Runnable中的run方法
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
                public void progress(int current, int progress) {
                    // Same handling as for the video: the value goes to the bar and the overlay
                    // stays visible while files are sent.
                    isUploading = false;
                    mProgressBar.setProgress(progress);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    //作品标签
    private ArrayList<SubmitWorkTagBean> workTagList = new ArrayList<>();
    /**
     * Rebuilt on each setWorkTagAdapter call and bound to rvTab.
     */
    private SendWorkWorkTagAdapter sendWorkWorkTagAdapter;

    private void setWorkTagAdapter(ArrayList<SubmitWorkTagBean> workTagList) {
        // The field takes the list it is given. From showTag that is the same list; from the tag
        // picker it is the returned list, and send reads whichever was set last.
        this.workTagList = workTagList;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvTab.setLayoutManager(gridLayoutManager);
        sendWorkWorkTagAdapter = new SendWorkWorkTagAdapter(this, workTagList);
        rvTab.setAdapter(sendWorkWorkTagAdapter);
        // Turning off nested scrolling lets the three-column grid scroll with the page instead of
        // on its own.
        rvTab.setNestedScrollingEnabled(false);
    }


    //发送给老师/学生的列表
    private List<MySendTeacherStudentBean> mySendTeacherStudentBeanList = new ArrayList<>();
    //提醒好友看
    private List<MySendTeacherStudentBean> artList = new ArrayList<>();
    /**
     * Container of the friend-reminder row, visible only while the work is public.
     */
    private LinearLayout llArt;

    private void setMySendTeacherStudentAdapter() {
        // With an empty list this only hides tvFaSongSelect and returns, leaving rvFaSongSelect as
        // it was.
        if (mySendTeacherStudentBeanList == null || mySendTeacherStudentBeanList.size() == 0) {
            tvFaSongSelect.setVisibility(View.GONE);
            return;
        }
        tvFaSongSelect.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvFaSongSelect.setLayoutManager(layoutManager);
        // The adapter works on mySendTeacherStudentBeanList, so removing an entry here also
        // changes the user_ids sent on submit.
        final MySendTeacherStudentAdapter mySendTeacherStudentAdapter = new MySendTeacherStudentAdapter(this, mySendTeacherStudentBeanList);
        rvFaSongSelect.setAdapter(mySendTeacherStudentAdapter);
        rvFaSongSelect.setNestedScrollingEnabled(false);
        mySendTeacherStudentAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Removal is allowed only with a network; otherwise it shows the no-network toast
                // and keeps the entry.
                if (Mutils.isNetworkAvailable()) {
                    if (view.getId() == R.id.tvDelete) {//删除
                        mySendTeacherStudentBeanList.remove(position);
                        mySendTeacherStudentAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void setArtAdapter() {
        // An empty friend list hides its RecyclerView, and send then sends art_ids as "".
        if (artList == null || artList.size() == 0) {
            rvTiXing.setVisibility(View.GONE);
            return;
        }
        rvTiXing.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTiXing.setLayoutManager(layoutManager);
        // Reuses the teacher/student adapter for the friends list, backed by artList, so deletions
        // change the art_ids sent on submit.
        final MySendTeacherStudentAdapter adapter = new MySendTeacherStudentAdapter(this, artList);
        rvTiXing.setAdapter(adapter);
        rvTiXing.setNestedScrollingEnabled(false);
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Same network-gated delete as the teacher/student list.
                if (Mutils.isNetworkAvailable()) {
                    if (view.getId() == R.id.tvDelete) {//删除
                        artList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showMemoryWorkDetail(MemoryWorkDetailBean.DataBean dataBean) {
        etTitle.setText(dataBean.getTitle());
        etDesc.setText(dataBean.getDesc());
        // content keeps the saved value for both kinds of work. For images, send rebuilds content
        // from newList anyway.
        content = dataBean.getContent();
        // For a video work, videoUrl becomes the saved remote url, so the play button streams it
        // until a new video is picked.
        if (dataBean.getWork_type() == 3) {//视频
            mSwitchMultiButton.setSelectedTab(0);
            videoUrl = dataBean.getContent();
            work_type = 3;
            rlNoVideo.setVisibility(View.GONE);
            rlHaveVideo.setVisibility(View.VISIBLE);
            Glide.with(EditSendWorkActivity.this).load(dataBean.getContent()).into(ivVideo);
        } else if (dataBean.getWork_type() == 2 || dataBean.getWork_type() == 1) {//图文和图片
            mSwitchMultiButton.setSelectedTab(1);
            work_type = 1;
            // newList is replaced by the list Mutils.getListStr builds from the saved content, and
            // setImageAdapter then shows it.
            newList = Mutils.getListStr(dataBean.getContent());
            setImageAdapter();
        }
        // The switch and the labels are set to match the saved visibility.
        if (dataBean.isIs_open()) {
            is_open = true;
            tvSee.setText("(公开)");
            llArt.setVisibility(View.VISIBLE);
            sbWork.setChecked(true);
        } else {
            is_open = false;
            tvSee.setText("(私密)");
            llArt.setVisibility(View.GONE);
            sbWork.setChecked(false);
        }
        // Saved mentions are appended to artList, not written over it, and then shown through
        // setArtAdapter.
        if (dataBean.getAt_arr() == null || dataBean.getAt_arr().size() == 0) {
            rvTiXing.setVisibility(View.GONE);
        } else {
            rvTiXing.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataBean.getAt_arr().size(); i++) {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(dataBean.getAt_arr().get(i).getId(), dataBean.getAt_arr().get(i).getAvatar(), dataBean.getAt_arr().get(i).getNickname());
                artList.add(mySendTeacherStudentBean);
            }
            setArtAdapter();
        }
        // Saved recipients are appended to mySendTeacherStudentBeanList in the same way.
        if (dataBean.getTo_arr() == null || dataBean.getTo_arr().size() == 0) {
            rvFaSongSelect.setVisibility(View.GONE);
        } else {
            rvFaSongSelect.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataBean.getTo_arr().size(); i++) {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(dataBean.getTo_arr().get(i).getId(), dataBean.getTo_arr().get(i).getAvatar(), dataBean.getTo_arr().get(i).getNickname());
                mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
            }
            setMySendTeacherStudentAdapter();
        }
        // A non-empty cate_ids string triggers a request for tag names, and the answer arrives in
        // showTag.
        if (dataBean.getCate_ids().equals("")) {
            rvTab.setVisibility(View.GONE);
        } else {
            rvTab.setVisibility(View.VISIBLE);
            sendWorkTagPresenter.getSendWorkTag(dataBean.getCate_ids());
        }
    }

    @Override
    public void showUpdateWorkResult(String msg) {
        // The presenter's message is shown, and result code 1000 is handed to the caller before
        // the screen closes.
        ToastUtils.show(msg);
        setResult(1000);
        finish();
    }

    @Override
    public void showTag(List<SendWorkTagBean.DataBean> list) {
        // Each tag is turned into a SubmitWorkTagBean holding its id and depth name and appended
        // to workTagList. Null or empty input leaves the list and the grid unchanged.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                SubmitWorkTagBean submitWorkTagBean = new SubmitWorkTagBean(list.get(i).getId(), list.get(i).getDepth_name());
                workTagList.add(submitWorkTagBean);
            }
            setWorkTagAdapter(workTagList);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops SendImageEvent from reaching the destroyed activity. Only the
        // teacher/student list is cleared here.
        super.onDestroy();
        mySendTeacherStudentBeanList.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
