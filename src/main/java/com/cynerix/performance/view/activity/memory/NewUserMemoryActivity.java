/*
 * Shows another user's public profile page: a header with background, avatar, name, counters and
 * an intro that can be expanded, a follow button, and a set of tabbed fragments. onCreate reads
 * the target user id, then asks one presenter for profile info and another for which optional
 * sections are enabled. The two answers arrive independently through showMemoryUserInfo and
 * showUserMemoryState. The follow presenter is only attached at start and is called from the
 * follow button once profile info has been stored in bean. When the launching intent carries flag
 * 1, leaving the page posts a PlayMusicEvent on the default EventBus.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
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
import com.cynerix.performance.bean.memory.UserMemoryStateBean;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.memory.MemoryUserInfoIView;
import com.cynerix.performance.iView.memory.UserMemoryStateIView;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.memory.MemoryUserInfoPresenter;
import com.cynerix.performance.presenter.memory.UserMemoryStatePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.event.PlayMusicEvent;
import com.cynerix.performance.view.fragment.memory.user.NewUserCitationFragment;
import com.cynerix.performance.view.fragment.memory.user.NewUserRaceFragment;
import com.cynerix.performance.view.fragment.memory.user.NewUserWorkFragment;
import com.cynerix.performance.view.fragment.memory.user.UserNewGrowthRecordFragment;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewUserMemoryActivity extends BaseActivity implements MemoryUserInfoIView, GoFollowIView, UserMemoryStateIView {
    private View viewBack;
    private ImageView ivBg;
    private NiceImageView ivUserImage;
    private TextView tvFollow;
    private TextView tvSiXing, tvName;
    private TextView tvWorkCount, tvLikeCount, tvFensCount, tvFollowCount;
    private TextView tvContent;
    private LinearLayout llMoreText;
    private TextView tvMoreText;
    private ImageView ivMoreIcon;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;
    private TextView tvTitle;

    private MemoryUserInfoPresenter memoryUserInfoPresenter;
    private GoFollowPresenter goFollowPresenter;
    private UserMemoryStatePresenter userMemoryStatePresenter;
    private TabAdapter tabAdapter;
    private ArrayList<Fragment> fragments;

    private int userId;
    /**
     * Profile returned by the info request. It stays null until showMemoryUserInfo runs, and
     * afterwards its is_follow flag is kept in step with the follow button.
     */
    private MemoryUserInfoBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_memory);
        // A missing extra yields 0, which is passed unchanged to both requests and to every tab
        // fragment.
        userId = getIntent().getIntExtra("userId", 0);
        Mutils.setFullscreen(this, true, true);
        Mutils.setAndroidNativeLightStatusBar(this, true);
        initViews();
        initListeners();
        memoryUserInfoPresenter = new MemoryUserInfoPresenter();
        memoryUserInfoPresenter.attachView(this);
        // The info and state requests are issued back to back and may complete in either order.
        // The header and the tabs are filled by separate callbacks, so neither waits for the
        // other.
        memoryUserInfoPresenter.getMemoryUserInfo(userId);

        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);

        userMemoryStatePresenter = new UserMemoryStatePresenter();
        userMemoryStatePresenter.attachView(this);
        userMemoryStatePresenter.getUserMemoryStage(userId);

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
        tvTitle = findViewById(R.id.tvTitle);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Only the value 1 of this launcher-supplied extra posts the event, both here and
                // in onKeyDown.
                if (getIntent().getIntExtra("flag", 0) == 1) {
                    PlayMusicEvent event = new PlayMusicEvent();
                    EventBus.getDefault().post(event);
                }
                finish();
            }
        });

        llMoreText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // A positive ellipsis count on the intro's last visible line means the text is
                // currently cut off, so this tap expands it.
                final int ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                final int ellipsisCount1 = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                if (ellipsisCount > 0) {
                    DisplayMetrics metric = getResources().getDisplayMetrics();//获取当前手机屏幕的分辨率
                    int heightPixels = metric.heightPixels;
                    // Expanding sets a max height equal to the screen height, which replaces the
                    // line-based limit so in practice the whole intro fits. The label and arrow
                    // switch to the collapse state.
                    tvContent.setMaxHeight(heightPixels);
                    tvMoreText.setText("收起");
                    ivMoreIcon.setRotation(180f);
                } else {
                    tvMoreText.setText("展开");
                    ivMoreIcon.setRotation(0f);
                    // Collapsing restores the three-line limit, after which the last line is
                    // ellipsized again and the next tap expands.
                    tvContent.setMaxLines(3);
                }
            }
        });

        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token means the user is not logged in, so the login screen
                    // opens instead of a request being sent.
                    if (SpUtil.getInstance(NewUserMemoryActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(NewUserMemoryActivity.this, LoginActivity.class);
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
     * Builds the tab list from the three section switches. The work tab is always present, and the
     * others keep a fixed order around it: growth record, work, race, citation. All false gives
     * one tab and all true gives four. tabNames and fragments are appended together, so index i of
     * each refers to the same page.
     */
    private void initTab(boolean isOpenGrowRoad, boolean isOpenRaceRoad, boolean isOpenPrize) {
        fragments = new ArrayList<>();
        List<String> tabNames = new ArrayList<>();
        if (isOpenGrowRoad) {
            tabNames.add("成长记录");
            fragments.add(UserNewGrowthRecordFragment.newInstance("" + userId, ""));
        }
        tabNames.add("他的作品");
        fragments.add(NewUserWorkFragment.newInstance("" + userId, ""));
        if (isOpenRaceRoad) {
            tabNames.add("他的展演");
            fragments.add(NewUserRaceFragment.newInstance("" + userId, ""));
        }
        if (isOpenPrize) {
            tabNames.add("他的奖状");
            fragments.add(NewUserCitationFragment.newInstance("" + userId, ""));
        }
        tabAdapter = new TabAdapter(fragments, tabNames, getSupportFragmentManager(), this);
        // The TabLayout is bound before the adapter exists. With setupWithViewPager's default
        // auto-refresh, it rebuilds its tabs when setAdapter is called next and takes their titles
        // from the adapter.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // The limit equals the tab count, so every page fragment stays alive once created; for
        // example, four tabs keep all four loaded while swiping.
        viewPager.setOffscreenPageLimit(tabNames.size());
    }

    @Override
    public void showMemoryUserInfo(MemoryUserInfoBean.DataBean data) {
        // Saved for the follow button, which does nothing while bean is null.
        bean = data;

        tvTitle.setText(data.getUser().getNickname()+"的记艺空间");

        // The same image is shown while loading and on error, and loaded results are disk-cached
        // in both original and transformed form.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.topbg)
                .error(R.mipmap.topbg)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(this).load(data.getUser().getBg_image())
                .apply(options).into(ivBg);

        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(this).load(data.getUser().getAvatar())
                .apply(options1).into(ivUserImage);

        // The button style follows the server's follow state: a gray outline for already followed,
        // and a main-colour outline with a plus for not followed.
        if (data.isIs_follow()) {
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_ccc));
        } else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(getResources().getColor(R.color.colorMain));
        }

        tvName.setText(data.getUser().getNickname());
        tvWorkCount.setText(Mutils.formatBigNum(String.valueOf(data.getWork_num())));
        tvLikeCount.setText(Mutils.formatBigNum(String.valueOf(data.getLikes())));
        tvFensCount.setText(Mutils.formatBigNum(String.valueOf(data.getFans())));
        tvFollowCount.setText(Mutils.formatBigNum(String.valueOf(data.getFollow())));

        // An empty intro hides both the text and the expand toggle.
        if (data.getUser().getIntro().equals("")) {
            tvContent.setVisibility(View.GONE);
            llMoreText.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(data.getUser().getIntro());
            // Posted so it runs after the TextView has been measured and laid out; before that,
            // getLayout() can return null and ellipsis counts are not known. The toggle is shown
            // only when the last line was ellipsized, meaning the intro overflows the collapsed
            // height.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    int ellipsisCount1 = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                    if (ellipsisCount1 > 0) {
                        llMoreText.setVisibility(View.VISIBLE);
                    } else {
                        llMoreText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void showFollowResult(int followed, String msg) {
        ToastUtils.show(msg);
        // The new state is the inverse of bean's current flag, so each successful response
        // alternates it. For example, a followed profile shows "+关注" after one success and "已关注"
        // after the next.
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

    @Override
    public void showUserMemoryState(UserMemoryStateBean.DataBean dataBean) {
        // Tabs are built only when this state arrives; until then the pager has no adapter.
        initTab(dataBean.isIs_open_grow_road(), dataBean.isIs_open_race_road(), dataBean.isIs_open_prize());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key-down that reaches the activity, before default handling. A back press
        // therefore posts the event first and then finishes through the superclass.
        if (getIntent().getIntExtra("flag", 0) == 1) {
            PlayMusicEvent event1 = new PlayMusicEvent();
            EventBus.getDefault().post(event1);
        }
        return super.onKeyDown(keyCode, event);
    }
}
