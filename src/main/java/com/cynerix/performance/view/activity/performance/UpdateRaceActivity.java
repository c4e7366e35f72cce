/*
 * Lets the user edit an existing race sign-up. onCreate reads the record id from the intent and
 * asks MyRaceDetailPresenter for the detail, and showMyRaceDetail fills the header, copies the
 * sign-up items into the shared UpdateRaceSingle list and, for team groups, copies the members
 * into TeamSingle. Clicking an item row runs a chain: permission request, photo picker,
 * onActivityResult, then upload, and the returned URL is written into the item at pickPosition.
 * Submit checks the shared lists and ids, shows a confirmation popup, and then
 * UpdateRaceSignPresenter sends everything; showUpdateRaceSign returns result 100. Because the
 * lists live in singletons, onDestroy empties the team and race-system lists.
 */
package com.cynerix.performance.view.activity.performance;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.TeamAdapter;
import com.cynerix.performance.adapter.info.UpdateOtherRaceAdapter;
import com.cynerix.performance.bean.home.TeamBean;
import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.iView.home.race.UpdateRaceSignIView;
import com.cynerix.performance.iView.me.MyRaceDetailIView;
import com.cynerix.performance.presenter.home.race.UpdateRaceSignPresenter;
import com.cynerix.performance.presenter.me.MyRaceDetailPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PhotoUtils;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.single.RaceSystemSingle;
import com.cynerix.performance.view.single.TeamSingle;
import com.cynerix.performance.view.single.UpdateRaceSingle;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.popup.RaceSignPopup;
import com.cynerix.performance.view.widget.popup.TeamPopup;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * 修改参赛信息页面
 */
public class UpdateRaceActivity extends BaseActivity implements MyRaceDetailIView, UpdateRaceSignIView {

    private View viewBack;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle, tvTime, tvZhuanYe, tvZuBie, tvSubmit;
    private RecyclerView rvOther, rvTeam;
    private LinearLayout llTeam, llAddTeam;

    /**
     * id is the sign-up record id taken from the intent; major_id, group_id and race_id are filled
     * from the loaded detail, and a zero group_id or major_id blocks submission.
     */
    private int id, major_id, group_id, race_id;
    /**
     * Starts at 0 and is overwritten by the stage id of the loaded detail; it is sent unchanged in
     * the update request.
     */
    private int stage_id = 0;

    private MyRaceDetailPresenter myRaceDetailPresenter;

    private TeamAdapter teamAdapter;

    private EditText etTeamName;

    /**
     * Group attribute copied from the detail, where 1 means individual and 2 means team according
     * to the branches in showMyRaceDetail; on submit, only 2 requires a team name and at least one
     * member.
     */
    private int attr;

    /**
     * Request code passed to PhotoUtils when the picker is opened and matched again in
     * onActivityResult, so both places must use this same value.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;

    /**
     * Index of the sign-up item whose row was clicked; it is recorded before the permission
     * request and read again only when the upload succeeds, so it ties the uploaded URL to that
     * row.
     */
    private int pickPosition;

    /**
     * Created in showMyRaceDetail, so it stays null until the detail has arrived.
     */
    private UpdateOtherRaceAdapter updateOtherRaceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_race);

        // A missing extra yields 0, and that 0 is then used as the id both for the detail request
        // and for the update.
        id = getIntent().getIntExtra("id", 0);

        initViews();

        initListeners();

        myRaceDetailPresenter = new MyRaceDetailPresenter();
        // The view is attached before the request is issued, so that the showMyRaceDetail callback
        // has a target.
        myRaceDetailPresenter.attachView(this);
        myRaceDetailPresenter.getMyRaceDetail(id);

        // Created up front but used only from the confirmation popup in showPopup.
        updateRaceSignPresenter = new UpdateRaceSignPresenter();
        updateRaceSignPresenter.attachView(this);

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = (XCRoundRectImageView) findViewById(R.id.ivImage);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvZhuanYe = (TextView) findViewById(R.id.tvZhuanYe);
        tvZuBie = (TextView) findViewById(R.id.tvZuBie);
        rvOther = (RecyclerView) findViewById(R.id.rvOther);
        llTeam = (LinearLayout) findViewById(R.id.llTeam);
        etTeamName = (EditText) findViewById(R.id.etTeamName);
        rvTeam = (RecyclerView) findViewById(R.id.rvTeam);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        llAddTeam = (LinearLayout) findViewById(R.id.llAddTeam);

    }

    /**
     * 初始化事件监听器
     */
    private void initListeners() {
        // 返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // 添加团队成员
        llAddTeam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showAddTeamDialog();
            }
        });
        // 提交
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Submit checks in this order: network, then login, where an empty stored token
                // opens LoginActivity instead of submitting, then required items, then group and
                // major, then the team data.
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(UpdateRaceActivity.this).getString("token", "").equals("")) {
                        // 没登录
                        Intent intent = new Intent(UpdateRaceActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // 已登录
                        if (UpdateRaceSingle.getInstance().getUpdateRace().size()!=0){
                            for (int i=0;i<UpdateRaceSingle.getInstance().getUpdateRace().size();i++){
                                if (UpdateRaceSingle.getInstance().getUpdateRace().get(i).getValue().equals("") && UpdateRaceSingle.getInstance().getUpdateRace().get(i).getAttr() == 1 && UpdateRaceSingle.getInstance().getUpdateRace().get(i).isIs_required()){
                                    ToastUtils.show("请输入"+UpdateRaceSingle.getInstance().getUpdateRace().get(i).getName());
                                    return;
                                }else if (UpdateRaceSingle.getInstance().getUpdateRace().get(i).getValue().equals("") && UpdateRaceSingle.getInstance().getUpdateRace().get(i).getAttr() == 2 && UpdateRaceSingle.getInstance().getUpdateRace().get(i).isIs_required()){
                                    ToastUtils.show("请输入"+UpdateRaceSingle.getInstance().getUpdateRace().get(i).getName());
                                    return;
                                }else if (UpdateRaceSingle.getInstance().getUpdateRace().get(i).getValue().equals("") && UpdateRaceSingle.getInstance().getUpdateRace().get(i).getAttr() == 3 && UpdateRaceSingle.getInstance().getUpdateRace().get(i).isIs_required()){
                                    ToastUtils.show("请选择"+UpdateRaceSingle.getInstance().getUpdateRace().get(i).getName());
                                    return;
                                }else if (UpdateRaceSingle.getInstance().getUpdateRace().get(i).getValue().equals("") && UpdateRaceSingle.getInstance().getUpdateRace().get(i).getAttr() == 4 && UpdateRaceSingle.getInstance().getUpdateRace().get(i).isIs_required()){
                                    ToastUtils.show("请选择"+UpdateRaceSingle.getInstance().getUpdateRace().get(i).getName());
                                    return;
                                }else if (UpdateRaceSingle.getInstance().getUpdateRace().get(i).getValue().equals("") && UpdateRaceSingle.getInstance().getUpdateRace().get(i).getAttr() == 5 && UpdateRaceSingle.getInstance().getUpdateRace().get(i).isIs_required()){
                                    ToastUtils.show("请上传"+UpdateRaceSingle.getInstance().getUpdateRace().get(i).getName());
                                    return;
                                }else if (UpdateRaceSingle.getInstance().getUpdateRace().get(i).getValue().equals("") && UpdateRaceSingle.getInstance().getUpdateRace().get(i).getAttr() == 6 && UpdateRaceSingle.getInstance().getUpdateRace().get(i).isIs_required()){
                                    ToastUtils.show("请选择"+UpdateRaceSingle.getInstance().getUpdateRace().get(i).getName());
                                    return;
                                }
                            }
                            // Reached only when every item passed; from here the checks match the
                            // empty-list branch below.
                            if (group_id == 0) {
                                ToastUtils.show("请选择组别");
                            } else if (major_id == 0) {
                                ToastUtils.show("请选择专业");
                            } else {
                                // For a team group the trimmed team name must not be blank and
                                // TeamSingle must hold at least one member; an individual group
                                // goes straight to confirmation.
                                if (attr == 2){
                                    // 团队
                                    if (etTeamName.getText().toString().trim().equals("")){
                                        // 未输入
                                        ToastUtils.show("请输入团队名称");
                                    }else {
                                        if (TeamSingle.getInstance().getWorksList().size() == 0){
                                            ToastUtils.show("请填写成员信息");
                                        }else {
                                            // 确认提交
                                            showPopup();
                                        }
                                    }
                                }else{
                                    // 个人
                                    // 确认提交
                                    showPopup();
                                }
                            }
                        }else{
                            // With no sign-up items loaded, the item scan is skipped and only
                            // group, major and team are checked.
                            if (group_id == 0) {
                                ToastUtils.show("请选择组别");
                            } else if (major_id == 0) {
                                ToastUtils.show("请选择专业");
                            } else {
                                if (attr == 2){
                                    // 团队
                                    if (etTeamName.getText().toString().trim().equals("")){
                                        // 未输入
                                        ToastUtils.show("请输入团队名称");
                                    }else {
                                        if (TeamSingle.getInstance().getWorksList().size() == 0){
                                            ToastUtils.show("请填写成员信息");
                                        }else {
                                            // 确认提交
                                            showPopup();
                                        }
                                    }
                                }else{
                                    // 个人
                                    // 确认提交
                                    showPopup();
                                }
                            }
                        }


                    }
                }else{
                    // Shown when the network check fails, so no validation runs.
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Shows a full-screen confirmation popup; only index 1 from its listener sends the update, and
     * any other index leaves the popup open.
     */
    private void showPopup() {
        RaceSignPopup raceSignPopup = new RaceSignPopup(UpdateRaceActivity.this);
        raceSignPopup.setPopupWindowFullScreen(true);
        raceSignPopup.showPopupWindow();
        raceSignPopup.setModeListener(new RaceSignPopup.IMode() {
            @Override
            public void getMode(int index) {
                if (index == 1){
                    // Sends the record, race, stage, major and group ids, the item list serialized
                    // by JsonParseUtil.ListToStr, the trimmed team name and the serialized member
                    // list. The team name and members are sent for individual groups too, with
                    // whatever they currently hold.
                    updateRaceSignPresenter.updateRaceSign(id,race_id,stage_id,major_id,group_id, JsonParseUtil.ListToStr(UpdateRaceSingle.getInstance().getUpdateRace()),etTeamName.getText().toString().trim(), JsonParseUtil.ListToStr(TeamSingle.getInstance().getWorksList()));

                    // The popup is dismissed only after the request has been issued.
                    raceSignPopup.dismiss();
                }
            }
        });
    }


    /**
     * 显示添加团队成员弹窗
     */
    private void showAddTeamDialog() {
        // The popup returns a member name and id card; the member is added only if the network
        // check passes.
        TeamPopup teamPopup = new TeamPopup(UpdateRaceActivity.this);
        teamPopup.setPopupWindowFullScreen(true);
        teamPopup.showPopupWindow();
        teamPopup.setModeListener(new TeamPopup.IMode() {
            @Override
            public void getMode(String name, String idCard) {
                if (Mutils.isNetworkAvailable()){
                    TeamSingle.getInstance().addWorks(new TeamBean(name,idCard));
                    // The list adapter is rebuilt so that the new member from TeamSingle is shown.
                    setTeamAdapter();
                }else{
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
    }

    /**
     * Used by showPopup to send the edit; showUpdateRaceSign is its success callback.
     */
    private UpdateRaceSignPresenter updateRaceSignPresenter;

    @Override
    public void showMyRaceDetail(MyRaceDetailBean.DataBean bean) {
        // Clearing first keeps a repeated load from appending the same items twice.
        UpdateRaceSingle.getInstance().getUpdateRace().clear();
        // These ids are kept for the submit checks and the update request, and attr decides
        // whether team data is needed.
        group_id = bean.getGroup().getId();
        attr = bean.getGroup().getAttr();
        major_id = bean.getMajor().getId();
        stage_id = bean.getStage_id();
        race_id = bean.getRace().getId();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)//正在加载中的图片
                .error(R.mipmap.zhanweitu) //加载失败的图片
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存处理  
        Glide.with(this).load(bean.getRace().getThumb()).apply(options).into(ivImage);
        tvTitle.setText(bean.getRace().getTitle());
        // Mutils.strToStr1 can throw ParseException; in that case the stack trace is printed and
        // the time text is left unchanged.
        try {
            tvTime.setText(Mutils.strToStr1(bean.getRace().getRace_data().getStart_at() + " - " + bean.getRace().getRace_data().getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvZhuanYe.setText(bean.getMajor().getName());
        tvZuBie.setText(bean.getGroup().getName());

        // Items are copied one by one into the singleton list, and that same list instance is
        // handed to the adapter and read by the submit validation.
        for (int i=0;i<bean.getSignItemsBeans().size();i++){
            UpdateRaceSingle.getInstance().getUpdateRace().add(bean.getSignItemsBeans().get(i));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOther.setLayoutManager(layoutManager);
        updateOtherRaceAdapter = new UpdateOtherRaceAdapter(this, UpdateRaceSingle.getInstance().getUpdateRace(),getSupportFragmentManager());
        rvOther.setAdapter(updateOtherRaceAdapter);
        rvOther.setNestedScrollingEnabled(false);
        // A click on the view with id ll, while the network is available, records the row position
        // and starts the permission and photo flow; other view ids are ignored.
        updateOtherRaceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()){
                    switch (view.getId()) {
                        case R.id.ll:
                            pickPosition = position;
                            andPermission();

                            break;
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // The team section is shown only for attr 2; the first test reads the bean and the second
        // reads the field, which holds the same value.
        if (bean.getGroup().getAttr() == 1){
            // 个人
            llTeam.setVisibility(View.GONE);
        }else if (attr == 2){
            // 团队
            llTeam.setVisibility(View.VISIBLE);
            etTeamName.setText(bean.getTeam_name());
            // Members are appended to TeamSingle, which onDestroy empties. When the detail has no
            // member list, no adapter is set until a member is added through the popup.
            if (bean.getTeamItemsBean() != null){
                for (int i=0;i<bean.getTeamItemsBean().size();i++){
                    TeamSingle.getInstance().addWorks(new TeamBean(bean.getTeamItemsBean().get(i).getName(),bean.getTeamItemsBean().get(i).getId_card()));
                }
                setTeamAdapter();
            }
        }

    }

    /**
     * 添加团队成员列表
     */
    private void setTeamAdapter() {
        // Each call builds a new layout manager and adapter over the TeamSingle list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTeam.setLayoutManager(layoutManager);
        teamAdapter = new TeamAdapter(this, TeamSingle.getInstance().getWorksList());
        rvTeam.setAdapter(teamAdapter);
        rvTeam.setNestedScrollingEnabled(false);
        teamAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rlDelete:
                        // The member is removed from the singleton list by position, then the
                        // whole list is refreshed.
                        TeamSingle.getInstance().delete(position);
                        teamAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Requests camera and storage read and write together. When they are granted, PhotoUtils opens
     * the picker with request code 1, whose result comes back in onActivityResult; when they are
     * denied, showAlert offers the settings page.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(UpdateRaceActivity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        PhotoUtils.setPhotoActivity(UpdateRaceActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 弹窗提示，可跳转到权限设置界面
     */
    public void showAlert(String msg) {
        // The positive button opens this app's details page in system settings through a package
        // URI built from the application package name; the negative button only closes the dialog,
        // which can also be cancelled.
        new AlertDialog.Builder(this)
                .setMessage(msg)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 is handled. The selected paths are read
        // from the selectItems extra; an empty list shows the upload prompt, and otherwise the
        // upload starts.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
                // 获取返回的图片列表
                final ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
                if (selectItems.size() == 0) {
                    // 未上传图片
                    ToastUtils.show("请上传照片");
                } else {
                    uploadAvatar(selectItems);
                }
            }
        }
    }

    // 上传报名项图片
    private void uploadAvatar(ArrayList<String> list) {
        // Only the first selected path, list.get(0), is uploaded, together with the arguments 0
        // and 1. The progress callback does nothing, succeed with true stores the URL, and a false
        // result or failure shows an error toast.
        QiniuUploadMoreUtil qiniuUploadUtil = new QiniuUploadMoreUtil();
        qiniuUploadUtil.upLoadFileToQiNiu(UpdateRaceActivity.this, 0, 1, list.get(0));
        qiniuUploadUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void progress(int index, int progress) {

            }

            @Override
            public void succeed(boolean succeed, int index, String url) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)//正在加载中的图片
                        .error(R.mipmap.zhanweitu) //加载失败的图片
                        .priority(Priority.HIGH)//优先级
                        .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存处理
                if (succeed) {
                    // The returned URL is written to the item at pickPosition, recorded at click
                    // time.
                    UpdateRaceSingle.getInstance().getUpdateRace().get(pickPosition).setValue(url);
                    // Only that row is redrawn, so the item shows its new value.
                    updateOtherRaceAdapter.notifyItemChanged(pickPosition);
                } else {
                    // The failure toasts are posted through runOnUiThread.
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }
        });
    }

    @Override
    public void showUpdateRaceSign() {
        // Result code 100 is returned to the calling screen before this one closes.
        ToastUtils.show("修改报名信息成功");
        setResult(100);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Empties the shared race-system and team lists so the next screen using them starts
        // empty. UpdateRaceSingle is not cleared here; showMyRaceDetail clears it on the next
        // load.
        super.onDestroy();
        RaceSystemSingle.getInstance().getRaceSystem().clear();
        TeamSingle.getInstance().getWorksList().clear();
    }
}
