/*
 * Settings screen for a user's memory profile: it loads the current intro, major and three
 * visibility switches for the "userId" intent extra, lets the user edit them, and submits them in
 * one update request. The switch listeners and the major picker keep the fields that submit reads
 * in step with the screen, and showMemoryUserInfo fills both from the server. After a successful
 * update, showResult hands the intro and major name back to the caller with result code 200 and
 * closes.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.MemoryUserInfoBean;
import com.cynerix.performance.bean.memory.SubmitWorkTagBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.memory.MemoryUserInfoIView;
import com.cynerix.performance.presenter.me.UpdateUserInfoPresenter;
import com.cynerix.performance.presenter.memory.MemoryUserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

public class MemorySettingActivity extends BaseActivity implements ResultIView, MemoryUserInfoIView {
    private View viewBack;
    private EditText etJianJie;
    private TextView tvCount;
    private TextView tvZhuanYe, tvSubmit;
    private RelativeLayout rlSelect;
    private SwitchButton sbWork, sbMyCertificate, sbMyRace;
    private boolean is_open_ts_relation_work = false;
    private boolean is_open_prize = false;
    private boolean is_open_race_road = false;
    private UpdateUserInfoPresenter updateUserInfoPresenter;
    /**
     * 0 means no major chosen on this screen; the loaded profile only sets the label, so this
     * stays 0 until SelectMajorActivity returns one.
     */
    private int major_id = 0;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_setting);
        // A missing extra gives 0, which is still sent to the info request.
        userId = getIntent().getIntExtra("userId", 0);
        initViews();
        initListeners();
        updateUserInfoPresenter = new UpdateUserInfoPresenter();
        updateUserInfoPresenter.attachView(this);

        memoryUserInfoPresenter = new MemoryUserInfoPresenter();
        memoryUserInfoPresenter.attachView(this);
        memoryUserInfoPresenter.getMemoryUserInfo(userId);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        etJianJie = (EditText) findViewById(R.id.etJianJie);
        tvCount = (TextView) findViewById(R.id.tvCount);
        rlSelect = (RelativeLayout) findViewById(R.id.rlSelect);
        tvZhuanYe = (TextView) findViewById(R.id.tvZhuanYe);
        sbWork = (SwitchButton) findViewById(R.id.sbWork);
        sbMyCertificate = (SwitchButton) findViewById(R.id.sbMyCertificate);
        sbMyRace = (SwitchButton) findViewById(R.id.sbMyRace);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        etJianJie.addTextChangedListener(new TextWatcher() {//绑定editext

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the intro at 240 characters. The delete changes the text and calls this
                // watcher again, but the second pass finds length 240 and stops. For example,
                // pasting up to 250 characters trims to 240 and shows "0/240", while 10 characters
                // shows "230/240".
                if (s.length() > 240) {
                    s.delete(240, s.length());
                }
                int number = 240 - s.length();
                tvCount.setText(number + "/240");

            }
        });

        rlSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //选择专业
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MemorySettingActivity.this, SelectMajorActivity.class);
                    // Request code 1000 is matched in onActivityResult.
                    startActivityForResult(intent, 1000);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        // Each switch only mirrors its state into a field; nothing is sent until submit.
        sbWork.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {

                    is_open_ts_relation_work = true;
                } else {
                    is_open_ts_relation_work = false;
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

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //提交
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MemorySettingActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemorySettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Submit is refused only when everything is at its empty value: a blank
                        // intro, no new major and all switches off. Any one set value lets the
                        // update through.
                        if (etJianJie.getText().toString().trim().equals("") &&
                                major_id == 0 &&
                                is_open_ts_relation_work == false &&
                                is_open_prize == false &&
                                is_open_race_road == false) {
                            ToastUtils.show("请填写个人简介");
                        } else {
                            updateUserInfoPresenter.updateUserInfo(etJianJie.getText().toString().trim(),
                                    major_id,
                                    is_open_ts_relation_work,
                                    is_open_prize,
                                    is_open_race_road);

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
        // Both the request and the result code must be 1000. Only the first returned tag is used
        // as the major, and an empty or missing list keeps the previous choice.
        if (resultCode == 1000 && requestCode == 1000) {
            ArrayList<SubmitWorkTagBean> list = data.getParcelableArrayListExtra("workTag");
            if (list != null && list.size() != 0) {
                tvZhuanYe.setVisibility(View.VISIBLE);
                tvZhuanYe.setText(list.get(0).getName());
                major_id = list.get(0).getId();
            }

        }
    }

    @Override
    public void showResult(String msg) {
        ToastUtils.show(msg);
        Intent intent = new Intent();
        // The intro is read from the box again and trimmed, so the caller gets what was sent. The
        // major name is the label text, which may come from the loaded profile or from a new pick.
        intent.putExtra("intro", etJianJie.getText().toString().trim());
        intent.putExtra("major_name", tvZhuanYe.getText().toString().trim());
        setResult(200, intent);
        finish();
    }

    private MemoryUserInfoPresenter memoryUserInfoPresenter;

    @Override
    public void showMemoryUserInfo(MemoryUserInfoBean.DataBean dataBean) {
        // Setting the box runs the watcher and updates the counter, e.g. a 40-character intro
        // shows "200/240".
        etJianJie.setText(dataBean.getUser().getIntro());
        if (dataBean.getUser().getMajorBean() == null) {
            tvZhuanYe.setVisibility(View.GONE);
        } else {
            tvZhuanYe.setVisibility(View.VISIBLE);
            tvZhuanYe.setText(dataBean.getUser().getMajorBean().getName());
        }

        // Each switch and its field are set together so that submit sends the loaded values even
        // when the user changes nothing.
        if (dataBean.getUser().isIs_open_ts_relation_work()) {
            sbWork.setChecked(true);
            is_open_ts_relation_work = true;

        } else {
            sbWork.setChecked(false);
            is_open_ts_relation_work = false;
        }

        if (dataBean.getUser().isIs_open_prize()) {
            sbMyCertificate.setChecked(true);
            is_open_prize = true;


        } else {
            sbMyCertificate.setChecked(false);
            is_open_prize = false;
        }

        if (dataBean.getUser().isIs_open_race_road()) {
            sbMyRace.setChecked(true);
            is_open_race_road = true;


        } else {
            sbMyRace.setChecked(false);
            is_open_race_road = false;
        }
    }
}
