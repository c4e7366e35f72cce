/*
 * Second step of a real-name verification form. It takes the personal details from the previous
 * screen as Intent extras and lets the user pick the ID-card front and back images. For the expert
 * role it also takes any number of qualification images. Each pick is uploaded through
 * QiniuUploadMoreUtil, and the returned URLs are kept and sent through AttestationUserPresenter on
 * submit. Picking always goes permission request, then gallery picker, then onActivityResult, then
 * upload. When the flag extra is "2", ShowAttestationPresenter loads the earlier submission first,
 * so its URLs prefill the screen for editing.
 */
package com.cynerix.performance.view.activity.attestation;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.OtherAttestationAdapter;
import com.cynerix.performance.bean.home.AttestationBean;
import com.cynerix.performance.iView.attestation.AttestationUserIView;
import com.cynerix.performance.iView.home.ShowAttestationIView;
import com.cynerix.performance.presenter.attestation.AttestationUserPresenter;
import com.cynerix.performance.presenter.me.ShowAttestationPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.event.ImageEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证（证件上传）
 *
 */
public class UserAttestationTwoActivity extends BaseActivity implements AttestationUserIView, ShowAttestationIView {
    private View viewBack;
    private ImageView ivOne;//身份证人像面
    private ImageView ivTwo;//身份证国徽面
    private TextView tvSubmit;//提交审核
    private TextView tvBack;//返回

    /**
     * Row holding the qualification-image grid; initViews shows it only when role is "expert".
     */
    private LinearLayout llThree;
    private RecyclerView rvOther;
    /**
     * Rebuilt by each setAdapter call, so it is reassigned after every batch upload and after
     * prefilling.
     */
    private OtherAttestationAdapter otherAttestationAdapter;

    /**
     * Request codes 1, 2 and 3 tell onActivityResult which slot the picked images belong to,
     * matching the type values of andPermission.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    private static int REQUEST_CODE_OPEN_IMAGE_TWO = 2;
    private static int REQUEST_CODE_OPEN_IMAGE_THREE = 3;


    /**
     * Empty string means no image is set yet; the submit checks compare against "" to decide which
     * toast to show.
     */
    private String oneImg = "";//身份证人像面
    private String twoImg = "";//身份证国徽面

    /**
     * "1" submits a new verification and "2" submits a modification; a submit click with any other
     * value passes validation but sends nothing.
     */
    private String flag = "0";//2=修改，需回显数据
    /**
     * 第一页携带的数据
     */
    private String role;
    private String realname;
    private int sex;
    private String birth;
    private String nation;
    private String local;
    private String address;
    private String id_card;

    private AttestationUserPresenter attestationUserPresenter;
    /**
     * Uploaded qualification-image URLs, shared by the grid adapter, the preview and delete
     * handlers, and the submit call, which serialises it with JsonParseUtil.ListToStr.
     */
    private List<String> list = new ArrayList<>();


    /**
     * Created only when flag is "2"; otherwise it stays null.
     */
    private ShowAttestationPresenter showAttestationPresenter;//数据回显

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_attestation_two);
        EventBus.getDefault().register(this);
        role = getIntent().getStringExtra("role");
        realname = getIntent().getStringExtra("realname");
        sex = getIntent().getIntExtra("sex", 1);
        birth = getIntent().getStringExtra("birth");
        nation = getIntent().getStringExtra("nation");
        local = getIntent().getStringExtra("local");
        address = getIntent().getStringExtra("address");
        id_card = getIntent().getStringExtra("id_card");
        flag = getIntent().getStringExtra("flag");
        initViews();
        initListeners();
        setAdapter();
        attestationUserPresenter = new AttestationUserPresenter();
        attestationUserPresenter.attachView(this);
        // Only in modify mode is the earlier submission fetched; its result arrives in
        // showAttestation.
        if(flag.equals("2")){
            showAttestationPresenter=new ShowAttestationPresenter();
            showAttestationPresenter.attachView(this);
            showAttestationPresenter.getAttestation();
        }
    }
    /**
     * 控件初始化
     */
    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        ivOne = (ImageView) findViewById(R.id.ivOne);
        ivTwo = (ImageView) findViewById(R.id.ivTwo);
        llThree = (LinearLayout) findViewById(R.id.llThree);
        rvOther = (RecyclerView) findViewById(R.id.rvOther);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvBack = (TextView) findViewById(R.id.tvBack);

        //判斷是否顯示第三行
        if (role.equals("expert")) {
            llThree.setVisibility(View.VISIBLE);
        } else {
            llThree.setVisibility(View.GONE);
        }
    }
    /**
     * 适配器
     */
    private void setAdapter() {
        // Three-column vertical grid. The adapter wraps the field list, so adding to or removing
        // from list changes what the grid shows once it is notified or rebuilt.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(UserAttestationTwoActivity.this,3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOther.setLayoutManager(gridLayoutManager);
        otherAttestationAdapter = new OtherAttestationAdapter(this, list);
        rvOther.setAdapter(otherAttestationAdapter);

        //查看大图
        otherAttestationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // This cast holds because list is created as an ArrayList and only appended to or
                // removed from. The whole URL list plus the tapped index lets the preview screen
                // open at that image.
                ArrayList<String> uriList = (ArrayList<String>) list;
                Intent intentImg = new Intent(UserAttestationTwoActivity.this, LookBigPicActivity.class);
                intentImg.putExtra("uri", uriList);
                intentImg.putExtra("pos", postion);
                startActivity(intentImg);
            }
        });

        //删除图片
        otherAttestationAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(android.view.View view, int position) {
                int id = view.getId();
                // Only taps on the delete icon remove an entry; position comes from the adapter,
                // so removing at it keeps the grid and list aligned before the full refresh.
                if (id == R.id.ivDeleteImg) {//删除
                    list.remove(position);
                    otherAttestationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置点击事件
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //身份证人像面
                //选择图片
                andPermission(1);
            }
        });
        ivTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //身份证国徽面
                //选择图片
                andPermission(2);
            }
        });

        // 提交信息
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: network, then login token, then required images for the
                // role. The first failing check shows its toast and stops the submit. An empty
                // token opens the login screen instead of submitting.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(UserAttestationTwoActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(UserAttestationTwoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (role.equals("expert")) {//专家
                            if (oneImg.equals("")) {
                                ToastUtils.show("请先上传身份证人像页");
                            } else if (twoImg.equals("")) {
                                ToastUtils.show("请先上传身份证国徽页");
                            } else if (list.size()==0) {
                                ToastUtils.show("请先上传专家资质证件");
                            }else {
                                if(flag.equals("1")){
                                    // Arguments are the mode, the first-page fields, a constant
                                    // "1", the ID number, both ID image URLs and the serialised
                                    // qualification list; the two branches differ only in the
                                    // mode.
                                    attestationUserPresenter.attestationUser("1", role, realname, sex, birth, nation, local,
                                            address, "1", id_card, oneImg, twoImg, JsonParseUtil.ListToStr(list));
                                }else if(flag.equals("2")){//2=修改
                                    attestationUserPresenter.attestationUser("2", role, realname, sex, birth, nation, local,
                                            address, "1", id_card, oneImg, twoImg, JsonParseUtil.ListToStr(list));
                                }
                            }
                        } else {//普通用户
                            if (oneImg.equals("")) {
                                ToastUtils.show("请先上传身份证人像页");
                            } else if (twoImg.equals("")) {
                                ToastUtils.show("请先上传身份证国徽页");
                            } else {
                                if(flag.equals("1")){
                                    // Non-expert submissions send an empty string in place of the
                                    // qualification list.
                                    attestationUserPresenter.attestationUser("1", role, realname, sex, birth, nation, local,
                                            address, "1", id_card, oneImg, twoImg, "");
                                }else if(flag.equals("2")){//2=修改
                                    attestationUserPresenter.attestationUser("2", role, realname, sex, birth, nation, local,
                                            address, "1", id_card, oneImg, twoImg, "");
                                }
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
     * 从相册中选取图片
     *
     * @param type 1=身份证人像面 2=身份证国徽面 3=专家资质证件 多选
     */
    private void andPermission(int type) {
        RxPermissions rxPermission = new RxPermissions(UserAttestationTwoActivity.this);
        rxPermission.request(Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (type == 1) {
                                PictureFileUtil.openGalleryPicture(UserAttestationTwoActivity.this,
                                        REQUEST_CODE_OPEN_IMAGE_ONE);
                            } else if (type == 2) {
                                PictureFileUtil.openGalleryPicture(UserAttestationTwoActivity.this,
                                        REQUEST_CODE_OPEN_IMAGE_TWO);
                            } else if (type == 3) {
                                PictureFileUtil.openGalleryPicture(UserAttestationTwoActivity.this,
                                        REQUEST_CODE_OPEN_IMAGE_THREE);
                            }
                        } else {
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    /**
     * The positive button opens this app's details page in system settings, so the user can grant
     * the refused permissions by hand and then pick again.
     */
    public void showAlert(String content) {
        new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                        startActivity(settingsIntent);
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
     * 结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The media list is read before the codes are checked, so it is built for every result.
        // Each branch needs RESULT_OK plus its request code, and an empty pick shows a toast
        // instead of uploading.
        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            if (mediaList.size() == 0) {
                ToastUtils.show("身份证人像面");
            } else {
                uploadAvatar(mediaList, "1");
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_TWO) {
            if (mediaList.size() == 0) {
                ToastUtils.show("身份证国徽面");
            } else {
                uploadAvatar(mediaList, "2");
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_THREE) {
            if (mediaList.size() == 0) {
                ToastUtils.show("身份证国徽面");
            } else {
                // Code 3 sends the whole picked list to the batch-upload branch; codes 1 and 2
                // upload a single image.
                uploadAvatar(mediaList, "3");
            }
        }
    }

    /**
     * 上传图片到七牛
     *
     * @param mediaList
     * @param flag 1=身份证人像面 2=身份证国徽面 3=专家资质证件
     */
    private void uploadAvatar(List<LocalMedia> mediaList, String flag) {
        if (flag.equals("3")) {//专家资质证件
            StringBuffer stringBuffer = new StringBuffer();
            // Set before the upload starts, so showPopup refuses further picks while this batch is
            // in flight.
            isUploading = true;
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                stringList.add(mediaList.get(i).getPath());
            }
            // Paths are copied into an array; the util is given the start index 0, the count and
            // the first path.
            String[] filePath = stringList.toArray(new String[stringList.size()]);
            QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            qiniuUploadMoreUtil.upLoadFileToQiNiu(UserAttestationTwoActivity.this, 0, filePath.length, filePath[0]);
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isSucceed, int currentNo, String imgUrl) {
                    // Each success callback appends its URL and a comma to the shared buffer. Only
                    // a callback with isSucceed true splits the buffer into list. For example,
                    // "u1,u2," splits into u1 and u2, because String.split drops the trailing
                    // empty piece.
                    stringBuffer.append(imgUrl + ",");
                    if (isSucceed) {
                        isUploading = false;
                        String[] strings = stringBuffer.toString().split(",");
                        for (int i = 0; i < strings.length; i++) {
                            list.add(strings[i]);
                        }
                        // setAdapter builds a new adapter over list, so the grid redraws with the
                        // added URLs.
                        setAdapter();
                    }
                }

                @Override
                public void failure() {
                    isUploading = false;
                    // The toast is posted to the main thread because the upload callbacks may
                    // arrive on another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }

                @Override
                public void progress(int id, int pre) {
                    // Progress reports keep the flag raised between files of the batch.
                    isUploading = true;
                }
            });

        } else {
            QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
            // Only the first picked item is uploaded for the single-image slots.
            qiniuUploadMoreUtil.upLoadImgToQiNiu(0, 1, mediaList.get(0).getPath());
            qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean isSucceed, int currentNo, String imgUrl) {
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.zhanweitu)
                            .error(R.mipmap.zhanweitu);
                    if (isSucceed) {
                        isUploading = false;
                        // The URL is shown in the matching ImageView and stored in oneImg or
                        // twoImg, which the submit checks then treat as present.
                        if (flag.equals("1")) {//身份证人像面
                            Glide.with(UserAttestationTwoActivity.this).load(imgUrl).apply(requestOptions).into(ivOne);
                            oneImg = imgUrl;
                        } else if (flag.equals("2")) {//身份证国徽面
                            Glide.with(UserAttestationTwoActivity.this).load(imgUrl).apply(requestOptions).into(ivTwo);
                            twoImg = imgUrl;
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("七牛上传失败");
                            }
                        });
                    }
                }

                @Override
                public void failure() {
                    isUploading = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }

                @Override
                public void progress(int id, int pre) {
                    isUploading = true;
                }
            });
        }
    }

    /**
     * Read by showPopup and written by both upload branches, which lower it on success or failure.
     */
    private boolean isUploading = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(ImageEvent imageEvent) {
        if (isUploading) {
            ToastUtils.show("正在上图片请稍后");
        } else {
            andPermission(3);
        }
    }


    @Override
    public void showResult() {
        ToastUtils.show("实名认证提交成功,请等待审核");
        setResult(222);
        finish();

        Intent intent = new Intent(UserAttestationTwoActivity.this, UserAttestationThreeActivity.class);
        intent.putExtra("status", 0);
        startActivity(intent);
    }

    @Override
    public void goLogin() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showAttestation(AttestationBean.DataBean dataBean) {
        this.oneImg=dataBean.getId_card_front();
        this.twoImg=dataBean.getId_card_back();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        Glide.with(this).load(dataBean.getId_card_front()).apply(requestOptions).into(ivOne);
        Glide.with(this).load(dataBean.getId_card_back()).apply(requestOptions).into(ivTwo);
        if( dataBean.getExtra_proof()!=null){
            list.addAll(dataBean.getExtra_proof());
        }
        setAdapter();
    }
}
