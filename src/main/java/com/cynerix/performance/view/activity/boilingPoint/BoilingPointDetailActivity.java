/*
 * Shows one post, identified by the "id" intent extra. Its body is loaded into a WebView from the
 * "url" extra, while presenters fetch the post's metadata and its comment pages and report back
 * through the view methods below. Six presenters are created and attached to this activity in
 * onCreate. Every like, follow, favourite, comment or praise result ends with a fresh getDetail
 * call, so showBoilingPointDetail is the one place that redraws counts and toggle icons. The
 * metadata is kept in the bean field, which sharing and the praise screen read. Account actions
 * check the stored "token" string and open the login screen when it is empty.
 */
package com.cynerix.performance.view.activity.boilingPoint;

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
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.boilingPoint.CommentAdapter;
import com.cynerix.performance.adapter.boilingPoint.ZsAvatarAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointCommentBean;
import com.cynerix.performance.bean.boilingPoint.BoilingPointDetailBean;
import com.cynerix.performance.iView.boilingPoint.BoilingPointCommentIView;
import com.cynerix.performance.iView.boilingPoint.BoilingPointDetailIView;
import com.cynerix.performance.iView.boilingPoint.BoilingPointSupportIView;
import com.cynerix.performance.iView.boilingPoint.CollectionsIView;
import com.cynerix.performance.iView.boilingPoint.CommentIView;
import com.cynerix.performance.iView.boilingPoint.SubscribesIView;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointCommentPresenter;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointDetailPresenter;
import com.cynerix.performance.presenter.boilingPoint.BoilingPointSupportPresenter;
import com.cynerix.performance.presenter.boilingPoint.CollectionsPresenter;
import com.cynerix.performance.presenter.boilingPoint.CommentPresenter;
import com.cynerix.performance.presenter.boilingPoint.SubscribesPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SoftKeyBoardListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.LollipopFixedWebView;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Implements six view interfaces, one for each presenter kind, so each presenter reports back to
 * this screen. The fields below are the widgets found in initViews, plus the presenters and ids
 * that the listeners and callbacks share.
 */
public class BoilingPointDetailActivity extends BaseActivity implements BoilingPointDetailIView, BoilingPointCommentIView, CommentIView, BoilingPointSupportIView, SubscribesIView, CollectionsIView {

    private View viewBack;
    private SmartRefreshLayout rl_refresh;
    private TextView tvTitle, tvUserName, tvUserTime, tvFollow, tvCommentCount, tvSupportCount, tvCommentCount1, tvCount, tvZanShang, tvSend;
    private NiceImageView ivUserImage;
    private RelativeLayout rlDianZan, rlShouCang, rlComment, rlShare, rlComment1, rlBottom;
    private LinearLayout llEdit;
    private RecyclerView ivAvatar;
    private ImageView ivImage, ivDianZan, ivShouCang;
    private RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    private ZsAvatarAdapter zsAvatarAdapter;
    private BoilingPointDetailPresenter boilingPointDetailPresenter;
    private BoilingPointCommentPresenter boilingPointCommentPresenter;
    private CommentPresenter commentPresenter;
    /**
     * id is the post id from the intent, 0 when the extra is absent, and is passed to every
     * presenter request. site_id is the author site's id. It is only set by showBoilingPointDetail
     * and is sent with the follow request, so it stays 0 until the first detail response.
     */
    private int id, site_id;
    private BoilingPointSupportPresenter boilingPointSupportPresenter;
    private EditText etContent;
    private SoftKeyBoardListener softKeyBoardListener;
    private SubscribesPresenter subscribesPresenter;
    private CollectionsPresenter collectionsPresenter;
    private LollipopFixedWebView webView;
    private WebSettings webSettings;
    private NestedScrollView scrollView;
    /**
     * Latest post metadata from the detail presenter. It is null until the first response and
     * replaced on each reload; share and praise do nothing while it is null.
     */
    private BoilingPointDetailBean.DataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boiling_point_detail);
        // Created before initListeners, which registers its show and hide callback.
        softKeyBoardListener = new SoftKeyBoardListener(this);
        id = getIntent().getIntExtra("id", 0);
        // Views must be found before listeners are attached and before the WebView settings are
        // read, because webView is only assigned inside initViews.
        initViews();
        initListeners();
        boilingPointDetailPresenter = new BoilingPointDetailPresenter();
        boilingPointDetailPresenter.attachView(this);
        // The detail and the first comment page are requested at once. The other presenters are
        // only attached here and are used later by the click handlers.
        boilingPointDetailPresenter.getDetail(id);
        boilingPointCommentPresenter = new BoilingPointCommentPresenter();
        boilingPointCommentPresenter.attachView(this);
        boilingPointCommentPresenter.getBoilingPointComment(id, false);
        commentPresenter = new CommentPresenter();
        commentPresenter.attachView(this);
        boilingPointSupportPresenter = new BoilingPointSupportPresenter();
        boilingPointSupportPresenter.attachView(this);
        subscribesPresenter = new SubscribesPresenter();
        subscribesPresenter.attachView(this);
        collectionsPresenter = new CollectionsPresenter();
        collectionsPresenter.attachView(this);

        // Zoom is turned off in all three forms: built-in controls, zoom support and the on-screen
        // buttons. JavaScript is enabled, and this activity is registered for page scripts as the
        // object named Android.
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "Android");
        //页面加载完成后隐藏占位图并调整WebView尺寸
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the placeholder image is hidden, and the WebView is sized to the
                // screen width with wrap-content height, so the outer scroll view scrolls the
                // whole page. Any lower progress value, including a later reload, shows the
                // placeholder again.
                if (newProgress == 100) {
                    ivImage.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webView.setLayoutParams(params);
                } else {
                    ivImage.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The page is loaded only after the chrome client is set, so the first progress events
        // reach the placeholder logic.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    /**
     * Looks up every widget that the listeners and callbacks use. Pull-to-refresh is turned off,
     * so the refresh layout only offers load-more for comment pages.
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = findViewById(R.id.rl_refresh);
        scrollView = findViewById(R.id.scrollView);
        rl_refresh.setEnableRefresh(false);
        tvTitle = findViewById(R.id.tvTitle);
        ivImage = findViewById(R.id.ivImage);
        ivUserImage = findViewById(R.id.ivUserImage);
        tvUserName = findViewById(R.id.tvUserName);
        tvUserTime = findViewById(R.id.tvUserTime);
        tvFollow = findViewById(R.id.tvFollow);
        webView = findViewById(R.id.webView);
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

    /**
     * Most handlers put their work in NoDoubleClickListener.onNoDoubleClick. Network actions check
     * connectivity first and show the no-network toast when it is down, then check the token
     * before calling a presenter.
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Both the edit hint bar and the comment icon open the keyboard on etContent. The keyboard
        // listener below then swaps in the input row.
        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Mutils.showInput(BoilingPointDetailActivity.this, etContent);
            }
        });
        rlComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Mutils.showInput(BoilingPointDetailActivity.this, etContent);
            }
        });
        // While the keyboard is up, the input row rlComment1 replaces the bottom action bar.
        // Hiding the keyboard brings the bar back and hides the input row again.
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
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is disabled and greyed whenever the trimmed text is empty, so a field of
                // only spaces counts as empty. Any other character enables it with the red style.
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
        // Reaching the end requests the next comment page. In the code shown, finishLoadMore is
        // only called from stopRefresh, so the loading footer stays until the presenter calls that
        // method.
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                boilingPointCommentPresenter.getBoilingPointCommentMore(id);
            }
        });
        // Like sends type "1", this post id and 0 to the support presenter. showSupportResult then
        // shows the returned message and reloads the detail, which redraws the like icon and
        // count.
        rlDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(BoilingPointDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(BoilingPointDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        boilingPointSupportPresenter.support("1", id, 0);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Follow sends site_id, which showBoilingPointDetail fills in. A click before the detail
        // arrives therefore sends 0.
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(BoilingPointDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(BoilingPointDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        subscribesPresenter.subscribes(site_id);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Favourite sends only the post id. The result text comes back through showCollections,
        // which reloads the detail to update the star icon.
        rlShouCang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(BoilingPointDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(BoilingPointDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        collectionsPresenter.collections(id);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Checks run in this order: network, then empty text (a toast asks for content), then
        // login. The trimmed text is posted. showCommentResult later clears the field and reloads
        // both the comments and the detail.
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (etContent.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入评论内容");
                    } else {
                        if (SpUtil.getInstance(BoilingPointDetailActivity.this).getString("token", "").equals("")) {
                            Intent intent = new Intent(BoilingPointDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            commentPresenter.addComment(id, etContent.getText().toString().trim());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The dialog opens at once. The chosen mode is only acted on once bean is loaded, and
        // every path closes the dialog. Modes other than 1 and 2 just close it.
        rlShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                final ShareDialog dialog = new ShareDialog(BoilingPointDetailActivity.this, R.style.Dialog_NoTitle);
                dialog.show();
                dialog.setShareListener(new ShareDialog.IShare() {
                    @Override
                    public void getShareMode(int mode) {
                        // Without metadata there is no title, description or thumbnail to pass, so
                        // the dialog closes without sharing.
                        if (bean == null) {
                            dialog.dismiss();
                            return;
                        }
                        if (mode == 1) {
                            // The first thumbnail is sent when the list is non-empty, otherwise
                            // null. Modes 1 and 2 differ only in the first argument.
                            ShareDialogUtils.shareWeChat(1, bean.getId(), bean.getThumbs() != null && bean.getThumbs().size() != 0 ? bean.getThumbs().get(0) : null, bean.getTitle(), bean.getDesc(), BoilingPointDetailActivity.this);
                        } else if (mode == 2) {
                            ShareDialogUtils.shareWeChat(2,  bean.getId(), bean.getThumbs() != null && bean.getThumbs().size() != 0 ? bean.getThumbs().get(0) : null, bean.getTitle(), bean.getDesc(), BoilingPointDetailActivity.this);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        // Praise opens PraiseActivity with the author's name, logo and gift count, a fixed state
        // value and the post id. It waits for a result under request code 10000. If no bean is
        // loaded yet, the click is ignored after the login check.
        tvZanShang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(BoilingPointDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(BoilingPointDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (bean != null) {
                        Intent intent = new Intent(BoilingPointDetailActivity.this, PraiseActivity.class);
                        intent.putExtra("site_name", bean.getSite_name());
                        intent.putExtra("site_logo", bean.getSite_logo());
                        intent.putExtra("gift_count", bean.getGift_count());
                        intent.putExtra("state", "information_admire");
                        intent.putExtra("id", id);
                        startActivityForResult(intent, 10000);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Called on the first load and after every action result. It overwrites bean and site_id and
     * redraws every field, so the toggles always show the latest response rather than local
     * changes.
     */
    @Override
    public void showBoilingPointDetail(BoilingPointDetailBean.DataBean bean) {
        this.bean = bean;
        site_id = bean.getSite_id();
        tvTitle.setText(bean.getTitle());
        // The author logo shows the same default image while loading and when loading fails.
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(this)
                .load(bean.getSite_logo())
                .apply(options1)
                .into(ivUserImage);
        tvUserName.setText(bean.getSite_name());
        tvUserTime.setText(bean.getPublish_at());
        // The follow button switches text, colour and background between the followed and
        // not-followed styles.
        if (bean.isIs_subscribe()) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(getResources().getColor(R.color.color_red));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.gray_line_red));
        } else {
            tvFollow.setText("关注");
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            tvFollow.setBackground(getResources().getDrawable(R.drawable.button_follow));
        }
        if (bean.isIs_support()) {
            ivDianZan.setImageResource(R.mipmap.yidainzhan);
        } else {
            ivDianZan.setImageResource(R.mipmap.weidianzan);
        }
        // A zero count hides the badge instead of showing 0. For example, 0 supports hides
        // tvSupportCount and 12 shows "12". The reply badge below works the same way, while
        // tvCommentCount always shows the count in parentheses, such as "(0)".
        if (bean.getSupports() == 0) {
            tvSupportCount.setVisibility(View.GONE);
        } else {
            tvSupportCount.setVisibility(View.VISIBLE);
            tvSupportCount.setText(bean.getSupports() + "");
        }
        if (bean.isIs_collect()) {
            ivShouCang.setImageResource(R.mipmap.shoucang_yellow);
        } else {
            ivShouCang.setImageResource(R.mipmap.shoucang_gray);
        }
        if (bean.getReply_count() == 0) {
            tvCommentCount1.setVisibility(View.GONE);
        } else {
            tvCommentCount1.setVisibility(View.VISIBLE);
            tvCommentCount1.setText(bean.getReply_count() + "");
        }
        tvCommentCount.setText("(" + bean.getReply_count() + ")");
        // A null or empty admirer list hides the avatar row. Otherwise each call builds a new
        // horizontal layout manager and adapter. Nested scrolling is off so the row does not take
        // scroll events from the outer scroll view.
        if (bean.getAdmires() == null || bean.getAdmires().size() == 0) {
            ivAvatar.setVisibility(View.GONE);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ivAvatar.setLayoutManager(manager);
            zsAvatarAdapter = new ZsAvatarAdapter(BoilingPointDetailActivity.this, bean.getAdmires());
            ivAvatar.setAdapter(zsAvatarAdapter);
            ivAvatar.setNestedScrollingEnabled(false);
        }
        // The gift count is always shown, including 0, unlike the support and reply badges.
        tvCount.setText(bean.getGift_count() + "");
    }

    /**
     * Each call builds a new vertical layout manager and adapter around the given list, replacing
     * the previous one. This happens on the first load and after a new comment. Nested scrolling
     * is off so the comments scroll with the page.
     */
    @Override
    public void showCommentResult(List<BoilingPointCommentBean.DataBeanX.DataBean> dataBeans) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(BoilingPointDetailActivity.this, dataBeans);
        rvComment.setAdapter(commentAdapter);
        rvComment.setNestedScrollingEnabled(false);
    }

    /**
     * Redraws the current adapter after its list has changed. commentAdapter is only assigned in
     * showCommentResult, so that method must have run first.
     */
    @Override
    public void notifyAdapter() {
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the load-more footer started by onLoadMore.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishLoadMore();
    }

    /**
     * After a successful comment, clearing the text also disables Send through the text watcher.
     * The first comment page and the detail are both requested again, so the new comment and the
     * reply count appear.
     */
    @Override
    public void showCommentResult() {
        ToastUtils.show("评论成功");
        etContent.setText("");
        boilingPointCommentPresenter.getBoilingPointComment(id, false);
        boilingPointDetailPresenter.getDetail(id);
    }

    /**
     * The id parameter hides the field of the same name, so the post id is read through the
     * activity reference to reload this post.
     */
    @Override
    public void showSupportResult(String type, int id, String info) {
        ToastUtils.show(info);
        boilingPointDetailPresenter.getDetail(BoilingPointDetailActivity.this.id);
    }

    @Override
    public void showSubscribesResult(String result) {
        ToastUtils.show(result);
        boilingPointDetailPresenter.getDetail(BoilingPointDetailActivity.this.id);
    }

    @Override
    public void showCollections(String result) {
        ToastUtils.show(result);
        boilingPointDetailPresenter.getDetail(BoilingPointDetailActivity.this.id);
    }

    /**
     * Opens login and clears the stored token. Later account actions then see an empty token and
     * go to login as well.
     */
    @Override
    public void show401() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        SpUtil.getInstance(this).putString("token", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request code and result code that are both 10000 trigger a reload. This refreshes
        // the gift count and admirer avatars after the praise screen closes.
        if (requestCode == 10000 && resultCode == 10000) {
            boilingPointDetailPresenter.getDetail(id);
        }
    }
}
