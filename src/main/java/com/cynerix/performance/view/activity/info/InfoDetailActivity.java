/*
 * Shows one article, chosen by the "id" extra of the launching intent. onCreate attaches a set of
 * presenters to this activity and starts four loads: the article detail, the comment count, the
 * comment list and the ad banner. The article body is a WebView page whose URL ends with the id.
 * The presenters report back through the show* callbacks. Two pieces of state are shared across
 * the callbacks: dataBean, which showInfoDetail sets and the like, follow, collect and share
 * handlers read or flip, and the pid/to reply target, which comment taps set and tvSend reads.
 * Like, follow, collect, send and comment taps check the network, then the stored token, and open
 * LoginActivity instead of sending when the token is empty.
 */
package com.cynerix.performance.view.activity.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.cynerix.performance.adapter.info.ArticleCommentAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.home.AdsDetailBean;
import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.bean.home.InfoDetailBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.AdsDetailIView;
import com.cynerix.performance.iView.home.ArticleCommentCountIView;
import com.cynerix.performance.iView.home.GoCollectIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.home.InfoDetailIView;
import com.cynerix.performance.iView.home.article.ArticleCommentListIView;
import com.cynerix.performance.iView.home.article.CommentIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.AdsDetailPresenter;
import com.cynerix.performance.presenter.home.ArticleCommentCountPresenter;
import com.cynerix.performance.presenter.home.DeleteArticleCommentPresenter;
import com.cynerix.performance.presenter.home.GoCollectPresenter;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.home.InfoDetailPresenter;
import com.cynerix.performance.presenter.home.article.ArticleCommentListPresenter;
import com.cynerix.performance.presenter.home.article.ArticleCommentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SoftKeyBoardListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.widget.LollipopFixedWebView;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.dialog.ArticleCommentDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.cynerix.performance.view.widget.popup.CommentPopup;

import java.text.ParseException;
import java.util.List;

/**
 * Implements the callback interface of each presenter it creates and passes itself to every
 * attachView, so all network results land in the methods below on this one instance.
 */
public class InfoDetailActivity extends BaseActivity implements InfoDetailIView, ArticleCommentCountIView, GoLikeIView,
        GoFollowIView, GoCollectIView, ArticleCommentListIView, ResultIView, CommentIView, AdsDetailIView {

    /**
     * Its getInfoDetail result arrives in showInfoDetail, which is the only place dataBean is
     * first filled.
     */
    private InfoDetailPresenter infoDetailPresenter;
    private View viewBack;
    private NiceImageView ivUserImage;

    private TextView tvUserName;
    private TextView tvUserTime;
    private TextView tvFollow;
    private TextView tvTitle;
    /**
     * llDianZan (in the page) and rlDianZan (in the bottom bar) send the same like request. The
     * in-page ivGoods/tvGoodsCount pair mirrors the bottom-bar ivDianZan/tvSupportCount pair, and
     * showInfoDetail and showSupportResult always update both together.
     */
    private LinearLayout llDianZan;

    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LollipopFixedWebView webView;
    private TextView tvCommentCount;
    private RecyclerView rvComment;
    /**
     * rlBottom and rlComment1 swap visibility with the soft keyboard: the bottom action bar shows
     * while the keyboard is hidden, and the comment input row shows while it is up.
     */
    private RelativeLayout rlBottom;
    private LinearLayout llEdit;
    private RelativeLayout rlDianZan;
    private ImageView ivDianZan;
    private TextView tvSupportCount;
    private RelativeLayout rlShouCang;
    private ImageView ivShouCang;
    private RelativeLayout rlComment1;
    private EditText etContent;
    private TextView tvSend;
    private RelativeLayout rlShare;

    /**
     * Article id read from the intent, 0 when the extra is absent; it is the key for every
     * request, the web page URL and the share call.
     */
    private int id;
    private ArticleCommentCountPresenter articleCommentCountPresenter;

    /**
     * Null until showInfoDetail runs. The follow click and the share listener check it for null
     * before use, while the like, follow and collect result callbacks flip its flags in place so
     * the UI can be redrawn without a reload.
     */
    private InfoDetailBean.DataBean dataBean;
    private GoLikePresenter goLikePresenter;
    private GoFollowPresenter goFollowPresenter;
    private GoCollectPresenter goCollectPresenter;
    private ArticleCommentListPresenter articleCommentListPresenter;
    private DeleteArticleCommentPresenter deleteArticleCommentPresenter;


    /**
     * Replaced by a new adapter on every showArticleCommentList call; notifyOneAdapter refreshes
     * whichever one is current.
     */
    private ArticleCommentAdapter articleCommentAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    private ArticleCommentPresenter articleCommentPresenter;

    private ScrollView scrollView;
    /**
     * Placeholder image shown over the web page until load progress reaches 100.
     */
    private ImageView ivImage1;

    private WebSettings webSettings;

    /**
     * Reply target for the next comment sent. Both stay 0 until a comment or child reply is
     * tapped, and go back to 0 when the bottom edit bar is tapped. While either is 0, the next
     * send posts a top-level comment.
     */
    private int pid = 0;
    private int to = 0;
    /**
     * Hint from the layout, captured in initViews before any "reply to" hint overwrites it, so
     * llEdit can restore it when the reply target is cleared.
     */
    private CharSequence defaultHint;

    /**
     * Container of the ad banner; showAdsDetail hides it when the ad list is null.
     */
    private RelativeLayout ll_layout;
    private BannerLayout banner;
    private AdsDetailPresenter adsDetailPresenter;

    /**
     * Views and listeners are set up before any presenter is created, so callbacks that arrive
     * later always find their fields assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);

        softKeyBoardListener = new SoftKeyBoardListener(this);
        // A missing extra gives 0, which is still passed on to every request and URL below.
        id = getIntent().getIntExtra("id", 0);

        // initListeners must follow initViews because it registers listeners on the fields
        // initViews assigns; the reverse order would dereference null views.
        initViews();
        initListeners();

        infoDetailPresenter = new InfoDetailPresenter();
        infoDetailPresenter.attachView(this);
        // One of four requests started at creation; the like, follow, collect, delete and comment
        // presenters are only attached here and send nothing until a click.
        infoDetailPresenter.getInfoDetail(id);

        articleCommentCountPresenter = new ArticleCommentCountPresenter();
        articleCommentCountPresenter.attachView(this);
        articleCommentCountPresenter.getArticleCommentCount(id);

        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);

        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);

        goCollectPresenter = new GoCollectPresenter();
        goCollectPresenter.attachView(this);

        articleCommentListPresenter = new ArticleCommentListPresenter();
        articleCommentListPresenter.attachView(this);
        // The same call with the same arguments is repeated after a comment is sent, deleted or
        // changed in the comment dialog, which rebuilds the list through showArticleCommentList.
        articleCommentListPresenter.getArticleComment(id, false);

        deleteArticleCommentPresenter = new DeleteArticleCommentPresenter();
        deleteArticleCommentPresenter.attachView(this);

        articleCommentPresenter = new ArticleCommentPresenter();
        articleCommentPresenter.attachView(this);

        adsDetailPresenter = new AdsDetailPresenter();
        adsDetailPresenter.attachView(this);
        adsDetailPresenter.getAdsDetail("2", id);
    }

    /**
     * Looks up all views by id, saves the input's default hint, configures the WebView and starts
     * loading the article page.
     */
    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);

        ivUserImage = (NiceImageView) findViewById(R.id.ivUserImage);

        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserTime = (TextView) findViewById(R.id.tvUserTime);
        tvFollow = (TextView) findViewById(R.id.tvFollow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llDianZan = (LinearLayout) findViewById(R.id.llDianZan);
        ivGoods = (ImageView) findViewById(R.id.ivGoods);
        tvGoodsCount = (TextView) findViewById(R.id.tvGoodsCount);
        tvSeeCount = (TextView) findViewById(R.id.tvSeeCount);

        webView = (LollipopFixedWebView) findViewById(R.id.webView);

        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        rvComment = (RecyclerView) findViewById(R.id.rvComment);

        rlBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        llEdit = (LinearLayout) findViewById(R.id.llEdit);
        rlDianZan = (RelativeLayout) findViewById(R.id.rlDianZan);
        ivDianZan = (ImageView) findViewById(R.id.ivDianZan);
        tvSupportCount = (TextView) findViewById(R.id.tvSupportCount);
        rlShouCang = (RelativeLayout) findViewById(R.id.rlShouCang);
        ivShouCang = (ImageView) findViewById(R.id.ivShouCang);
        rlComment1 = (RelativeLayout) findViewById(R.id.rlComment1);
        etContent = (EditText) findViewById(R.id.etContent);
        defaultHint = etContent.getHint();
        tvSend = (TextView) findViewById(R.id.tvSend);

        rlShare = (RelativeLayout) findViewById(R.id.rlShare);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ivImage1 = (ImageView) findViewById(R.id.ivImage1);

        ll_layout = (RelativeLayout) findViewById(R.id.ll_layout);
        banner = (BannerLayout) findViewById(R.id.banner);

        // Zoom is turned off in all three settings, so neither pinch nor on-screen controls can
        // rescale the article page.
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // 隐藏缩放插件
        webSettings.setDisplayZoomControls(false);
        // 设置支持js
        webSettings.setJavaScriptEnabled(true);

        // Exposes this activity to the page's JavaScript under the name "Android"; the page
        // reaches it through that name.
        webView.addJavascriptInterface(this, "Android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress may be reported many times. Each value below 100 shows the placeholder
                // again, and reaching 100 hides it and fixes the WebView to screen width.
                if (newProgress == 100) {

                    ivImage1.setVisibility(View.GONE);

                    ViewGroup.LayoutParams param = webView.getLayoutParams();
                    param.width = getResources().getDisplayMetrics().widthPixels;
                    // The width is set to the full screen width, and the height follows the
                    // content.
                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    webView.setLayoutParams(param);

                } else {
                    ivImage1.setVisibility(View.VISIBLE);

                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The id is appended as text to the base address, so id 42 gives
        // UrlConfig.getArticleDetailH5 followed by "42".
        String url = UrlConfig.getArticleDetailH5 + id;
        webView.loadUrl(url);
    }

    /**
     * Every click handler here uses NoDoubleClickListener. The common shape is: network check,
     * then an empty "token" in SpUtil counts as logged out and opens LoginActivity, otherwise the
     * presenter request is sent.
     */
    private void initListeners() {

        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();
            }
        });

        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rlComment1.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                rlComment1.setVisibility(View.GONE);
                rlBottom.setVisibility(View.VISIBLE);
            }
        });

        // Only afterTextChanged does work; it keeps the send button's look and enabled state in
        // step with the trimmed text.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input such as "   " counts as empty, so the send
                // button is disabled for it.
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

        // Tapping the bottom edit bar always starts a top-level comment: the reply target is
        // cleared and the default hint restored before the keyboard opens.
        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pid = 0;
                to = 0;
                etContent.setHint(defaultHint);
                Mutils.showInput(InfoDetailActivity.this, etContent);
            }
        });
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // No request is sent without a token; the user lands on the login screen and
                    // must tap again after logging in.
                    String token = SpUtil.getInstance(InfoDetailActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(InfoDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Nothing changes locally here; the like icon and counts change only when
                        // showSupportResult is called.
                        goLikePresenter.goLike(id, "article", 0,"2");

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
                    String token = SpUtil.getInstance(InfoDetailActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(InfoDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Same request as the in-page like button, so both buttons lead to the
                        // same showSupportResult toggle.
                        goLikePresenter.goLike(id, "article", 0,"2");

                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(InfoDetailActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(InfoDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Taps before the article detail has loaded are ignored, because the
                        // author's user id comes from dataBean.
                        if (dataBean != null) {
                            goFollowPresenter.goFollow(0, dataBean.getUser_id());
                        }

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
                    String token = SpUtil.getInstance(InfoDetailActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(InfoDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // The collect icon changes only when showGoCollect reports back.
                        goCollectPresenter.goCollect("article", id);

                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rlShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // A new dialog is built for each tap; the listener is attached after show and
                // closes the dialog whatever type is chosen.
                ShareDialog shareDialog = new ShareDialog(InfoDetailActivity.this, R.style.Dialog_NoTitle);
                shareDialog.show();
                shareDialog.setShareListener(new ShareDialog.IShare() {
                    @Override
                    public void getShareMode(int type) {
                        // Types 1 and 2 are passed on as the share mode once the article has
                        // loaded. Any other case only closes the dialog. The dialog is dismissed
                        // on every path.
                        if (type == 1 && dataBean != null) {
                            ShareDialogUtils.shareWeChat(1, id, "article", dataBean.getThumb(), dataBean.getTitle(), dataBean.getDesc(), InfoDetailActivity.this);

                        } else if (type == 2 && dataBean != null) {
                            ShareDialogUtils.shareWeChat(2, id, "article", dataBean.getThumb(), dataBean.getTitle(), dataBean.getDesc(), InfoDetailActivity.this);

                        } else {
                            shareDialog.dismiss();
                        }
                        shareDialog.dismiss();
                    }
                });

            }
        });

        // Sends the typed text as a top-level comment or as a reply, depending on the pid/to
        // target set by earlier taps.
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {

                    String token = SpUtil.getInstance(InfoDetailActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(InfoDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Backs up the text watcher: even when the button is enabled,
                        // whitespace-only text shows a toast and sends nothing.
                        if (etContent.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入评论内容");
                        } else {

                            // Both fields must be non-zero for a reply. For example, pid 15 with
                            // to 7 posts a reply to comment 15 addressed to user 7, while pid 15
                            // with to 0 posts a top-level comment.
                            if (pid == 0 || to == 0) {
                                //一级评论
                                articleCommentPresenter.articleComment(id, etContent.getText().toString().trim());
                            } else {
                                //二级评论
                                articleCommentPresenter.articleCommentTwo(id, pid, etContent.getText().toString().trim(), to);

                            }
                            // The keyboard closes as soon as the request is issued, but the text
                            // is cleared only in showCommentResult, so the typed text stays in the
                            // box if no success callback comes.
                            Mutils.closeKeybord(etContent, InfoDetailActivity.this);

                        }

                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    /**
     * Stores the loaded article for the other handlers and fills the header, title, counters and
     * the like, collect and follow states from it.
     */
    @Override
    public void showInfoDetail(InfoDetailBean.DataBean dataBean) {

        this.dataBean = dataBean;

        // The default avatar covers both the loading and the failed case; DiskCacheStrategy.ALL
        // caches both the source and the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)// 正在加载中的图片
                .error(R.mipmap.head_default) // 加载失败的图片
                .priority(Priority.HIGH) // 优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The load is bound to the application context rather than this activity, so Glide ties it
        // to the application lifecycle.
        Glide.with(MyApplication.getInstance().getAppContext())
                .load(dataBean.getOrganization().getAvatar())
                .apply(options)
                .into(ivUserImage);

        tvUserName.setText(dataBean.getOrganization().getName());

        // If the date cannot be parsed, the stack trace is printed and tvUserTime keeps its layout
        // text.
        try {
            tvUserTime.setText(Mutils.strToStr1(dataBean.getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvTitle.setText(dataBean.getTitle());

        // Both like icons get the same image so the page and the bottom bar agree from the first
        // draw.
        if (dataBean.isIs_like()) {
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
            ivGoods.setImageResource(R.mipmap.information_praise_un);

        }
        tvSupportCount.setText(dataBean.getLikes() + "");
        tvGoodsCount.setText(dataBean.getLikes() + "");

        if (dataBean.isIs_collect()) {
            ivShouCang.setImageResource(R.mipmap.bottom_collection_select);
        } else {
            ivShouCang.setImageResource(R.mipmap.bottom_collection_un);
        }

        tvSeeCount.setText(dataBean.getViews() + "");



        // The followed and not-followed looks set here are the same pairs of background, text and
        // colour that showFollowResult switches between.
        if (dataBean.isis_follow()){
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_ccc));
        }else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(getResources().getColor(R.color.colorMain));
        }

    }



    @Override
    public void showArticleCommentCount(int count) {
        // Wraps the count in parentheses, so 12 is shown as "(12)".
        tvCommentCount.setText("(" + count + ")");
    }

    /**
     * The result and num arguments are not read; after the toast, the local like state is flipped.
     * For example, a liked article with 8 likes becomes unliked with 7, and both counters show 7.
     */
    @Override
    public void showSupportResult(String result, int num, String msg) {
        ToastUtils.show(msg);

        if (dataBean.isIs_like()) {
            dataBean.setIs_like(false);
            dataBean.setLikes(dataBean.getLikes() - 1);

            ivDianZan.setImageResource(R.mipmap.information_praise_un);
            ivGoods.setImageResource(R.mipmap.information_praise_un);
            tvSupportCount.setText(dataBean.getLikes() + "");
            tvGoodsCount.setText(dataBean.getLikes() + "");
        } else {
            dataBean.setIs_like(true);
            dataBean.setLikes(dataBean.getLikes() + 1);

            ivDianZan.setImageResource(R.mipmap.information_praise_select);
            ivGoods.setImageResource(R.mipmap.information_praise_select);
            tvSupportCount.setText(dataBean.getLikes() + "");
            tvGoodsCount.setText(dataBean.getLikes() + "");
        }
    }

    /**
     * Shows the message, then flips is_follow and switches the button between its followed and
     * not-followed looks; the result code is not read.
     */
    @Override
    public void showFollowResult(int result, String msg) {
        ToastUtils.show(msg);
        if (dataBean.isis_follow()) {
            dataBean.setIs_follow(false);
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(getResources().getColor(R.color.colorMain));

        } else {
            dataBean.setIs_follow(true);
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_ccc));
        }
    }

    /**
     * Flips is_collect locally after the toast and swaps the collect icon to match; the new state
     * is not re-fetched from the server.
     */
    @Override
    public void showGoCollect(String msg) {
        ToastUtils.show(msg);
        if (dataBean.isIs_collect()) {
            dataBean.setIs_collect(false);
            ivShouCang.setImageResource(R.mipmap.bottom_collection_un);
        } else {
            dataBean.setIs_collect(true);
            ivShouCang.setImageResource(R.mipmap.bottom_collection_select);
        }
    }

    /**
     * Left empty; this screen has no refresh indicator to stop.
     */
    @Override
    public void stopOneRefresh() {

    }

    /**
     * Builds a fresh layout manager and adapter on every call, so each reload replaces the list
     * rather than appending to it. Nested scrolling is off so the list moves with the page's outer
     * ScrollView instead of scrolling on its own.
     */
    @Override
    public void showArticleCommentList(final List<ArticleCommentListBean.DataBeanX.DataBean> data) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvComment.setLayoutManager(linearLayoutManager);

        articleCommentAdapter = new ArticleCommentAdapter(this, data);
        rvComment.setAdapter(articleCommentAdapter);
        rvComment.setNestedScrollingEnabled(false);
        // Handles taps inside a top-level comment: the row (R.id.ll) makes it the reply target,
        // and the more button (R.id.ivMore) opens the comment popup.
        articleCommentAdapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(InfoDetailActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(InfoDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if (view.getId() == R.id.ll) {

                            Mutils.showInput(InfoDetailActivity.this, etContent);
                            // Sets to to the commenter's user id and pid to the comment id. For
                            // example, tapping comment 15 written by user 7 gives pid 15 and to 7,
                            // so the next send calls articleCommentTwo(id, 15, text, 7).
                            etContent.setHint("回复@" + data.get(position).getUserBean().getNickname());
                            to = data.get(position).getUserBean().getId();
                            pid = data.get(position).getId();

                        } else if (view.getId() == R.id.ivMore) {
                            showPopup(data.get(position).getUser_id(), view, data.get(position).getId());

                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // Handles taps inside a comment's nested part: tvCount opens the full thread dialog for
        // the parent comment, and tvComment targets a reply at one child reply's author.
        articleCommentAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View view, int firstPosition, int childPosition) {
                if (Mutils.isNetworkAvailable()) {

                    if (view.getId() == R.id.tvCount) {
                        showCommentDialog(id, data.get(firstPosition).getId(), data.get(firstPosition).getUserBean().getAvatar(), data.get(firstPosition).getUserBean().getNickname(), data.get(firstPosition).getCreated_at(), data.get(firstPosition).getContent(), data.get(firstPosition).getUserBean().getId());

                    } else if (view.getId() == R.id.tvComment) {
                        // Skips the tap when the parent has no child replies. When it does, pid
                        // stays the parent comment's id and only to points at the child reply's
                        // author.
                        if (data.get(firstPosition).getComments() != null && data.get(firstPosition).getComments().size() != 0) {
                            Mutils.showInput(InfoDetailActivity.this, etContent);
                            etContent.setHint("回复@" + data.get(firstPosition).getComments().get(childPosition).getUser().getNickname());
                            to = data.get(firstPosition).getComments().get(childPosition).getUser().getId();
                            pid = data.get(firstPosition).getId();
                        }

                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    @Override
    public void notifyOneAdapter() {
        // Acts on the adapter built by the last showArticleCommentList; it relies on that list
        // having loaded at least once.
        articleCommentAdapter.notifyDataSetChanged();
    }


    /**
     * The popup label depends on whether the comment's author matches the stored "user_id"
     * (default 0): "删除" for the user's own comment, "举报" otherwise. Only mode 1 does anything
     * here, calling the delete request with the comment id and closing the popup.
     */
    private void showPopup(int user_id, View view, final int resourcesId) {
        String str = "";
        if (user_id == SpUtil.getInstance(this).getInt("user_id", 0)) {
            str = "删除";
        } else {
            str = "举报";
        }
        final CommentPopup instance = new CommentPopup(this, str);
        instance.setPopupWindowFullScreen(true);
        instance.showPopupWindow(view);
        instance.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    deleteArticleCommentPresenter.deleteArticleComment(resourcesId);
                    instance.dismiss();
                }
            }
        });
    }

    /**
     * The parameter id is the comment id and shadows the field, so the refresh below uses
     * InfoDetailActivity.this.id to reload comments for the article.
     */
    private void showCommentDialog(int artcile_id, int id, String avatar, String name, String created_at, String content, int uid) {
        ArticleCommentDialog articleCommentDialog = new ArticleCommentDialog(this, R.style.Dialog_NoTitle, artcile_id, id, avatar, name, created_at, content, uid);
        articleCommentDialog.show();
        articleCommentDialog.setIMode(new ArticleCommentDialog.IMode() {
            @Override
            public void getIMode(int i) {
                // The dialog reports 0 to ask for a refresh of the comment list; other values are
                // ignored here.
                if (i == 0) {
                    articleCommentListPresenter.getArticleComment(InfoDetailActivity.this.id, false);
                }
            }
        });
    }

    /**
     * Shows the message and reloads the whole comment list, so a deleted comment drops out of the
     * rebuilt adapter.
     */
    @Override
    public void showResult(String msg) {
        ToastUtils.show(msg);
        articleCommentListPresenter.getArticleComment(id, false);
    }

    /**
     * Clearing the text triggers the text watcher, which disables the send button again. pid and
     * to are left unchanged, so a further send stays a reply to the same target until the edit bar
     * is tapped.
     */
    @Override
    public void showCommentResult() {

        ToastUtils.show("评论成功");
        etContent.setText("");
        articleCommentListPresenter.getArticleComment(id, false);
        articleCommentCountPresenter.getArticleCommentCount(id);
    }


    /**
     * A null list hides the banner container. A non-null list, even an empty one, shows it with a
     * new AdvsAdapter. On tap, link_attr 1 opens another article in a new InfoDetailActivity, 2
     * opens PerformanceDetailActivity and 5 opens MemoryWorkDetailActivity, each passing
     * link_doc_id as the "id" extra; any other value does nothing.
     */
    @Override
    public void showAdsDetail(final List<AdsDetailBean.DataBean> data) {
        if (data == null) {
            ll_layout.setVisibility(View.GONE);
        } else {
            ll_layout.setVisibility(View.VISIBLE);
            AdvsAdapter advsAdapter = new AdvsAdapter(this, data);
            banner.setAdapter(advsAdapter);
            advsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (Mutils.isNetworkAvailable()) {
                        if (data.get(position).getLink_attr() == 1) {
                            Intent intent = new Intent(InfoDetailActivity.this, InfoDetailActivity.class);
                            intent.putExtra("id", data.get(position).getLink_doc_id());
                            startActivity(intent);
                        } else if (data.get(position).getLink_attr() == 2) {
                            Intent intent = new Intent(InfoDetailActivity.this, PerformanceDetailActivity.class);
                            intent.putExtra("id", data.get(position).getLink_doc_id());
                            startActivity(intent);
                        } else if (data.get(position).getLink_attr() == 5) {
                            Intent intent = new Intent(InfoDetailActivity.this, MemoryWorkDetailActivity.class);
                            intent.putExtra("id", data.get(position).getLink_doc_id());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }
            });
        }

    }
}
