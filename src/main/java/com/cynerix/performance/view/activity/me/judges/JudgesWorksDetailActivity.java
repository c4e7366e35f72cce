/*
 * Shows one work's entry details and lets the judge submit a score and a review for it. onCreate
 * reads sign_id, review and is_scored from the launching intent. It loads the details through a
 * JudgesWorkDetailPresenter and attaches a GoJudgesPresenter for submission. The two presenters
 * call back into this activity through showJudgesWorkDetail and showResult. When the work was
 * already scored, the review field is filled at once and the score field once the details arrive.
 */
package com.cynerix.performance.view.activity.me.judges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.judges.JudgesMoreWorksAdapter;
import com.cynerix.performance.bean.me.JudgesWorkDetailBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.me.judges.JudgesWorkDetailIView;
import com.cynerix.performance.presenter.me.judges.GoJudgesPresenter;
import com.cynerix.performance.presenter.me.judges.JudgesWorkDetailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class JudgesWorksDetailActivity extends BaseActivity implements JudgesWorkDetailIView, ResultIView {

    private View viewBack;
    private TextView tvSn, tvGroup, tvZhuanYe, tvSubmit;
    private RecyclerView rvWorks;
    private EditText etScore, etDianpin;
    private JudgesMoreWorksAdapter judgesMoreWorksAdapter;

    private JudgesWorkDetailPresenter judgesWorkDetailPresenter;
    /**
     * Shown only when is_scored is true. If the extras are missing, review is null and is_scored
     * false, so the field stays empty.
     */
    private String review;
    private boolean is_scored;
    private int sign_id;
    private GoJudgesPresenter goJudgesPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judges_works_detail);
        review = getIntent().getStringExtra("review");
        // These extras must be read before initViews, which uses is_scored and review to prefill
        // the review field.
        is_scored = getIntent().getBooleanExtra("is_scored", false);
        sign_id = getIntent().getIntExtra("sign_id", 0);
        initViews();
        initListeners();

        judgesWorkDetailPresenter = new JudgesWorkDetailPresenter();
        judgesWorkDetailPresenter.attachView(this);
        judgesWorkDetailPresenter.getJudgesWorkDetail(sign_id);

        goJudgesPresenter = new GoJudgesPresenter();
        // Attached in onCreate, so it is ready before any tap on tvSubmit can reach goJudges.
        goJudgesPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvSn = findViewById(R.id.tvSn);
        tvGroup = findViewById(R.id.tvGroup);
        tvZhuanYe = findViewById(R.id.tvZhuanYe);
        rvWorks = findViewById(R.id.rvWorks);
        etScore = findViewById(R.id.etScore);
        etDianpin = findViewById(R.id.etDianpin);
        tvSubmit = findViewById(R.id.tvSubmit);

        //限制分数输入格式
        Mutils.setPricePoint(etScore, "10");
        if (is_scored) {
            etDianpin.setText(review);
        }
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks stop at the first failure, in this order: network, saved login token,
                // non-empty score, non-empty review. Only then are the values sent.
                if (!Mutils.isNetworkAvailable()) {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                } else if (SpUtil.getInstance(JudgesWorksDetailActivity.this).getString("token", "").equals("")) {
                    Intent intent = new Intent(JudgesWorksDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (etScore.getText().toString().trim().equals("")) {
                        ToastUtils.show("请您进行打分");
                    } else {
                        if (etDianpin.getText().toString().trim().equals("")) {
                            ToastUtils.show("请您进行点评");
                        } else {
                            // Score and review are sent as trimmed text together with sign_id; the
                            // score is not parsed into a number here.
                            goJudgesPresenter.goJudges(sign_id, etScore.getText().toString().trim(), etDianpin.getText().toString().trim());
                        }
                    }
                }
            }
        });
    }

    /**
     * For a work already scored, the score is read with Double.valueOf and shown with two
     * decimals, so 8.5 appears as 8.50. Unscored works leave etScore for the judge to fill.
     */
    @Override
    public void showJudgesWorkDetail(JudgesWorkDetailBean.DataBean dataBean) {
        if (is_scored) {
            etScore.setText(String.format("%.2f", Double.valueOf(dataBean.getScore())));
        }
        tvSn.setText("参赛编号：" + dataBean.getOrder_sn());
        tvGroup.setText("参赛组别：" + dataBean.getGroup().getName());
        tvZhuanYe.setText("参赛专业" + dataBean.getMajor().getName());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvWorks.setLayoutManager(linearLayoutManager);
        // The entry's works are shown in a nested list built from dataBean.getWorks().
        judgesMoreWorksAdapter = new JudgesMoreWorksAdapter(this, dataBean.getWorks());
        rvWorks.setAdapter(judgesMoreWorksAdapter);
        rvWorks.setNestedScrollingEnabled(false);
    }

    /**
     * ResultIView callback: shows the message, then closes this screen whatever the message says.
     */
    @Override
    public void showResult(String message) {
        ToastUtils.show(message);
        finish();
    }
}
