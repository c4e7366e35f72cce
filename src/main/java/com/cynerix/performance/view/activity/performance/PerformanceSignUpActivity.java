/*
 * Runs a sign-up form for one race: it loads the race header and its list of sign-up items, lets
 * the user pick a group and then a major, fill or upload the items, and for team groups add
 * members, then submits everything through RaceSignPresenter. Each presenter calls back into one
 * of the view methods this activity implements (showRaceDetail, showRaceSystem, showGroup,
 * showMajor, showRaceSignResult). The sign-up items and team members live in the RaceSystemSingle
 * and TeamSingle lists, which the adapters display, uploads and deletes change, and submit
 * serializes. Group must be chosen before major, and both lists are cleared when the activity is
 * destroyed.
 */
package com.cynerix.performance.view.activity.performance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cynerix.performance.adapter.info.RaceSystemAdapter;
import com.cynerix.performance.adapter.info.TeamAdapter;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.bean.home.TeamBean;
import com.cynerix.performance.iView.home.race.GroupIView;
import com.cynerix.performance.iView.home.race.MajorIView;
import com.cynerix.performance.iView.home.race.RaceDetailIView;
import com.cynerix.performance.iView.home.race.RaceSignIView;
import com.cynerix.performance.iView.home.race.RaceSystemIView;
import com.cynerix.performance.presenter.home.race.GroupPresenter;
import com.cynerix.performance.presenter.home.race.MajorPresenter;
import com.cynerix.performance.presenter.home.race.RaceDetailPresenter;
import com.cynerix.performance.presenter.home.race.RaceSignPresenter;
import com.cynerix.performance.presenter.home.race.RaceSystemPresenter;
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
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.dialog.GroupDialog;
import com.cynerix.performance.view.widget.dialog.MajorDialog;
import com.cynerix.performance.view.widget.popup.RaceSignPopup;
import com.cynerix.performance.view.widget.popup.TeamPopup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements five presenter view interfaces so that every network result arrives back here as a
 * plain method call that updates the form.
 */
public class PerformanceSignUpActivity extends BaseActivity implements RaceDetailIView, GroupIView, MajorIView, RaceSystemIView, RaceSignIView {
    private View viewBack;

    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;

    private RelativeLayout rlZhuanYe;
    private TextView tvZhuanYe;

    private RelativeLayout rlZuBie;
    private TextView tvZuBie;

    private RecyclerView rvOther;
    private LinearLayout llTeam;
    private EditText etTeamName;
    private RecyclerView rvTeam;

    private TextView tvSubmit;

    private RaceDetailPresenter raceDetailPresenter;
    private GroupPresenter groupPresenter;
    private MajorPresenter majorPresenter;
    private RaceSystemPresenter raceSystemPresenter;
    private RaceSignPresenter raceSignPresenter;

    /**
     * Ids for the request; group_id and major_id stay 0 until a dialog choice sets them, and 0 is
     * what the submit checks and the major click treat as nothing chosen.
     */
    private int race_id;
    private int stage_id;
    private int major_id;
    private int group_id;

    /**
     * Taken from the race system response and forwarded unchanged to the success screen when the
     * sign-up succeeds.
     */
    private int race_flow_setting;

    private RaceSystemAdapter raceSystemAdapter;
    /**
     * Index in the RaceSystemSingle list of the item whose row was last tapped; uploadAvatar
     * writes the uploaded path back to this index.
     */
    private int position;

    /**
     * Request code passed to the image picker and matched again in onActivityResult to recognise
     * its result.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;

    private TeamAdapter teamAdapter;

    private LinearLayout llAddTeam;

    /**
     * Copied from the chosen group; decides whether the team name and member checks run on submit.
     */
    private int attr; // 1--个人  2--团队

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_sign_up);
        // Both ids default to 0 when the starting intent carries no such extra.
        race_id = getIntent().getIntExtra("race_id", 0);
        stage_id = getIntent().getIntExtra("stage_id", 0);

        initViews();
        initListeners();

        // Race detail and sign-up items are requested at once; the group, major and sign
        // presenters are only attached here and are called later from clicks.
        raceDetailPresenter = new RaceDetailPresenter();
        raceDetailPresenter.attachView(this);
        raceDetailPresenter.getRaceDetail(race_id);

        raceSystemPresenter = new RaceSystemPresenter();
        raceSystemPresenter.attachView(this);
        raceSystemPresenter.getRaceSystem(race_id);

        groupPresenter = new GroupPresenter();
        groupPresenter.attachView(this);

        majorPresenter = new MajorPresenter();
        majorPresenter.attachView(this);

        raceSignPresenter = new RaceSignPresenter();
        raceSignPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        rlZhuanYe = findViewById(R.id.rlZhuanYe);
        tvZhuanYe = findViewById(R.id.tvZhuanYe);
        rlZuBie = findViewById(R.id.rlZuBie);
        tvZuBie = findViewById(R.id.tvZuBie);
        rvOther = findViewById(R.id.rvOther);
        llTeam = findViewById(R.id.llTeam);
        etTeamName = findViewById(R.id.etTeamName);
        rvTeam = findViewById(R.id.rvTeam);
        tvSubmit = findViewById(R.id.tvSubmit);
        llAddTeam = findViewById(R.id.llAddTeam);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Tapping the group row fetches the groups for this race, and the result reaches
        // showGroup; with no network only a toast is shown.
        rlZuBie.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    groupPresenter.getGroup(race_id);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rlZhuanYe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Majors are fetched per group, so a major can't be offered until a group has
                    // been chosen.
                    if (group_id == 0) {
                        ToastUtils.show("请先选择组别");
                    } else {
                        majorPresenter.getMajor(group_id);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        llAddTeam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showAddTeamDialog();
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token means the user is not logged in, so the login screen
                    // opens instead of validating the form.
                    if (SpUtil.getInstance(PerformanceSignUpActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(PerformanceSignUpActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // With sign-up items present, each one is checked in order and the first
                        // required item with an empty value stops submission with a prompt naming
                        // it.
                        if (RaceSystemSingle.getInstance().getRaceSystem().size() != 0) {
                            for (int i = 0; i < RaceSystemSingle.getInstance().getRaceSystem().size(); i++) {
                                // Attr values 1 and 2 get an input prompt, 3, 4 and 6 a choose
                                // prompt, and 5 an upload prompt; a required empty item with any
                                // other attr passes this loop.
                                if (RaceSystemSingle.getInstance().getRaceSystem().get(i).getValue().equals("") && RaceSystemSingle.getInstance().getRaceSystem().get(i).getAttr() == 1 && RaceSystemSingle.getInstance().getRaceSystem().get(i).isIs_required()) {
                                    ToastUtils.show("请输入" + RaceSystemSingle.getInstance().getRaceSystem().get(i).getName());
                                    return;
                                } else if (RaceSystemSingle.getInstance().getRaceSystem().get(i).getValue().equals("") && RaceSystemSingle.getInstance().getRaceSystem().get(i).getAttr() == 2 && RaceSystemSingle.getInstance().getRaceSystem().get(i).isIs_required()) {
                                    ToastUtils.show("请输入" + RaceSystemSingle.getInstance().getRaceSystem().get(i).getName());
                                    return;
                                } else if (RaceSystemSingle.getInstance().getRaceSystem().get(i).getValue().equals("") && RaceSystemSingle.getInstance().getRaceSystem().get(i).getAttr() == 3 && RaceSystemSingle.getInstance().getRaceSystem().get(i).isIs_required()) {
                                    ToastUtils.show("请选择" + RaceSystemSingle.getInstance().getRaceSystem().get(i).getName());
                                    return;
                                } else if (RaceSystemSingle.getInstance().getRaceSystem().get(i).getValue().equals("") && RaceSystemSingle.getInstance().getRaceSystem().get(i).getAttr() == 4 && RaceSystemSingle.getInstance().getRaceSystem().get(i).isIs_required()) {
                                    ToastUtils.show("请选择" + RaceSystemSingle.getInstance().getRaceSystem().get(i).getName());
                                    return;
                                } else if (RaceSystemSingle.getInstance().getRaceSystem().get(i).getValue().equals("") && RaceSystemSingle.getInstance().getRaceSystem().get(i).getAttr() == 5 && RaceSystemSingle.getInstance().getRaceSystem().get(i).isIs_required()) {
                                    ToastUtils.show("请上传" + RaceSystemSingle.getInstance().getRaceSystem().get(i).getName());
                                    return;
                                } else if (RaceSystemSingle.getInstance().getRaceSystem().get(i).getValue().equals("") && RaceSystemSingle.getInstance().getRaceSystem().get(i).getAttr() == 6 && RaceSystemSingle.getInstance().getRaceSystem().get(i).isIs_required()) {
                                    ToastUtils.show("请选择" + RaceSystemSingle.getInstance().getRaceSystem().get(i).getName());
                                    return;
                                }
                            }

                            // After the items pass, the same group, major and team checks run as
                            // in the branch for a race with no sign-up items.
                            if (group_id == 0) {
                                ToastUtils.show("请选择组别");
                            } else if (major_id == 0) {
                                ToastUtils.show("请选择专业");
                            } else {
                                // For a team group the trimmed team name must be non-empty and at
                                // least one member must be in TeamSingle; for example, a name of
                                // spaces only is rejected before the member count is looked at.
                                if (attr == 2) {
                                    if (etTeamName.getText().toString().trim().equals("")) {
                                        ToastUtils.show("请输入团队名称");
                                    } else {
                                        if (TeamSingle.getInstance().getWorksList().size() == 0) {
                                            ToastUtils.show("请填写成员信息");
                                        } else {
                                            showPopup();
                                        }
                                    }
                                } else {
                                    showPopup();
                                }
                            }
                        } else {
                            if (group_id == 0) {
                                ToastUtils.show("请选择组别");
                            } else if (major_id == 0) {
                                ToastUtils.show("请选择专业");
                            } else {
                                if (attr == 2) {
                                    if (etTeamName.getText().toString().trim().equals("")) {
                                        ToastUtils.show("请输入团队名称");
                                    } else {
                                        if (TeamSingle.getInstance().getWorksList().size() == 0) {
                                            ToastUtils.show("请填写成员信息");
                                        } else {
                                            showPopup();
                                        }
                                    }
                                } else {
                                    showPopup();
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

    // 报名确认提示框
    private void showPopup() {
        RaceSignPopup popup = new RaceSignPopup(this);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new RaceSignPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    submit();
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * Sends the ids with the sign-up items and the team members each serialized to a string, plus
     * the trimmed team name; these values come from the shared lists at the moment of the call.
     */
    private void submit() {
        raceSignPresenter.raceSign(race_id, stage_id, major_id, group_id, JsonParseUtil.ListToStr1(RaceSystemSingle.getInstance().getRaceSystem()), etTeamName.getText().toString().trim(), JsonParseUtil.ListToStr(TeamSingle.getInstance().getWorksList()));
    }

    /**
     * Opens the member popup; a confirmed name and path are added to TeamSingle and the list is
     * rebuilt, but with no network the popup stays open and nothing is added.
     */
    private void showAddTeamDialog() {
        TeamPopup popup = new TeamPopup(this);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new TeamPopup.IMode() {
            @Override
            public void getMode(String name, String path) {
                if (Mutils.isNetworkAvailable()) {
                    TeamSingle.getInstance().addWorks(new TeamBean(name, path));
                    setTeamAdapter();
                    popup.dismiss();
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
    }

    /**
     * GroupIView callback with the groups for this race; it only opens the choice dialog.
     */
    @Override
    public void showGroup(List<GroupBean.DataBean> data) {
        showGroupDialog(data);
    }

    // 组别选择
    private void showGroupDialog(List<GroupBean.DataBean> data) {
        tvZhuanYe.setText("请选择报名专业");
        group_id = 0;
        GroupDialog dialog = new GroupDialog(this, R.style.Dialog_NoTitle, data);
        dialog.show();
        dialog.setListener(new GroupDialog.IGroup() {
            @Override
            public void getGroupMode(int index, String name, int group_attr) {
                dialog.dismiss();
                tvZuBie.setText(name);
                // major_id is cleared because majors are fetched per group, so a major picked
                // under the previous group no longer applies.
                major_id = 0;
                group_id = index;
                attr = group_attr;

                // Attr 1 hides the team section and attr 2 shows it and binds the current member
                // list; any other value leaves the section as it was.
                if (group_attr == 1) {
                    llTeam.setVisibility(View.GONE);
                } else if (group_attr == 2) {
                    llTeam.setVisibility(View.VISIBLE);
                    setTeamAdapter();
                }
            }
        });
    }

    /**
     * Builds a new layout manager and adapter over the TeamSingle list each time it runs, so the
     * view always shows the shared list as it is now.
     */
    private void setTeamAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTeam.setLayoutManager(layoutManager);
        teamAdapter = new TeamAdapter(this, TeamSingle.getInstance().getWorksList());
        rvTeam.setAdapter(teamAdapter);
        rvTeam.setNestedScrollingEnabled(false);

        teamAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Only taps on a row's delete view remove that member from TeamSingle, after which
                // the whole list is redrawn.
                if (v.getId() == R.id.rlDelete) {
                    TeamSingle.getInstance().delete(position);
                    teamAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * MajorIView callback with the majors of the chosen group; it only opens the choice dialog.
     */
    @Override
    public void showMajor(List<MajorBean.DataBean> data) {
        showMajorDialog(data);
    }

    // 专业选择
    private void showMajorDialog(List<MajorBean.DataBean> data) {
        MajorDialog dialog = new MajorDialog(this, R.style.Dialog_NoTitle, data);
        dialog.show();
        dialog.setListener(new MajorDialog.IMajor() {
            @Override
            public void getMajorMode(int index, String name) {
                dialog.dismiss();
                tvZhuanYe.setText(name);
                major_id = index;
            }
        });
    }

    /**
     * Fills the header: the thumbnail loads with a placeholder also used on error, and the time
     * shows start and end formatted by Mutils.strToStr1 and joined by " - ".
     */
    @Override
    public void showRaceDetail(RaceDetailBean.DataBean data) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(data.getRace().getThumb()).apply(options).into(ivImage);
        tvTitle.setText(data.getRace().getTitle());
        // If either date fails to parse, the stack trace is printed and the time text keeps
        // whatever it had.
        try {
            tvTime.setText(Mutils.strToStr1(data.getRace().getStart_at()) + " - " + Mutils.strToStr1(data.getRace().getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the contents of the shared item list with the sign items from the response, so
     * items from an earlier load are not kept.
     */
    @Override
    public void showRaceSystem(RaceSystemBean.DataBean data) {
        RaceSystemSingle.getInstance().getRaceSystem().clear();

        race_flow_setting = data.getRace_flow_setting();

        // With a null or empty item list the section is hidden and no adapter is set, and submit
        // then goes straight to the group and major checks.
        if (data.getSign_items() == null || data.getSign_items().size() == 0) {
            rvOther.setVisibility(View.GONE);
        } else {
            rvOther.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getSign_items().size(); i++) {
                RaceSystemSingle.getInstance().getRaceSystem().add(data.getSign_items().get(i));
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvOther.setLayoutManager(layoutManager);
            // The adapter receives the shared list itself, so a value set on an item in
            // RaceSystemSingle is the value that submit serializes.
            raceSystemAdapter = new RaceSystemAdapter(this, RaceSystemSingle.getInstance().getRaceSystem(), getSupportFragmentManager());
            rvOther.setAdapter(raceSystemAdapter);
            rvOther.setNestedScrollingEnabled(false);

            raceSystemAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    if (Mutils.isNetworkAvailable()) {
                        // Only taps on a row's ll view start the image flow; the tapped index is
                        // saved first so the upload result can find its item.
                        if (v.getId() == R.id.ll) {
                            PerformanceSignUpActivity.this.position = position;
                            andPermission();
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            });
        }
    }

    /**
     * Asks for camera and storage permissions; when granted, the image picker opens with
     * REQUEST_CODE_OPEN_IMAGE_ONE, and when denied, an alert offers the app settings.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        PhotoUtils.setPhotoActivity(PerformanceSignUpActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        );
    }

    /**
     * The positive button opens this app's details page in system settings, built from a "package"
     * URI with the app's own package name; the negative button only closes the dialog.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setCancelable(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled picker changes nothing. The request
        // code ties the result to the picker opened from andPermission.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            // An empty selection only shows a prompt; otherwise the list goes to uploadAvatar.
            ArrayList<String> selectedImages = data.getStringArrayListExtra("selectItems");
            if (selectedImages.size() == 0) {
                ToastUtils.show("请上传照片");
            } else {
                uploadAvatar(selectedImages);
            }
        }
    }

    /**
     * Uploads only the first selected path and registers the listener after the upload call; the
     * callback's index is not used, and the result goes to the item saved in position.
     */
    private void uploadAvatar(ArrayList<String> paths) {
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, 1, paths.get(0));
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean is_succeed, int index, String path) {
                final RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // On success the returned path becomes the item's value and only that row is
                // redrawn, which also makes the item pass the required check on submit.
                if (is_succeed) {
                    RaceSystemSingle.getInstance().getRaceSystem().get(position).setValue(path);
                    raceSystemAdapter.notifyItemChanged(position);
                } else {
                    // Failure toasts are posted through runOnUiThread so that they appear on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });

                }
            }

            @Override
            public void progress(int index, int progress) {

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

    /**
     * Both outcomes open the success screen with the sign id and race id and then close this form;
     * on success the race's race_flow_setting is passed on, otherwise 2 is passed.
     */
    @Override
    public void showRaceSignResult(int id, boolean is_succeed) {
        if (is_succeed) {
            Intent intent = new Intent(this, PerformanceSignUpSuccessActivity.class);
            intent.putExtra("sign_id", id);
            intent.putExtra("race_id", race_id);
            intent.putExtra("race_flow_setting", race_flow_setting);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PerformanceSignUpSuccessActivity.class);
            intent.putExtra("sign_id", id);
            intent.putExtra("race_id", race_id);
            intent.putExtra("race_flow_setting", 2);
            startActivity(intent);
        }

        finish();
    }

    /**
     * The shared item and member lists outlive this activity, so they are emptied here so that the
     * next sign-up starts with none.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RaceSystemSingle.getInstance().getRaceSystem().clear();
        TeamSingle.getInstance().getWorksList().clear();
    }
}
