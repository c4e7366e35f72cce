/*
 * Shows the detail page of a race work: the work id and race id come from the launching Intent,
 * and each presenter is attached to this activity as its view, so their callbacks fill the race
 * header, the author row, the sign items, the works list, the like and collect state, the comment
 * count, the comment list and the ad banner. Like, collect, follow and send first check the
 * network and a stored token, and open the login screen when the token is empty. The work bean
 * stored by showWorkDetail is shared state: the click handlers read it and the result callbacks
 * flip its flags. Posting or deleting a comment requests both the comment list and the count
 * again.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.library.banner.BannerLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.info.AdvsAdapter;
import com.cynerix.performance.adapter.info.WorkDetailItemAdapter;
import com.cynerix.performance.adapter.info.WorksAdapter;
import com.cynerix.performance.adapter.performance.WorkCommentAdapter;
import com.cynerix.performance.bean.home.AdsDetailBean;
import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.bean.home.WorkShowDetailBean;
import com.cynerix.performance.bean.home.WorksCommentListBean;
import com.cynerix.performance.iView.home.AdsDetailIView;
import com.cynerix.performance.iView.home.GoCollectIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.home.race.RaceCommentCountIView;
import com.cynerix.performance.iView.home.race.RaceDetailIView;
import com.cynerix.performance.iView.home.race.WorksShowDetailIView;
import com.cynerix.performance.iView.home.work.WorkCommentResultIView;
import com.cynerix.performance.iView.home.work.WorksCommentListIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.AdsDetailPresenter;
import com.cynerix.performance.presenter.home.GoCollectPresenter;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.home.race.RaceDetailPresenter;
import com.cynerix.performance.presenter.home.race.WorkShowDetailPresenter;
import com.cynerix.performance.presenter.home.works.DeleteWorkCommentPresenter;
import com.cynerix.performance.presenter.home.works.WorkCommentListPresenter;
import com.cynerix.performance.presenter.home.works.WorkCommentPresenter;
import com.cynerix.performance.presenter.home.works.WorksCommentCountPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SoftKeyBoardListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.dialog.ArticleCommentDialog;
import com.cynerix.performance.view.widget.dialog.RaceWorkCommentDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.cynerix.performance.view.widget.popup.CommentPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.util.List;

/**
 * One instance serves as the view for every presenter created in onCreate, so each presenter's
 * callback lands on one of the methods below.
 */
public class WorksDetailActivity extends BaseActivity implements RaceDetailIView, WorksShowDetailIView, GoFollowIView, GoLikeIView,
        GoCollectIView, RaceCommentCountIView, WorksCommentListIView, WorkCommentResultIView, ResultIView, AdsDetailIView {
    private RecyclerView rvOther, rvWorks, rvComment;
    private SmartRefreshLayout rl_refresh;
    private ImageView ivImage, ivDianZan, ivShouCang;
    private RelativeLayout ll_layout;
    private BannerLayout banner;
    private TextView tvTitle, tvName, tvTime, tvFollow, tvXing, tvCount, tvSend, tvSupportCount;
    private NiceImageView ivAvatar;
    private LinearLayout llDianZan, llShouCang, llShare, llEdit, rlComment1;
    private View viewBack;
    private WorksAdapter worksAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    private WorkDetailItemAdapter workDetailItemAdapter;
    /**
     * id is the work id and race_id the race id, both read from the Intent with a default of 0;
     * pid and to hold the reply target used by the send button.
     */
    private int race_id, id, pid = 0, to = 0;
    private EditText etContent;
    /**
     * Stays null until showWorkDetail runs; the share, follow, like and collect paths all read or
     * change it after that.
     */
    private WorkShowDetailBean.DataBean bean;
    private RaceDetailPresenter raceDetailPresenter;
    private WorkShowDetailPresenter workShowDetailPresenter;
    private GoFollowPresenter goFollowPresenter;
    private GoLikePresenter goLikePresenter;
    private GoCollectPresenter goCollectPresenter;
    private WorksCommentCountPresenter worksCommentCountPresenter;
    private WorkCommentListPresenter workCommentListPresenter;
    private WorkCommentPresenter workCommentPresenter;
    private DeleteWorkCommentPresenter deleteWorkCommentPresenter;
    /**
     * Replaced with a new adapter every time a comment list arrives, so notifyAdapter always acts
     * on the latest list.
     */
    private WorkCommentAdapter workCommentAdapter;
    private AdsDetailPresenter adsDetailPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and listeners are set up before any request is sent, because the presenter
        // callbacks write into these widgets and the click handlers are attached to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_detail);
        // Must exist before initListeners, which registers the keyboard show and hide callback on
        // it.
        softKeyBoardListener = new SoftKeyBoardListener(this);
        id = getIntent().getIntExtra("id", 0);
        race_id = getIntent().getIntExtra("race_id", 0);
        initViews();
        initListeners();
        workShowDetailPresenter = new WorkShowDetailPresenter();
        workShowDetailPresenter.attachView(this);
        // Sends the work detail request; the result arrives in showWorkDetail and fills bean.
        workShowDetailPresenter.getShowWorkDetail(id);
        raceDetailPresenter = new RaceDetailPresenter();
        raceDetailPresenter.attachView(this);
        // The race detail arrives in showRaceDetail and supplies only the top image and title.
        raceDetailPresenter.getRaceDetail(race_id);
        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);
        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        goCollectPresenter = new GoCollectPresenter();
        goCollectPresenter.attachView(this);
        worksCommentCountPresenter = new WorksCommentCountPresenter();
        worksCommentCountPresenter.attachView(this);
        // The count comes back through showResult(int) and is shown in tvCount.
        worksCommentCountPresenter.getWorksCommentCount(id);
        workCommentListPresenter = new WorkCommentListPresenter();
        workCommentListPresenter.attachView(this);
        // The first page of comments; the result arrives in showWorksCommentList.
        workCommentListPresenter.getWorkCommentList(id, false);
        workCommentPresenter = new WorkCommentPresenter();
        workCommentPresenter.attachView(this);
        deleteWorkCommentPresenter = new DeleteWorkCommentPresenter();
        deleteWorkCommentPresenter.attachView(this);
        adsDetailPresenter = new AdsDetailPresenter();
        adsDetailPresenter.attachView(this);
        adsDetailPresenter.getAdsDetail("3", id);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivImage = findViewById(R.id.ivImage);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        tvFollow = findViewById(R.id.tvFollow);
        rvOther = findViewById(R.id.rvOther);
        rl_refresh = findViewById(R.id.rl_refresh);
        // Pull-to-refresh is off, so stopRefresh only has to end a load-more.
        rl_refresh.setEnableRefresh(false);
        tvXing = findViewById(R.id.tvXing);
        rvWorks = findViewById(R.id.rvWorks);
        ll_layout = findViewById(R.id.ll_layout);
        banner = findViewById(R.id.banner);
        tvCount = findViewById(R.id.tvCount);
        rvComment = findViewById(R.id.rvComment);
        llEdit = findViewById(R.id.llEdit);
        llDianZan = findViewById(R.id.llDianZan);
        ivDianZan = findViewById(R.id.ivDianZan);
        llShouCang = findViewById(R.id.llShouCang);
        ivShouCang = findViewById(R.id.ivShouCang);
        llShare = findViewById(R.id.llShare);
        rlComment1 = findViewById(R.id.rlComment1);
        etContent = findViewById(R.id.etContent);
        tvSend = findViewById(R.id.tvSend);
        tvSupportCount = findViewById(R.id.tvSupportCount);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WorksDetailActivity.this.finish();
            }
        });
        // While the keyboard is open, the input row rlComment1 replaces the edit bar llEdit; when
        // it closes they swap back.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rlComment1.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                rlComment1.setVisibility(View.GONE);
                llEdit.setVisibility(View.VISIBLE);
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
                // Text is trimmed before the check, so input of only spaces such as "  " still
                // leaves the send button disabled and grey.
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
        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pid = 0;
                to = 0;
                // The hint is cleared so that no earlier "reply @name" prompt stays in place for a
                // top-level comment.
                etContent.setHint("");
                Mutils.showInput(WorksDetailActivity.this, etContent);
            }
        });

        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Network check first, then token check; an empty stored token opens the login
                // screen instead of sending the like.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(WorksDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(WorksDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        goLikePresenter.goLike(id, "race_work", 0, "0");
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Collect follows the same network and token gating as like; the result toggles the icon
        // in showGoCollect.
        llShouCang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(WorksDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent2 = new Intent(WorksDetailActivity.this, LoginActivity.class);
                        startActivity(intent2);
                    } else {
                        goCollectPresenter.goCollect("race_work", id);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The dialog reports the chosen mode through getShareMode; the work's details are
                // read from bean when a mode is picked.
                ShareDialog dialog = new ShareDialog(WorksDetailActivity.this, R.style.Dialog_NoTitle);
                dialog.show();
                dialog.setShareListener(new ShareDialog.IShare() {
                    @Override
                    public void getShareMode(int i) {
                        // Modes 1 and 2 are passed through to shareWeChat as its first argument;
                        // both use the thumb and title of the first entry in bean's works list,
                        // with the title passed in two argument positions.
                        if (i == 1) {
                            ShareDialogUtils.shareWeChat(1, id, "race",
                                    bean.getWorks().get(0).getThumb(),
                                    bean.getWorks().get(0).getWorks().getTitle(),
                                    bean.getWorks().get(0).getWorks().getTitle(),
                                    WorksDetailActivity.this);
                        } else if (i == 2) {
                            ShareDialogUtils.shareWeChat(2, id, "race",
                                    bean.getWorks().get(0).getThumb(),
                                    bean.getWorks().get(0).getWorks().getTitle(),
                                    bean.getWorks().get(0).getWorks().getTitle(),
                                    WorksDetailActivity.this);
                        }
                        // Runs for every mode the dialog reports, including modes that share
                        // nothing.
                        dialog.dismiss();
                    }
                });
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(WorksDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(WorksDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The follow target is the work author's user id taken from bean.
                        goFollowPresenter.goFollow(0, bean.getUser_id());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checked in order: network, then token, then non-blank text; only when all three
                // pass is a request sent.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(WorksDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(WorksDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etContent.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入评论内容");
                        } else {
                            // A reply needs both a parent comment and a target user. Both start at
                            // 0 and are only set when a nested comment's reply action is tapped in
                            // the list, and both are cleared when the edit bar is tapped, so
                            // otherwise every send posts a top-level comment on the work.
                            if (pid == 0 || to == 0) {
                                workCommentPresenter.workComment(id, etContent.getText().toString().trim());
                            } else {
                                workCommentPresenter.workCommentTwo(id, pid, etContent.getText().toString().trim(), to);
                            }
                            // Closing the keyboard triggers keyBoardHide, which brings back the
                            // edit bar; the text is cleared only later, in showWorkCommentResult.
                            Mutils.closeKeybord(etContent, WorksDetailActivity.this);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showWorkDetail(WorkShowDetailBean.DataBean bean) {
        // Kept for the click handlers and result callbacks, which read and flip its follow, like
        // and collect flags.
        this.bean = bean;
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default).priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // head_default is shown while the avatar loads and also when it fails to load.
        Glide.with(this).load(bean.getUser().getAvatar()).apply(options).into(ivAvatar);
        //关注
        if (bean.isIs_follow()) {
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_ccc));
        } else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(getResources().getColor(R.color.colorMain));
        }
        // An empty nickname falls back to a fixed display name instead of a blank label.
        if (bean.getUser().getNickname().equals("")) {
            tvName.setText("全民展演");
        } else {
            tvName.setText(bean.getUser().getNickname());
        }
        // If the date string cannot be parsed, the stack trace is printed and tvTime keeps its
        // previous text.
        try {
            tvTime.setText(Mutils.strToStr1(bean.getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //其他展示
        if (bean.getSign_items() != null && bean.getSign_items().size() != 0) {
            rvOther.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvOther.setLayoutManager(linearLayoutManager);
            workDetailItemAdapter = new WorkDetailItemAdapter(WorksDetailActivity.this, bean.getSign_items());
            rvOther.setAdapter(workDetailItemAdapter);
            rvOther.setNestedScrollingEnabled(false);
        } else {
            rvOther.setVisibility(View.GONE);
        }
        //点赞有多少人给你点了赞
        tvXing.setText(" x " + bean.getLikes());
        if (bean.isIs_like()) {
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
        }
        // The badge is hidden at zero and shows the plain number otherwise, for example "3".
        if (bean.getLikes() == 0) {
            tvSupportCount.setVisibility(View.GONE);
        } else {
            tvSupportCount.setVisibility(View.VISIBLE);
            tvSupportCount.setText(bean.getLikes() + "");
        }
        //收藏
        if (bean.isIs_collect()) {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_select);
        } else {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_un);
        }
        //作品
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvWorks.setLayoutManager(linearLayoutManager);
        worksAdapter = new WorksAdapter(WorksDetailActivity.this, bean.getWorks());
        rvWorks.setAdapter(worksAdapter);
        rvWorks.setNestedScrollingEnabled(false);
    }

    @Override
    public void showRaceDetail(RaceDetailBean.DataBean bean) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu).priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The race thumb uses zhanweitu both as the placeholder and as the error image.
        Glide.with(this).load(bean.getRace().getThumb()).apply(options).into(ivImage);
        tvTitle.setText(bean.getRace().getTitle());
    }

    @Override
    public void showGoCollect(String s) {
        ToastUtils.show(s);
        // The icon and the local flag are flipped on every callback, so they track the state from
        // before the tap rather than any value in the response.
        if (bean.isIs_collect()) {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_un);
            bean.setIs_collect(false);
        } else {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_select);
            bean.setIs_collect(true);
        }
    }

    @Override
    public void showFollowResult(int code, String s) {
        ToastUtils.show(s);
        // Flips is_follow and switches the button between its two looks, whatever message s holds.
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
    public void showSupportResult(String s, int thumb_ups, String status) {
        // The new count is worked out from the local bean, one up or one down. For example, liked
        // with 1 like becomes not liked with 0, which hides the badge and sets tvXing to " x 0".
        if (bean.isIs_like()) {
            ToastUtils.show("取消点赞成功");
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
            bean.setIs_like(false);
            bean.setLikes(bean.getLikes() - 1);
            if (bean.getLikes() == 0) {
                tvSupportCount.setVisibility(View.GONE);
            } else {
                tvSupportCount.setVisibility(View.VISIBLE);
                tvSupportCount.setText(bean.getLikes() + "");
            }
        } else {
            ToastUtils.show("点赞成功");
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
            bean.setIs_like(true);
            bean.setLikes(bean.getLikes() + 1);
            if (bean.getLikes() == 0) {
                tvSupportCount.setVisibility(View.GONE);
            } else {
                tvSupportCount.setVisibility(View.VISIBLE);
                tvSupportCount.setText(bean.getLikes() + "");
            }
        }
        tvXing.setText(" x " + bean.getLikes());
    }

    @Override
    public void showResult(int count) {
        // Shown in brackets, for example 5 becomes "(5)".
        tvCount.setText("(" + count + ")");
    }

    @Override
    public void showWorksCommentList(List<WorksCommentListBean.DataBeanX.DataBean> list) {
        // A new manager, adapter and listeners are installed on each load, so the handlers below
        // capture this load's list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvComment.setLayoutManager(linearLayoutManager);
        workCommentAdapter = new WorkCommentAdapter(WorksDetailActivity.this, list);
        rvComment.setAdapter(workCommentAdapter);
        rvComment.setNestedScrollingEnabled(false);
        workCommentAdapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int adapterPosition) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(WorksDetailActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent2 = new Intent(WorksDetailActivity.this, LoginActivity.class);
                        startActivity(intent2);
                    } else {
                        // Passes the top-level comment's author id and comment id, so showPopup
                        // can choose between delete and report.
                        showPopup(list.get(adapterPosition).getUser_id(), v, list.get(adapterPosition).getId());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        workCommentAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View v, int adapterPosition, int aaPosition) {
                if (Mutils.isNetworkAvailable()) {
                    // Tapping the count on a comment opens the thread dialog, which gets the work
                    // id along with that comment's id, author, time and text.
                    if (v.getId() == R.id.tvCount) {
                        showCommentDialog(id, list.get(adapterPosition).getId(), list.get(adapterPosition).getUser().getAvatar(), list.get(adapterPosition).getUser().getNickname(), list.get(adapterPosition).getCreated_at(), list.get(adapterPosition).getContent(), list.get(adapterPosition).getUser().getId());
                    } else if (v.getId() == R.id.tvComment) {
                        // A reply is only set up when the comment has nested comments; aaPosition
                        // picks which nested comment's author becomes to, while pid is the
                        // top-level comment's id.
                        if (list.get(adapterPosition).getComments() != null && list.get(adapterPosition).getComments().size() != 0) {
                            Mutils.showInput(WorksDetailActivity.this, etContent);
                            etContent.setHint("回复@" + list.get(adapterPosition).getComments().get(aaPosition).getUser().getNickname());
                            to = list.get(adapterPosition).getComments().get(aaPosition).getUser().getId();
                            pid = list.get(adapterPosition).getId();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * The articleId parameter receives the work id; the dialog's mode callback is how the page
     * learns it should reload.
     */
    private void showCommentDialog(int articleId, int commentId, String avatar, String nickname, String time, String content, int commentUserId) {
        RaceWorkCommentDialog commentDialog = new RaceWorkCommentDialog(this, R.style.Dialog_NoTitle,
                articleId, commentId, avatar, nickname, time, content, commentUserId);
        commentDialog.show();
        commentDialog.setIMode(new ArticleCommentDialog.IMode() {
            @Override
            public void getIMode(int i) {
                // Only mode 0 reloads the comment list; other modes do nothing here.
                if (i == 0) {
                    workCommentListPresenter.getWorkCommentList(id, false);
                }
            }
        });

    }

    private void showPopup(int user_id, View v, int id) {
        int userId = SpUtil.getInstance(this).getInt("user_id", 0);
        String title;
        // The popup title depends on whether the comment's author matches the stored user_id,
        // which falls back to 0 when absent. CommentPopup gives mode 1 only for the delete title,
        // and mode 1 sends the delete request for this comment id.
        if (user_id == userId) {
            title = "删除";
        } else {
            title = "举报";
        }
        CommentPopup commentPopup = new CommentPopup(this, title);
        // Shown full screen and anchored to the tapped view.
        commentPopup.setPopupWindowFullScreen(true);
        commentPopup.showPopupWindow(v);
        commentPopup.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int i) {
                if (i == 1) {
                    commentPopup.dismiss();
                    deleteWorkCommentPresenter.deleteWorkComment(id);
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Relies on showWorksCommentList having set workCommentAdapter at least once.
        workCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends the load-more animation; refresh was disabled in initViews.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showWorkCommentResult() {
        // After a comment is posted, both the list and the count are requested again so they match
        // the server.
        ToastUtils.show("评论成功");
        workCommentListPresenter.getWorkCommentList(id, false);
        worksCommentCountPresenter.getWorksCommentCount(id);
        // Clearing the text runs afterTextChanged, which disables the send button again.
        etContent.setText("");
    }

    @Override
    public void showResult(String s) {
        // Called with the delete result; it reloads the list and count just as a new comment does.
        ToastUtils.show("删除成功");
        workCommentListPresenter.getWorkCommentList(id, false);
        worksCommentCountPresenter.getWorksCommentCount(id);
    }

    @Override
    public void showAdsDetail(List<AdsDetailBean.DataBean> list) {
        // Only a null list hides the banner area; an empty list still leaves it visible.
        if (list == null) {
            ll_layout.setVisibility(View.GONE);
        } else {
            ll_layout.setVisibility(View.VISIBLE);
            AdvsAdapter advsAdapter = new AdvsAdapter(this, list);
            banner.setAdapter(advsAdapter);
            advsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        // link_attr picks the target screen: 1 opens the info detail, 2 the
                        // performance detail and 5 the memory work detail, each with link_doc_id
                        // as "id"; other values do nothing.
                        if (list.get(position).getLink_attr() == 1) {
                            Intent intent = new Intent(WorksDetailActivity.this, InfoDetailActivity.class);
                            intent.putExtra("id", list.get(position).getLink_doc_id());
                            startActivity(intent);
                        } else if (list.get(position).getLink_attr() == 2) {
                            Intent intent = new Intent(WorksDetailActivity.this, PerformanceDetailActivity.class);
                            intent.putExtra("id", list.get(position).getLink_doc_id());
                            startActivity(intent);
                        } else if (list.get(position).getLink_attr() == 5) {
                            Intent intent = new Intent(WorksDetailActivity.this, MemoryWorkDetailActivity.class);
                            intent.putExtra("id", list.get(position).getLink_doc_id());
                            startActivity(intent);
                        }
                    } else {
                        // Banner taps with no network show a fixed toast text, not the no_network
                        // string resource used elsewhere.
                        ToastUtils.show("请检查您的网络设置");
                    }
                }
            });
        }
    }
}
