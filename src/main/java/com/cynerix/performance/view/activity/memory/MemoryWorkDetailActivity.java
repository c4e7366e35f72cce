/*
 * Shows one memory work, picked by the "id" intent extra, with its author, title, images or video,
 * likes, favourites, a sale panel, ads and a comment thread. onCreate attaches one presenter per
 * server call to this activity, which implements every matching view callback, and at once asks
 * for the detail, the comment count and the comment list. The detail callback stores the work in
 * bean, fills the header, picks the image list or the video player, shows or hides the sale panel
 * and only then asks for ads. Like, favourite and follow flip bean's flags locally on success
 * instead of reloading. Comment sends read the reply target held in pid and to, which tapping a
 * comment sets and a successful send clears.
 */
package com.cynerix.performance.view.activity.memory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.cynerix.performance.adapter.info.WorksImageAdapter;
import com.cynerix.performance.bean.home.AdsDetailBean;
import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.bean.memory.NewMemoryWorkDetailBean;
import com.cynerix.performance.iView.device.IsDeviceBindingIView;
import com.cynerix.performance.iView.home.AdsDetailIView;
import com.cynerix.performance.iView.home.GoCollectIView;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.NewMemoryWorkDetailIView;
import com.cynerix.performance.iView.memory.comment.DeleteMemoryWorkCommentIView;
import com.cynerix.performance.iView.memory.comment.MemoryWorkCommentCountIView;
import com.cynerix.performance.iView.memory.comment.MemoryWorkCommentIView;
import com.cynerix.performance.iView.memory.comment.MemoryWorkCommentListIView;
import com.cynerix.performance.presenter.device.IsDeviceBindingPresenter;
import com.cynerix.performance.presenter.home.AdsDetailPresenter;
import com.cynerix.performance.presenter.home.GoCollectPresenter;
import com.cynerix.performance.presenter.home.GoFollowPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.NewMemoryWorkDetailPresenter;
import com.cynerix.performance.presenter.memory.comment.DeleteMemoryWorkCommentPresenter;
import com.cynerix.performance.presenter.memory.comment.MemoryWorkCommentCountPresenter;
import com.cynerix.performance.presenter.memory.comment.MemoryWorkCommentListPresenter;
import com.cynerix.performance.presenter.memory.comment.MemoryWorkCommentPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ShareDialogUtils;
import com.cynerix.performance.utils.SoftKeyBoardListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.activity.screen.SelectDeviceWorkActivity;
import com.cynerix.performance.view.event.PlayMusicEvent;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.SampleCoverVideo;
import com.cynerix.performance.view.widget.dialog.MemoryWorkCommentDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.cynerix.performance.view.widget.popup.CommentPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each presenter created in onCreate calls back through one of these view interfaces, so the
 * activity is the single sink for every network result on this screen.
 */
public class MemoryWorkDetailActivity extends BaseActivity implements NewMemoryWorkDetailIView, MemoryWorkCommentListIView, MemoryWorkCommentCountIView, DeleteMemoryWorkCommentIView, MemoryWorkCommentIView, GoLikeIView, GoCollectIView, GoFollowIView, AdsDetailIView, IsDeviceBindingIView {
    /**
     * Work id read from the intent (0 if the extra is missing); it is reused for the detail,
     * comment, count and favourite requests and passed on to the device-screen page.
     */
    private int id;
    private NewMemoryWorkDetailPresenter newMemoryWorkDetailPresenter;
    /**
     * This stays null until showNewMemoryWorkDetail runs. The pay and device handlers read it
     * without a null check, so they assume the detail has loaded.
     */
    private NewMemoryWorkDetailBean.DataBean bean;
    //////初始化view
    private View viewBack;
    private NiceImageView ivAvatar;
    private TextView tvFollow, tvName, tvTime, tvTitle, tvDesc, tvCommentCount;
    private RecyclerView rvWorks, rvComment;
    private SampleCoverVideo video_item_player;
    private RelativeLayout ll_layout;
    private BannerLayout banner;
    private LinearLayout rlBottom, llEdit, llDianZan, llShouCang, llShare, rlComment1;
    private ImageView ivDianZan, ivShouCang;
    private TextView tvSupportCount;
    private TextView tvSend;
    private EditText etContent;
    private MemoryWorkCommentListPresenter memoryWorkCommentListPresenter;
    private MemoryWorkCommentCountPresenter memoryWorkCommentCountPresenter;
    private SoftKeyBoardListener softKeyBoardListener;
    private DeleteMemoryWorkCommentPresenter deleteWorkCommentPresenter;
    private MemoryWorkCommentPresenter memoryWorkCommentPresenter;
    /**
     * Id of the parent comment being replied to; 0 means a top-level comment. It is set together
     * with to by the comment click handlers in showMemoryWorkComment.
     */
    private int pid = 0;
    /**
     * User id of the person being replied to. A reply is sent only when both pid and to are
     * non-zero; hiding the keyboard does not clear them, so they hold until showCommentResult
     * resets both to 0.
     */
    private int to = 0;
    private GoLikePresenter goLikePresenter;
    private GoCollectPresenter goCollectPresenter;
    private GoFollowPresenter goFollowPresenter;
    private AdsDetailPresenter adsDetailPresenter;
    private RelativeLayout rlSale, rlSale1;
    private TextView tvMoney, tvMoney1, tvPay, tvType;
    private IsDeviceBindingPresenter isDeviceBindingPresenter;
    private ImageView ivIcon;

    /**
     * Order matters: the keyboard listener must exist before initListeners registers on it, and
     * initViews must run before initListeners and before ivIcon is touched at the end. Only
     * detail, count and list are requested here; the other presenters are attached so later clicks
     * and callbacks can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_work_detail);
        softKeyBoardListener = new SoftKeyBoardListener(this);
        // With no extra the id is 0, and all three requests below still go out with that value.
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        newMemoryWorkDetailPresenter = new NewMemoryWorkDetailPresenter();
        newMemoryWorkDetailPresenter.attachView(this);
        // The reply arrives in showNewMemoryWorkDetail, which in turn starts the ads request, so
        // ads always wait for the detail.
        newMemoryWorkDetailPresenter.getNewMemoryWorkDetail(id);

        memoryWorkCommentCountPresenter = new MemoryWorkCommentCountPresenter();
        memoryWorkCommentCountPresenter.attachView(this);
        memoryWorkCommentCountPresenter.getMemoryWorkCommentCount(id);

        memoryWorkCommentListPresenter = new MemoryWorkCommentListPresenter();
        memoryWorkCommentListPresenter.attachView(this);
        memoryWorkCommentListPresenter.getMemoryWorkComment(id);

        // Delete and post presenters are only attached here; they send nothing until the user acts
        // on a comment or presses send.
        deleteWorkCommentPresenter = new DeleteMemoryWorkCommentPresenter();
        deleteWorkCommentPresenter.attachView(this);

        memoryWorkCommentPresenter = new MemoryWorkCommentPresenter();
        memoryWorkCommentPresenter.attachView(this);

        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);

        goCollectPresenter = new GoCollectPresenter();
        goCollectPresenter.attachView(this);

        goFollowPresenter = new GoFollowPresenter();
        goFollowPresenter.attachView(this);

        adsDetailPresenter = new AdsDetailPresenter();
        adsDetailPresenter.attachView(this);

        isDeviceBindingPresenter = new IsDeviceBindingPresenter();
        isDeviceBindingPresenter.attachView(this);
        // An empty stored token means no login, so the device-screen icon is hidden without asking
        // the server; otherwise showIsDeviceBindingResult decides its visibility.
        if (SpUtil.getInstance(this).getString("token", "").equals("")) {
            ivIcon.setVisibility(View.GONE);
        } else {
            isDeviceBindingPresenter.isDeviceBinding();
        }
    }

    /**
     * Binds every view field from activity_memory_work_detail; any handler or callback that runs
     * before this would see null views.
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        tvFollow = findViewById(R.id.tvFollow);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        rvWorks = findViewById(R.id.rvWorks);
        video_item_player = findViewById(R.id.video_item_player);
        ll_layout = findViewById(R.id.ll_layout);
        banner = findViewById(R.id.banner);
        tvCommentCount = findViewById(R.id.tvCommentCount);
        rvComment = findViewById(R.id.rvComment);
        rlBottom = findViewById(R.id.rlBottom);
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
        rlSale = findViewById(R.id.rlSale);
        rlSale1 = findViewById(R.id.rlSale1);
        tvMoney = findViewById(R.id.tvMoney);
        tvMoney1 = findViewById(R.id.tvMoney1);
        tvPay = findViewById(R.id.tvPay);
        tvType = findViewById(R.id.tvType);
        ivIcon = findViewById(R.id.ivIcon);
    }

    /**
     * Wires every click and text handler. Most actions follow the same gate: no network shows a
     * toast, no token opens LoginActivity, otherwise the presenter call is made and its result
     * comes back through a show* callback.
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When the page was opened with flag 1, leaving it posts a PlayMusicEvent on the
                // default EventBus before finishing; onKeyDown does the same for key presses.
                if (getIntent().getIntExtra("flag", 0) == 1) {
                    EventBus.getDefault().post(new PlayMusicEvent());
                }
                finish();
            }
        });
        // While the soft keyboard is up, the input row rlComment1 replaces the bottom action bar
        // rlBottom, and the reverse happens when it hides.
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
            @SuppressLint("ResourceAsColor")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the trimmed text is non-empty, so input of only spaces
                // keeps it grey and disabled. Clearing the text in showCommentResult passes
                // through here and disables it again.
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
                Mutils.showInput(MemoryWorkDetailActivity.this, etContent);
            }
        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The share dialog needs the title, thumb and description from bean, so taps
                // before the detail has loaded do nothing.
                if (bean == null) return;
                ShareDialog sharePicDialog = new ShareDialog(MemoryWorkDetailActivity.this, R.style.Dialog_NoTitle);
                sharePicDialog.show();
                sharePicDialog.setShareListener(new ShareDialog.IShare() {
                    @Override
                    public void getShareMode(int mode) {
                        if (mode == 1) {
                            ShareDialogUtils.shareWeChat(1, bean.getId(), "article", bean.getThumb(), bean.getTitle(), bean.getDesc(), MemoryWorkDetailActivity.this);
                        } else if (mode == 2) {
                            ShareDialogUtils.shareWeChat(2, bean.getId(), "article", bean.getThumb(), bean.getTitle(), bean.getDesc(), MemoryWorkDetailActivity.this);
                        } else {
                            sharePicDialog.dismiss();
                        }
                        sharePicDialog.dismiss();
                    }
                });
            }
        });
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: network, then login, then non-empty text, so a logged-out
                // user with empty text is sent to login rather than shown the empty-content toast.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MemoryWorkDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemoryWorkDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (etContent.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入评论内容");
                    } else {
                        // A top-level comment is posted unless both reply fields are set; for
                        // example pid 12 with to 0 still posts a top-level comment, while pid 12
                        // with to 34 posts a reply under comment 12 addressed to user 34.
                        if (pid == 0 || to == 0) {
                            memoryWorkCommentPresenter.memoryWorkComment(id, etContent.getText().toString().trim());
                        } else {
                            memoryWorkCommentPresenter.memoryWorkCommentTwo(id, pid, etContent.getText().toString().trim(), to);
                        }
                        // The keyboard is closed right after the request is sent, before the
                        // result arrives; the text is cleared only in showCommentResult.
                        Mutils.closeKeybord(etContent, MemoryWorkDetailActivity.this);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MemoryWorkDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemoryWorkDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (bean != null) {
                        // Like is sent with the loaded work's id and the "art_work" type;
                        // showSupportResult flips the icon and count once the server answers.
                        goLikePresenter.goLike(bean.getId(), "art_work", 0, "0");
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llShouCang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MemoryWorkDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemoryWorkDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Favouriting uses the intent id rather than bean, so it can be sent
                        // before the detail has loaded, but showGoCollect then reads bean to flip
                        // the icon.
                        goCollectPresenter.goCollect("art_work", id);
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
                    if (SpUtil.getInstance(MemoryWorkDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemoryWorkDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (bean != null) {
                        // Follow targets the work's author id; showFollowResult toggles the button
                        // text and style.
                        goFollowPresenter.goFollow(0, bean.getUser_id());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        ivAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MemoryWorkDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemoryWorkDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (bean != null) {
                        // If the author is the stored user_id, the user's own memory page opens;
                        // otherwise the other user's page opens. Both receive the author id as
                        // "userId".
                        if (bean.getUser().getId() == SpUtil.getInstance(MemoryWorkDetailActivity.this).getInt("user_id", 0)) {
                            Intent intent = new Intent(MemoryWorkDetailActivity.this, NewMyMemoryActivity.class);
                            intent.putExtra("userId", bean.getUser().getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MemoryWorkDetailActivity.this, NewUserMemoryActivity.class);
                            intent.putExtra("userId", bean.getUser().getId());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // Opens order confirmation with the goods id, title, price and goods type taken from the
        // loaded work; the sale panel holding this button is shown only when the work is on sale.
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MemoryWorkDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemoryWorkDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MemoryWorkDetailActivity.this, ConfirmOrderActivity.class);
                        intent.putExtra("id", bean.getGoods_id());
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("price", bean.getPrice());
                        intent.putExtra("goods_type", bean.getGoods_type());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        // The icon is visible only after showIsDeviceBindingResult reports true. It passes the
        // work id and the screen fields from bean (screen flag, price, goods id, content and
        // title) to the device-selection page.
        ivIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(MemoryWorkDetailActivity.this, SelectDeviceWorkActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("is_screen", bean.isIs_screen());
                intent.putExtra("screen_price", bean.getScreen_price());
                intent.putExtra("screen_goods_id", bean.getScreen_goods_id());
                intent.putExtra("content", bean.getContent());
                intent.putExtra("title", bean.getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * Lays the image URLs out in a vertical list inside the page's scroll view, with nested
     * scrolling off so the outer view does all the scrolling. A tap opens LookBigPicActivity with
     * the whole list and the tapped index.
     */
    private void setWorkImgAdapter(final List<String> imageList) {
        LinearLayoutManager parentManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWorks.setLayoutManager(parentManager);
        WorksImageAdapter imageAdapter = new WorksImageAdapter(this, imageList);
        rvWorks.setAdapter(imageAdapter);
        rvWorks.setNestedScrollingEnabled(false);
        imageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The cast needs the list to be an ArrayList at runtime; putExtra then stores it
                // as a Serializable extra under "uri".
                ArrayList<String> url_list = (ArrayList<String>) imageList;
                Intent intent = new Intent(MemoryWorkDetailActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", url_list);
                intent.putExtra("pos", pos);
                startActivity(intent);
            }
        });
    }

    /**
     * Configures the embedded GSY player for one video: touch gestures off, no play-while-caching,
     * no auto-rotation and no full-screen animation. The thumbnail is loaded twice, once into a
     * separate ImageView used as the thumb view and once as the cover image at the end, with
     * zhanweitu as the placeholder.
     */
    private void setVideo(String thumb, String url) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(thumb).into(imageView);
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        gsyVideoOption.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag("MemoryWorkDetailActivity")
                .setMapHeadData(header)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        video_item_player.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // In full screen, the first extra callback argument is cast to String and
                        // shown as the title of the current player.
                        video_item_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(video_item_player);
        //隐藏title
        video_item_player.getTitleTextView().setVisibility(View.GONE);
        //设置返回键
        video_item_player.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(video_item_player);
            }
        });
        video_item_player.loadCoverImage(thumb, R.mipmap.zhanweitu);
    }

    /**
     * A new colour span is built on each call; the title's @-mention prefix is its only user.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(this, R.color.stage_blue));
    }

    /**
     * @param video 方向监听，根据视频尺寸，以及是否主动横向竖向来处理相应的全屏
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer video) {
        // A new OrientationUtils is created on each tap; resolveByClick handles the orientation
        // before the player switches to window full screen, with the action bar and status bar
        // flags both true.
        OrientationUtils orientationUtils = new OrientationUtils(this, video_item_player);
        orientationUtils.resolveByClick();
        video.startWindowFullscreen(this, true, true);
    }

    /**
     * The popup label depends on whether the comment author is the logged-in user ("删除") or
     * someone else ("举报"). Mode 1 sends the delete request and closes the popup; any other mode
     * leaves it open.
     */
    private void showPopup(final int userId, View view, final int commentId) {
        String content = "";
        if (userId == SpUtil.getInstance(this).getInt("user_id", 0)) {
            content = "删除";
        } else {
            content = "举报";
        }
        final CommentPopup popup = new CommentPopup(this, content);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow(view);
        popup.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    deleteWorkCommentPresenter.deleteMemoryWorkComment(commentId);
                    popup.dismiss();
                }
            }
        });
    }

    /**
     * Runs after every comment-list load, including reloads after posting, deleting or closing the
     * thread dialog, and each time builds a new layout manager and adapter around the given list.
     * Child clicks on R.id.ll set up a reply to that comment, R.id.ivMore opens the popup,
     * R.id.tvCount opens the full thread dialog and R.id.tvComment replies inside a nested reply.
     */
    @Override
    public void showMemoryWorkComment(final List<ArticleCommentListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager infoRequestManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(infoRequestManager);
        ArticleCommentAdapter articleCommentAdapter = new ArticleCommentAdapter(this, list);
        rvComment.setAdapter(articleCommentAdapter);
        rvComment.setNestedScrollingEnabled(false);
        articleCommentAdapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int pos) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MemoryWorkDetailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MemoryWorkDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (view.getId() == R.id.ll) {
                            Mutils.showInput(MemoryWorkDetailActivity.this, etContent);
                            etContent.setHint("回复@" + list.get(pos).getUserBean().getNickname());
                            // Replying to a top-level comment sets to to that comment's author and
                            // pid to the comment itself, e.g. comment 12 by user 34 gives pid 12
                            // and to 34, which send then posts as a second-level reply.
                            to = list.get(pos).getUserBean().getId();
                            pid = list.get(pos).getId();
                        } else if (view.getId() == R.id.ivMore) {
                            showPopup(list.get(pos).getUser_id(), view, list.get(pos).getId());

                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        articleCommentAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View view, int pos, int pos3) {
                if (Mutils.isNetworkAvailable()) {
                    // This branch checks only the network, not the login token, so the thread
                    // dialog opens for logged-out users too.
                    if (view.getId() == R.id.tvCount) {
                        showCommentDialog(id, list.get(pos).getId(), list.get(pos).getUserBean().getAvatar(), list.get(pos).getUserBean().getNickname(), list.get(pos).getCreated_at(), list.get(pos).getContent(), list.get(pos).getUserBean().getId());
                    } else if (view.getId() == R.id.tvComment) {
                        // Replies inside a thread keep pid as the top-level comment and set to to
                        // the nested reply's author at index pos3; a comment with null or empty
                        // replies is ignored.
                        if (list.get(pos).getComments() != null && list.get(pos).getComments().size() != 0) {
                            Mutils.showInput(MemoryWorkDetailActivity.this, etContent);
                            etContent.setHint("回复@" + list.get(pos).getComments().get(pos3).getUser().getNickname());
                            to = list.get(pos).getComments().get(pos3).getUser().getId();
                            pid = list.get(pos).getId();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Opens the thread dialog for one comment. When the dialog reports mode 0, only the comment
     * list is reloaded, not the count.
     */
    private void showCommentDialog(int artId, int commentId, String portrait, String nickName, String time, String content, int userId) {
        final MemoryWorkCommentDialog commentDialog = new MemoryWorkCommentDialog(this, R.style.Dialog_NoTitle, artId, commentId, portrait, nickName, time, content, userId);
        commentDialog.show();
        commentDialog.setIMode(new MemoryWorkCommentDialog.IMode() {
            @Override
            public void getIMode(int mode) {
                if (mode == 0) {
                    memoryWorkCommentListPresenter.getMemoryWorkComment(id);
                }
            }
        });
    }

    @Override
    public void showCount(int count) {
        // Shows the count in parentheses, e.g. 5 becomes "(5)".
        tvCommentCount.setText("(" + count + ")");
    }

    /**
     * After a successful delete, both the list and the count are fetched again so the header
     * matches the rebuilt list.
     */
    @Override
    public void showDeleteMemoryWorkCommentResult() {
        ToastUtils.show("删除作品成功");
        memoryWorkCommentListPresenter.getMemoryWorkComment(id);
        memoryWorkCommentCountPresenter.getMemoryWorkCommentCount(id);
    }

    /**
     * A successful post clears the reply target so the next send is top-level again, empties the
     * input, then refreshes the list and the count.
     */
    @Override
    public void showCommentResult() {
        ToastUtils.show("评论成功");
        pid = 0;
        to = 0;
        etContent.setText("");
        memoryWorkCommentListPresenter.getMemoryWorkComment(id);
        memoryWorkCommentCountPresenter.getMemoryWorkCommentCount(id);
    }

    /**
     * The server response is not reread. The local flag is flipped and the count moved by one,
     * e.g. liked with 7 likes becomes unliked with 6, and an unliked 7 becomes liked with 8. bean
     * must have loaded, since it is read directly.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showSupportResult(String id, int goodOrCommentId, String msg) {
        ToastUtils.show(msg);
        if (bean.isIs_likes()) {
            bean.setIs_likes(false);
            bean.setLikes(bean.getLikes() - 1);
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
            tvSupportCount.setText(bean.getLikes() + "");
        } else {
            bean.setIs_likes(true);
            bean.setLikes(bean.getLikes() + 1);
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
            tvSupportCount.setText(bean.getLikes() + "");
        }
    }

    /**
     * Flips only the local favourite flag and icon; no favourite count is kept.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showGoCollect(String msg) {
        ToastUtils.show(msg);
        if (bean.isIs_collect()) {
            bean.setIs_collect(false);
            ivShouCang.setImageResource(R.mipmap.infomation_sc_un);
        } else {
            bean.setIs_collect(true);
            ivShouCang.setImageResource(R.mipmap.infomation_sc_select);
        }
    }

    /**
     * Toggles the local follow flag, then switches the button between "+关注" with follow_line and
     * colorMain, and "已关注" with gray_line and color_ccc.
     */
    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void showFollowResult(int id, String msg) {
        ToastUtils.show(msg);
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

    /**
     * A null list hides the ad area; any non-null list shows it and fills the banner.
     */
    @Override
    public void showAdsDetail(final List<AdsDetailBean.DataBean> list) {
        if (list == null) {
            ll_layout.setVisibility(View.GONE);
        } else {
            ll_layout.setVisibility(View.VISIBLE);
            AdvsAdapter bannerTuanAdapter = new AdvsAdapter(this, list);
            banner.setAdapter(bannerTuanAdapter);
            bannerTuanAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if (Mutils.isNetworkAvailable()) {
                        // Banner targets are picked by link_attr: 1 opens an info article, 2 a
                        // performance, 5 another instance of this activity for that work id; 3 and
                        // any other value do nothing.
                        if (list.get(pos).getLink_attr() == 1) {
                            Intent intent = new Intent(MemoryWorkDetailActivity.this, InfoDetailActivity.class);
                            intent.putExtra("id", list.get(pos).getLink_doc_id());
                            startActivity(intent);
                        } else if (list.get(pos).getLink_attr() == 2) {
                            Intent intent = new Intent(MemoryWorkDetailActivity.this, PerformanceDetailActivity.class);
                            intent.putExtra("id", list.get(pos).getLink_doc_id());
                            startActivity(intent);
                        } else if (list.get(pos).getLink_attr() == 3) {
                        } else if (list.get(pos).getLink_attr() == 5) {
                            Intent intent = new Intent(MemoryWorkDetailActivity.this, MemoryWorkDetailActivity.class);
                            intent.putExtra("id", list.get(pos).getLink_doc_id());
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }
            });
        }
    }

    /**
     * Entry point once the detail arrives: it stores bean for the click handlers and toggle
     * callbacks, then fills every section and finally starts the ads request.
     */
    @Override
    public void showNewMemoryWorkDetail(final NewMemoryWorkDetailBean.DataBean bean) {
        this.bean = bean;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)//图片加载出来前，显示的图片
                .error(R.mipmap.head_default)//图片加载失败后，显示的图片
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(bean.getUser().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(bean.getUser().getNickname());
        try {
            // If the date cannot be parsed, the stack trace is printed and the time view keeps its
            // previous text.
            tvTime.setText(Mutils.strToStr1(bean.getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvDesc.setText(bean.getDesc());
        // With mentions, each nickname gets an "@" prefix, names are joined by commas and the
        // title follows after a space. For example, nicknames x1 and x2 with title Trip give
        // "@x1,@x2 Trip", and the blue span covers the first 7 characters.
        if (bean.getAt_arr() == null || bean.getAt_arr().size() == 0) {
            tvTitle.setText(bean.getTitle());
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bean.getAt_arr().size(); i++) {
                // This writes the "@" back into bean's mention list, so the stored nicknames keep
                // the prefix afterwards.
                bean.getAt_arr().get(i).setNickname("@" + bean.getAt_arr().get(i).getNickname());
                stringBuffer.append(bean.getAt_arr().get(i).getNickname() + ",");
            }
            // Removes the trailing comma left by the loop; the list is known to be non-empty here,
            // so there is always one to remove.
            String str = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
            String str1 = str + " " + bean.getTitle();
            SpannableString spannableTitle = new SpannableString(str1);
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            // A fully transparent highlight keeps the title from flashing a colour when tapped
            // under LinkMovementMethod.
            tvTitle.setHighlightColor(0x00000000);
            spannableTitle.setSpan(getBlueSpan(), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableTitle);
        }
        if (bean.isIs_follow()) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            // The initial follow style uses detail_bg_other and stage_main for "+关注" and gray_line
            // with stage_9a for "已关注".
            tvFollow.setTextColor(getResources().getColor(R.color.stage_9a));
        } else {
            tvFollow.setText("+关注");
            tvFollow.setBackgroundResource(R.drawable.detail_bg_other);
            tvFollow.setTextColor(getResources().getColor(R.color.stage_main));
        }
        // Work types 1 and 2 treat content as a list of image URLs parsed by Mutils.getListStr;
        // any other type treats content as one video URL, with thumb as its cover.
        if (bean.getWork_type() == 1 || bean.getWork_type() == 2) {
            rvWorks.setVisibility(View.VISIBLE);
            video_item_player.setVisibility(View.GONE);
            setWorkImgAdapter(Mutils.getListStr(bean.getContent()));
        } else {
            rvWorks.setVisibility(View.GONE);
            video_item_player.setVisibility(View.VISIBLE);
            setVideo(bean.getThumb(), bean.getContent());
        }
        /////点赞
        if (bean.isIs_likes()) {
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
        }
        tvSupportCount.setText(bean.getLikes() + "");
        //收藏
        if (bean.isIs_collect()) {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_select);
        } else {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_un);
        }
        if (bean.isIs_sale()) {
            rlSale.setVisibility(View.VISIBLE);
            rlSale1.setVisibility(View.VISIBLE);
            // The price is shown with two decimals after "￥", e.g. 12.5 becomes "￥12.50";
            // String.format with no locale uses the device's default, which may change the decimal
            // separator.
            tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(bean.getPrice())));
            tvMoney1.setText("￥" + String.format("%.2f", Double.valueOf(bean.getPrice())));
            // Goods type 1 is labelled a physical work and 2 a virtual work; any other value
            // leaves tvType with its layout text.
            if (bean.getGoods_type() == 1) {
                tvType.setText("【实体作品】");
            } else if (bean.getGoods_type() == 2) {
                tvType.setText("【虚拟作品】");
            }
        } else {
            rlSale.setVisibility(View.GONE);
            rlSale1.setVisibility(View.GONE);
        }
        // Ads are requested with position "5" and the loaded work's id; the result lands in
        // showAdsDetail.
        adsDetailPresenter.getAdsDetail("5", bean.getId());
    }

    /**
     * Pauses and releases every GSY video so playback stops once the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void showIsDeviceBindingResult(boolean isScreen) {
        // The device-screen icon shows only when the server reports a bound device.
        if (isScreen) {
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Any key, not just back, posts the PlayMusicEvent when flag is 1; the key then gets the
     * default handling, which for back finishes the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getIntent().getIntExtra("flag", 0) == 1) {
            EventBus.getDefault().post(new PlayMusicEvent());
        }
        return super.onKeyDown(keyCode, event);
    }
}
