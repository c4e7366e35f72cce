/*
 * Edits an existing work: the id extra selects the record, NewMemoryWorkDetailPresenter loads it,
 * and showNewMemoryWorkDetail fills the form, the media, the recipients, the tags and the
 * switches. The user can replace the video or add and remove images, change recipients, tags and
 * sharing options, and then the submit click sends everything through
 * UpdateNewMemoryWorkPresenter. The field list is the shared media store: uploads started in
 * uploadAvatar swap local paths in it for uploaded addresses, and submit joins it with commas into
 * content. Image picking starts from a SendImageEvent on EventBus. Every picker and selector
 * result returns through onActivityResult, keyed by request code.
 */
package com.cynerix.performance.view.activity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.cynerix.performance.bean.memory.NewMemoryWorkDetailBean;
import com.cynerix.performance.bean.memory.SendWorkTagBean;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.iView.memory.NewMemoryWorkDetailIView;
import com.cynerix.performance.iView.memory.SendWorkTagIView;
import com.cynerix.performance.iView.memory.UpdateNewMemoryWorkIView;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.presenter.memory.NewMemoryWorkDetailPresenter;
import com.cynerix.performance.presenter.memory.SendWorkTagPresenter;
import com.cynerix.performance.presenter.memory.UpdateNewMemoryWorkPresenter;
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
import com.cynerix.performance.view.widget.popup.SendWorkTiShiPopup;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for four presenters; each is attached in onCreate, and its result comes back
 * through the matching show method below.
 */
public class NewEditWorkActivity extends BaseActivity implements UpdateNewMemoryWorkIView, NewMemoryWorkDetailIView, SendWorkTagIView, UserInfoIView {
    /**
     * Work id from the launching intent, 0 when the extra is absent; it keys both the detail
     * request and the update call.
     */
    private int id;
    private View viewBack;
    private TextView tvTitle;
    private SwitchMultiButton mSwitchMultiButton;
    private FrameLayout flVideo;
    private RelativeLayout rlNoVideo;
    private ImageView ivAddVideo;
    private RelativeLayout rlHaveVideo;
    private ImageView ivVideo;
    private ImageView ivPlay;
    private LinearLayout llImage;
    private RecyclerView rvImage;
    private SendWorkAdapter sendWorkAdapter;

    private EditText etTitle, etDesc, etMoney;
    private TextView tvDeleteVideo, tvTitleCount, tvDescCount, tvTeacherStudent, tvFriends, tvCatalogTitle;
    private SwitchButton sbGroup, sbWork, sbChuShouWork;
    private ImageView ivTongbu, ivTeacherStudent, ivMyWork, ivMyFriends, ivChuShou;
    private RecyclerView rvTeacherStudent, rvFriends;

    private LinearLayout llSale, llCatalog;

    private LinearLayout llOne, llTwo;
    private ImageView iv1, iv2;

    private RelativeLayout rlTab;
    private RecyclerView rvTab;
    private SendWorkWorkTagAdapter sendWorkWorkTagAdapter;

    private TextView tvSend;

    private NiceImageView mIvUpload;
    /**
     * 3 means video and 1 means images; the tab listener and showNewMemoryWorkDetail set it, and
     * updateWork sends it as a string. A loaded work of type 2 is also mapped to 1.
     */
    private int work_type = 3;

    /**
     * Media entries of the work in display order: one video address, or image paths and addresses.
     * SendWorkAdapter shows this list and the submit click joins it into content, so when the
     * reference is replaced, setImageAdapter must build a new adapter over it.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Local paths picked on this screen that have not been uploaded yet.
     */
    private List<String> localImages = new ArrayList<>();
    /**
     * True while no upload is running. showPopup opens the image picker only when it is true.
     * uploadAvatar and every progress callback set it false; a success that reports isAll, or a
     * failure, sets it back to true.
     */
    private boolean isUploading = true;

    private ProgressBar mProgressBar;
    private LinearLayout mLlUpload;
    private TextView mTvUpload;

    /**
     * Comma-joined media string sent as the work content; the submit click rebuilds it from list
     * before validating, so any value an upload callback stored here is replaced at that point.
     */
    private String content;
    /**
     * Catalog sent with the update; it is set only when a loaded work has growth record sync on,
     * and it is 0 when that work has no catalog bean.
     */
    private int catalog_id;

    /**
     * Source that the play button passes to FullVideoActivity: either the loaded work's content or
     * the local path of a newly picked video.
     */
    private String videoUrl = "";

    /**
     * Request codes for the PictureFileUtil pickers; the selector screens use 101, 102 and 103
     * inline, and onActivityResult tells them apart only by these values, so they must stay
     * distinct.
     */
    private static int REQUEST_CODE_OPEN_VIDEO = 1;
    private static int REQUEST_CODE_OPEN_IMAGE = 2;

    private LinearLayout llTongBuLayout;

    private UpdateNewMemoryWorkPresenter updateNewMemoryWorkPresenter;
    private NewMemoryWorkDetailPresenter newMemoryWorkDetailPresenter;
    private SendWorkTagPresenter sendWorkTagPresenter;
    private UserInfoPresenter userInfoPresenter;
    /**
     * These three flags mirror the sbGroup, sbWork and sbChuShouWork switches, and updateWork
     * sends all of them.
     */
    private boolean is_grow_road_sync = false;
    private boolean is_works_sync = false;
    private boolean is_sale = false;

    private View sbView;

    private boolean is_student = false;
    /**
     * 1 or 2, set by the llOne and llTwo rows or by the loaded detail, and sent as is with the
     * update.
     */
    private int goods_type = 1;

    private MySendTeacherStudentAdapter mySendTeacherStudentAdapter, artAdapter;

    /**
     * Friends to remind. Entries come from SelectContactsActivity (code 101) or from the loaded
     * at_arr, with no duplicate user ids; updateWork joins their ids into atIds.
     */
    private List<MySendTeacherStudentBean> artList = new ArrayList<>();
    /**
     * Tags from WorkTagActivity (code 103) or from showTag; updateWork joins their ids into
     * cateIds. setWorkTagAdapter may replace the reference.
     */
    private ArrayList<SubmitWorkTagBean> workTagList = new ArrayList<>();
    /**
     * Teacher and student recipients from SelectTeacherOrStudentActivity (code 102) or from the
     * loaded to_arr; updateWork joins their ids into toIds.
     */
    private List<MySendTeacherStudentBean> mySendTeacherStudentBeanList = new ArrayList<>();

    /**
     * Comes from showUserInfo and stays false until that response arrives; it decides whether
     * sbChuShouWork is enabled and what a tap on sbView does.
     */
    private boolean is_deposit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_send_work);
        // When the extra is missing the default is 0, and the detail request below is sent with 0.
        id = getIntent().getIntExtra("id", 0);
        // The isRegistered guard prevents a second registration of the same subscriber; onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views must be found before listeners are attached to them and before any presenter
        // callback writes into them.
        initViews();
        initListeners();

        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        // The deposit flag arrives asynchronously in showUserInfo; until then the sale switch
        // keeps whatever state the layout gives it.
        userInfoPresenter.getUserInfo();

        updateNewMemoryWorkPresenter = new UpdateNewMemoryWorkPresenter();
        updateNewMemoryWorkPresenter.attachView(this); ///编辑作品
        newMemoryWorkDetailPresenter = new NewMemoryWorkDetailPresenter();
        newMemoryWorkDetailPresenter.attachView(this); ///作品详情
        // The response lands in showNewMemoryWorkDetail, which uses sendWorkTagPresenter; that
        // presenter is created and attached on the lines below.
        newMemoryWorkDetailPresenter.getNewMemoryWorkDetail(id);
        sendWorkTagPresenter = new SendWorkTagPresenter();
        sendWorkTagPresenter.attachView(this);  ///获取类型标签


    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        mSwitchMultiButton = findViewById(R.id.mSwitchMultiButton);
        flVideo = findViewById(R.id.flVideo);
        rlNoVideo = findViewById(R.id.rlNoVideo);
        ivAddVideo = findViewById(R.id.ivAddVideo);
        rlHaveVideo = findViewById(R.id.rlHaveVideo);
        ivVideo = findViewById(R.id.ivVideo);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("编辑作品");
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
        tvSend.setText("确定");
        mProgressBar = findViewById(R.id.progress);
        mLlUpload = findViewById(R.id.progress_include);
        mIvUpload = findViewById(R.id.iv_upload);
        mTvUpload = findViewById(R.id.tv_upload);
        sbView = findViewById(R.id.sbView);
        tvCatalogTitle = findViewById(R.id.tvCatalogTitle);
        llCatalog = findViewById(R.id.llCatalog);

        Mutils.setPricePoint(etMoney, "100000000");


    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Changing tabs discards the current media: list is cleared and content emptied. The video
        // tab goes back to the add-video placeholder, and the image tab builds a fresh adapter
        // over the now empty list.
        mSwitchMultiButton.setText("视频", "图片").setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                if (tabText.equals("视频")) {
                    flVideo.setVisibility(View.VISIBLE);
                    llImage.setVisibility(View.GONE);
                    work_type = 3;
                    content = "";
                    list.clear();
                    rlHaveVideo.setVisibility(View.GONE);
                    rlNoVideo.setVisibility(View.VISIBLE);
                    content = "";
                } else if (tabText.equals("图片")) {
                    flVideo.setVisibility(View.GONE);
                    llImage.setVisibility(View.VISIBLE);
                    work_type = 1;
                    content = "";
                    list.clear();
                    setImageAdapter();
                }
            }
        });
        // Same gate as the other action buttons: with no network a toast is shown, with an empty
        // stored "token" the login screen opens, and otherwise andPermission(1) opens the video
        // picker.
        ivAddVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewEditWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewEditWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        andPermission(1);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // Clears only the video state, including list that submit joins, and switches back to
        // the placeholder view.
        tvDeleteVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                content = "";
                videoUrl = "";
                list.clear();
                rlHaveVideo.setVisibility(View.GONE);
                rlNoVideo.setVisibility(View.VISIBLE);
            }
        });

        // videoUrl may hold either a remote address or a local file path, depending on whether it
        // came from the loaded work or from a new pick.
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(NewEditWorkActivity.this, FullVideoActivity.class);
                intent.putExtra("label", videoUrl);
                startActivity(intent);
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
                // Text past 60 characters is cut off in place. The delete edits the Editable,
                // which calls afterTextChanged again at exactly 60, so it does not loop. The
                // counter shows what is left: with 12 characters typed it reads "48/60".
                if (s.length() > 60) {
                    s.delete(60, s.length());
                }
                int num = 60 - s.length();
                tvTitleCount.setText(num + "/60");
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
                // Same cap at 240 for the description: a 250 character paste is cut to 240 and
                // shows "0/240", and 100 characters show "140/240".
                if (s.length() > 240) {
                    s.delete(240, s.length());
                }
                int num = 240 - s.length();
                tvDescCount.setText(num + "/240");
            }
        });

        ivTongbu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showTiXing("同步到我的成长记录说明", "同步到成长记录的作品不在【记艺空间】首页\n展示，仅在个人空间可见，发布作品后可在个\n人主页-我的作品-设置进行修改是否展示。");
            }
        });

        // Growth record sync also shows the catalog row. updateWork accepts a submission only if
        // this flag is on or at least one friend or teacher/student is chosen.
        sbGroup.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_grow_road_sync = true;
                    llCatalog.setVisibility(View.VISIBLE);
                } else {
                    is_grow_road_sync = false;
                    llCatalog.setVisibility(View.GONE);
                }
            }
        });

        ivTeacherStudent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showTiXing("发送给老师/学生说明", " 选择要发送的老师/学生后提交作品，\n作品将发布至对应用户的师生空间");
            }
        });

        // Result code 102 from the selector is handled in onActivityResult, which adds the chosen
        // person to mySendTeacherStudentBeanList.
        tvTeacherStudent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewEditWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewEditWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewEditWorkActivity.this, SelectTeacherOrStudentActivity.class);
                        startActivityForResult(intent, 102);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ivMyWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showTiXing("同步到我的作品说明", "选择将作品“同步到我的作品”后将会使其他用\n户可以查看此作品，若不开启则仅有自己可查看。\n发布作品后可在个人主页-我的作品-设置进行修改");
            }
        });

        // Turning works sync off also resets everything that depends on it: sale is switched off,
        // the price is cleared, and the friend list is emptied and hidden through setArtAdapter.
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
        });

        ivMyFriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showTiXing("提醒好友查看说明", "选择要发送的好友后提交作品，\n系统将提醒对应用户查看");
            }
        });

        // The chosen contact comes back with code 101 and is added to artList in onActivityResult.
        tvFriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewEditWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewEditWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewEditWorkActivity.this, SelectContactsActivity.class);
                        startActivityForResult(intent, 101);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ivChuShou.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showTiXing("出售作品说明", "勾选“出售作品”后可在此平台将上传的作品，\n进行销售\n出售作品徐先进行实名认证并缴纳一定保证金");
            }
        });

        // Turning sale off also clears the price, so updateWork then sends an empty price string.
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
        });

        // Tapping sbView without a deposit shows a toast and forces the sale switch off; with a
        // deposit it only enables the switch again.
        sbView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (is_deposit) {
                    sbChuShouWork.setEnabled(true);
                } else {
                    ToastUtils.show("您未缴纳保证金");
                    sbChuShouWork.setChecked(false);
                }

            }
        });

        // goods_type follows the last row tapped; the two icon resources are swapped so that
        // exactly one row shows the selected icon.
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                goods_type = 1;
                iv1.setImageResource(R.mipmap.dian_icon);
                iv2.setImageResource(R.mipmap.cz_uncheck_icon);
            }
        });

        llTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                goods_type = 2;
                iv2.setImageResource(R.mipmap.dian_icon);
                iv1.setImageResource(R.mipmap.cz_uncheck_icon);
            }
        });

        // The tag selector returns with code 103, and its list replaces workTagList in
        // onActivityResult.
        rlTab.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewEditWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewEditWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewEditWorkActivity.this, WorkTagActivity.class);
                        startActivityForResult(intent, 103);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //提交
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Submit order: network, login token, rebuild content from list, then validate
                // content, title and description, and require a price only when is_sale is on.
                // updateWork then checks the recipient rule.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(NewEditWorkActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewEditWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // content is rebuilt here on every submit, so an entry that is still a
                        // local path because its upload has not finished is joined as is.
                        if (list.size() == 0) {
                            content = "";
                        } else {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < list.size(); i++) {
                                stringBuffer.append(list.get(i) + ",");
                            }
                            // The trailing comma is dropped: list ["a","b"] builds "a,b," and then
                            // "a,b". The list is non-empty in this branch, so the buffer always
                            // has a last character.
                            content = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        }
                        if ("".equals(content)) {
                            ToastUtils.show("请选择作品");
                        } else if (etTitle.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品标题");
                        } else if (etDesc.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入作品简介");
                        } else {
                            if (is_sale) {
                                if (etMoney.getText().toString().trim().equals("")) {
                                    ToastUtils.show("请输入商品价格");
                                } else {
                                    updateWork();
                                }
                            } else {
                                updateWork();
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
     * Builds three comma-separated id strings the same way as the content join, requires at least
     * one destination, and then sends the whole form in a single update call.
     */
    private void updateWork() {

        String atIds;
        if (artList.size() == 0) {
            atIds = "";
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < artList.size(); i++) {
                stringBuffer.append(artList.get(i).getId() + ",");
            }
            // artList is non-empty in this branch, so deleting the last character removes only the
            // final comma; ids 4 and 9 become "4,9".
            atIds = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        }

        String toIds;
        if (mySendTeacherStudentBeanList.size() == 0) {
            toIds = "";
        } else {
            StringBuffer stringBuffer2 = new StringBuffer();
            for (int i = 0; i < mySendTeacherStudentBeanList.size(); i++) {
                stringBuffer2.append(mySendTeacherStudentBeanList.get(i).getId() + ",");
            }
            toIds = stringBuffer2.deleteCharAt(stringBuffer2.length() - 1).toString();
        }

        String cateIds;
        if (workTagList.size() == 0) {
            cateIds = "";
        } else {
            StringBuffer stringBuffer3 = new StringBuffer();
            for (int i = 0; i < workTagList.size(); i++) {
                stringBuffer3.append(workTagList.get(i).getId() + ",");
            }
            cateIds = stringBuffer3.deleteCharAt(stringBuffer3.length() - 1).toString();
        }

        // Submission is refused unless there is a friend, a teacher/student recipient, or growth
        // record sync; tags and works sync alone are not enough.
        if ("".equals(atIds) && "".equals(toIds) && !is_grow_road_sync) {
            ToastUtils.show("请选择同步到成长记录或选择好友或发送给老师学生");
        } else {///最后提交
            // Title, description and price are sent trimmed. The argument order has to match the
            // presenter's updateNewMemoryWork signature exactly, and catalog_id is sent even when
            // growth sync is off.
            updateNewMemoryWorkPresenter.updateNewMemoryWork(id, etTitle.getText().toString().trim(), etDesc.getText().toString().trim(), work_type + "", content, atIds, toIds, cateIds, is_sale, etMoney.getText().toString().trim(), is_works_sync, is_grow_road_sync, goods_type, catalog_id);
        }

    }

    //作品图片适配
    private void setImageAdapter() {
        // Three-column vertical grid. A new SendWorkAdapter is bound to the current list reference
        // each time, which is why this is called again after list is refilled or replaced.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImage.setLayoutManager(linearLayoutManager);
        sendWorkAdapter = new SendWorkAdapter(this, list);
        rvImage.setAdapter(sendWorkAdapter);

        sendWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.ivDeleteImg:
                        // Removing the entry from list also removes it from the next submitted
                        // content, because submit joins list.
                        list.remove(position);
                        sendWorkAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        sendWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole list is passed together with the tapped position, so the viewer can
                // page from that image; this cast requires list to be an ArrayList at run time.
                ArrayList<String> uris = (ArrayList<String>) list;
                Intent intent = new Intent(NewEditWorkActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", uris);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }


    //判断权限
    private void andPermission(final int type) {
        // Type 1 opens the video picker and type 2 the image picker; the image picker also
        // receives list.size(), the number of images already present. Camera and storage
        // permissions are requested for both.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                if (type == 1) {
                    PictureFileUtil.openGalleryVideo(NewEditWorkActivity.this, REQUEST_CODE_OPEN_VIDEO);
                } else if (type == 2) {
                    PictureFileUtil.openGalleryPictureSize(NewEditWorkActivity.this, REQUEST_CODE_OPEN_IMAGE, list.size());
                }
            }

            @Override
            public void permissionDenied(String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * The positive button opens the system app details settings for this package, where the user
     * can grant the denied permissions by hand.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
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
                }).setCancelable(true).show();
    }

    /**
     * Shows a full-screen SendWorkTiShiPopup with the given title and body; every info icon on
     * this screen goes through here.
     */
    private void showTiXing(String title, String content) {
        com.cynerix.performance.view.widget.popup.SendWorkTiShiPopup sendWorkTiShiPopup = new SendWorkTiShiPopup(this, title, content);
        sendWorkTiShiPopup.setPopupWindowFullScreen(true);
        sendWorkTiShiPopup.showPopupWindow();
    }

    /**
     * Delivered on the main thread. A posted SendImageEvent opens the image picker through
     * andPermission(2) only while no upload is running; otherwise a waiting toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(SendImageEvent sendImageEvent) {
        if (isUploading) {
            andPermission(2);
        } else {
            ToastUtils.show("正在上图片请稍后");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first picked item is used as the video; an empty result shows a toast and
        // changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_VIDEO) {
            //视频返回
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() == 0) {
                ToastUtils.show("请选择视频");
            } else {
                uploadAvatar(localMedia.get(0).getPath(), 1);
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            //图片返回
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() == 0) {
                ToastUtils.show("请选择图片");
            } else {
                // New picks are appended to the existing images. Only entries not yet uploaded
                // are then uploaded.
                for (int i = 0; i < localMedia.size(); i++) {
                    list.add(localMedia.get(i).getPath());
                    localImages.add(localMedia.get(i).getPath());
                }
                // The path argument is null because image mode reads the pending paths from list
                // and localImages. setImageAdapter then shows the new local paths at once, before
                // their uploads finish.
                uploadAvatar(null, 2);
                setImageAdapter();
            }
        } else if (requestCode == 103 && resultCode == 103) {
            // The returned list replaces the current tags completely rather than being merged with
            // them, and setWorkTagAdapter keeps the new reference.
            workTagList = data.getParcelableArrayListExtra("workTag");
            setWorkTagAdapter(workTagList);
        }else if(requestCode == 102 && resultCode == 102){
            // A person is added only if no entry has the same user id. For example, if id 7 is
            // already listed and 7 comes back, the list stays unchanged. A missing userId extra
            // reads as 0.
            if (mySendTeacherStudentBeanList.size()==0){
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId",0),data.getStringExtra("avatar"),data.getStringExtra("nickName"));
                mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
            }else{
                boolean is = false;
                for (int i = 0; i < mySendTeacherStudentBeanList.size(); i++) {
                    if (mySendTeacherStudentBeanList.get(i).getId() == data.getIntExtra("userId", 0)) {
                        is = true;
                    }
                }
                if (!is) {
                    MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                    mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
                }
            }

            setMySendTeacherStudentAdapter();
        }
        else if(requestCode == 101 && resultCode == 101){

            // Friends follow the same rule: duplicates by user id are ignored, and the list is
            // redrawn afterwards.
            if (artList.size()==0){
                MySendTeacherStudentBean artBean = new MySendTeacherStudentBean(data.getIntExtra("userId",0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                artList.add(artBean);

            }else{
                boolean is = false;
                for (int i = 0; i < artList.size(); i++) {
                    if (artList.get(i).getId() == data.getIntExtra("userId", 0)) {
                        is = true;
                    }
                }
                if (!is) {
                    MySendTeacherStudentBean artBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                    artList.add(artBean);
                }
            }
            setArtAdapter();
        }

    }

    /**
     * Type 1 uploads one video from imgUrl. Type 2 uploads, one after another, every entry of list
     * that is still in localImages. Both modes show progress in the mLlUpload panel and update
     * list when an upload succeeds.
     */
    private void uploadAvatar(String imgUrl, int type) {
        if (type == 1) {
            //视频
            videoUrl = imgUrl;
            // Clearing list here means that a submit before the upload finishes finds no content
            // and asks the user to choose a work.
            list.clear();
            isUploading = false;
            rlNoVideo.setVisibility(View.GONE);
            rlHaveVideo.setVisibility(View.VISIBLE);
            // The same local file is shown both in the upload panel thumbnail and in the video
            // preview.
            Glide.with(NewEditWorkActivity.this).load(imgUrl).into(mIvUpload);
            Glide.with(NewEditWorkActivity.this).load(imgUrl).into(ivVideo);
            QiniuUploadMoreUtil qiniuUploadUtil2 = new QiniuUploadMoreUtil();
            // Arguments are the start index 0, the total count 1 and the file path.
            qiniuUploadUtil2.upLoadFileToQiNiu(NewEditWorkActivity.this, 0, 1, imgUrl);
            qiniuUploadUtil2.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isAll, int id, String image) {
                    // Only the final success stores the uploaded result in content and in list,
                    // which submit joins, and hides the progress panel.
                    if (isAll) {//7牛上图完成
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                        content = image;
                        list.clear();
                        list.add(image);

                    }
                }

                @Override
                public void failure() {
                    // A failure re-allows picking. On the UI thread it shows the failure text and
                    // hides the bar; after 2 seconds it hides the panel and restores the bar for
                    // the next attempt. Without network it shows a toast instead.
                    isUploading = true;
                    NewEditWorkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = true;
                            if (Mutils.isNetworkAvailable()) {
                                NewEditWorkActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvUpload.setText("上传失败，请稍后再试");
                                    }
                                });
                                mTvUpload.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);

                                // This Handler is created inside a runOnUiThread block, so the
                                // delayed panel reset runs on the main thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLlUpload.setVisibility(View.GONE);
                                        mProgressBar.setVisibility(View.VISIBLE);
                                    }
                                }, 2000);
                            } else {
                                NewEditWorkActivity.this.runOnUiThread(new Runnable() {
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
                public void progress(int id, int percent) {
                    // Each progress tick blocks new picks, moves the bar and makes sure the upload
                    // panel and thumbnail are visible.
                    isUploading = false;
                    mProgressBar.setProgress(percent);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        } else if (type == 2) {
            //图片
            isUploading = false;
            StringBuffer stringBuffer = new StringBuffer();
            // Snapshot of the entries in list not yet uploaded. While the upload runs, isUploading
            // is false, so no new picks can be added.
            List<String> pending = new ArrayList<>();
            for (String path : list) {
                if (localImages.contains(path)) {
                    pending.add(path);
                }
            }
            // pending keeps list order, so file i of the batch is uploadImages[i], and the id in
            // each callback indexes this array.
            String[] uploadImages = pending.toArray(new String[pending.size()]);
            Glide.with(NewEditWorkActivity.this).load(uploadImages[0]).into(mIvUpload);

            QiniuUploadMoreUtil qiniuUploadUtil = new QiniuUploadMoreUtil();
            // Starts with index 0 of uploadImages.length; each next file starts from the succeed
            // callback below.
            qiniuUploadUtil.upLoadFileToQiNiu(NewEditWorkActivity.this, 0, uploadImages.length, uploadImages[0]);
            qiniuUploadUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isAll, int id, String image) {
                    // The uploaded address replaces the local path in list, which submit joins.
                    localImages.remove(uploadImages[id]);
                    // indexOf returns -1 when the path is gone from list, for example after its
                    // delete button was tapped during the upload, and then nothing is replaced.
                    int index = list.indexOf(uploadImages[id]);
                    if (index >= 0) {
                        list.set(index, image);
                    }
                    // The buffer collects only this batch's addresses, in upload order.
                    stringBuffer.append(image + ",");
                    // Uploads run in a chain: with 3 files, success of id 0 starts id 1 and
                    // success of id 1 starts id 2, and the success of id 2 comes with isAll, which
                    // ends the batch.
                    if (isAll) {//7牛上图完成
                        isUploading = true;
                        // This content covers only the current batch; the submit click rebuilds
                        // content from the whole list anyway.
                        content = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else {//需要继续上下一张
                        Glide.with(NewEditWorkActivity.this).load(uploadImages[id + 1]).into(mIvUpload);
                        qiniuUploadUtil.upLoadFileToQiNiu(NewEditWorkActivity.this, id + 1, uploadImages.length, uploadImages[id + 1]);
                    }
                }

                @Override
                public void failure() {
                    isUploading = true;
                    NewEditWorkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = true;
                            if (Mutils.isNetworkAvailable()) {
                                NewEditWorkActivity.this.runOnUiThread(new Runnable() {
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
                                NewEditWorkActivity.this.runOnUiThread(new Runnable() {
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
                public void progress(int id, int percent) {
                    // Works the same as in video mode: new picks stay blocked while ticks arrive.
                    isUploading = false;
                    mProgressBar.setProgress(percent);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    /**
     * Fills the form from the loaded work. Media goes into list, friends into artList and
     * teacher/student recipients into mySendTeacherStudentBeanList. Tags are requested separately
     * and arrive in showTag. Each switch flag is restored from the server values.
     */
    @Override
    public void showNewMemoryWorkDetail(NewMemoryWorkDetailBean.DataBean dataBean) {
        etTitle.setText(dataBean.getTitle());
        etDesc.setText(dataBean.getDesc());
        if (dataBean.getWork_type() == 3) {
            mSwitchMultiButton.setSelectedTab(0);
            // For a video work, list holds that single address, so submitting without changes
            // sends the existing video again.
            list.add(dataBean.getContent());
            videoUrl = dataBean.getContent();
            work_type = 3;
            rlNoVideo.setVisibility(View.GONE);
            rlHaveVideo.setVisibility(View.VISIBLE);
            Glide.with(this).load(dataBean.getContent()).into(ivVideo);

        } else if (dataBean.getWork_type() == 2 || dataBean.getWork_type() == 1) {
            mSwitchMultiButton.setSelectedTab(1);
            work_type = 1;
            // Replaces the list reference with the parsed content, so a new adapter is needed, and
            // setImageAdapter builds one.
            list = Mutils.getListStr(dataBean.getContent());
            setImageAdapter();
        }

        if (dataBean.getAt_arr() == null || dataBean.getAt_arr().size() == 0){
            rvFriends.setVisibility(View.GONE);
        }else{
            rvFriends.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataBean.getAt_arr().size(); i++) {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(dataBean.getAt_arr().get(i).getId(), dataBean.getAt_arr().get(i).getAvatar(), dataBean.getAt_arr().get(i).getNickname());
                artList.add(mySendTeacherStudentBean);
            }
            setArtAdapter();
        }


        if (dataBean.getTo_arr() == null || dataBean.getTo_arr().size() == 0){
            rvTeacherStudent.setVisibility(View.GONE);
        }else{
            rvTeacherStudent.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataBean.getTo_arr().size(); i++) {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(dataBean.getTo_arr().get(i).getId(), dataBean.getTo_arr().get(i).getAvatar(), dataBean.getTo_arr().get(i).getNickname());
                mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
            }
            setMySendTeacherStudentAdapter();
        }

        // A non-empty cate_ids string is sent to SendWorkTagPresenter, which answers with full tag
        // entries in showTag.
        if (dataBean.getCate_ids().equals("")) {
            rvTab.setVisibility(View.GONE);
        } else {
            rvTab.setVisibility(View.VISIBLE);
            sendWorkTagPresenter.getSendWorkTag(dataBean.getCate_ids());
        }

        if (dataBean.isIs_grow_road_sync()) {
            is_grow_road_sync = true;
            llCatalog.setVisibility(View.VISIBLE);
            sbGroup.setChecked(true);
            // Without a catalog bean the label shows the default catalog text and catalog_id stays
            // 0.
            if (dataBean.getCatalogBean() == null) {
                tvCatalogTitle.setText("默认目录");
                catalog_id = 0;
            } else {
                tvCatalogTitle.setText(dataBean.getCatalogBean().getName());
                catalog_id = dataBean.getCatalogBean().getId();
            }
        } else {
            is_grow_road_sync = false;
        }

        if (dataBean.isIs_works_sync()) {
            is_works_sync = true;
            sbWork.setChecked(true);
            llTongBuLayout.setVisibility(View.VISIBLE);
        } else {
            is_works_sync = false;
        }

        if (dataBean.isIs_sale()) {
            is_sale = true;
            sbChuShouWork.setChecked(true);
            llSale.setVisibility(View.VISIBLE);
            // The price is formatted with two decimals, so 12.5 shows as "12.50".
            etMoney.setText(String.format("%.2f",dataBean.getPrice()));
        } else {
            is_sale = false;
        }

        // Only 1 and 2 change the icons; any other value is stored in goods_type with the layout
        // icons left as they are.
        goods_type = dataBean.getGoods_type();
        if (goods_type == 1) {
            iv1.setImageResource(R.mipmap.dian_icon);
            iv2.setImageResource(R.mipmap.cz_uncheck_icon);
        } else if (goods_type == 2) {
            iv2.setImageResource(R.mipmap.dian_icon);
            iv1.setImageResource(R.mipmap.cz_uncheck_icon);
        }
    }

    /**
     * After a successful update the message is shown and result code 1000 tells the caller that
     * the work changed before this screen closes.
     */
    @Override
    public void showUpdateNewMemoryWork(String msg) {
        ToastUtils.show(msg);
        setResult(1000);
        finish();
    }


    @Override
    public void showUserInfo(UserInfoBean.DataBean dataBean) {
        // Without a deposit the sale switch is disabled; sbView then shows the deposit toast when
        // tapped.
        is_deposit = dataBean.isIs_deposit();
        if (is_deposit) {
            sbChuShouWork.setEnabled(true);
        } else {
            sbChuShouWork.setEnabled(false);
        }
    }

    /**
     * A 401 response needs no action on this screen.
     */
    @Override
    public void show401() {

    }

    @Override
    public void showTag(List<SendWorkTagBean.DataBean> data) {
        // Each tag becomes a SubmitWorkTagBean holding its id and depth name, appended to any tags
        // already present; null or empty data leaves the tags untouched.
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                SubmitWorkTagBean submitWorkTagBean = new SubmitWorkTagBean(data.get(i).getId(), data.get(i).getDepth_name());
                workTagList.add(submitWorkTagBean);
            }
            setWorkTagAdapter(workTagList);
        }
    }


    /**
     * Keeps the given reference as workTagList, so cateIds later comes from exactly this list. The
     * three-column grid has nested scrolling off, so it scrolls together with the page.
     */
    private void setWorkTagAdapter(ArrayList<SubmitWorkTagBean> list) {
        workTagList = list;
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        rvTab.setLayoutManager(linearLayoutManager);
        sendWorkWorkTagAdapter = new SendWorkWorkTagAdapter(this, list);
        rvTab.setAdapter(sendWorkWorkTagAdapter);
        rvTab.setNestedScrollingEnabled(false);
    }

    /**
     * A new adapter is built on every call; with no entries the list is hidden instead. Deleting
     * an entry requires network and otherwise shows a toast.
     */
    private void setMySendTeacherStudentAdapter() {
        if (mySendTeacherStudentBeanList == null || mySendTeacherStudentBeanList.size() == 0) {
            rvTeacherStudent.setVisibility(View.GONE);
        } else {
            rvTeacherStudent.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvTeacherStudent.setLayoutManager(linearLayoutManager);
            mySendTeacherStudentAdapter = new MySendTeacherStudentAdapter(this, mySendTeacherStudentBeanList);
            rvTeacherStudent.setAdapter(mySendTeacherStudentAdapter);
            rvTeacherStudent.setNestedScrollingEnabled(false);

            mySendTeacherStudentAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View v, int position) {
                    if(Mutils.isNetworkAvailable()){
                        switch (v.getId()) {
                            case R.id.tvDelete:
                                mySendTeacherStudentBeanList.remove(position);
                                mySendTeacherStudentAdapter.notifyDataSetChanged();
                                break;
                        }
                    }else{
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    /**
     * Same pattern for friends: hidden when empty, rebuilt otherwise, and deleting requires
     * network; sbWork's off branch calls this to hide the cleared list.
     */
    private void setArtAdapter() {
        if (artList == null || artList.size() == 0) {
            rvFriends.setVisibility(View.GONE);
        } else {
            rvFriends.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvFriends.setLayoutManager(linearLayoutManager);
            artAdapter = new MySendTeacherStudentAdapter(this, artList);
            rvFriends.setAdapter(artAdapter);
            rvFriends.setNestedScrollingEnabled(false);

            artAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View v, int position) {
                    if(Mutils.isNetworkAvailable()){
                        switch (v.getId()) {
                            case R.id.tvDelete:
                                artList.remove(position);
                                artAdapter.notifyDataSetChanged();
                                break;
                        }
                    }else{
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }

                }
            });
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
