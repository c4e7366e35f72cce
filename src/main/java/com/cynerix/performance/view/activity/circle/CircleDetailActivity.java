/*
 * Shows one circle post with its content list, author header, location, like, collect and comment
 * counters, admirer avatars and a paged comment list, plus actions to follow, like, collect,
 * comment, admire and share. onCreate reads the post id, binds views, wires listeners and attaches
 * six presenters, then requests the detail with refresh type 1 and the first comment page. Each
 * presenter reports back through the view-interface methods here, and every action that changes
 * the post ends by re-requesting the detail with type 2, which redraws the header and counters but
 * keeps the existing content adapter. The last loaded detail is held in bean; the follow, admire
 * and share handlers need it and do nothing while it is still null. Videos playing inside the
 * content list are released when the list scrolls off screen or moves fast, and when the activity
 * is destroyed.
 */
package com.cynerix.performance.view.activity.circle;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.boilingPoint.CommentAdapter;
import com.cynerix.performance.adapter.circle.CircleDetailAdapter;
import com.cynerix.performance.adapter.circle.ZsCircleAvatarAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointCommentBean;
import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.iView.boilingPoint.BoilingPointCommentIView;
import com.cynerix.performance.iView.circle.CircleCollectionIView;
import com.cynerix.performance.iView.circle.CircleCommentIView;
import com.cynerix.performance.iView.circle.CircleDetailIView;
import com.cynerix.performance.iView.circle.CircleSubscribesIView;
import com.cynerix.performance.iView.circle.SupportCircleIView;
import com.cynerix.performance.presenter.circle.CircleCollectionPresenter;
import com.cynerix.performance.presenter.circle.CircleCommentListPresenter;
import com.cynerix.performance.presenter.circle.CircleCommentPresenter;
import com.cynerix.performance.presenter.circle.CircleDetailPresenter;
import com.cynerix.performance.presenter.circle.CircleSubscribesPresenter;
import com.cynerix.performance.presenter.circle.SupportCirclePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SoftKeyBoardListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.boilingPoint.PraiseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * Implements six view interfaces so that this one activity receives the results of all six
 * presenters it creates in onCreate.
 */
public class CircleDetailActivity extends BaseActivity implements CircleDetailIView, BoilingPointCommentIView, CircleSubscribesIView, CircleCollectionIView, SupportCircleIView, CircleCommentIView {

    private View viewBack;
    private SmartRefreshLayout rl_refresh;
    private NestedScrollView scrollView;
    private TextView tvTitle;
    private RecyclerView rvCircle;
    private LinearLayout llLocation;
    private TextView tvLocation;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private TextView tvUserTime;
    private TextView tvFollow;
    private TextView tvCommentCount;
    private RecyclerView rvComment;
    private RelativeLayout rlBottom;
    private LinearLayout llEdit;
    private TextView tvSupportCount;
    private TextView tvCommentCount1;
    private RelativeLayout rlDianZan;
    private ImageView ivDianZan;
    private RelativeLayout rlShouCang;
    private ImageView ivShouCang;
    private RelativeLayout rlComment;
    private TextView tvCount;
    private TextView tvZanShang;
    private RecyclerView ivAvatar;
    private RelativeLayout rlShare;

    // 输入文字
    private RelativeLayout rlComment1;
    /**
     * Shared by both input paths: llEdit and rlComment raise the keyboard on it, and its trimmed
     * text decides whether tvSend is enabled.
     */
    private EditText etContent;
    private TextView tvSend;
    /**
     * Created in onCreate before initListeners, because initListeners registers the keyboard show
     * and hide callback on it.
     */
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Assigned after initListeners has run, but the handlers read these fields only when they are
     * invoked, and by then onCreate has finished assigning them.
     */
    private CircleDetailPresenter circleDetailPresenter;
    private CircleCommentListPresenter circleCommentListPresenter;
    private CircleSubscribesPresenter circleSubscribesPresenter;
    private CircleCollectionPresenter circleCollectionPresenter;
    private SupportCirclePresenter supportCirclePresenter;
    private CircleCommentPresenter circleCommentPresenter;

    /**
     * Post id from the launching intent's "id" extra, 0 when the extra is absent; it is sent with
     * every detail, comment, collect and like request and passed on to PraiseActivity.
     */
    private int id;
    /**
     * Latest detail from showCircleDetail; it is null until the first response, so the follow,
     * admire and share handlers return early until then.
     */
    private CircleDetailBean.DataBean bean;
    /**
     * Built only when showCircleDetail receives refresh type 1; the scroll listener uses it to
     * rebind the row whose video was released.
     */
    private CircleDetailAdapter circleDetailAdapter;
    /**
     * Replaced on each showCommentResult; notifyAdapter redraws it in place.
     */
    private CommentAdapter commentAdapter;
    /**
     * Recreated each time a detail arrives with a non-empty admirer list.
     */
    private ZsCircleAvatarAdapter zsCircleAvatarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        softKeyBoardListener = new SoftKeyBoardListener(this);
        id = getIntent().getIntExtra("id", 0);
        // Views must be found before initListeners registers handlers on them.
        initViews();
        initListeners();
        circleDetailPresenter = new CircleDetailPresenter();
        circleDetailPresenter.attachView(CircleDetailActivity.this);
        // Type 1 makes showCircleDetail build the content adapter, while the later reloads after
        // user actions pass 2.
        circleDetailPresenter.circleDetail(id, 1);
        circleCommentListPresenter = new CircleCommentListPresenter();
        circleCommentListPresenter.attachView(CircleDetailActivity.this);
        // Requests the first comment page; showCircleCommentResult repeats this same call after a
        // comment is posted.
        circleCommentListPresenter.getCircleComment(id, false);
        // The remaining presenters are only attached here and send no request until their button
        // is tapped.
        circleSubscribesPresenter = new CircleSubscribesPresenter();
        circleSubscribesPresenter.attachView(CircleDetailActivity.this);
        circleCollectionPresenter = new CircleCollectionPresenter();
        circleCollectionPresenter.attachView(CircleDetailActivity.this);
        supportCirclePresenter = new SupportCirclePresenter();
        supportCirclePresenter.attachView(CircleDetailActivity.this);
        circleCommentPresenter = new CircleCommentPresenter();
        circleCommentPresenter.attachView(CircleDetailActivity.this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = findViewById(R.id.rl_refresh);
        scrollView = findViewById(R.id.scrollView);
        // Pull-to-refresh is turned off, so this layout serves only to load more comments.
        rl_refresh.setEnableRefresh(false);
        tvTitle = findViewById(R.id.tvTitle);
        rvCircle = findViewById(R.id.rvCircle);
        llLocation = findViewById(R.id.llLocation);
        tvLocation = findViewById(R.id.tvLocation);
        ivUserImage = findViewById(R.id.ivUserImage);
        tvUserName = findViewById(R.id.tvUserName);
        tvUserTime = findViewById(R.id.tvUserTime);
        tvFollow = findViewById(R.id.tvFollow);
        tvCommentCount = findViewById(R.id.tvCommentCount);
        rvComment = findViewById(R.id.rvComment);
        rlBottom = findViewById(R.id.rlBottom);
        llEdit = findViewById(R.id.llEdit);
        tvSupportCount = findViewById(R.id.tvSupportCount);
        tvCommentCount1 = findViewById(R.id.tvCommentCount1);
        rlDianZan = findViewById(R.id.rlDianZan);
        ivDianZan = findViewById(R.id.ivDianZan);
        rlShouCang = findViewById(R.id.rlShouCang);
        ivShouCang = findViewById(R.id.ivShouCang);
        rlComment = findViewById(R.id.rlComment);
        tvCount = findViewById(R.id.tvCount);
        tvZanShang = findViewById(R.id.tvZanShang);
        ivAvatar = findViewById(R.id.ivAvatar);
        rlShare = findViewById(R.id.rlShare);
        rlComment1 = findViewById(R.id.rlComment1);
        etContent = findViewById(R.id.etContent);
        tvSend = findViewById(R.id.tvSend);
    }

    private void initListeners() {
        // Every button uses NoDoubleClickListener, so its handling goes in onNoDoubleClick rather
        // than onClick.
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Both the edit hint and the comment icon just raise the keyboard on etContent; the
        // keyboard listener then swaps in the input row.
        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Mutils.showInput(CircleDetailActivity.this, etContent);
            }
        });
        rlComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Mutils.showInput(CircleDetailActivity.this, etContent);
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
                // Whitespace-only text counts as empty and disables the button in the plain style,
                // while any visible character enables it in the red style. For example, "  "
                // disables the button and " a" enables it.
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
        // Each load-more gesture asks for the next comment page, and stopRefresh ends the footer
        // animation when the presenter answers.
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载更多回调
                circleCommentListPresenter.getCircleCommentMore(id);
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Follow, admire, collect and like all pass the same gate: without a network a
                // toast is shown, an empty stored token opens LoginActivity, and only otherwise is
                // the request sent.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(CircleDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(CircleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // 已登录
                        if (bean == null) {
                            return;
                        }
                        // Follows the post's author by user id, not by post id; the outcome
                        // arrives in showCircleSubscribesResult.
                        circleSubscribesPresenter.circleSubscribes(bean.getUser_id());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvZanShang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(CircleDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(CircleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // 已登录
                        if (bean == null) {
                            return;
                        }
                        // Passes the author's name and avatar, the gift count, the post id and the
                        // state "circle_admire"; request code 10000 is matched again in
                        // onActivityResult.
                        Intent intent = new Intent(CircleDetailActivity.this, PraiseActivity.class);
                        intent.putExtra("site_name", bean.getName());
                        intent.putExtra("site_logo", bean.getAvatar());
                        intent.putExtra("gift_count", bean.getGift_count());
                        intent.putExtra("state", "circle_admire");
                        intent.putExtra("id", id);
                        startActivityForResult(intent, 10000);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlShouCang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(CircleDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(CircleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // 已登录
                        circleCollectionPresenter.circleCollection(id);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(CircleDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(CircleDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // 已登录
                        supportCirclePresenter.supportCircle(0, id);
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
                    // Empty text is rejected before the login check, so a blank comment never
                    // leads to the login screen.
                    if (etContent.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入评论内容");
                    } else {
                        if (SpUtil.getInstance(CircleDetailActivity.this).getString("token", "").equals("")) {
                            Intent intent = new Intent(CircleDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // 已登录
                            circleCommentPresenter.circleComment(id, etContent.getText().toString().trim());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sharing needs the post id, thumbnail and title from bean, so nothing happens
                // before the detail has loaded.
                if (bean == null) {
                    return;
                }
                ShareDialog shareDialog = new ShareDialog(CircleDetailActivity.this, R.style.Dialog_NoTitle);
                shareDialog.show();
                shareDialog.setShareListener(new ShareDialog.IShare() {
                    @Override
                    public void getShareMode(int mode) {
                        // Modes 1 and 2 are passed straight to shareWeChat as its first argument,
                        // and any other mode only closes the dialog; the dialog is dismissed after
                        // every choice.
                        if (mode == 1) {
                            ShareDialogUtils.shareWeChat(1, bean.getId(), bean.getThumb(), bean.getTitle(), bean.getTitle(), CircleDetailActivity.this);
                        } else if (mode == 2) {
                            ShareDialogUtils.shareWeChat(2, bean.getId(), bean.getThumb(), bean.getTitle(), bean.getTitle(), CircleDetailActivity.this);
                        } else {
                            shareDialog.dismiss();
                        }
                        shareDialog.dismiss();
                    }
                });
            }
        });
        // 滚动时释放正在播放的视频
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getHitRect fills rect with the scroll view's bounds, then getLocalVisibleRect
                // overwrites it with the visible part of rvCircle and returns whether any of that
                // part is on screen.
                Rect rect = new Rect();
                scrollView.getHitRect(rect);
                if (rvCircle.getLocalVisibleRect(rect)) {
                    // 判断有没有值
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        // While the content list is visible, only a jump of more than 80 px in one
                        // callback releases the video, whether downward here or upward in the next
                        // check. For example, scrollY 500 from 400 is a jump of 100 and releases
                        // it, while 450 from 400 does not.
                        if (scrollY - oldScrollY > 80) {
                            // The position is read before the release so that notifyItemChanged
                            // can rebind the row that was playing.
                            int detailPos = GSYVideoManager.instance().getPlayPosition();
                            GSYVideoManager.releaseAllVideos();
                            circleDetailAdapter.notifyItemChanged(detailPos);
                        }
                        if (oldScrollY - scrollY > 80) {
                            int detailPos = GSYVideoManager.instance().getPlayPosition();
                            GSYVideoManager.releaseAllVideos();
                            circleDetailAdapter.notifyItemChanged(detailPos);
                        }
                    }
                } else {
                    // Once no part of the content list is visible, any playing video is released
                    // no matter how slowly the page scrolls.
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        int detailPos = GSYVideoManager.instance().getPlayPosition();
                        GSYVideoManager.releaseAllVideos();
                        circleDetailAdapter.notifyItemChanged(detailPos);
                    }
                }
            }
        });
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is shown, the input row holding etContent replaces the bottom
                // action bar; hiding the keyboard swaps them back.
                rlComment1.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                rlComment1.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showCircleDetail(CircleDetailBean.DataBean data, int refreshType) {
        // Stored first so that the click handlers needing author or share data use this response.
        bean = data;
        tvTitle.setText(data.getTitle());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        // The same placeholder image shows while the avatar loads and replaces it if loading
        // fails.
        Glide.with(this).load(data.getAvatar()).apply(options).into(ivUserImage);
        tvUserName.setText(data.getName());
        tvUserTime.setText(data.getPublish_at());
        // The follow button's text, colour and background all switch together on the subscribe
        // flag.
        if (data.isIs_subscribe()) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_red));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.gray_line_red));
        } else {
            tvFollow.setText("关注");
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.button_follow));
        }
        // Only type 1 rebuilds the content list, which happens on the first load and after a
        // successful return from PraiseActivity. Type 2 reloads keep the current adapter, so its
        // rows are not replaced.
        if (refreshType == 1) {
            // 表示刷新整个界面
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvCircle.setLayoutManager(layoutManager);
            circleDetailAdapter = new CircleDetailAdapter(this, data.getContent());
            rvCircle.setAdapter(circleDetailAdapter);
            // Nested scrolling is turned off so that the outer NestedScrollView drives the
            // scrolling of the page.
            rvCircle.setNestedScrollingEnabled(false);
        }
        // An empty address hides the location row; otherwise the row shows the address text.
        if (data.getAddress().equals("")) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(data.getAddress());
        }
        if (data.isIs_support()) {
            // 点赞
            ivDianZan.setImageResource(R.mipmap.yidainzhan);
        } else {
            ivDianZan.setImageResource(R.mipmap.weidianzan);
        }
        // A zero count hides the badge instead of showing 0; for example, 12 likes shows "12".
        if (data.getSupport_count() == 0) {
            tvSupportCount.setVisibility(View.GONE);
        } else {
            tvSupportCount.setVisibility(View.VISIBLE);
            tvSupportCount.setText(data.getSupport_count() + "");
        }
        //收藏相关
        if (data.isIs_collect()) {
            ivShouCang.setImageResource(R.mipmap.shoucang_yellow);
        } else {
            ivShouCang.setImageResource(R.mipmap.shoucang_gray);
        }
        // 评论相关
        if (data.getReply_count() == 0) {
            tvCommentCount1.setVisibility(View.GONE);
        } else {
            tvCommentCount1.setVisibility(View.VISIBLE);
            tvCommentCount1.setText(data.getReply_count() + "");
        }
        // The header count is always shown in brackets, so 3 replies becomes "(3)" and 0 becomes
        // "(0)".
        tvCommentCount.setText("(" + data.getReply_count() + ")");
        // 赞赏用户列表
        if (data.getAdmires() == null || data.getAdmires().size() == 0) {
            ivAvatar.setVisibility(View.GONE);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            ivAvatar.setLayoutManager(layoutManager);
            zsCircleAvatarAdapter = new ZsCircleAvatarAdapter(this, data.getAdmires());
            ivAvatar.setAdapter(zsCircleAvatarAdapter);
            ivAvatar.setNestedScrollingEnabled(false);
        }
        // The gift-user count is always shown, even when it is 0.
        tvCount.setText(data.getGift_user_count() + "");
    }

    @Override
    public void showCircleSubscribesResult(String msg) {
        ToastUtils.show(msg);
        circleDetailPresenter.circleDetail(id, 2);
    }

    @Override
    public void showCircleCollectionResult(String msg) {
        ToastUtils.show(msg);
        // After a collect or uncollect, the type 2 reload redraws the star icon from the server's
        // state.
        circleDetailPresenter.circleDetail(id, 2);
    }

    @Override
    public void showSupport(String msg, int refersh) {
        // 点赞之后刷新界面
        ToastUtils.show(msg);
        // The type 2 reload redraws the like icon and count without rebuilding the content list.
        circleDetailPresenter.circleDetail(id, 2);
    }

    @Override
    public void showCommentResult(List<BoilingPointCommentBean.DataBeanX.DataBean> data) {
        // Each call builds a fresh adapter over the given list, replacing whatever comments were
        // shown before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter(this, data);
        rvComment.setAdapter(commentAdapter);
        rvComment.setNestedScrollingEnabled(false);
    }

    @Override
    public void notifyAdapter() {
        // Relies on showCommentResult having already set commentAdapter, and redraws the list that
        // adapter holds.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends the load-more footer, whether or not the request brought new comments.
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showCircleCommentResult() {
        // Clearing the box also fires the TextWatcher, which disables tvSend again. The detail
        // reload updates both reply counts, and the comment list is requested again as in onCreate
        // so the new comment appears.
        ToastUtils.show("评论成功");
        etContent.setText("");
        circleDetailPresenter.circleDetail(id, 2);
        circleCommentListPresenter.getCircleComment(id, false);
    }

    @Override
    public void show401() {
        // Opens the login screen and clears the stored token, so later taps treat the user as
        // logged out and go to LoginActivity.
        startActivity(new Intent(this, LoginActivity.class));
        SpUtil.getInstance(this).putString("token", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 10000 from the admire screen triggers a type 1 reload, which also
        // rebuilds the content adapter.
        if (requestCode == 10000 && resultCode == 10000) {
            circleDetailPresenter.circleDetail(id, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any video still playing in the content list so that playback stops along with
        // the page.
        GSYVideoManager.releaseAllVideos();
    }
}
