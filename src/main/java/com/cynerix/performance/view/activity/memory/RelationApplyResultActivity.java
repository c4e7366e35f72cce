/*
 * Shows one teacher-student relation application, picked by the int "id" extra, and lets the user
 * reject or accept it. onCreate asks one presenter for the application's details, and that
 * presenter calls back showTeacherStudentApplyDetail to fill in the avatar, name, intro and
 * remark. The reject and accept buttons each check the network and the stored "token", then send
 * the decision through a second presenter. Its reply arrives in showResult, which shows the
 * message, sets result code 100 and closes the screen. Both presenters are attached to this
 * activity as their view before any request is made.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.TeacherStudentApplyDetailBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.memory.TeacherStudentApplyDetailIView;
import com.cynerix.performance.presenter.memory.TeacherStudentApplyDetailPresenter;
import com.cynerix.performance.presenter.memory.TeacherStudentApplyResultPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.NiceImageView;

public class RelationApplyResultActivity extends BaseActivity implements TeacherStudentApplyDetailIView, ResultIView {
    /**
     * Application id from the launching intent, or 0 when the extra is missing; the same value
     * goes unchanged to both the detail request and the decision request.
     */
    private int id;

    private View viewBack;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private TextView tvUserInfo;
    private TextView tvUserJianJie;
    private TextView tvComment;
    private TextView tvJuJue;
    private TextView tvTongYi;
    private TeacherStudentApplyDetailPresenter teacherStudentApplyDetailPresenter;
    private TeacherStudentApplyResultPresenter teacherStudentApplyResultPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_apply_result);
        id = getIntent().getIntExtra("id",0);
        // Views must be bound before initListeners runs, because it sets listeners on viewBack,
        // tvJuJue and tvTongYi.
        initViews();
        initListeners();
        teacherStudentApplyDetailPresenter = new TeacherStudentApplyDetailPresenter();
        // Attaching before the request gives the presenter a view to call back when the reply
        // arrives.
        teacherStudentApplyDetailPresenter.attachView(this);
        teacherStudentApplyDetailPresenter.getTeacherStudentApplyDetail(id);

        teacherStudentApplyResultPresenter = new TeacherStudentApplyResultPresenter();
        // This presenter only sends requests from the button clicks, so here it is just created
        // and attached.
        teacherStudentApplyResultPresenter.attachView(this);

    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivUserImage = findViewById(R.id.ivUserImage);
        tvUserName = findViewById(R.id.tvUserName);
        tvUserInfo = findViewById(R.id.tvUserInfo);
        tvUserJianJie = findViewById(R.id.tvUserJianJie);
        tvComment = findViewById(R.id.tvComment);
        tvJuJue = findViewById(R.id.tvJuJue);
        tvTongYi = findViewById(R.id.tvTongYi);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // reject the application
        tvJuJue.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    // An empty stored token means there is no login, so the login screen opens
                    // instead of sending the decision, and nothing is sent when the user comes
                    // back.
                    if (SpUtil.getInstance(RelationApplyResultActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(RelationApplyResultActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Sends this application's id with status "3"; the accept button does the
                        // same with "4", and every other step is the same.
                        teacherStudentApplyResultPresenter.teacherStudentApplyResult(id,"3");
                    }
                }else {
                    // Without a network the decision is not sent and only a message is shown.
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // accept the application
        tvTongYi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(RelationApplyResultActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(RelationApplyResultActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        teacherStudentApplyResultPresenter.teacherStudentApplyResult(id,"4");
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showTeacherStudentApplyDetail(TeacherStudentApplyDetailBean.DataBean data) {
        // A reply that arrives after this screen is destroyed is dropped: Glide refuses to load
        // for a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        // Placeholder and error both use the default head image, so a slow, empty or failing
        // avatar URL still shows the default picture.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(data.getUser().getAvatar()).apply(requestOptions).into(ivUserImage);
        // An empty nickname is replaced by fixed display text; equals is called on the value, so
        // the nickname must not be null here.
        if (data.getUser().getNickname().equals("")) {
            tvUserName.setText("展演用户");
        }else {
            tvUserName.setText(data.getUser().getNickname());
        }
        // An empty intro is likewise replaced by fixed text meaning that there is no intro yet.
        if (data.getUser().getIntro().equals("")){
            tvUserJianJie.setText("暂无简介");
        }else {
            tvUserJianJie.setText(data.getUser().getIntro());
        }

        tvComment.setText(data.getRemark());

        // The extra user-info line is hidden for every application shown on this screen.
        tvUserInfo.setVisibility(View.GONE);
    }

    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        // Result code 100 is set before finish for both reject and accept, so the caller gets the
        // same code either way.
        setResult(100);
        finish();
    }
}
