/*
 * Shows one comment and a reply to it, and lets the user post a second-level comment under them.
 * onCreate reads all display data and ids from the launching Intent, binds the views, fills them
 * in initData and attaches three presenters, one per content type. The attr extra picks the branch
 * in two places: 1 for news, 2 for programs and 3 for works. It chooses both the detail screen
 * that tvDetail opens and the presenter that sends the reply. Any successful post shows a toast,
 * clears the input and closes the screen.
 */
package com.cynerix.performance.view.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.iView.home.article.CommentIView;
import com.cynerix.performance.iView.home.race.RaceCommentIView;
import com.cynerix.performance.iView.home.work.WorkCommentResultIView;
import com.cynerix.performance.presenter.home.article.ArticleCommentPresenter;
import com.cynerix.performance.presenter.home.race.RaceCommentPresenter;
import com.cynerix.performance.presenter.home.works.WorkCommentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.WorksDetailActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;

/**
 * @description 二级文章评论详情
 */

public class TwoArticleDetailActivity extends BaseActivity implements CommentIView,
        RaceCommentIView, WorkCommentResultIView {
    private View viewBack;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvDetail;
    private EditText etContent;
    private TextView tvSend;
    private NiceImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvUserTime;
    private ImageView ivMore;
    private TextView tvUserContent;

    /**
     * 数据
     */
    private int id;
    /**
     * id is the commented item, passed both to the detail screens and to the comment calls. pid
     * and to are passed unchanged only to the second-level comment calls.
     */
    private int pid;
    private int to;
    /**
     * The user* fields describe the comment shown at the top, and the fromUser* fields describe
     * the reply shown below it. All of them come straight from Intent string extras and are null
     * when an extra is absent.
     */
    private String userAvatar;
    private String userName;
    private String userTime;
    private String userComment;
    private String fromUserAvatar;
    private String fromUserName;
    private String fromUserTime;
    private String fromUserComment;
    /**
     * Selects the content type. A missing extra defaults to 0, which matches no branch, so in that
     * case tvDetail and the send button do nothing.
     */
    private int attr;

    private ArticleCommentPresenter articleCommentPresenter;
    private RaceCommentPresenter raceCommentPresenter;
    private WorkCommentPresenter workCommentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_comment_detail);

        id = getIntent().getIntExtra("id", 0);
        pid = getIntent().getIntExtra("pid", 0);
        to = getIntent().getIntExtra("to", 0);
        userAvatar = getIntent().getStringExtra("userAvatar");
        userName = getIntent().getStringExtra("userName");
        userTime = getIntent().getStringExtra("userTime");
        userComment = getIntent().getStringExtra("userComment");
        fromUserAvatar = getIntent().getStringExtra("fromUserAvatar");
        fromUserName = getIntent().getStringExtra("fromUserName");
        fromUserTime = getIntent().getStringExtra("fromUserTime");
        fromUserComment = getIntent().getStringExtra("fromUserComment");
        attr = getIntent().getIntExtra("attr", 0);

        // initData must run after initViews because it writes into the views found there. The
        // presenters are created afterwards, which works because the listeners touch them only
        // when clicked.
        initViews();
        initListeners();
        initData();

        articleCommentPresenter = new ArticleCommentPresenter();
        articleCommentPresenter.attachView(this);
        raceCommentPresenter = new RaceCommentPresenter();
        raceCommentPresenter.attachView(this);
        workCommentPresenter = new WorkCommentPresenter();
        workCommentPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivAvatar = (NiceImageView) findViewById(R.id.ivAvatar);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvDetail = (TextView) findViewById(R.id.tvDetail);
        etContent = (EditText) findViewById(R.id.etContent);
        tvSend = (TextView) findViewById(R.id.tvSend);
        ivUserAvatar = (NiceImageView) findViewById(R.id.ivUserAvatar);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserTime = (TextView) findViewById(R.id.tvUserTime);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        tvUserContent = (TextView) findViewById(R.id.tvUserContent);
    }

    private void initData() {
        // One set of Glide options serves both avatars. The default head image shows while loading
        // and on failure, and DiskCacheStrategy.ALL keeps both the source and the transformed
        // image on disk.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(userAvatar).apply(options).into(ivAvatar);
        // Only an exact empty string gets the fallback name. A null or space-only name goes to the
        // else branch and is set as it is.
        if ("".equals(userName)){
            tvName.setText("全民展演");
        }else {
            tvName.setText(userName);
        }
        // Mutils.strToStr1 reformats the timestamp. If it throws ParseException, the stack trace
        // is printed and the time view keeps the text it already had.
        try {
            tvTime.setText(Mutils.strToStr1(userTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvContent.setText(userComment);
        Glide.with(this).load(fromUserAvatar).apply(options).into(ivUserAvatar);
        if ("".equals(fromUserName)){
            tvUserName.setText("全民展演");
        }else {
            tvUserName.setText(fromUserName);
        }
        try {
            tvUserTime.setText(Mutils.strToStr1(fromUserTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvUserContent.setText(fromUserComment);
        // Built from the text already displayed, after the fallback. So an empty fromUserName
        // gives the hint "@全民展演", and a name " x " is trimmed to give "@x".
        etContent.setHint("@" + tvUserName.getText().toString().trim());
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the detail screen that matches attr and passes only id.
                if (attr == 1) {//资讯详情
                    Intent intent = new Intent(TwoArticleDetailActivity.this, InfoDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (attr == 2) {//节目详情
                    Intent intent = new Intent(TwoArticleDetailActivity.this, PerformanceDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (attr == 3) {//作品详情
                    Intent intent = new Intent(TwoArticleDetailActivity.this, WorksDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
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
                // Enables tvSend and gives it the red style only while the trimmed input is
                // non-empty. Text made only of spaces keeps it grey and disabled.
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
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in a fixed order. The network comes first. Next, a missing saved
                // token opens the login screen instead of sending. Last, the content must not be
                // blank.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(TwoArticleDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(TwoArticleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Repeats the blank check that already disables the button, so a blank
                        // reply gets a toast instead of a request.
                        if (etContent.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入评论内容");
                        } else {
                            // The trimmed text is sent with id, pid and to through the presenter
                            // chosen by attr. For any other attr value the click sends nothing.
                            if (attr == 1) {//资讯评论
                                articleCommentPresenter.articleCommentTwo(id, pid, etContent.getText().toString().trim(), to);
                            } else if (attr == 2) {//节目评论
                                raceCommentPresenter.raceCommentTwo(id, pid, etContent.getText().toString().trim(), to);
                            } else if (attr == 3) {//作品评论
                                workCommentPresenter.workCommentTwo(id, pid, etContent.getText().toString().trim(), to);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * The three success callbacks, one per implemented view interface, all do the same thing: show
     * a toast, clear the input, then finish back to the previous screen.
     */
    @Override
    public void showCommentResult() {
        ToastUtils.show("评论成功");
        etContent.setText("");
        finish();
    }

    @Override
    public void showRaceComment(String message) {
        ToastUtils.show("评论成功");
        etContent.setText("");
        finish();
    }

    @Override
    public void showWorkCommentResult() {
        ToastUtils.show("评论成功");
        etContent.setText("");
        finish();
    }
}
