/*
 * Sends a teacher–student relation request to one user. The launcher passes that user's avatar,
 * nickname and id as extras. The screen shows the avatar and nickname and sends the id together
 * with a required note. A successful response shows the returned message and closes the screen.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.iView.memory.TeacherStudentApplyIView;
import com.cynerix.performance.presenter.memory.TeacherStudentApplyPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.NiceImageView;

public class RelationApplyActivity extends BaseActivity implements TeacherStudentApplyIView {
    private View viewBack;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private EditText etComment;
    private TextView tvSubmit;

    private TeacherStudentApplyPresenter teacherStudentApplyPresenter;
    private String avatar;
    private String nickname;
    /**
     * Target user's id. It is 0 when the extra is missing and is sent as is.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_apply);
        avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        initData();
        teacherStudentApplyPresenter = new TeacherStudentApplyPresenter();
        // Attached last in onCreate. Clicks are dispatched on the main thread only after onCreate
        // returns, so the submit listener always finds the presenter set.
        teacherStudentApplyPresenter.attachView(this);
    }

    private void initData() {
        // The default head image is shown while the avatar loads and if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(this).load(avatar)
                .apply(options).into(ivUserImage);
        tvUserName.setText(nickname);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivUserImage = findViewById(R.id.ivUserImage);
        tvUserName = findViewById(R.id.tvUserName);
        etComment = findViewById(R.id.etComment);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Checks run in order: network, then the stored token (empty means logged out, so
                // login opens), then a note that is not blank after trimming.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(RelationApplyActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(RelationApplyActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etComment.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入备注");
                        } else {
                            // The trimmed note is sent, so leading and trailing spaces never reach
                            // the request.
                            teacherStudentApplyPresenter.teacherStudentApply(id, etComment.getText().toString().trim());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showTeacherStudentApplyResult(String msg) {
        // The message comes from the presenter. The screen closes right after, so no second
        // request can be submitted from it.
        ToastUtils.show(msg);
        finish();
    }
}
