/*
 * Edits a member's wanted majors, education level and free-text note, then saves them. When
 * xiangFlag is 1, the saved values are loaded first and shown by showMemberWantData. Majors come
 * back from WhatSelectMajorActivity through onActivityResult, and the education level comes from
 * an EdusDialog callback. Both paths write the shared fields major_ids and xueLiId, which the save
 * button validates and passes to the add presenter. A successful save reaches showAddMemberWant,
 * which sets result code 200 and closes.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.MemberWantDataBean;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.iView.memory.AddMemberWantIView;
import com.cynerix.performance.iView.memory.MemberWantDataIView;
import com.cynerix.performance.presenter.memory.AddMemberWantPresenter;
import com.cynerix.performance.presenter.memory.MemberWantDataPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.dialog.EdusDialog;

import java.util.ArrayList;

public class StudentWhatActivity extends BaseActivity implements MemberWantDataIView, AddMemberWantIView {

    private View viewBack;
    private RelativeLayout rlNeng;
    private LinearLayout llzhuanye;
    private TextView tvNeng1, tvNeng2, tvXueLi, tvSave;
    private EditText etOther;


    private int xiangFlag;
    private MemberWantDataPresenter memberWantDataPresenter;
    private AddMemberWantPresenter addMemberWantPresenter;

    /**
     * 0 means no education level has been chosen, and the save check relies on this.
     */
    private int xueLiId = 0;
    /**
     * Comma-separated ids of the chosen majors, empty when none are chosen.
     */
    private String major_ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_what);
        xiangFlag = getIntent().getIntExtra("xiangFlag", 0);
        // Views are bound before listeners are attached because the listeners read those fields.
        initViews();
        initListeners();
        memberWantDataPresenter = new MemberWantDataPresenter();
        memberWantDataPresenter.attachView(this);
        // Existing data is fetched only when xiangFlag is 1. Any other value, including the
        // default 0, leaves the form blank.
        if (xiangFlag == 1) {
            memberWantDataPresenter.getMemberWant();
        }
        addMemberWantPresenter = new AddMemberWantPresenter();
        addMemberWantPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rlNeng = (RelativeLayout) findViewById(R.id.rlNeng);
        llzhuanye = (LinearLayout) findViewById(R.id.llzhuanye);
        tvNeng1 = (TextView) findViewById(R.id.tvNeng1);
        tvNeng2 = (TextView) findViewById(R.id.tvNeng2);
        tvXueLi = (TextView) findViewById(R.id.tvXueLi);
        etOther = (EditText) findViewById(R.id.etOther);
        tvSave = (TextView) findViewById(R.id.tvSave);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        rlNeng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(StudentWhatActivity.this, WhatSelectMajorActivity.class);
                    // Request code 100 is matched in onActivityResult, which also requires result
                    // code 10000 from the selection screen.
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvXueLi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    EdusDialog dialog = new EdusDialog(StudentWhatActivity.this, R.style.Dialog_NoTitle);
                    dialog.show();
                    // The callback stores the chosen level's name and id, then dismisses the
                    // dialog. Its type argument is not used here.
                    dialog.setShareListener(new EdusDialog.IShare() {
                        @Override
                        public void getShareMode(int type, int id, String edu_name) {
                            tvXueLi.setText(edu_name);
                            xueLiId = id;
                            dialog.dismiss();
                        }
                    });
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(StudentWhatActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(StudentWhatActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Inputs are checked in this order: majors, education level, then the
                        // trimmed note. The first missing one is reported as a toast and nothing
                        // is sent.
                        if (major_ids.equals("")) {
                            ToastUtils.show("请选择专业");
                        } else if (xueLiId == 0) {
                            ToastUtils.show("请选择学历");
                        } else if (etOther.getText().toString().trim().equals("")) {
                            ToastUtils.show("请填写补充说明");
                        } else {
                            addMemberWantPresenter.addMemberWant(major_ids, xueLiId, etOther.getText().toString().trim());
                        }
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
        if (requestCode == 100 && resultCode == 10000) {
            ArrayList<SubmitWorkTagBean> workTag = data.getParcelableArrayListExtra("workTag");
            if (workTag != null) {
                // A single tag stores its id alone and hides the second label.
                if (workTag.size() == 1) {
                    tvNeng1.setVisibility(View.VISIBLE);
                    tvNeng2.setVisibility(View.GONE);
                    tvNeng1.setText(workTag.get(0).getName());
                    major_ids = "" + workTag.get(0).getId();
                } else {
                    tvNeng1.setVisibility(View.VISIBLE);
                    tvNeng2.setVisibility(View.VISIBLE);
                    tvNeng1.setText(workTag.get(0).getName());
                    tvNeng2.setText(workTag.get(1).getName());
                    // Otherwise the first two names are shown, but every id is joined. For ids 3,
                    // 7 and 9 the loop builds "3,7,9," and the trailing comma is removed, giving
                    // "3,7,9".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < workTag.size(); i++) {
                        sb.append(workTag.get(i).getId() + ",");
                    }
                    major_ids = sb.deleteCharAt(sb.length() - 1).toString();
                }
            }
        }
    }

    @Override
    public void showMemberWantData(MemberWantDataBean.DataBean dataBean) {
        // A null or empty major list clears the ids and hides both labels, so saving then asks for
        // a major again.
        if (dataBean.getMajor() == null || dataBean.getMajor().size() == 0) {
            major_ids = "";
            tvNeng1.setVisibility(View.GONE);
            tvNeng2.setVisibility(View.GONE);
        } else {
            // The server's id string is kept as it is rather than rebuilt from the list, and only
            // the first two major names are displayed.
            major_ids = dataBean.getMajor_ids();
            if (dataBean.getMajor().size() == 1) {
                tvNeng1.setVisibility(View.VISIBLE);
                tvNeng1.setText(dataBean.getMajor().get(0).getName());
                tvNeng2.setVisibility(View.GONE);
            } else {
                tvNeng1.setVisibility(View.VISIBLE);
                tvNeng1.setText(dataBean.getMajor().get(0).getName());
                tvNeng2.setVisibility(View.VISIBLE);
                tvNeng2.setText(dataBean.getMajor().get(1).getName());
            }
        }
        // Without an education level the prompt text is shown and xueLiId keeps its current value,
        // which is 0 unless a level was chosen earlier.
        if (dataBean.getEdu() == null) {
            tvXueLi.setText("请选择当前学历");
        } else {
            tvXueLi.setText(dataBean.getEdu().getName());
            xueLiId = dataBean.getEdu_id();
        }
        etOther.setText(dataBean.getExtra());
    }

    @Override
    public void showAddMemberWant(String msg) {
        ToastUtils.show(msg);
        // Result code 200 signals a successful save to the launching screen before this screen
        // closes.
        setResult(200);
        finish();
    }
}
