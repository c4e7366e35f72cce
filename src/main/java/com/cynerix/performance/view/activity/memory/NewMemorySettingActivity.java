/*
 * Lets the user edit a profile: a short intro, a chosen major, and three on/off switches, then
 * submit them. onCreate attaches three presenters to this screen. One loads the current profile
 * into the fields and switches through showMemoryUserInfo, one loads the skill lists through
 * showUserSkills, and the third sends the update. The picker screens are opened with request codes
 * 1000, 100 and 200; onActivityResult either stores the picked major or reloads the skills.
 * major_id and the three flag fields are shared by the load callback, the switch listeners and the
 * submit click, and showResult hands the saved intro and major back to the caller with result code
 * 200.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.MemoryUserInfoBean;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.bean.memory.UserSkillsBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.memory.MemoryUserInfoIView;
import com.cynerix.performance.iView.memory.UserSkillsIView;
import com.cynerix.performance.presenter.me.UpdateUserInfoPresenter;
import com.cynerix.performance.presenter.memory.MemoryUserInfoPresenter;
import com.cynerix.performance.presenter.memory.UserSkillsPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.popup.WhatPopup;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

/**
 * Implements the three view interfaces so that each presenter can call back into this screen once
 * it is attached with attachView(this).
 */
public class NewMemorySettingActivity extends BaseActivity implements MemoryUserInfoIView, UserSkillsIView, ResultIView {

    private View viewBack;
    private EditText etJianJie;//个人描述
    private TextView tvCount;
    private RelativeLayout rlSelect;
    private TextView tvZhuanYe;
    private RelativeLayout rlNeng;
    private ImageView ivNeng;
    private TextView tvNeng1, tvNeng2;
    private RelativeLayout rlXiang;
    private ImageView ivXiang;
    private TextView tvXiang1, tvXiang2;
    private TextView tvSubmit;
    private SwitchButton sbWork, sbMyCertificate, sbMyRace;

    private MemoryUserInfoPresenter memoryUserInfoPresenter;
    private UserSkillsPresenter userSkillsPresenter;
    /**
     * Latest skill data from showUserSkills. It stays null until the first load returns, and the
     * rlNeng and rlXiang clicks read it to decide the flag they pass on.
     */
    private UserSkillsBean.DataBean bean;
    private UpdateUserInfoPresenter updateUserInfoPresenter;

    /** 个人信息所需参数 */
    private int major_id = 0;
    /**
     * These mirror the three switches and are sent as they are on submit. showMemoryUserInfo
     * overwrites them with the server values, and the switch listeners update them on each toggle.
     */
    private boolean is_open_grow_road = false, is_open_prize = false, is_open_race_road = false;

    /**
     * Read from the launching intent and passed to getMemoryUserInfo; it is 0 if the extra is
     * absent.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_memory_setting);
        userId = getIntent().getIntExtra("userId", 0);
        // initViews must run before initListeners, because the listeners are attached to the
        // fields that initViews fills.
        initViews();
        initListeners();

        memoryUserInfoPresenter = new MemoryUserInfoPresenter();
        memoryUserInfoPresenter.attachView(this);
        memoryUserInfoPresenter.getMemoryUserInfo(userId);

        userSkillsPresenter = new UserSkillsPresenter();
        userSkillsPresenter.attachView(this);
        userSkillsPresenter.getUserSkills();

        // The update presenter is created after the listeners are set, but the submit listener
        // only uses it on a click, which comes after onCreate has returned.
        updateUserInfoPresenter = new UpdateUserInfoPresenter();
        updateUserInfoPresenter.attachView(this);
    }

    /**
     * Binds every view field from activity_new_memory_setting. Any field not found in the layout
     * stays null and fails when initListeners uses it.
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etJianJie = findViewById(R.id.etJianJie);
        tvCount = findViewById(R.id.tvCount);
        rlSelect = findViewById(R.id.rlSelect);
        tvZhuanYe = findViewById(R.id.tvZhuanYe);
        rlNeng = findViewById(R.id.rlNeng);
        ivNeng = findViewById(R.id.ivNeng);
        tvNeng1 = findViewById(R.id.tvNeng1);
        tvNeng2 = findViewById(R.id.tvNeng2);
        rlXiang = findViewById(R.id.rlXiang);
        ivXiang = findViewById(R.id.ivXiang);
        tvXiang1 = findViewById(R.id.tvXiang1);
        tvXiang2 = findViewById(R.id.tvXiang2);
        tvSubmit = findViewById(R.id.tvSubmit);
        sbWork = findViewById(R.id.sbWork);
        sbMyCertificate = findViewById(R.id.sbMyCertificate);
        sbMyRace = findViewById(R.id.sbMyRace);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                finish();
            }
        });

        /** EditText的限制字数 */
        etJianJie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the intro at 240 characters by cutting the tail. For example, pasting 250
                // characters deletes positions 240 to 250. The delete fires this watcher again,
                // and on that pass the length is 240, so nothing is deleted and the recursion
                // ends.
                if (editable.length() > 240) {
                    editable.delete(240, editable.length());
                }
                // Shows how many characters are left: 100 typed gives "140/240", and a full box
                // gives "0/240".
                int num = 240 - editable.length();// 还可以输入的字数
                tvCount.setText(num + "/240");
            }
        });

        rlNeng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // The flag is 1 only when the skill list has loaded and is not empty. It is 0
                    // when bean is still null, when the list is null, or when the list is empty.
                    int nengFlag = 0;
                    if (bean != null && bean.getSkill() != null && bean.getSkill().size() != 0) {
                        nengFlag = 1; // 列表中有传值
                    }
                    Intent intent = new Intent(NewMemorySettingActivity.this, TeacherWhatActivity.class);
                    intent.putExtra("nengFlag", nengFlag);
                    // Request code 100 is handled in onActivityResult only when the picker also
                    // returns result code 100.
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ivNeng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the full-screen help popup with argument 1; the ivXiang help below passes
                // 2.
                WhatPopup whatPopup = new WhatPopup(NewMemorySettingActivity.this, 1);
                whatPopup.setPopupWindowFullScreen(true);
                whatPopup.showPopupWindow();
            }
        });

        rlXiang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    int xiangFlag = 0;
                    // Same rule as nengFlag, applied to the want list.
                    if (bean != null && bean.getWant() != null && bean.getWant().size() != 0) {
                        xiangFlag = 1; // 列表中有传值
                    }
                    Intent intent = new Intent(NewMemorySettingActivity.this, StudentWhatActivity.class);
                    intent.putExtra("xiangFlag", xiangFlag);
                    startActivityForResult(intent, 200);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ivXiang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                WhatPopup whatPopup = new WhatPopup(NewMemorySettingActivity.this, 2);
                whatPopup.setPopupWindowFullScreen(true);
                whatPopup.showPopupWindow();
            }
        });

        //选择专业
        rlSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(NewMemorySettingActivity.this, SelectMajorActivity.class);
                    // Request code 1000; the picked major comes back in the "workTag" extra.
                    startActivityForResult(intent, 1000);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        sbWork.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Keeps is_open_grow_road equal to the switch state, so a submit sends what the
                // user sees.
                if (isChecked) {
                    is_open_grow_road = true;
                } else {
                    is_open_grow_road = false;
                }
            }
        });

        sbMyCertificate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_open_prize = true;
                } else {
                    is_open_prize = false;
                }
            }
        });

        sbMyRace.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_open_race_road = true;
                } else {
                    is_open_race_road = false;
                }
            }
        });

        //提交修改
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token sends the user to login instead of submitting. The
                    // update is not sent after login returns; the user must tap submit again.
                    if (SpUtil.getInstance(NewMemorySettingActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewMemorySettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Submit is blocked only when the trimmed intro is blank and no major is
                        // set. With a major chosen, a blank intro is still sent as an empty
                        // string.
                        if (etJianJie.getText().toString().trim().equals("") && major_id == 0) {
                            ToastUtils.show("请填写个人简介");
                            return;
                        }
                        // Sends the trimmed intro along with the current major and the three flag
                        // values.
                        updateUserInfoPresenter.updateUserInfo(etJianJie.getText().toString().trim(),
                                major_id, is_open_grow_road, is_open_prize, is_open_race_road);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. A picker that returns any other result code leaves major_id
        // unchanged.
        if (resultCode == 1000 && requestCode == 1000) {
            // Only the first returned tag is used. A null or empty list keeps the previous major
            // and its label.
            ArrayList<SubmitWorkTagBean> beans = data.getParcelableArrayListExtra("workTag");
            if (beans != null && beans.size() != 0) {
                tvZhuanYe.setVisibility(View.VISIBLE);
                tvZhuanYe.setText(beans.get(0).getName());
                major_id = beans.get(0).getId();
            }
        } else if (resultCode == 100 && requestCode == 100) {//老师选择回来
            // The new skills are fetched again from the presenter rather than read from data, and
            // showUserSkills then refreshes the labels and bean.
            userSkillsPresenter.getUserSkills();
        } else if (resultCode == 200 && requestCode == 200) {//学生选择回来
            userSkillsPresenter.getUserSkills();
        }
    }

    /**
     * 显示个人简介、专业和各开关状态
     */
    @Override
    public void showMemoryUserInfo(MemoryUserInfoBean.DataBean dataBean) {
        // setText fires the TextWatcher, so a loaded intro also updates the counter, and an intro
        // over 240 characters is cut to 240.
        etJianJie.setText(dataBean.getUser().getIntro());
        if (dataBean.getUser().getMajorBean() == null) {
            tvZhuanYe.setVisibility(View.GONE);
        } else {
            tvZhuanYe.setVisibility(View.VISIBLE);
            tvZhuanYe.setText(dataBean.getUser().getMajorBean().getName());
        }
        // major_id is always taken from the user record, even when no major bean is present and
        // the label is hidden.
        major_id = dataBean.getUser().getMajor_id();

        //获取状态后显示开启或关闭
        if (dataBean.getUser().isIs_open_grow_road()) {
            is_open_grow_road = true;
            sbWork.setChecked(true);
        } else {
            is_open_grow_road = false;
            sbWork.setChecked(false);
        }
        if (dataBean.getUser().isIs_open_prize()) {
            is_open_prize = true;
            sbMyCertificate.setChecked(true);
        } else {
            is_open_prize = false;
            sbMyCertificate.setChecked(false);
        }
        if (dataBean.getUser().isIs_open_race_road()) {
            is_open_race_road = true;
            sbMyRace.setChecked(true);
        } else {
            is_open_race_road = false;
            sbMyRace.setChecked(false);
        }
    }

    /**
     * 显示用户的两个能力（老师的擅长 和 学生的想要学习的）
     */
    @Override
    public void showUserSkills(UserSkillsBean.DataBean dataBean) {
        // Stored so that later rlNeng and rlXiang clicks can set their flags from the current
        // lists.
        bean = dataBean;
        // At most two names are shown per list. Zero items hide both labels, one item shows only
        // the first label, and three or more show items 0 and 1 and drop the rest.
        if (dataBean.getSkill() == null || dataBean.getSkill().size() == 0) {
            tvNeng1.setVisibility(View.GONE);
            tvNeng2.setVisibility(View.GONE);
        } else {
            if (dataBean.getSkill().size() == 1) {
                tvNeng1.setVisibility(View.VISIBLE);
                tvNeng1.setText(dataBean.getSkill().get(0).getName());
                tvNeng2.setVisibility(View.GONE);
            } else {
                tvNeng1.setVisibility(View.VISIBLE);
                tvNeng1.setText(dataBean.getSkill().get(0).getName());
                tvNeng2.setVisibility(View.VISIBLE);
                tvNeng2.setText(dataBean.getSkill().get(1).getName());
            }
        }

        // The want list follows the same zero, one, or two-plus rule on tvXiang1 and tvXiang2.
        if (dataBean.getWant() == null || dataBean.getWant().size() == 0) {
            tvXiang1.setVisibility(View.GONE);
            tvXiang2.setVisibility(View.GONE);
        } else {
            if (dataBean.getWant().size() == 1) {
                tvXiang1.setVisibility(View.VISIBLE);
                tvXiang1.setText(dataBean.getWant().get(0).getName());
                tvXiang2.setVisibility(View.GONE);
            } else {
                tvXiang1.setVisibility(View.VISIBLE);
                tvXiang1.setText(dataBean.getWant().get(0).getName());
                tvXiang2.setVisibility(View.VISIBLE);
                tvXiang2.setText(dataBean.getWant().get(1).getName());
            }
        }
    }

    @Override
    public void showResult(String content) {
        // Called once the update succeeds, with the message to show.
        ToastUtils.show(content);
        Intent intent = new Intent();
        // The intro is read from the box again, trimmed, at success time, so it matches what was
        // submitted.
        intent.putExtra("intro", etJianJie.getText().toString().trim());
        // Reads the label text even when the label is hidden, so it holds whatever was last set
        // there, which may be empty.
        intent.putExtra("major_name", tvZhuanYe.getText().toString().trim());
        // Result code 200 tells the caller that the update was saved; this screen then closes.
        setResult(200, intent);
        finish();
    }
}
