package com.cynerix.performance.view.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.iView.home.work.WorkCommentResultIView;
import com.cynerix.performance.presenter.home.works.WorkCommentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.WorksDetailActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;

/**
 * Shows a single comment and lets the user reply to it. The reply is posted through
 * workCommentTwo, and a successful post closes the screen.
 */
public class OneArticleDetailActivity extends BaseActivity implements WorkCommentResultIView {

    private View viewBack;
    private TextView tvDetail;
    private NiceImageView ivImage;
    private TextView tvToUserName;
    private TextView tvTime;
    private TextView tvContent;
    private EditText etContent;
    private TextView tvSend;
    private int signId;
    private int pid;
    private int to;
    private String avatar;
    private String time;
    private String content;
    private String nickName;
    private WorkCommentPresenter workCommentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_comment_detail);
        // Missing int extras default to 0, and missing string extras are null.
        signId = getIntent().getIntExtra("signId", 0);
        pid = getIntent().getIntExtra("pid", 0);
        to = getIntent().getIntExtra("to", 0);
        avatar = getIntent().getStringExtra("avatar");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
        nickName = getIntent().getStringExtra("nickName");
        initViews();
        initListeners();
        initData();
        // The presenter is created after the listeners are set. Taps are only delivered after
        // onCreate returns, so it exists by then.
        workCommentPresenter = new WorkCommentPresenter();
        workCommentPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvDetail = findViewById(R.id.tvDetail);
        ivImage = findViewById(R.id.ivImage);
        tvToUserName = findViewById(R.id.tvToUserName);
        tvTime = findViewById(R.id.tvTime);
        tvContent = findViewById(R.id.tvContent);
        etContent = findViewById(R.id.etContent);
        tvSend = findViewById(R.id.tvSend);
    }

    private void initData() {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(avatar).apply(requestOptions).into(ivImage);
        tvToUserName.setText(nickName);
        tvContent.setText(content);
        try {
            // strToStr1 throws ParseException when the time cannot be parsed. The time view is
            // then left unset and only the stack trace is printed.
            tvTime.setText(Mutils.strToStr1(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only for non-blank text, so input made only of whitespace keeps
                // it disabled and greyed.
                if (etContent.getText().toString().trim().equals("")) {
                    tvSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white));
                    tvSend.setTextColor(getResources().getColor(R.color.color_d1));
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_send));
                    tvSend.setTextColor(getResources().getColor(R.color.white));
                    tvSend.setEnabled(true);
                }
            }
        });
        tvDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(OneArticleDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(OneArticleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OneArticleDetailActivity.this, WorksDetailActivity.class);
                        // Opens the commented work by signId, and only when online with a stored
                        // token.
                        intent.putExtra("id", signId);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(OneArticleDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(OneArticleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The trimmed text is sent with signId, pid and to exactly as they were
                        // received in the intent.
                        workCommentPresenter.workCommentTwo(signId, pid, etContent.getText().toString().trim(), to);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }


    @Override
    public void showWorkCommentResult() {
        // After a successful post the screen closes, which returns the user to the notification
        // list.
        ToastUtils.show("评论成功");
        finish();
    }
}
