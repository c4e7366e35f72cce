/*
 * Runs the competition entry form, used both to enter a competition and to edit an existing entry.
 * On creation it reads the entry context and the applicant's personal details from the launching
 * intent, then asks for the competition detail (majors, teacher requirement, custom forms); in
 * edit mode it also loads the saved entry. The user picks a major, then a group fetched for that
 * major and the personal/team choice, and the group decides which proof rows and whether the team
 * section appear. Team members, proof items and custom form answers live in three shared
 * singletons that the adapters and the submit path read. These are emptied in onDestroy.
 * Submission validates them, then calls submit or submitEdit, and the presenter's result opens the
 * confirmation screen.
 */
package com.cynerix.performance.view.activity.home;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.home.OtherAdapter;
import com.cynerix.performance.adapter.home.TeamAdapter;
import com.cynerix.performance.adapter.home.TypeAdapter;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.bean.home.TeamBean;
import com.cynerix.performance.bean.home.TypeBean;
import com.cynerix.performance.iView.home.CompetitionDetailIView;
import com.cynerix.performance.iView.home.EnrollInfoIView;
import com.cynerix.performance.iView.home.GroupIView;
import com.cynerix.performance.iView.home.ShowCompetitionInfoIView;
import com.cynerix.performance.presenter.home.CompetitionDetailPresenter;
import com.cynerix.performance.presenter.home.GroupPresenter;
import com.cynerix.performance.presenter.home.ShowCompetitionInfoPresenter;
import com.cynerix.performance.presenter.home.SubmitEnrollInfoPresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.single.OtherInfoSingle;
import com.cynerix.performance.view.single.TeamSingle;
import com.cynerix.performance.view.single.TypeSingle;
import com.cynerix.performance.view.widget.dialog.BaseDialog;
import com.cynerix.performance.view.widget.dialog.GenderDialog;
import com.cynerix.performance.view.widget.dialog.MingZuDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：报名作品信息填写
 */
public class EnrollInfoActivity extends BaseActivity implements CompetitionDetailIView, GroupIView, EnrollInfoIView, ShowCompetitionInfoIView {
    private View viewBack;//返回
    private RadioGroup radioGroup;
    private RadioButton mRadio0, mRadio1;
    private TextView tvName,//比赛名称
            tvMajor,//专业
            tvGroup, //组别
            etInstructorName,//指导老师
            etInstructorPhone,//老师电话
            etMechanismName, //机构名称
            tvSubmit;//提交
    private EditText etTeamName;
    private LinearLayout llMajor,//专业
            llGroup,//组别
            llTeam,//团队信息
            llAddTeam,//添加成员
            llZhengjian,//添加账号证件
            llTeacher,//老师信息
            llOther;//其他
    private RecyclerView recyclerView;
    private BaseDialog dialog;
    private RecyclerView rv;
    private GroupPresenter groupPresenter;
    /**
     * Request code for the image picker; onActivityResult matches it with the literal case 1, so
     * both must keep the same value.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    /**
     * Index of the proof row the user tapped; set before the permission request and read later by
     * the upload callback to decide which TypeSingle entry receives the uploaded URL.
     */
    private int position;
    private CompetitionDetailPresenter competitionDetailPresenter;//比赛详情
    private SubmitEnrollInfoPresenter submitEnrollInfoPresenter;//提交报名信息
    private TeamAdapter teamAdapter;//团队
    private String id;
    private TypeAdapter typeAdapter;
    /**
     * Scratch holder reused by selectGroup; each new instance is handed to TypeSingle, so the
     * field only keeps the last one built.
     */
    private TypeBean bean;
    private String flag = "1";//1报名，2编辑
    private ShowCompetitionInfoPresenter showCompetitionInfoPresenter;
    /**
     * Zero means "not chosen yet" for the major and group ids; the submit click and the group
     * picker both test for 0 before going on.
     */
    private int mojorId = 0,//专业id
            groupId = 0,//组别id
            student_id = 0,//作品id
            is_personal = 1;//1:个人 0：团队
    private boolean isExtraProof = false;//是否需要添加账号证件
    private boolean isTeam = false;//是否是团队
    private RecyclerView rvOther;
    private OtherAdapter otherAdapter;
    /**
     * Stays null until showCompetitionDetail receives a detail with at least one major; the major
     * picker reads null as "no data yet".
     */
    private List<CompetitionDetailBean.DataBean.PerformsMajorsArrayBean> list = null;//专业
    private boolean isIs_need_teacher = false;//是否显示指导老师；true：显示，false：不显示
    /**
     * The personal fields below are overwritten from intent extras in onCreate and passed
     * unchanged to both submit calls; an extra absent from the intent leaves the field null rather
     * than "".
     */
    private String realname = "";
    private String id_card = "";
    private String sex = "";
    private String birth = "";
    private String local = "";
    private String nation = "";
    private String photo = "";
    private String phone = "";
    private String address = "";
    private String id_card_front = "";
    private String id_card_back = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_info);
        // "1" opens a new entry against the competition id; "2" edits the entry given by
        // student_id, which defaults to 0 when the extra is missing.
        flag = getIntent().getStringExtra("flag");
        id = getIntent().getStringExtra("id");
        student_id = getIntent().getIntExtra("student_id", 0);
        realname = getIntent().getStringExtra("realname");
        id_card = getIntent().getStringExtra("id_card");
        sex = getIntent().getStringExtra("sex");
        birth = getIntent().getStringExtra("birth");
        local = getIntent().getStringExtra("local");
        nation = getIntent().getStringExtra("nation");
        photo = getIntent().getStringExtra("photo");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        id_card_front = getIntent().getStringExtra("id_card_front");
        id_card_back = getIntent().getStringExtra("id_card_back");
        // Views must be bound before listeners are attached and before initData draws the team
        // list, since both dereference the view fields.
        initViews();
        initListeners();
        initData();
        competitionDetailPresenter = new CompetitionDetailPresenter();
        competitionDetailPresenter.attachView(this);
        // The answer arrives in showCompetitionDetail, which fills the major list, the teacher
        // section and the custom forms.
        competitionDetailPresenter.getCompetitionDetail(id);
        submitEnrollInfoPresenter = new SubmitEnrollInfoPresenter();
        submitEnrollInfoPresenter.attachView(this);
        groupPresenter = new GroupPresenter();
        groupPresenter.attachView(this);

        // Only edit mode loads the saved entry; its answer arrives in showCompetitionInfo and
        // pre-fills every section.
        if (flag.equals("2")) {
            showCompetitionInfoPresenter = new ShowCompetitionInfoPresenter();
            showCompetitionInfoPresenter.attachView(this);
            showCompetitionInfoPresenter.getMegagameInfo(student_id);
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mRadio0 = (RadioButton) findViewById(R.id.mRadio0);
        mRadio1 = (RadioButton) findViewById(R.id.mRadio1);
        tvName = (TextView) findViewById(R.id.tvName);
        llMajor = (LinearLayout) findViewById(R.id.llMajor);
        tvMajor = (TextView) findViewById(R.id.tvMajor);
        llGroup = (LinearLayout) findViewById(R.id.llGroup);
        tvGroup = (TextView) findViewById(R.id.tvGroup);
        etInstructorName = (TextView) findViewById(R.id.etInstructorName);
        etInstructorPhone = (TextView) findViewById(R.id.etInstructorPhone);
        etMechanismName = (TextView) findViewById(R.id.etMechanismName);
        llTeam = (LinearLayout) findViewById(R.id.llTeam);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        llAddTeam = (LinearLayout) findViewById(R.id.llAddTeam);
        rv = (RecyclerView) findViewById(R.id.rv);
        llZhengjian = (LinearLayout) findViewById(R.id.llZhengjian);
        etTeamName = (EditText) findViewById(R.id.etTeamName);
        llTeacher = (LinearLayout) findViewById(R.id.llTeacher);
        llOther = (LinearLayout) findViewById(R.id.llOther);
        rvOther = (RecyclerView) findViewById(R.id.rvOther);
    }

    private void initData() {
        // Draws whatever TeamSingle already holds; it is empty on a fresh start because onDestroy
        // clears it.
        setTeamAdapter();
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //个人报名
        mRadio0.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mRadio0.setChecked(true);
                is_personal = 1;
                tvGroup.setText("请选择组别");
                groupId = 0;
            }
        });

        //团队报名
        mRadio1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mRadio1.setChecked(true);
                is_personal = 0;
                tvGroup.setText("请选择组别");
                groupId = 0;
            }
        });

        //选择专业
        llMajor.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // list is null when no detail has arrived or the detail carried no majors, because
                // showCompetitionDetail then leaves it untouched.
                if (list==null){
                    ToastUtils.show("请检查您的网络设置");
                }else if (list.size()==0){
                    ToastUtils.show("暂无专业");
                }else {
                    // The dialog only shows and returns title strings, so the chosen major is
                    // mapped back to its id by title below.
                    List<String> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i).getTitle());
                    }
                    MingZuDialog dialog = new MingZuDialog(EnrollInfoActivity.this, R.style.Dialog_NoTitle, list1, "专业");
                    dialog.initView(list1, new MingZuDialog.IModeSelection() {
                        @Override
                        public void getMode(String mode) {

                            tvMajor.setText(mode);
                            tvGroup.setText("请选择组别");
                            groupId = 0;
                            //清空数据
                            llZhengjian.setVisibility(View.GONE);
                            isExtraProof = false;
                            isTeam = false;
                            TypeSingle.getInstance().clearList();
                            // No break: if two majors share a title, the later one's id is kept.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getTitle().equals(mode)) {
                                    mojorId = list.get(i).getId();
                                }
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        //选择组别
        llGroup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (mojorId == 0) {
                        ToastUtils.show("请先选择专业");
                    } else {
                        // The group list comes back through showGroup, which opens the group
                        // picker.
                        groupPresenter.getGroup(id, mojorId, is_personal);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

        //添加团队成员
        llAddTeam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                shwoAddTeamDialog();
            }
        });

        //提交
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String type = "";
                    // The loop stops at the first entry without a proof, so type ends as "" if
                    // any entry lacks one.
                    for (int i = 0; i < TypeSingle.getInstance().getWorksList().size(); i++) {
                        type = TypeSingle.getInstance().getWorksList().get(i).getproof();
                        if ("".equals(type)) {
                            break;
                        }
                    }

                    // Each pass overwrites name and cardNumber, so only the last team member's
                    // values are checked; with no members both stay "".
                    String name = "";
                    String cardNumber = "";
                    for (int i = 0; i < TeamSingle.getInstance().getWorksList().size(); i++) {
                        name = TeamSingle.getInstance().getWorksList().get(i).getName();
                        cardNumber = TeamSingle.getInstance().getWorksList().get(i).getCardNumber();
                    }
                    if (mojorId == 0) {
                        ToastUtils.show("请选择您的专业");
                    } else if (groupId == 0) {
                        ToastUtils.show("请选择您的组别");
                    } else if (isExtraProof && type.equals("")) {
                        ToastUtils.show("请完善证件信息");
                    } else if (isTeam && (((name.equals("") && etTeamName.getText().toString().trim().equals(""))) || cardNumber.equals(""))) {
                        ToastUtils.show("请完善团队信息");
                    } else {
                        // Teacher name and phone are required only when the competition detail
                        // asked for a teacher.
                        if (isIs_need_teacher){
                            if (etInstructorName.getText().toString().trim().equals("")) {
                                ToastUtils.show("请输入指导老师姓名");
                            } else if (etInstructorPhone.getText().toString().trim().equals("")) {
                                ToastUtils.show("请输入知道老师电话");
                            }else {
                                toSubmit();
                            }
                        }else {
                            toSubmit();
                        }
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
    }

    /**
     * Each flag ends false if any field of its type is unanswered: a radio or checkbox field with
     * no option checked, or an empty text or textarea field. An empty form list leaves all four
     * true.
     */
    private void toSubmit() {

        /**
         *
         * 其它信息校验：单选，多选，段落，输入框
         */
        boolean checked0 = true;//多选
        boolean checked1 = true;//单选
        boolean checked2 = true;//输入框
        boolean checked3 = true;//段落
        // Field types other than the four handled below fall through the switch and are not
        // checked.
        for (int i = 0; i < OtherInfoSingle.getInstance().getWorksList().size(); i++) {
            switch (OtherInfoSingle.getInstance().getWorksList().get(i).getType()) {
                //单选
                case "radio":
                    // An earlier unanswered radio field keeps the flag false.
                    if (!checked1) {
                        break;
                    }
                    checked1 = false;
                    for (int j = 0; j < OtherInfoSingle.getInstance().getWorksList().get(i).getOptions().size(); j++) {
                        if (OtherInfoSingle.getInstance().getWorksList().get(i).getOptions().get(j).isChecked()) {
                            checked1 = true;
                        }
                    }
                    break;
                //输入框
                case "text":
                    // Once any text field is empty the flag stays false for the rest of the loop,
                    // because of the && with its earlier value.
                    checked2 = checked2 && !OtherInfoSingle.getInstance().getWorksList().get(i).getValue().equals("");
                    break;
                //段落
                case "textarea":
                    checked3 = checked3 && !OtherInfoSingle.getInstance().getWorksList().get(i).getValue().equals("");
                    break;
                //多选
                case "checkbox":
                    if (!checked0) {
                        break;
                    }
                    checked0 = false;
                    for (int j = 0; j < OtherInfoSingle.getInstance().getWorksList().get(i).getOptions().size(); j++) {
                        if (OtherInfoSingle.getInstance().getWorksList().get(i).getOptions().get(j).isChecked()) {
                            checked0 = true;
                        }
                    }

                    break;
            }
        }

        if (checked0 && checked1 && checked2 && checked3) {
            // The team, proof and custom form lists are sent as JSON strings built by
            // JsonParseUtil from the live singleton lists.
            if (flag.equals("1")) {
                submitEnrollInfoPresenter.submit(id,
                        mojorId,
                        groupId,
                        JsonParseUtil.ListToStr(TeamSingle.getInstance().getWorksList()),
                        JsonParseUtil.ListToStr(TypeSingle.getInstance().getWorksList()),
                        etInstructorName.getText().toString().trim(),
                        etInstructorPhone.getText().toString().trim(),
                        etMechanismName.getText().toString().trim(),
                        etTeamName.getText().toString().trim(),
                        JsonParseUtil.ListToStr(OtherInfoSingle.getInstance().getWorksList()),
                        realname,
                        id_card,
                        sex,
                        birth,
                        local,
                        nation,
                        photo,
                        phone,
                        address,
                        id_card_front,
                        id_card_back);
            } else if (flag.equals("2")) {
                // Editing sends the entry id student_id in place of the competition id; the rest
                // of the arguments match the new-entry call.
                submitEnrollInfoPresenter.submitEdit(student_id,
                        mojorId,
                        groupId,
                        JsonParseUtil.ListToStr(TeamSingle.getInstance().getWorksList()),
                        JsonParseUtil.ListToStr(TypeSingle.getInstance().getWorksList()),
                        etInstructorName.getText().toString().trim(),
                        etInstructorPhone.getText().toString().trim(),
                        etMechanismName.getText().toString().trim(),
                        etTeamName.getText().toString().trim(),
                        JsonParseUtil.ListToStr(OtherInfoSingle.getInstance().getWorksList()),
                        realname,
                        id_card,
                        sex,
                        birth,
                        local,
                        nation,
                        photo,
                        phone,
                        address,
                        id_card_front,
                        id_card_back);
            }
        } else {
            ToastUtils.show("请完善其他信息");
        }

    }

    /**
     * Called with the groups for the current major and personal/team choice; an empty or null list
     * only shows a toast and leaves the previous group state as it was.
     */
    @Override
    public void showGroup(final List<GroupBean.DataBean> groups) {
        if (groups == null || groups.size() == 0) {
            ToastUtils.show("没有组别");
        } else {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                list.add(groups.get(i).getTitle());
            }
            MingZuDialog dialog = new MingZuDialog(this, R.style.Dialog_NoTitle, list, "组别");
            dialog.initView(list, new MingZuDialog.IModeSelection() {
                @Override
                public void getMode(String mode) {

                    tvGroup.setText(mode);
                    selectGroup(groups, mode);
                }
            });

            dialog.show();
        }
    }

    private void selectGroup(List<GroupBean.DataBean> list, String mode) {
        // Proof items are rebuilt from scratch for each group choice, so old rows from a previous
        // group never reach submit.
        TypeSingle.getInstance().clearList();
        // Matches by title without breaking; if two groups share a title, the later one's id,
        // proof flag and team flag win, and both add their proof rows.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTitle().equals(mode)) {
                groupId = list.get(i).getId();
                // A null proof list hides the proof section; otherwise one TypeBean per required
                // proof is queued, keyed by its identifier.
                if (list.get(i).getExtra_proof() != null) {
                    isExtraProof = true;
                    llZhengjian.setVisibility(View.VISIBLE);
                    for (int j = 0; j < list.get(i).getExtra_proof().size(); j++) {
                        bean = new TypeBean();
                        bean.setTitle(list.get(i).getExtra_proof().get(j).getTitle());
                        bean.setName(list.get(i).getExtra_proof().get(j).getIdentifier());
                        // Starting every proof as "" makes the submit check report missing proofs
                        // until an upload fills that row.
                        bean.setproof("");
                        TypeSingle.getInstance().addWorks(bean);
                    }
                } else {
                    isExtraProof = false;
                    llZhengjian.setVisibility(View.GONE);
                }
                // Team mode follows the chosen group's is_personal value, not the radio buttons: 0
                // shows the team section and turns on the team checks in submit.
                if (list.get(i).getIs_personal() == 0) {
                    llTeam.setVisibility(View.VISIBLE);
                    isTeam = true;
                } else {
                    llTeam.setVisibility(View.GONE);
                    isTeam = false;
                }
            }
        }
        // The proof list is redrawn after every group choice, even when no proofs are required.
        setAdapter();
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // Built with only the context, unlike the team adapter; the upload callback writes into
        // TypeSingle and then refreshes this adapter.
        typeAdapter = new TypeAdapter(this);
        rv.setAdapter(typeAdapter);
        rv.setNestedScrollingEnabled(false);
        typeAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int pos) {
                // Remembers which proof row to fill before asking for permissions, because the
                // result returns later through onActivityResult and the upload callback.
                position = pos;
                andPermission();
            }
        });
    }


    private void andPermission() {
        //Android 6.0以上需要动态申请权限
        RxPermissions rxPermission = new RxPermissions(this);
        // Asking for several permissions in one request emits a single Boolean, true only when all
        // of them are granted.
        rxPermission.request(Manifest.permission.CAMERA,//摄像头权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入权限
                Manifest.permission.READ_EXTERNAL_STORAGE)//读取权限
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //请求成功
                            PictureFileUtil.openGalleryPicture(EnrollInfoActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                        } else {
                            //请求失败
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    /**
     * The positive button opens this app's system details page so the user can grant the denied
     * permissions by hand.
     */
    public void showAlert(String string) {
        new AlertDialog.Builder(this)
                .setMessage(string)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme URI names this app so the settings screen opens on
                        // its entry.
                        Uri uri = Uri.fromParts("package",
                                getApplicationContext().getPackageName(), null);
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

    private void shwoAddTeamDialog() {
        // Stored in the field so the button listeners below can dismiss it.
        dialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_add_team)
                .setWidthAndHeight(320, 230)
                .addDefaultAnimation()
                .show();
        final EditText etName = dialog.getView(R.id.etName);
        final EditText etCardNumber = dialog.getView(R.id.etCardNumber);
        Mutils.showInput(this, etName);
        dialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Both fields must be non-empty before a member is added; the stored values
                    // are trimmed.
                    if (etName.getText().toString().equals("")) {
                        ToastUtils.show("请输入姓名");
                    } else if (etCardNumber.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入身份证号");
                    } else {
                        // The new member is appended to the shared list and the team list is
                        // rebuilt so it shows at once.
                        TeamSingle.getInstance().addWorks(new TeamBean(etName.getText().toString().trim(), etCardNumber.getText().toString().trim()));
                        setTeamAdapter();
                        dialog.dismiss();
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
    }

    private void setTeamAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps the live singleton list, so deleting from TeamSingle and then
        // notifying is enough to redraw.
        teamAdapter = new TeamAdapter(this, TeamSingle.getInstance().getWorksList());
        recyclerView.setAdapter(teamAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        teamAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int pos) {
                // Only the delete control is handled; clicks on other child views do nothing.
                switch (v.getId()) {
                    case R.id.rlDelete:
                        TeamSingle.getInstance().delete(pos);
                        teamAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void showCompetitionDetail(CompetitionDetailBean.DataBean data) {
        // With no data or no majors nothing is set, so list stays null and the major picker later
        // reports a network problem.
        if (data == null || data.getPerforms_majors_array() == null || data.getPerforms_majors_array().size() == 0) {

        } else {
            list = data.getPerforms_majors_array();
            tvName.setText(data.getTitle());
            //指导老师
            if (data.isIs_need_teacher()){
                llTeacher.setVisibility(View.VISIBLE);
                isIs_need_teacher=true;
            }else {
                llTeacher.setVisibility(View.GONE);
                isIs_need_teacher=false;
            }

            //自定义表单
            if (data.getExtra_forms().size() == 0) {//长度为0，隐藏
                llOther.setVisibility(View.GONE);
            } else {//加载数据
                llOther.setVisibility(View.VISIBLE);
                // Forms are appended without clearing first; showCompetitionInfo clears the list
                // before adding its own, so in edit mode the forms left on screen depend on which
                // answer is handled last.
                for (int i = 0; i < data.getExtra_forms().size(); i++) {
                    OtherInfoSingle.getInstance().addWorks(data.getExtra_forms().get(i));
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                rvOther.setLayoutManager(layoutManager);
                // Backed by the live OtherInfoSingle list, so answers entered in the rows are what
                // toSubmit checks and serializes.
                otherAdapter = new OtherAdapter(this, OtherInfoSingle.getInstance().getWorksList(), 1);
                rvOther.setAdapter(otherAdapter);
                rvOther.setNestedScrollingEnabled(false);
            }
        }

    }

    @Override
    public void showCompetitionInfo(CompetitionInfoBean.DataBean data) {
        if (data==null){

        }else {
            // Saved answers replace any forms already loaded from the competition detail.
            OtherInfoSingle.getInstance().clearList();
            //专业
            tvMajor.setText(data.getMajor_zh());
            // The saved major and group ids come as strings and must parse as decimal integers;
            // they pre-fill the ids so submit passes its 0 checks without a new pick.
            mojorId = Integer.parseInt(data.getMajor());
            //组别
            tvGroup.setText(data.getGroup_zh());
            groupId = Integer.parseInt(data.getGroup());
            //报名类型
            is_personal = data.getIs_personal();
            if (data.getIs_personal() == 1) {
                mRadio0.setChecked(true);
            } else {
                mRadio1.setChecked(true);
            }
            //账号证件
            if (data.getExtra_proofs() != null) {
                if (data.getExtra_proofs().size() != 0) {
                    llZhengjian.setVisibility(View.VISIBLE);
                    for (int j = 0; j < data.getExtra_proofs().size(); j++) {
                        TypeBean bean = new TypeBean();
                        bean.setproof(data.getExtra_proofs().get(j).getproof());
                        bean.setTitle(data.getExtra_proofs().get(j).getTitle());
                        bean.setName(data.getExtra_proofs().get(j).getName());
                        TypeSingle.getInstance().addWorks(bean);
                    }
                    setAdapter();
                } else {
                    llZhengjian.setVisibility(View.GONE);
                }
            } else {
                llZhengjian.setVisibility(View.GONE);
            }
            //团队信息
            if (data.getCurrent_stage().getGroup_members() != null) {
                if (data.getIs_personal()==0){
                    llTeam.setVisibility(View.VISIBLE);
                    if (data.getCurrent_stage().getIs_first_stage() == 1) {
                        llAddTeam.setVisibility(View.VISIBLE);
                    } else {
                        llAddTeam.setVisibility(View.GONE);
                    }
                    etTeamName.setText(data.getCurrent_stage().getTeam_name());
                    for (int j = 0; j < data.getCurrent_stage().getGroup_members().size(); j++) {
                        TeamBean bean = new TeamBean();
                        bean.setName(data.getCurrent_stage().getGroup_members().get(j).getName());
                        bean.setCardNumber(data.getCurrent_stage().getGroup_members().get(j).getId_card());
                        // Members are appended to TeamSingle, so any members already held before
                        // the response stay in front of them.
                        TeamSingle.getInstance().addWorks(bean);
                    }
                    setTeamAdapter();
                }else {
                    llTeam.setVisibility(View.GONE);
                }
            } else {
                llTeam.setVisibility(View.GONE);
            }
            //老师信息
            etInstructorName.setText(data.getTeacher());
            etInstructorPhone.setText(data.getTeacher_phone());
            etMechanismName.setText(data.getService_name());

            //自定义表单
            if (data.getExtraFormsBeanList().size() == 0) {//长度为0，隐藏
                llOther.setVisibility(View.GONE);
            } else {//加载数据
                llOther.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.getExtraFormsBeanList().size(); i++) {
                    OtherInfoSingle.getInstance().addWorks(data.getExtraFormsBeanList().get(i));
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                rvOther.setLayoutManager(layoutManager);
                otherAdapter = new OtherAdapter(this, OtherInfoSingle.getInstance().getWorksList(), 1);
                rvOther.setAdapter(otherAdapter);
                rvOther.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = null;
        // Reads the picker result before the result code is checked; only case 1, the picker
        // request, is handled.
        selectList = PictureSelector.obtainMultipleResult(data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 1:
                    if (selectList.size() == 0) {
                        ToastUtils.show("请选择本人照片");
                    } else {
                        // Only the first picked image is uploaded, for the row recorded in
                        // position.
                        uploadAvatar(selectList.get(0).getPath());
                    }
                    break;
            }
        }
    }

    /**
     * 上传证件图片并写入当前选中的证件项
     */
    private void uploadAvatar(String path) {
        QiniuUploadMoreUtil qiniuUploadUtil = new QiniuUploadMoreUtil();
        qiniuUploadUtil.upLoadImgToQiNiu(0, 1, path);
        qiniuUploadUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean success, int poi, String url) {
                if (success) {
                    // The returned poi is not used; the URL goes to the row recorded in position
                    // at tap time, and the empty-proof check in submit then passes for it.
                    TypeSingle.getInstance().getWorksList().get(position).setproof(url);
                    typeAdapter.notifyDataSetChanged();
                } else {
                    // Failures are shown through runOnUiThread, so toasts reach the UI thread from
                    // the upload callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void progress(int count, int total) {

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
    public void showAddResult(int id) {
        ToastUtils.show("报名成功");
        // Opens the confirmation screen for the new entry id returned by the server, then closes
        // the form.
        Intent intent = new Intent(this, EnrollInfoConfirmActivity.class);
        intent.putExtra("student_id", id);
        intent.putExtra("type","0");
        startActivity(intent);
        finish();
    }

    @Override
    public void showEditResult() {
        ToastUtils.show("修改报名信息成功");
        Intent intent = new Intent(this, EnrollInfoConfirmActivity.class);
        // The edit path reuses the existing student_id rather than a returned one.
        intent.putExtra("student_id", student_id);
        intent.putExtra("type","0");
        startActivity(intent);
        // Result code 10000 tells the launching screen that the entry was changed.
        setResult(10000);
        finish();

    }

    @Override
    public void goLogin() {
        // Clears the stored token before opening login; this screen is not finished here.
        SpUtil.getInstance(this).putString("token", "");
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The three singletons outlive the activity, so they are emptied here to keep the next
        // form from starting with this one's members, proofs and answers.
        TeamSingle.getInstance().clearList();
        TypeSingle.getInstance().clearList();
        OtherInfoSingle.getInstance().clearList();
    }
}
