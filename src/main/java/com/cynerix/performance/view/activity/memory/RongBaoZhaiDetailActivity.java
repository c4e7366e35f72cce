/*
 * Shows the detail screen for one race, chosen by the integer "id" extra. onCreate binds views,
 * wires listeners and builds four web-page tabs for that id. It then attaches the presenters and
 * sends three requests: detail, comment count and comment list. Results come back through the view
 * callbacks, which fill the header, bottom buttons, like and collect icons, and comment list. The
 * fetched detail is kept in bean, and most click handlers read it later. Comment posting shares
 * the pid and to fields: reply clicks set them, the edit button clears them, and send uses them to
 * choose a top-level post or a reply.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.adapter.performance.RaceCommentAdapter;
import com.cynerix.performance.adapter.performance.RaceStageAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.iView.home.GoCollectIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.home.race.RaceCommentCountIView;
import com.cynerix.performance.iView.home.race.RaceCommentIView;
import com.cynerix.performance.iView.home.race.RaceCommentListIView;
import com.cynerix.performance.iView.home.race.RaceDetailIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.GoCollectPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.home.race.DeleteRaceCommentPresenter;
import com.cynerix.performance.presenter.home.race.RaceCommentCountPresenter;
import com.cynerix.performance.presenter.home.race.RaceCommentListPresenter;
import com.cynerix.performance.presenter.home.race.RaceCommentPresenter;
import com.cynerix.performance.presenter.home.race.RaceDetailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SoftKeyBoardListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.AuthenticationActivity;
import com.cynerix.performance.view.activity.me.MyRaceGroupActivity;
import com.cynerix.performance.view.activity.performance.MatchWorksActivity;
import com.cynerix.performance.view.activity.performance.PerformanceSignUpActivity;
import com.cynerix.performance.view.fragment.memory.RongOneFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.dialog.RaceCommentDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.cynerix.performance.view.widget.popup.AuthPopup;
import com.cynerix.performance.view.widget.popup.CommentPopup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for seven presenter interfaces, so presenters push results back through these
 * callbacks. The two showResult overloads differ only by parameter type: the int one writes the
 * comment count, and the String one shows a toast and reloads the comment list.
 */
public class RongBaoZhaiDetailActivity extends BaseActivity implements RaceDetailIView, RaceCommentCountIView, GoLikeIView, GoCollectIView,
    RaceCommentListIView, RaceCommentIView, ResultIView {

    private View viewBack;//返回
    private XCRoundRectImageView ivImage;//图片
    private TextView tvTitle;//标题
    private TextView tvTime;//时间
    private TabLayout tlTabLayout;//tab
    private NoScrollViewPager viewPager;//viewPager
    private TextView tvNowState;//当前状态
    private TextView tvNowTime;//当前时间
    private TextView tvChanRiCheng;//查看日程
    private LinearLayout llRiCheng;//llRiCheng
    private LinearLayout llStage;//llStage
    private TextView tvBaoMingTime;//报名时间
    private TextView tvPingShenTime;//评审时间
    private TextView tvJieGuoTime;//结果公示
    private ImageView ivImage1;//ivImage1
    private NestedScrollView scrollView;//scrollView
    private RecyclerView rvRiCheng;//日程progress
    private TextView tvCommentCount;//评论总数
    private RecyclerView rvComment;//recyclerView
    private LinearLayout rlBottom;//rlBottom
    private TextView tvCanSai;//参赛
    private TextView tvSignUp;//报名
    private TextView tvOther;//查看或报名其他
    private LinearLayout llEdit;//编辑
    private LinearLayout llDianZan;//点赞
    private ImageView ivDianZan;//点赞
    private TextView tvSupportCount;//点赞数
    private LinearLayout llShouCang;//收藏
    private ImageView ivShouCang;//收藏图片
    private LinearLayout llShare;//分享
    private LinearLayout rlComment1;//输入评论
    private EditText etContent;//输入内容
    private TextView tvSend;//发送

    private RaceDetailPresenter raceDetailPresenter;
    private GoLikePresenter goLikePresenter;
    private GoCollectPresenter goCollectPresenter;
    private RaceCommentCountPresenter raceCommentCountPresenter;
    private RaceCommentListPresenter raceCommentListPresenter;
    private RaceCommentPresenter raceCommentPresenter;
    private RaceCommentAdapter raceCommentAdapter;

    private SoftKeyBoardListener softKeyBoardListener;//监听软键盘是否显示
    /**
     * Parent comment id for a reply; 0 means the next post is a top-level comment. It is set by
     * reply clicks in the comment list and reset by the edit button.
     */
    private int pid = 0;//回复父id
    /**
     * User id being replied to, set together with pid; if either one is 0, send posts a plain
     * top-level comment.
     */
    private int to = 0;//回复userId

    /**
     * Read from the intent with default 0, and used in every request and in all four tab page
     * URLs.
     */
    private int id;//展演id
    private TabAdapter tabAdapter;//tabAdapter
    private ArrayList<Fragment> fragments;

    private RaceStageAdapter raceStageAdapter;//赛段adapter
    /**
     * Stays null until showRaceDetail runs, so handlers that touch it either check for null or are
     * reached only after detail has loaded.
     */
    private RaceDetailBean.DataBean bean;//详情数据

    /**
     * Attached to this activity like the other presenters, but used only from the popup menu on a
     * comment.
     */
    private DeleteRaceCommentPresenter deleteRaceCommentPresenter;//删除评论
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongbaozhai_detail);
        // Must be created before initListeners, which registers the show/hide callback on it.
        softKeyBoardListener = new SoftKeyBoardListener(this);

        // Read before initTab because the tab URLs are built from this id.
        id = getIntent().getIntExtra("id", 0);
        // initViews must come first: the listeners and tabs below dereference the view fields it
        // fills.
        initViews();
        initListeners();
        initTab();
        raceDetailPresenter = new RaceDetailPresenter();
        raceDetailPresenter.attachView(this);
        // The detail request is sent only after the listeners exist; until its callback fires,
        // bean is null and the null-guarded handlers return early.
        raceDetailPresenter.getRaceDetail(id);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        goCollectPresenter = new GoCollectPresenter();
        goCollectPresenter.attachView(this);
        raceCommentCountPresenter = new RaceCommentCountPresenter();
        raceCommentCountPresenter.attachView(this);
        raceCommentCountPresenter.getRaceCommentCount(id);
        raceCommentListPresenter = new RaceCommentListPresenter();
        raceCommentListPresenter.attachView(this);
        // The same call with false is repeated after posting a comment, after a delete result and
        // when the comment dialog closes with mode 0, to reload the list.
        raceCommentListPresenter.getRaceCommentList(id, false);
        raceCommentPresenter = new RaceCommentPresenter();
        raceCommentPresenter.attachView(this);
        deleteRaceCommentPresenter = new DeleteRaceCommentPresenter();
        // No request is sent here; deletion is only triggered from showPopup.
        deleteRaceCommentPresenter.attachView(this);
    }

    /**
     * Looks up every view field by id; only valid after setContentView has set the layout.
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        tlTabLayout = findViewById(R.id.tlTabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvNowState = findViewById(R.id.tvNowState);
        tvNowTime = findViewById(R.id.tvNowTime);
        tvChanRiCheng = findViewById(R.id.tvChanRiCheng);
        llRiCheng = findViewById(R.id.llRiCheng);
        llStage = findViewById(R.id.llStage);
        tvBaoMingTime = findViewById(R.id.tvBaoMingTime);
        tvPingShenTime = findViewById(R.id.tvPingShenTime);
        tvJieGuoTime = findViewById(R.id.tvJieGuoTime);
        ivImage1 = findViewById(R.id.ivImage1);
        scrollView = findViewById(R.id.scrollView);
        rvRiCheng = findViewById(R.id.rvRiCheng);
        tvCommentCount = findViewById(R.id.tvCommentCount);
        rvComment = findViewById(R.id.rvComment);
        rlBottom = findViewById(R.id.rlBottom);
        tvCanSai = findViewById(R.id.tvCanSai);
        tvSignUp = findViewById(R.id.tvSignUp);
        tvOther = findViewById(R.id.tvOther);
        llEdit = findViewById(R.id.llEdit);
        llDianZan = findViewById(R.id.llDianZan);
        ivDianZan = findViewById(R.id.ivDianZan);
        tvSupportCount = findViewById(R.id.tvSupportCount);
        llShouCang = findViewById(R.id.llShouCang);
        ivShouCang = findViewById(R.id.ivShouCang);
        llShare = findViewById(R.id.llShare);
        rlComment1 = findViewById(R.id.rlComment1);
        etContent = findViewById(R.id.etContent);
        tvSend = findViewById(R.id.tvSend);
    }

    /**
     * Builds four tabs whose titles and fragments are paired by list index, so both lists must be
     * kept in the same order. Each fragment gets a page URL with the race id appended; for
     * example, id 12 gives the content page with "?id=12".
     */
    private void initTab() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("展演概况");
        titles.add("时间安排");
        titles.add("征稿结果");
        titles.add("评委介绍");
        fragments.add(RongOneFragment.newInstance("https://app.example/anzhuo/zhanyan_content.html?id=" + id, ""));
        fragments.add(RongOneFragment.newInstance("https://app.example/anzhuo/zhanyan_timing.html?id=" + id, ""));
        fragments.add(RongOneFragment.newInstance("https://app.example/anzhuo/zhanyan_result.html?id=" + id, ""));
        fragments.add(RongOneFragment.newInstance("https://app.example/anzhuo/zhanyan_judges.html?id=" + id, ""));
        //给TabLayout设置适配器
        tabAdapter = new TabAdapter(fragments, titles, getSupportFragmentManager(), this);
        // TabLayout is linked to the pager before the adapter is set; with the default
        // auto-refresh it observes the adapter change and creates the four tabs from the adapter's
        // page titles.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 4 is at least the number of other pages, so all four fragments stay alive and
        // their web pages are not rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Registers every click and input listener; it reads view fields, so it runs after initViews.
     */
    private void initListeners() {
        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //监听软键盘是否显示
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘显示做的事情
                rlComment1.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                //软件盘隐藏做的事情
                rlComment1.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
            }
        });
        //监听输入框
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText directly rather than the Editable argument; whitespace-only
                // text counts as empty. For example, "  " disables send and greys it out, while "
                // a" enables it with the red background.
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

        //查看场日程
        tvChanRiCheng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bean == null){
                    return;
                }
                // Races with stages expand a recycler list of stages; races without stages show
                // the llStage panel, whose three time rows showRaceDetail already filled.
                if (bean.getRace_data().isIs_stage()){
                    if (tvChanRiCheng.getText().toString().trim().equals("查看日程")){
                        // Expanding builds a new adapter every time, so the stage list always
                        // reflects the current bean.
                        setRiChengAdapter(true);
                        tvChanRiCheng.setText("收起");
                        tvChanRiCheng.setBackgroundResource(R.drawable.follow_tab);
                        tvChanRiCheng.setTextColor(getResources().getColor(R.color.stage_main));
                    } else {
                        setRiChengAdapter(false);
                        tvChanRiCheng.setText("查看日程");
                        tvChanRiCheng.setBackgroundResource(R.drawable.gray_line);
                        tvChanRiCheng.setTextColor(getResources().getColor(R.color.color_66));
                    }
                } else {
                    if (tvChanRiCheng.getText().toString().trim().equals("查看日程")){
                        tvChanRiCheng.setText("收起");
                        tvChanRiCheng.setBackgroundResource(R.drawable.follow_tab);
                        llStage.setVisibility(View.VISIBLE);
                        tvChanRiCheng.setTextColor(getResources().getColor(R.color.stage_main));
                    } else {
                        tvChanRiCheng.setText("查看日程");
                        tvChanRiCheng.setBackgroundResource(R.drawable.gray_line);
                        llStage.setVisibility(View.GONE);
                        tvChanRiCheng.setTextColor(getResources().getColor(R.color.color_66));
                    }

                }
            }
        });

        //编辑
        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Resets the reply target so the next send is a top-level comment, then opens the
                // keyboard on the input, which brings up the input row through the keyboard
                // listener.
                etContent.setHint("评论");
                pid = 0;
                to = 0;
                Mutils.showInput(RongBaoZhaiDetailActivity.this, etContent);
            }
        });

        //点赞
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks network first, then login. An empty stored token counts as logged out and
                // opens the login screen instead of sending the request.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(RongBaoZhaiDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(RongBaoZhaiDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The server reply lands in showSupportResult, which flips the local like
                        // state.
                        goLikePresenter.goLike(id, "race", 0, "0");
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //收藏
        llShouCang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(RongBaoZhaiDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(RongBaoZhaiDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The reply lands in showGoCollect, which flips the local collect icon.
                        goCollectPresenter.goCollect("race", id);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //分享
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new dialog is created on each click; its listener is attached after show and
                // reports the chosen share mode.
                ShareDialog dialog = new ShareDialog(RongBaoZhaiDetailActivity.this, R.style.Dialog_NoTitle);
                dialog.show();
                dialog.setShareListener(new ShareDialog.IShare() {
                    @Override
                    public void getShareMode(int mode) {
                        //分享
                        if (mode == 1 && bean != null){
                            ShareDialogUtils.shareWeChat(1, id, "race", bean.getRace().getThumb(), bean.getRace().getTitle(), bean.getRace().getDesc(), RongBaoZhaiDetailActivity.this);
                        } else if (mode == 2 && bean != null){
                            ShareDialogUtils.shareWeChat(2, id, "race", bean.getRace().getThumb(), bean.getRace().getTitle(), bean.getRace().getDesc(), RongBaoZhaiDetailActivity.this);
                        } else {
                            dialog.dismiss();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });

        // What this button does depends on the label showRaceDetail gave it from the race status.
        // Only the two labels checked below act; any other label, such as the not-started one,
        // does nothing.
        tvSignUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (tvSignUp.getText().toString().trim().equals("立即报名")){
                        if (SpUtil.getInstance(RongBaoZhaiDetailActivity.this).getString("token", "").equals("")) {
                            Intent intent = new Intent(RongBaoZhaiDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // When the race needs certification, is_auth 2 goes to sign-up,
                            // is_auth 0 shows the certification popup, and any other value does
                            // nothing.
                            if (bean.getRace_data().isIs_sign_need_cert()){
                                if (bean.getIs_auth() == 2){
                                    Intent intent = new Intent(RongBaoZhaiDetailActivity.this, PerformanceSignUpActivity.class);
                                    intent.putExtra("race_id", bean.getRace().getId());
                                    intent.putExtra("stage_id", bean.getRace_data().getCurrent_stage_id());
                                    startActivity(intent);
                                } else if (bean.getIs_auth() == 0){
                                    showAuthPopup();
                                }
                            } else {
                                Intent intent = new Intent(RongBaoZhaiDetailActivity.this, PerformanceSignUpActivity.class);
                                intent.putExtra("race_id", bean.getRace().getId());
                                intent.putExtra("stage_id", bean.getRace_data().getCurrent_stage_id());
                                startActivity(intent);
                            }
                        }
                    } else if (tvSignUp.getText().toString().trim().equals("查看参赛作品")){
                        Intent intent = new Intent(RongBaoZhaiDetailActivity.this, MatchWorksActivity.class);
                        intent.putExtra("race_id", bean.getRace().getId());
                        startActivity(intent);
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //other
        tvOther.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(RongBaoZhaiDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(RongBaoZhaiDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (tvOther.getText().toString().trim().equals("查看参展信息")){
                            Intent intent = new Intent(RongBaoZhaiDetailActivity.this, MyRaceGroupActivity.class);
                            intent.putExtra("race_id", bean.getRace().getId());
                            startActivity(intent);
                        } else if (tvOther.getText().toString().trim().equals("报名其他组别")){
                            Intent intent = new Intent(RongBaoZhaiDetailActivity.this, PerformanceSignUpActivity.class);
                            intent.putExtra("race_id", bean.getRace().getId());
                            intent.putExtra("stage_id", bean.getRace_data().getCurrent_stage_id());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //参赛
        tvCanSai.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bean == null){
                    return;
                }
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(RongBaoZhaiDetailActivity.this, MatchWorksActivity.class);
                    intent.putExtra("race_id", bean.getRace().getId());
                    intent.putExtra("stage_id", bean.getRace_data().getCurrent_stage_id());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //发送
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(RongBaoZhaiDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(RongBaoZhaiDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etContent.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入评论内容");
                        } else {
                            // A reply needs both a parent comment and a target user. For example,
                            // pid 88 and to 0 still posts a plain comment.
                            if (pid == 0 || to == 0){
                                raceCommentPresenter.raceComment(id, etContent.getText().toString().trim());
                            } else {
                                raceCommentPresenter.raceCommentTwo(id, pid, etContent.getText().toString().trim(), to);
                            }
                            // Closing the keyboard fires keyBoardHide, which restores the bottom
                            // bar. The input text is kept here and is cleared only in
                            // showRaceComment once the post succeeds.
                            Mutils.closeKeybord(etContent, RongBaoZhaiDetailActivity.this);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Full-screen prompt shown when sign-up needs certification and the user has none. Choosing
     * mode 1 opens the certification screen after the same network and login checks; other modes
     * do nothing.
     */
    private void showAuthPopup() {
        AuthPopup popup = new AuthPopup(this, "此次展演需进行实名认证\n您尚未进行实名认证");
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new AuthPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(RongBaoZhaiDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(RongBaoZhaiDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (mode == 1) {
                            Intent intent = new Intent(RongBaoZhaiDetailActivity.this, AuthenticationActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Fills the header, the status-driven buttons, like and collect state, schedule rows and
     * current state from one detail result.
     */
    @Override
    public void showRaceDetail(RaceDetailBean.DataBean data) {
        // Stored before any UI work so click handlers and later callbacks can read the detail.
        this.bean = data;
        //加载图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loaded with the application context, so the request is not tied to this activity's
        // lifecycle. The placeholder image is shown while loading and also on error.
        Glide.with(MyApplication.getInstance().getAppContext()).load(data.getRace().getThumb())
                .apply(options)
                .into(ivImage);
        tvTitle.setText(data.getRace().getTitle());
        // If either date fails to parse, tvTime keeps its previous text and the rest of the method
        // still runs.
        try {
            tvTime.setText(Mutils.strToStr1(data.getRace().getStart_at())+" - "+Mutils.strToStr1(data.getRace().getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Status 1 shows a greyed "报名未开始" button and hides the other two. Status 2 is the sign-up
        // phase. Statuses 3 to 7 all show the same "查看参赛作品" button. Any other status leaves the
        // buttons as they were.
        if (data.getRace_data().getStatus() == 1){
            tvSignUp.setText("报名未开始");
            tvSignUp.setTextColor(getResources().getColor(R.color.color_333));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_gray_two);
            tvCanSai.setVisibility(View.GONE);
            tvOther.setVisibility(View.GONE);
        } else if (data.getRace_data().getStatus() == 2){
            tvCanSai.setVisibility(View.VISIBLE);
            // A user who has already signed up sees tvOther instead of sign-up. It reads "查看参展信息"
            // only when is_major and is_group are both true; otherwise it reads "报名其他组别".
            if (data.isIs_sign()){
                tvSignUp.setVisibility(View.GONE);
                tvOther.setVisibility(View.VISIBLE);
                if (data.getRace_data().isIs_major() && data.getRace_data().isIs_group()){
                    tvOther.setText("查看参展信息");
                } else {
                    tvOther.setText("报名其他组别");
                }
            } else {
                tvSignUp.setVisibility(View.VISIBLE);
                tvOther.setVisibility(View.GONE);
                tvSignUp.setText("立即报名");
                tvSignUp.setTextColor(getResources().getColor(R.color.white));
                tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            }
        } else if (data.getRace_data().getStatus() == 3){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        } else if (data.getRace_data().getStatus() == 4){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        } else if (data.getRace_data().getStatus() == 5){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        } else if (data.getRace_data().getStatus() == 6){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        } else if (data.getRace_data().getStatus() == 7){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        }
        // Icons are set from the server flags here, and afterwards only the local toggles in the
        // like and collect callbacks change them.
        if (data.isIs_like()) {
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
        }
        // Appending to "" makes this a String; setText with a bare int would be taken as a string
        // resource id.
        tvSupportCount.setText(data.getRace().getLikes()+"");
        if (data.isIs_collect()) {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_select);
        } else {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_un);
        }

        // Both branches start collapsed with llStage and llRiCheng hidden. A staged race also
        // hides the stage list; a race without stages fills the sign-up, review and publish time
        // rows in advance.
        if (data.getRace_data().isIs_stage()){
            //分赛场
            llStage.setVisibility(View.GONE);
            llRiCheng.setVisibility(View.GONE);
            setRiChengAdapter(false);
        } else {
            //不分赛场
            llStage.setVisibility(View.GONE);
            llRiCheng.setVisibility(View.GONE);
            try {
                tvBaoMingTime.setText(Mutils.strToStr1(data.getRace_data().getCurrent_sign_start_at())+" - "+Mutils.strToStr1(data.getRace_data().getCurrent_sign_end_at()));
                tvPingShenTime.setText(Mutils.strToStr1(data.getRace_data().getCurrent_review_start_at())+" - "+Mutils.strToStr1(data.getRace_data().getCurrent_review_end_at()));
                // Only the start of the publish period is shown. Any parse or data error stops the
                // remaining rows from being filled but is caught here.
                tvJieGuoTime.setText(Mutils.strToStr1(data.getRace_data().getCurrent_publish_start_at()));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // State label by status: 3 and 4 both give "展演评审", 5 and 6 both give "结果公示", and values
        // outside 1 to 7 leave the label unchanged.
        if (data.getRace_data().getStatus() == 1){
            tvNowState.setText("未开始");
        } else if (data.getRace_data().getStatus() == 2){
            tvNowState.setText("展演报名");
        } else if (data.getRace_data().getStatus() == 3){
            tvNowState.setText("展演评审");
        } else if (data.getRace_data().getStatus() == 4){
            tvNowState.setText("展演评审");
        } else if (data.getRace_data().getStatus() == 5){
            tvNowState.setText("结果公示");
        } else if (data.getRace_data().getStatus() == 6){
            tvNowState.setText("结果公示");
        } else if (data.getRace_data().getStatus() == 7){
            tvNowState.setText("已结束");
        }
        try {
            // Shows the same race start-to-end range as the header time.
            tvNowTime.setText(Mutils.strToStr1(data.getRace().getStart_at())+" - "+Mutils.strToStr1(data.getRace().getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true builds a new vertical adapter over the race's stage list and shows it, so bean
     * must already be set; passing false only hides the list and keeps the old adapter.
     */
    private void setRiChengAdapter(boolean isType) {
        if (isType){
            rvRiCheng.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvRiCheng.setLayoutManager(layoutManager);
            raceStageAdapter = new RaceStageAdapter(this, bean.getRace_data().getRace_stage());
            rvRiCheng.setAdapter(raceStageAdapter);
            // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView
            // instead of on its own.
            rvRiCheng.setNestedScrollingEnabled(false);
        } else {
            rvRiCheng.setVisibility(View.GONE);
        }

    }

    @Override
    public void showResult(int data) {
        // Wraps the count in brackets; for example, 5 shows "(5)".
        tvCommentCount.setText("(" + data + ")");
    }

    @Override
    public void showSupportResult(String paramType, int result, String message) {
        if (bean == null) {
            raceDetailPresenter.getRaceDetail(id);
            return;
        }
        if (bean.isIs_like()) {
            ToastUtils.show("取消点赞成功");
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
            bean.setIs_like(false);
            bean.getRace().setLikes(bean.getRace().getLikes() - 1);
            tvSupportCount.setText(bean.getRace().getLikes() + "");
        } else {
            ToastUtils.show("点赞成功");
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
            bean.setIs_like(true);
            bean.getRace().setLikes(bean.getRace().getLikes() + 1);
            tvSupportCount.setText(bean.getRace().getLikes() + "");
        }
    }

    @Override
    public void showGoCollect(String result) {
        ToastUtils.show(result);
        if (bean == null) {
            raceDetailPresenter.getRaceDetail(id);
            return;
        }
        if (bean.isIs_collect()) {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_un);
            bean.setIs_collect(false);
        } else {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_select);
            bean.setIs_collect(true);
        }
    }

    @Override
    public void showRaceCommentList(List<RaceCommentListBean.DataBeanX.DataBean> datas) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvComment.setLayoutManager(layoutManager);
        raceCommentAdapter = new RaceCommentAdapter(this, datas);
        rvComment.setAdapter(raceCommentAdapter);
        rvComment.setNestedScrollingEnabled(false);
        raceCommentAdapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(RongBaoZhaiDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(RongBaoZhaiDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Tapping a top-level comment prepares a reply to it: to becomes the
                        // author's id, pid the comment's id, and the hint shows "回复@" plus the
                        // nickname.
                        if (view.getId() == R.id.ll){
                            Mutils.showInput(RongBaoZhaiDetailActivity.this, etContent);
                            etContent.setHint("回复@"+datas.get(position).getUser().getNickname());
                            to = datas.get(position).getUser().getId();
                            pid = datas.get(position).getId();
                        } else if (view.getId() == R.id.ivMore){
                            showPopup(datas.get(position).getUser_id(), view, datas.get(position).getId());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // Clicks inside a comment's reply area. tvCount opens the full-thread dialog for the group
        // comment; tvComment replies to one sub-comment.
        raceCommentAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View view, int groupPosition, int onePosition) {
                if (Mutils.isNetworkAvailable()) {
                    if (view.getId() == R.id.tvCount){
                        showCommentDialog(id, datas.get(groupPosition).getId(), datas.get(groupPosition).getUser().getAvatar(), datas.get(groupPosition).getUser().getNickname(), datas.get(groupPosition).getUser().getCreated_at(), datas.get(groupPosition).getContent(), datas.get(groupPosition).getUser().getId());
                    } else if (view.getId() == R.id.tvComment) {
                        // Skips the reply when the group has no sub-comments. Otherwise to is the
                        // sub-commenter while pid stays the group comment's id, so the reply is
                        // filed under the top-level comment.
                        if (datas.get(groupPosition).getComments() != null && datas.get(groupPosition).getComments().size() != 0) {
                            Mutils.showInput(RongBaoZhaiDetailActivity.this, etContent);
                            etContent.setHint("回复@" + datas.get(groupPosition).getComments().get(onePosition).getUser().getNickname());
                            to = datas.get(groupPosition).getComments().get(onePosition).getUser().getId();
                            pid = datas.get(groupPosition).getId();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * 查看更多评论
     * @param id //展演id
     * @param commentId //评论id
     * @param avatar //头像
     * @param nickname //名字
     * @param created_at //时间
     * @param content //内容
     */
    private void showCommentDialog(int id, int commentId, String avatar, String nickname, String created_at, String content, int userId) {
        RaceCommentDialog dialog = new RaceCommentDialog(this, R.style.Dialog_NoTitle, id, commentId, avatar, nickname, created_at, content, userId);
        dialog.show();

        dialog.setIMode(new RaceCommentDialog.IMode() {
            @Override
            public void getIMode(int mode) {
                if (mode == 0) {
                    raceCommentListPresenter.getRaceCommentList(RongBaoZhaiDetailActivity.this.id, false);
                }
            }
        });
    }

    /**
     * 举报/删除弹框
     */
    private void showPopup(int userId, View view, int commentId) {
        String content = "举报";
        if (userId == SpUtil.getInstance(this).getInt("user_id", 0)){
            content = "删除";
        }

        CommentPopup popup = new CommentPopup(this, content);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow(view);
        popup.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (mode == 1){
                    popup.dismiss();
                    deleteRaceCommentPresenter.deleteRaceComment(commentId);
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Refreshes whichever adapter showRaceCommentList created last; it depends on that method
        // having run at least once.
        raceCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void showRaceComment(String result) {
        ToastUtils.show("评论成功");
        raceCommentListPresenter.getRaceCommentList(id, false);
        etContent.setText("");
    }

    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        raceCommentListPresenter.getRaceCommentList(id, false);
    }
}
