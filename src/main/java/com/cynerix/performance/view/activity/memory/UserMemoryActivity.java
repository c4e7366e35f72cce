/*
 * Shows one user's growth profile, whose id comes from the "userId" intent extra, and lets the
 * viewer follow that user. onCreate reads the id, binds views and listeners, and builds two tab
 * fragments keyed by that id. It then asks MemoryUserInfoPresenter for the profile, and
 * showMemoryUserInfo fills the header and keeps the returned bean. The follow button calls
 * GoFollowPresenter only once that bean exists, and showFollowResult flips the follow flag held in
 * the bean. The intro collapses to three lines, with an expand/collapse control shown when the
 * text is truncated.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.bean.memory.MemoryUserInfoBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.memory.MemoryUserInfoIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.memory.MemoryUserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.fragment.memory.user.UserGrowthRecordFragment;
import com.cynerix.performance.view.fragment.memory.user.UserWorkFragment;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户成长回忆录
 */
public class UserMemoryActivity extends BaseActivity implements MemoryUserInfoIView, GoFollowIView {
    /**
     * Target user's id, 0 when the intent has no "userId" extra; it is handed to both tab
     * fragments and to both presenters.
     */
    private int userId;

    private View viewBack;
    private ImageView ivBg;
    private NiceImageView ivUserImage;
    private TextView tvFollow;
    private TextView tvSiXing;
    private TextView tvName;
    private TextView tvWorkCount;
    private TextView tvLikeCount;
    private TextView tvFensCount;
    private TextView tvFollowCount;
    private TextView tvContent;
    private LinearLayout llMoreText;
    private TextView tvMoreText;
    private ImageView ivMoreIcon;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;

    private MemoryUserInfoPresenter memoryUserInfoPresenter;
    private ArrayList<Fragment> fragments;
    private TabAdapter tabAdapter;
    private GoFollowPresenter goFollowPresenter;

    /**
     * Profile from the last showMemoryUserInfo call. It is null until that callback runs, so
     * follow taps do nothing before then; showFollowResult flips its follow flag.
     */
    private MemoryUserInfoBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_memory);
        // Must be read before initTab, which passes this id to the fragments as a string.
        userId = getIntent().getIntExtra("userId", 0);

        //设置全屏模式
        Mutils.setFullscreen(this, true, true);
        // 设置状态栏文字颜色亮色
        Mutils.setAndroidNativeLightStatusBar(this, true);

        initViews();
        initListeners();
        initTab();
        //获取用户成长记录信息
        memoryUserInfoPresenter = new MemoryUserInfoPresenter();
        // Attached before the request so the presenter has a view to deliver showMemoryUserInfo
        // to.
        memoryUserInfoPresenter.attachView(this);
        memoryUserInfoPresenter.getMemoryUserInfo(userId);

        //关注
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivBg = findViewById(R.id.ivBg);
        ivUserImage = findViewById(R.id.ivUserImage);
        tvFollow = findViewById(R.id.tvFollow);
        tvSiXing = findViewById(R.id.tvSiXing);
        tvName = findViewById(R.id.tvName);
        tvWorkCount = findViewById(R.id.tvWorkCount);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        tvFensCount = findViewById(R.id.tvFensCount);
        tvFollowCount = findViewById(R.id.tvFollowCount);
        tvContent = findViewById(R.id.tvContent);
        llMoreText = findViewById(R.id.llMoreText);
        tvMoreText = findViewById(R.id.tvMoreText);
        ivMoreIcon = findViewById(R.id.ivMoreIcon);
        tlTabLayout = findViewById(R.id.tlTabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        llMoreText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A positive ellipsis count on the last line means the intro is collapsed and cut
                // off, so it expands by capping height at the screen height instead of a line
                // count. Otherwise it collapses back to three lines. Example: a six-line intro
                // shown in three lines has ellipsized text on line three, so a click expands it,
                // sets the label to 收起 and turns the arrow 180 degrees.
                int ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1); //折叠时省略行数
                ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1); //折叠时省略行数
                if (ellipsisCount > 0) {
                    tvContent.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    tvMoreText.setText("收起");
                    ivMoreIcon.setRotation(180);
                } else {
                    tvMoreText.setText("展开");
                    ivMoreIcon.setRotation(0);
                    tvContent.setMaxLines(3);
                }
            }
        });

        //关注
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Offline taps only show a toast; they neither open login nor call the presenter.
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token sends the user to LoginActivity instead of following.
                    if (SpUtil.getInstance(UserMemoryActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(UserMemoryActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (bean != null) {
                        goFollowPresenter.goFollow(0, userId);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Titles and fragments are added in the same order. Index 0 pairs 成长记录 with
     * UserGrowthRecordFragment, and index 1 pairs 他的作品 with UserWorkFragment.
     */
    private void initTab() {
        //初始化分项
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("成长记录");
        titles.add("他的作品");
        fragments.add(UserGrowthRecordFragment.newInstance(userId + "", ""));
        fragments.add(UserWorkFragment.newInstance(userId + "", ""));
        tabAdapter = new TabAdapter(fragments, titles, getSupportFragmentManager(), this);
        // setupWithViewPager listens for adapter changes, so linking before the adapter is set
        // still builds the tabs from tabAdapter's titles.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0); //默认选中第1个
        // With just two pages, this keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2); //设置预加载项数量
    }

    @Override
    public void showMemoryUserInfo(MemoryUserInfoBean.DataBean dataBean) {
        bean = dataBean;
        RequestOptions bgOptions = new RequestOptions()
                .placeholder(R.mipmap.topbg)
                .error(R.mipmap.topbg)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //背景
        Glide.with(this).
                load(dataBean.getUser().getBg_image())
                .apply(bgOptions)
                .into(ivBg);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //头像
        Glide.with(this).
                load(dataBean.getUser().getAvatar())
                .apply(options)
                .into(ivUserImage);
        //设置关注
        if (dataBean.isIs_follow()) {
            // The followed look is a gray outline with 已关注; the else branch gives the main-color
            // +关注 look. showFollowResult applies the same two styles, so both places must change
            // together.
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_ccc));
        } else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(getResources().getColor(R.color.colorMain));
        }
        //姓名
        tvName.setText(dataBean.getUser().getNickname());
        // Counts are turned into strings and passed through Mutils.formatBigNum before display.
        tvWorkCount.setText(Mutils.formatBigNum(dataBean.getWork_num() + ""));
        tvLikeCount.setText(Mutils.formatBigNum(dataBean.getLikes() + ""));
        tvFensCount.setText(Mutils.formatBigNum(dataBean.getFans() + ""));
        tvFollowCount.setText(Mutils.formatBigNum(dataBean.getFollow() + ""));
        // An empty intro hides both the text and the expand control.
        if (dataBean.getUser().getIntro().equals("")) {
            tvContent.setVisibility(View.GONE);
            llMoreText.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dataBean.getUser().getIntro());
            //判断是否有展开收起
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // A positive count on the last line means the intro was truncated, so the
                    // expand control is shown.
                    int ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1); //折叠时省略行数
                    if (ellipsisCount > 0) {
                        llMoreText.setVisibility(View.VISIBLE);
                    } else {
                        llMoreText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void showFollowResult(int code, String message) {
        ToastUtils.show(message);
        if (bean.isIs_follow()) {
            bean.setIs_follow(false);
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(getResources().getColor(R.color.colorMain));
        } else {
            bean.setIs_follow(true);
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_ccc));
        }
    }
}
