/*
 * Lets a user with a stored token compose and publish a work that is either one video (work_type
 * 3) or a set of images (work_type 1), along with a title, a description, a visibility flag, tags,
 * friends to remind and teachers/students. Media is picked through PictureSelector after a runtime
 * permission request and uploaded with QiniuUploadMoreUtil. The uploaded URL, or the image URLs
 * joined by commas, is kept in content, and the send button refuses to continue while content is
 * empty. Friends, teachers/students and tags come back through onActivityResult under request
 * codes 101, 102 and 103, and on send they are joined into comma-separated id strings for
 * SendWorkPresenter. The image picker opens only from an EventBus SendImageEvent and only while
 * the shared isUploading flag says no upload is running.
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
import androidx.recyclerview.widget.OrientationHelper;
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
import com.cynerix.performance.bean.memory.MySendTeacherStudentBean;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.iView.memory.SendWorkIView;
import com.cynerix.performance.presenter.memory.SendWorkPresenter;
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
 * All form state lives in fields and nothing is written to the saved-instance bundle, so
 * selections and uploaded URLs last only as long as this instance.
 */
public class SendWorkActivity extends BaseActivity implements SendWorkIView
{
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
    private SwitchButton sbChuShouWork;
    private RelativeLayout rlMoney;
    private EditText etMoney;
    private ImageView ivTiXing;
    private TextView tvTiXingSelect;
    private RecyclerView rvTiXing;
    private ImageView ivFaSong;
    private TextView tvFaSongSelect;
    private RecyclerView rvFaSongSelect;
    private RelativeLayout rlTab;
    private RecyclerView rvTab;
    private TextView tvSend;
    /**
     * Starts as 3, the video value, and only the tab listener changes it; it is passed unchanged
     * to sendWork as the work type.
     */
    private int work_type = 3;//1：图片 3：视频
    /**
     * Local file paths of the chosen images, in display order. The grid adapter shows this list,
     * and the image upload walks it by index, so position i here matches the i-th URL joined into
     * content.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Visibility flag sent with the work; it mirrors sbWork and starts as true, the public
     * setting.
     */
    private boolean is_open = true;
    /**
     * True whenever no upload is running. Upload start and every progress callback set it to
     * false, and success or failure set it back to true; showPopup refuses to open the image
     * picker while it is false.
     */
    private boolean isUploading = true;//是否上传完成
    /**
     * Local path of the picked video, used only to play it in FullVideoActivity; the delete button
     * clears it.
     */
    private String videoUrl = "";
    private TextView tvSee;
    private SendWorkPresenter sendWorkPresenter;
    /**
     * Holds the uploaded result, which is one video URL or comma-joined image URLs. uploadAvatar
     * sets it, and the tab switch and video delete reset it to the empty string, which is the
     * value the send handler rejects.
     */
    private String content;
    /**
     * The two media picker request codes; onActivityResult tells video results from image results
     * by these values.
     */
    private static int REQUEST_CODE_OPEN_VIDEO = 1;
    private static int REQUEST_CODE_OPEN_IMAGE = 2;
    private SendWorkWorkTagAdapter sendWorkWorkTagAdapter;
    private SendWorkAdapter sendWorkAdapter;
    /**
     * Teachers/students picked under request 102, kept unique by id; their ids become sendIds when
     * sending.
     */
    private List<MySendTeacherStudentBean> mySendTeacherStudentBeanList = new ArrayList<>();
    /**
     * Friends picked under request 101, kept unique by id; their ids become sendArt when sending.
     */
    private List<MySendTeacherStudentBean> artList = new ArrayList<>();
    /**
     * Tags returned by WorkTagActivity. Each return replaces this list as a whole, and its ids
     * become tagIds.
     */
    private ArrayList<SubmitWorkTagBean> workTagList = new ArrayList<>();
    private ProgressBar mProgressBar;
    /**
     * Upload overlay. The container, its thumbnail and its status text show during progress
     * callbacks, and they hide on success or two seconds after a failure.
     */
    private LinearLayout mLlUpload;
    private NiceImageView mIvUpload;
    private TextView mTvUpload;
    private LinearLayout llArt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_work);
        // The guard avoids a second registration, because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
        {//加上判断
            EventBus.getDefault().register(this);
        }
        // Views must be looked up before initListeners attaches handlers to them.
        initViews();
        initListeners();

        // attachView passes this activity, which implements SendWorkIView, to the presenter that
        // later handles sendWork.
        sendWorkPresenter = new SendWorkPresenter();
        sendWorkPresenter.attachView(this);
    }

    private void initViews()
    {
        // findViewById returns null for an id missing from activity_send_work, and initListeners
        // would then throw when wiring that field.
        viewBack = (View) findViewById(R.id.viewBack);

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
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        mLlUpload = (LinearLayout) findViewById(R.id.progress_include);
        mIvUpload = (NiceImageView) findViewById(R.id.iv_upload);
        mTvUpload = (TextView) findViewById(R.id.tv_upload);
        tvSee = (TextView) findViewById(R.id.tvSee);
        llArt = (LinearLayout) findViewById(R.id.llArt);
    }

    private void initListeners()
    {
        // Every action that reaches another screen or the server first checks the network and then
        // the stored token; users without a token are sent to LoginActivity.
        viewBack.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                finish();
            }
        });

        // Either tab switch resets content, so a URL uploaded under one work type is never sent
        // under the other.
        mSwitchMultiButton.setText("视频", "图片").setOnSwitchListener(new SwitchMultiButton.OnSwitchListener()
        {
            @Override
            public void onSwitch(int position, String tabText)
            {
                if (tabText.equals("视频"))
                {//视频
                    flVideo.setVisibility(View.VISIBLE);
                    llImage.setVisibility(View.GONE);
                    work_type = 3;
                    content = "";
                    rlHaveVideo.setVisibility(View.GONE);
                    rlNoVideo.setVisibility(View.VISIBLE);
                    // Clearing the paths means a return to the image tab starts with an empty
                    // grid. videoUrl is left untouched here.
                    list.clear();
                } else if (tabText.equals("图片"))
                {//图片
                    flVideo.setVisibility(View.GONE);
                    llImage.setVisibility(View.VISIBLE);
                    work_type = 1;
                    content = "";
                    // Rebuilds the image grid adapter and its click handlers over the current
                    // list.
                    setImageAdapter();
                }
            }
        });

        ivAddVideo.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                if (Mutils.isNetworkAvailable())
                {
                    // An empty stored token counts as logged out and opens LoginActivity instead
                    // of the picker; otherwise permission request type 1 leads to the video
                    // gallery.
                    if (SpUtil.getInstance(SendWorkActivity.this).getString("token", "").equals(""))
                    {
                        Intent intent = new Intent(SendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else
                    {
                        andPermission(1);
                    }
                } else
                {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvDeleteVideo.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                // Emptying content makes the send button ask for a work again.
                content = "";
                videoUrl = "";
                rlHaveVideo.setVisibility(View.GONE);
                rlNoVideo.setVisibility(View.VISIBLE);
            }
        });

        ivPlay.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                // Plays the local video path under the "label" extra, not the uploaded URL.
                Intent intent = new Intent(SendWorkActivity.this, FullVideoActivity.class);
                intent.putExtra("label", videoUrl);
                startActivity(intent);
            }
        });

        etTitle.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Deleting inside afterTextChanged fires this watcher again. The second pass finds
                // exactly 60 characters and only refreshes the counter. For example, pasting up to
                // 65 characters cuts indices 60 to 65 and shows 0/60.
                if (s.length() > 60)
                {
                    s.delete(60, s.length());
                }
                // The counter shows the characters still allowed, so 12 typed characters show
                // 48/60.
                int n = 60 - s.length();
                tvTitleCount.setText(n + "/60");
            }
        });

        etDesc.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The same cap as the title, but at 500: text at 520 characters is cut back to 500
                // and the counter reads 0/500.
                if (s.length() > 500)
                {
                    s.delete(500, s.length());
                }
                int n = 500 - s.length();
                tvDescCount.setText(n + "/500");
            }
        });

        // Each info icon opens the same full-screen popup through showTiXing, with its own title
        // and text.
        ivTongbu.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                showTiXing("谁可以看说明", "默认打开开关，所有用户可见；\n关闭开关后，仅自己可见");
            }
        });

        ivChuShou.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                showTiXing("出售作品说明", "勾选“出售作品”后可在此平台将上传的作品\n进行销售\n出售作品徐先进行实名认证并缴纳一定保证金");
            }
        });

        ivTiXing.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                showTiXing("提醒好友查看说明", "选择要发送的好友后提交作品，\n系统将提醒对应用户查看");
            }
        });

        ivFaSong.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                showTiXing("发送给老师/学生说明", "选择要发送的老师/学生后提交作品，\n作品将发布至对应用户的师生空间");
            }
        });

        sbWork.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                // Public mode shows the friend-reminder section. Private mode hides it, but
                // artList is kept, and its ids are still joined at send time.
                if (isChecked)
                {
                    is_open = true;
                    tvSee.setText("(公开)");
                    llArt.setVisibility(View.VISIBLE);
                } else
                {
                    is_open = false;
                    tvSee.setText("(私密)");
                    llArt.setVisibility(View.GONE);
                }
            }
        });

        sbChuShouWork.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                if (isChecked)
                {
                    rlMoney.setVisibility(View.VISIBLE);
                } else
                {
                    rlMoney.setVisibility(View.GONE);
                }
            }
        });

        tvTiXingSelect.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                if (Mutils.isNetworkAvailable())
                {
                    if (SpUtil.getInstance(SendWorkActivity.this).getString("token", "").equals(""))
                    {
                        Intent intent = new Intent(SendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else
                    {
                        // Opens the friend picker. A result coming back with request and result
                        // code 101 is merged into artList.
                        Intent intent = new Intent(SendWorkActivity.this, SelectContactsActivity.class);
                        startActivityForResult(intent, 101);
                    }
                } else
                {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvFaSongSelect.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                if (Mutils.isNetworkAvailable())
                {
                    if (SpUtil.getInstance(SendWorkActivity.this).getString("token", "").equals(""))
                    {
                        Intent intent = new Intent(SendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else
                    {
                        // Opens the teacher/student picker. A 102 result is merged into
                        // mySendTeacherStudentBeanList.
                        Intent intent = new Intent(SendWorkActivity.this, SelectTeacherOrStudentActivity.class);
                        startActivityForResult(intent, 102);
                    }
                } else
                {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rlTab.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                if (Mutils.isNetworkAvailable())
                {
                    if (SpUtil.getInstance(SendWorkActivity.this).getString("token", "").equals(""))
                    {
                        Intent intent = new Intent(SendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else
                    {
                        // Opens the tag picker. A 103 result replaces workTagList.
                        Intent intent = new Intent(SendWorkActivity.this, WorkTagActivity.class);
                        startActivityForResult(intent, 103);
                    }
                } else
                {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvSend.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                if (Mutils.isNetworkAvailable())
                {
                    if (SpUtil.getInstance(SendWorkActivity.this).getString("token", "").equals(""))
                    {
                        Intent intent = new Intent(SendWorkActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else
                    {
                        // Checks the work, then the title, then the description, and reports only
                        // the first one missing.
                        if ("".equals(content))
                        {
                            ToastUtils.show("请选择作品");
                        } else if (etTitle.getText().toString().trim().equals(""))
                        {
                            ToastUtils.show("请输入作品标题");
                        } else if (etDesc.getText().toString().trim().equals(""))
                        {
                            ToastUtils.show("请输入作品简介");
                        } else
                        {
                            // Each id list is joined with commas and the trailing comma is then
                            // dropped: ids 4 and 9 give "4,", then "4,9,", then "4,9". An empty
                            // list yields an empty string, which also keeps deleteCharAt from
                            // running on an empty buffer, where index -1 would throw.
                            String sendArt = "";
                            if (artList.size() == 0)
                            {
                                sendArt = "";
                            } else
                            {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int a = 0; a < artList.size(); a++)
                                {
                                    stringBuffer.append(artList.get(a).getId() + ",");
                                }
                                sendArt = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                            }
                            String sendIds = "";
                            if (mySendTeacherStudentBeanList.size() == 0)
                            {
                                sendIds = "";
                            } else
                            {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int a = 0; a < mySendTeacherStudentBeanList.size(); a++)
                                {
                                    stringBuffer.append(mySendTeacherStudentBeanList.get(a).getId() + ",");
                                }
                                sendIds = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                            }

                            // Tags use the same join but skip the explicit empty branch, because
                            // tagIds already starts empty.
                            String tagIds = "";
                            if (workTagList.size() != 0)
                            {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int a = 0; a < workTagList.size(); a++)
                                {
                                    stringBuffer.append(workTagList.get(a).getId() + ",");
                                }
                                tagIds = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                            }
                            // Title and description are trimmed again here, so the presenter
                            // receives the same text that passed validation.
                            sendWorkPresenter.sendWork(etTitle.getText().toString().trim(), etDesc.getText().toString().trim(), work_type, content, sendArt, is_open, sendIds, tagIds);
                        }
                    }
                } else
                {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    //列表适配器
    private void setImageAdapter()
    {
        // Builds a new three-column grid and adapter over list on every call. It runs on a switch
        // to the image tab and after new images are picked.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvImage.setLayoutManager(manager);
        sendWorkAdapter = new SendWorkAdapter(this, list);
        rvImage.setAdapter(sendWorkAdapter);

        sendWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener()
        {
            @Override
            public void onChildClick(View view, int position)
            {
                //删除图片
                if (view.getId() == R.id.ivDeleteImg)
                {
                    // The path and the entry in content are removed at the same position, which
                    // relies on content holding URLs in list order as uploadAvatar builds them.
                    list.remove(position);
                    content = Mutils.removeAt(content, position);
                    sendWorkAdapter.notifyDataSetChanged();
                }
            }
        });

        sendWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                //查看大图
                ArrayList bannerList = (ArrayList) list;
                // The cast to ArrayList works because list is created as an ArrayList, so putExtra
                // takes it as a Serializable together with the tapped index.
                Intent intent = new Intent(SendWorkActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", bannerList);
                intent.putExtra("pos", position);
                SendWorkActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * 权限管理
     */
    private void andPermission(final int type)
    {
        // Requests camera and storage permissions together. Once they are granted, type 1 opens
        // the video gallery, type 2 opens the image gallery and any other type does nothing; a
        // denial leads to showAlert.
        PermissionsUtil.requestPermission(this, new PermissionListener()
        {
            @Override
            public void permissionGranted(String[] permissions)
            {
                if (type == 1)
                {
                    PictureFileUtil.openGalleryVideo(SendWorkActivity.this, REQUEST_CODE_OPEN_VIDEO);
                } else if (type == 2)
                {
                    // Passes list.size(), the number of images already selected.
                    PictureFileUtil.openGalleryPictureSize(SendWorkActivity.this, REQUEST_CODE_OPEN_IMAGE, list.size());
                }
            }

            @Override
            public void permissionDenied(String[] permissions)
            {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    //展示设置对话框
    public void showAlert(String content)
    {
        // The positive button opens this app's system details page so the user can grant
        // permissions, and the negative button only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(content).setPositiveButton("去授权", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package" URI carrying this app's
                // package name to open this app's page.
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).setCancelable(true).show();
    }

    /**
     * Builds a new popup on each call and shows it in full screen.
     */
    private void showTiXing(String title, String content)
    {
        SendWorkTiShiPopup tiShiPopup = new SendWorkTiShiPopup(this, title, content);
        tiShiPopup.setPopupWindowFullScreen(true);
        tiShiPopup.showPopupWindow();
    }

    /**
     * Runs on the main thread for each SendImageEvent. It opens the image picker only when no
     * upload is running and otherwise shows a wait message, so new images cannot be added
     * mid-upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(final SendImageEvent event)
    {
        if (isUploading)
        {
            andPermission(2);
        } else
        {
            ToastUtils.show("正在上图片请稍后");
        }
    }

    /**
     * 选择结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results are told apart by request code. The media pickers must return RESULT_OK, while
        // the pickers for 101 to 103 must return their own request code as the result code.
        super.onActivityResult(requestCode, resultCode, data);
        // 成功
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_VIDEO)
        {
            // Only the first selected video is used.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);// 结果回调
            if (localMedias.size() == 0)
            {
                ToastUtils.show("请选择视频");
            } else
            {
                // Type 1 starts the video upload from the local path.
                uploadAvatar(localMedias.get(0).getPath(), 1);
            }

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE)
        {
            List<LocalMedia> ListMedia = PictureSelector.obtainMultipleResult(data);// 结果回调
            if (ListMedia.size() == 0)
            {
                ToastUtils.show("请选择图片");
            } else
            {
                //执行循环，将图片添加到原来的列表里
                for (int i = 0; i < ListMedia.size(); i++)
                {
                    // New paths are appended after the existing ones, and uploadAvatar then
                    // uploads the whole list again from index 0. With two earlier images and one
                    // new one, three uploads run and content ends up covering all three.
                    list.add(ListMedia.get(i).getPath());
                }
                // list holds at least one path here, which uploadAvatar needs because it reads
                // index 0 right away.
                uploadAvatar(null, 2);
                setImageAdapter();
            }
        } else if (requestCode == 103 && resultCode == 103)
        {
            // The tag screen returns its full selection, which replaces the current tags.
            ArrayList bannerList = data.getParcelableArrayListExtra("workTag");
            setWorkTagAdapter(bannerList);
        } else if (requestCode == 102 && resultCode == 102)
        {
            //选择学生或老师
            if (mySendTeacherStudentBeanList.size() == 0)
            {
                // An empty list takes the pick directly; userId falls back to 0 when the extra is
                // missing.
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
            } else
            {
                // Otherwise the pick is added only when no entry has the same id, so choosing the
                // same person twice leaves a single entry.
                boolean isHave = false;
                for (int a = 0; a < mySendTeacherStudentBeanList.size(); a++)
                {
                    if (mySendTeacherStudentBeanList.get(a).getId() == data.getIntExtra("userId", 0))
                    {
                        isHave = true;
                    }
                }
                if (isHave == false)
                {
                    MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                    mySendTeacherStudentBeanList.add(mySendTeacherStudentBean);
                }
            }
            // The adapter is rebuilt on every return, even when the pick was a duplicate.
            setMySendTeacherStudentAdapter();
        } else if (requestCode == 101 && resultCode == 101)
        {
            //选择好友
            if (artList.size() == 0)
            {
                MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                artList.add(mySendTeacherStudentBean);
            } else
            {
                // The same id check as for teachers/students keeps artList free of duplicates.
                boolean isHave = false;
                for (int a = 0; a < artList.size(); a++)
                {
                    if (artList.get(a).getId() == data.getIntExtra("userId", 0))
                    {
                        isHave = true;
                    }
                }
                if (isHave == false)
                {
                    MySendTeacherStudentBean mySendTeacherStudentBean = new MySendTeacherStudentBean(data.getIntExtra("userId", 0), data.getStringExtra("avatar"), data.getStringExtra("nickName"));
                    artList.add(mySendTeacherStudentBean);
                }
            }

            // Rebuilds the friend list view from artList.
            setArtAdapter();
        }
    }

    /**
     * Type 1 uploads one video path; type 2 ignores url and uploads every path in list in order.
     * Both branches set isUploading to false at the start and back to true on success or failure,
     * and their callbacks drive the progress overlay.
     */
    private void uploadAvatar(String url, int type)
    {
        //视频单独进行操作
        if (type == 1)
        {
            // The local path is kept for playback, and the uploaded URL arrives later in succeed
            // and goes into content.
            videoUrl = url;
            isUploading = false;
            rlNoVideo.setVisibility(View.GONE);
            rlHaveVideo.setVisibility(View.VISIBLE);
            // The same thumbnail is loaded into the overlay and into the video preview.
            Glide.with(this).load(url).into(mIvUpload);
            Glide.with(this).load(url).into(ivVideo);
            final QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            // Uses index 0 and total 1, the same index and total form the image branch uses for
            // its batch.
            qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, 1, url);
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI()
            {
                @Override
                public void succeed(boolean res, int errNum, String url)
                {
                    // Only a res of true stores the URL and hides the overlay. A false success is
                    // ignored for video, whereas the image branch treats it as one file of several
                    // being done.
                    if (res)
                    {
                        isUploading = true;
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                        content = url;
                    }
                }

                @Override
                public void failure()
                {
                    // isUploading is reset before the UI work, so a new pick is allowed even while
                    // the failure text is still showing.
                    isUploading = true;
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            isUploading = true;
                            if (Mutils.isNetworkAvailable())
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        mTvUpload.setText("上传失败，请稍后再试");
                                    }
                                });
                                mTvUpload.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                // The Handler is created inside the UI runnable, so it binds to
                                // the main looper and the delayed hide runs on the UI thread.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable()
                                {
                                    public void run()
                                    {
                                        // After two seconds the overlay is hidden and the progress
                                        // bar, which was hidden to show the failure text, is
                                        // restored for the next upload.
                                        mLlUpload.setVisibility(View.GONE);
                                        mProgressBar.setVisibility(View.VISIBLE);
                                    }
                                }, 2000);
                            } else
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        ToastUtils.show("请检查网络状态");
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void progress(int errNum, int progress)
                {
                    // Each progress tick marks an upload as running and keeps the overlay and
                    // thumbnail visible.
                    isUploading = false;
                    mProgressBar.setProgress(progress);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });

        } else if (type == 2)
        {
            // Uploads the paths one after another, and each success appends its URL to one shared
            // buffer.
            isUploading = false;
            final StringBuffer stringBuffer = new StringBuffer();
            // Index 0 exists because onActivityResult only calls this after adding at least one
            // path.
            String[] strings = list.toArray(new String[list.size()]);
            Glide.with(this).load(strings[0]).into(mIvUpload);
            final String[] finalStrings = strings;
            final QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            // Starts the chain at index 0, with the batch size as the total.
            qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, finalStrings.length, finalStrings[0]);
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI()
            {
                @Override
                public void succeed(boolean res, int errNum, String url)
                {
                    // The URL is appended before res is checked, so the last file's URL is
                    // included too. With three paths, the buffer reads "u0,u1," after files 0 and
                    // 1; the final success makes it "u0,u1,u2,", which is trimmed to "u0,u1,u2".
                    stringBuffer.append(url + ",");
                    // A res of true is handled as the end of the batch. A false res means file
                    // errNum is done, so file errNum + 1 is shown in the overlay and uploaded
                    // next.
                    if (res)
                    {
                        isUploading = true;
                        // deleteCharAt drops the trailing comma, and the buffer always has one
                        // because a URL was just appended.
                        content = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        mTvUpload.setText("上传成功");
                        mLlUpload.setVisibility(View.GONE);
                    } else
                    {
                        Glide.with(SendWorkActivity.this).load(finalStrings[errNum + 1]).into(mIvUpload);
                        //上传单张图片到七牛
                        qiniuUploadMoreUtil.upLoadFileToQiNiu(SendWorkActivity.this, errNum + 1, finalStrings.length, finalStrings[errNum + 1]);
                    }
                }

                @Override
                public void failure()
                {
                    // A failure leaves content as it was, so the URLs gathered so far in the
                    // buffer are not used.
                    isUploading = true;
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            isUploading = true;
                            if (Mutils.isNetworkAvailable())
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        mTvUpload.setText("上传失败，请稍后再试");
                                    }
                                });
                                mTvUpload.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.GONE);
                                // Shows the same two-second failure display as the video branch.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable()
                                {
                                    public void run()
                                    {
                                        mLlUpload.setVisibility(View.GONE);
                                        mProgressBar.setVisibility(View.VISIBLE);
                                    }
                                }, 2000);
                            } else
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        ToastUtils.show("请检查网络状态");
                                    }
                                });
                            }
                        }
                    });

                }

                @Override
                public void progress(int errNum, int progress)
                {
                    isUploading = false;
                    mProgressBar.setProgress(progress);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void setWorkTagAdapter(ArrayList<SubmitWorkTagBean> arrayList)
    {
        // The returned list replaces workTagList instead of being merged, and nested scrolling is
        // disabled on the grid.
        workTagList = arrayList;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvTab.setLayoutManager(gridLayoutManager);
        sendWorkWorkTagAdapter = new SendWorkWorkTagAdapter(this, arrayList);
        rvTab.setAdapter(sendWorkWorkTagAdapter);
        rvTab.setNestedScrollingEnabled(false);
    }

    private void setMySendTeacherStudentAdapter()
    {
        // Shows the select control only while at least one teacher/student is chosen. Deleting an
        // entry needs network and removes it from the same list that builds sendIds.
        if (mySendTeacherStudentBeanList != null && mySendTeacherStudentBeanList.size() != 0)
        {
            tvFaSongSelect.setVisibility(View.VISIBLE);
            //创建布局管理
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
            rvFaSongSelect.setLayoutManager(layoutManager);
            final MySendTeacherStudentAdapter mySendTeacherStudentAdapter = new MySendTeacherStudentAdapter(this, mySendTeacherStudentBeanList);
            rvFaSongSelect.setAdapter(mySendTeacherStudentAdapter);
            rvFaSongSelect.setNestedScrollingEnabled(false);
            // The delete handler removes from mySendTeacherStudentBeanList by the clicked position
            // and then notifies this adapter.
            mySendTeacherStudentAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener()
            {
                @Override
                public void onChildClick(View view, final int position)
                {
                    if (Mutils.isNetworkAvailable())
                    {
                        if (view.getId() == R.id.tvDelete)
                        {
                            mySendTeacherStudentBeanList.remove(position);
                            mySendTeacherStudentAdapter.notifyDataSetChanged();
                        }
                    } else
                    {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        } else
        {
            tvFaSongSelect.setVisibility(View.GONE);
        }
    }

    private void setArtAdapter()
    {
        // Same pattern as the teacher/student list, but for friends, toggling rvTiXing instead of
        // the select control.
        if (artList != null && artList.size() != 0)
        {
            rvTiXing.setVisibility(View.VISIBLE);
            //创建布局管理
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
            rvTiXing.setLayoutManager(layoutManager);
            final MySendTeacherStudentAdapter artAdapter = new MySendTeacherStudentAdapter(this, artList);
            rvTiXing.setAdapter(artAdapter);
            rvTiXing.setNestedScrollingEnabled(false);
            // Removes from artList by the clicked position, so that friend's id is no longer
            // joined into sendArt.
            artAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener()
            {
                @Override
                public void onChildClick(View view, final int position)
                {
                    if (Mutils.isNetworkAvailable())
                    {
                        if (view.getId() == R.id.tvDelete)
                        {
                            artList.remove(position);
                            artAdapter.notifyDataSetChanged();
                        }
                    } else
                    {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        } else
        {
            rvTiXing.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy()
    {
        // Unregisters from EventBus so no SendImageEvent reaches a finished activity; the guard
        // matches the one in onCreate.
        super.onDestroy();
        mySendTeacherStudentBeanList.clear();
        if (EventBus.getDefault().isRegistered(this))
        {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * SendWorkIView callback for a finished send: it shows a success message and closes the form.
     */
    @Override
    public void showSendWorkResult()
    {
        ToastUtils.show("发布成功");
        finish();
    }
}
