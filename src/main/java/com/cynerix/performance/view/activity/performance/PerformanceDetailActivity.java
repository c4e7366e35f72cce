/*
 * Shows one race's detail page. onCreate reads the race id and sends requests for the detail, the
 * comment count and the comment list, and each presenter calls back into the view methods here to
 * fill the header, status buttons, like and collect icons, schedule and comments. The loaded
 * RaceDetailBean.DataBean is kept in bean, and the click handlers that read it return early while
 * it is null. Comment posting relies on the shared fields pid and to: both zero post a top-level
 * comment, both set post a reply. Only for id 13 are a block of eighteen avatar slots and a
 * one-time full-screen popup added, and a WebView loads an H5 page built from the same id.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.info.RongAdapter;
import com.cynerix.performance.adapter.performance.RaceCommentAdapter;
import com.cynerix.performance.adapter.performance.RaceStageAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.bean.home.RongListBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.GoCollectIView;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.home.RongListIView;
import com.cynerix.performance.iView.home.race.RaceCommentCountIView;
import com.cynerix.performance.iView.home.race.RaceCommentIView;
import com.cynerix.performance.iView.home.race.RaceCommentListIView;
import com.cynerix.performance.iView.home.race.RaceDetailIView;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.presenter.home.GoCollectPresenter;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.home.RongListPresenter;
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
import com.cynerix.performance.view.activity.main.FullVideoActivity;
import com.cynerix.performance.view.activity.main.RongUserDetailActivity;
import com.cynerix.performance.view.activity.me.AuthenticationActivity;
import com.cynerix.performance.view.activity.me.MyRaceGroupActivity;
import com.cynerix.performance.view.widget.LollipopFixedWebView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView1;
import com.cynerix.performance.view.widget.dialog.RaceCommentDialog;
import com.cynerix.performance.view.widget.dialog.ShareDialog;
import com.cynerix.performance.view.widget.popup.AuthPopup;
import com.cynerix.performance.view.widget.popup.CommentPopup;
import com.cynerix.performance.view.widget.popup.RongPopup;

import java.text.ParseException;
import java.util.List;

/**
 * Implements eight view interfaces so the presenters created in onCreate can deliver their results
 * to this screen.
 */
public class PerformanceDetailActivity extends BaseActivity implements RaceDetailIView, GoLikeIView, GoCollectIView, RaceCommentCountIView, RaceCommentListIView, RaceCommentIView, ResultIView, RongListIView {
    private View viewBack;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvNowState;
    private TextView tvNowTime;
    private TextView tvChanRiCheng;
    private LinearLayout llRiCheng;
    private LinearLayout llStage;
    private TextView tvBaoMingTime;
    private TextView tvPingShenTime;
    private TextView tvJieGuoTime;
    private ImageView ivImage1;
    private NestedScrollView scrollView;
    private LollipopFixedWebView webView;
    private RecyclerView rvRiCheng;
    private TextView tvCommentCount;
    private RecyclerView rvComment;
    private LinearLayout rlBottom;
    private TextView tvCanSai;
    private TextView tvSignUp;
    private TextView tvOther;
    private LinearLayout llEdit;
    private LinearLayout llDianZan;
    private ImageView ivDianZan;
    private TextView tvSupportCount;
    private LinearLayout llShare;
    private LinearLayout rlComment1;
    private EditText etContent;
    private TextView tvSend;
    private LinearLayout ll;
    private XCRoundRectImageView1 ivImage01;
    private XCRoundRectImageView1 ivImage02;
    private XCRoundRectImageView1 ivImage03;
    private XCRoundRectImageView1 ivImage04;
    private XCRoundRectImageView1 ivImage05;
    private XCRoundRectImageView1 ivImage06;
    private XCRoundRectImageView1 ivImage07;
    private XCRoundRectImageView1 ivImage08;
    private XCRoundRectImageView1 ivImage09;
    private XCRoundRectImageView1 ivImage10;
    private XCRoundRectImageView1 ivImage11;
    private XCRoundRectImageView1 ivImage12;
    private XCRoundRectImageView1 ivImage13;
    private XCRoundRectImageView1 ivImage14;
    private XCRoundRectImageView1 ivImage15;
    private XCRoundRectImageView1 ivImage16;
    private XCRoundRectImageView1 ivImage17;
    private XCRoundRectImageView1 ivImage18;
    private RecyclerView rvRong;
    /**
     * Kept from initViews, where zoom is turned off and JavaScript is turned on before the page
     * loads.
     */
    private WebSettings webSettings;
    private TextView tvGo;
    private RaceDetailPresenter raceDetailPresenter;
    /**
     * Race id from the launching intent's id extra, 0 when the extra is missing. It drives every
     * request, the H5 address and the id-13 special block.
     */
    private int id;
    /**
     * Null until showRaceDetail runs. The like and collect callbacks flip its flags and like count
     * in place, so the icons and the count stay in step without reloading the detail.
     */
    private RaceDetailBean.DataBean bean;
    private LinearLayout llShouCang;
    private ImageView ivShouCang;
    private GoLikePresenter goLikePresenter;
    private GoCollectPresenter goCollectPresenter;
    private RaceStageAdapter raceStageAdapter;
    private RaceCommentCountPresenter raceCommentCountPresenter;
    private RaceCommentListPresenter raceCommentListPresenter;
    private RaceCommentAdapter raceCommentAdapter;
    private RaceCommentPresenter raceCommentPresenter;
    /**
     * Parent comment id for a reply. When it is 0, or when to is 0, tvSend posts a new top-level
     * comment instead of a reply.
     */
    private int pid = 0;
    /**
     * User id of the person being replied to. A comment or child-reply tap sets it, and only the
     * llEdit tap clears it back to 0 together with pid.
     */
    private int to = 0;
    private DeleteRaceCommentPresenter deleteRaceCommentPresenter;
    private SoftKeyBoardListener softKeyBoardListener;
    private LinearLayout llRong;
    private RongAdapter rongAdapter;
    private RongListPresenter rongListPresenter;
    /**
     * Guards the id-13 popup. onWindowFocusChanged calls shoWFullPopup only while this is true,
     * and shoWFullPopup sets it false, so the popup appears once per activity instance.
     */
    private boolean isShow = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. softKeyBoardListener must exist before initListeners registers on
        // it, and rongListPresenter must be attached before initViews, which calls getRongList for
        // id 13. id is read before initViews because the WebView address is built from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongbaozhai_detail);
        softKeyBoardListener=new SoftKeyBoardListener(PerformanceDetailActivity.this);
        // Defaults to 0 when the extra is absent, so the requests below then go out for race 0.
        id=getIntent().getIntExtra("id",0);
        rongListPresenter=new RongListPresenter();
        rongListPresenter.attachView(this);
        initViews();
        initListeners();

        // The remaining presenters are created after the listeners are set up. Their methods run
        // only from clicks or callbacks that happen after onCreate returns, so this order is
        // enough.
        raceDetailPresenter=new RaceDetailPresenter();
        raceDetailPresenter.attachView(this);
        // Starts the detail load. showRaceDetail receives the result, and storing bean there
        // unlocks the guarded click handlers.
        raceDetailPresenter.getRaceDetail(id);
        goLikePresenter=new GoLikePresenter();
        goLikePresenter.attachView(this);
        goCollectPresenter=new GoCollectPresenter();
        goCollectPresenter.attachView(this);
        raceCommentCountPresenter=new RaceCommentCountPresenter();
        raceCommentCountPresenter.attachView(this);
        // The count is fetched only here. showResult(int) displays it in tvCommentCount.
        raceCommentCountPresenter.getRaceCommentCount(id);
        raceCommentListPresenter=new RaceCommentListPresenter();
        raceCommentListPresenter.attachView(this);
        // Every comment-list load in this screen passes false, including the reloads after
        // posting, deleting or closing the thread dialog.
        raceCommentListPresenter.getRaceCommentList(id,false);
        raceCommentPresenter=new RaceCommentPresenter();
        raceCommentPresenter.attachView(this);
        // DeleteRaceCommentPresenter is attached to this same activity, so its outcome arrives
        // through one of the view callbacks below.
        deleteRaceCommentPresenter=new DeleteRaceCommentPresenter();
        deleteRaceCommentPresenter.attachView(this);
    }

    /**
     * Binds every view by id, decides whether the id-13 block is shown, and configures and loads
     * the WebView. It runs after rongListPresenter is attached because it may call getRongList.
     */
    private void initViews() {
        viewBack=findViewById(R.id.viewBack);
        ivImage=findViewById(R.id.ivImage);
        tvTitle=findViewById(R.id.tvTitle);
        tvTime=findViewById(R.id.tvTime);
        tvNowState=findViewById(R.id.tvNowState);
        tvNowTime=findViewById(R.id.tvNowTime);
        tvChanRiCheng=findViewById(R.id.tvChanRiCheng);
        llRiCheng=findViewById(R.id.llRiCheng);
        llStage=findViewById(R.id.llStage);
        tvBaoMingTime=findViewById(R.id.tvBaoMingTime);
        tvPingShenTime=findViewById(R.id.tvPingShenTime);
        tvJieGuoTime=findViewById(R.id.tvJieGuoTime);
        ivImage1=findViewById(R.id.ivImage1);
        scrollView=findViewById(R.id.scrollView);
        webView=findViewById(R.id.webView);
        rvRiCheng=findViewById(R.id.rvRiCheng);
        tvCommentCount=findViewById(R.id.tvCommentCount);
        rvComment=findViewById(R.id.rvComment);
        rlBottom=findViewById(R.id.rlBottom);
        tvCanSai=findViewById(R.id.tvCanSai);
        tvSignUp=findViewById(R.id.tvSignUp);
        tvOther=findViewById(R.id.tvOther);
        llEdit=findViewById(R.id.llEdit);
        llDianZan=findViewById(R.id.llDianZan);
        ivDianZan=findViewById(R.id.ivDianZan);
        tvSupportCount=findViewById(R.id.tvSupportCount);
        llShouCang=findViewById(R.id.llShouCang);
        ivShouCang=findViewById(R.id.ivShouCang);
        llShare=findViewById(R.id.llShare);
        rlComment1=findViewById(R.id.rlComment1);
        etContent=findViewById(R.id.etContent);
        tvSend=findViewById(R.id.tvSend);
        ll=findViewById(R.id.ll);
        ivImage01=findViewById(R.id.ivImage01);
        ivImage02=findViewById(R.id.ivImage02);
        ivImage03=findViewById(R.id.ivImage03);
        ivImage04=findViewById(R.id.ivImage04);
        ivImage05=findViewById(R.id.ivImage05);
        ivImage06=findViewById(R.id.ivImage06);
        ivImage07=findViewById(R.id.ivImage07);
        ivImage08=findViewById(R.id.ivImage08);
        ivImage09=findViewById(R.id.ivImage09);
        ivImage10=findViewById(R.id.ivImage10);
        ivImage11=findViewById(R.id.ivImage11);
        ivImage12=findViewById(R.id.ivImage12);
        ivImage13=findViewById(R.id.ivImage13);
        ivImage14=findViewById(R.id.ivImage14);
        ivImage15=findViewById(R.id.ivImage15);
        ivImage16=findViewById(R.id.ivImage16);
        ivImage17=findViewById(R.id.ivImage17);
        ivImage18=findViewById(R.id.ivImage18);
        rvRong=findViewById(R.id.rvRong);
        tvGo=findViewById(R.id.tvGo);
        llRong=findViewById(R.id.llRong);
        // Only id 13 shows ll and llRong and requests the avatar list. For any other id both stay
        // hidden and no avatar list is requested, so shwoRongList is not reached from here.
        if (id==13){
            ll.setVisibility(View.VISIBLE);
            rongListPresenter.getRongList();
            llRong.setVisibility(View.VISIBLE);
        }else {
            ll.setVisibility(View.GONE);
            llRong.setVisibility(View.GONE);
        }
        // Built-in zoom, pinch zoom and the on-screen zoom buttons are all disabled, so the page
        // keeps its layout scale.
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // JavaScript is enabled so the page's own scripts run inside the WebView.
        webSettings.setJavaScriptEnabled(true);
        // Registers this activity with the page's script under the name Android. Page script can
        // reach only methods that carry the JavascriptInterface annotation.
        webView.addJavascriptInterface(this,"Android");
        // The address is the geth5 prefix with the race id appended as text. For example, id 7
        // gives the prefix followed by 7.
        String url = UrlConfig.geth5+id;
        webView.loadUrl(url);
    }
    /**
     * Does nothing unless id is 13. Otherwise it clears isShow before showing the full-screen
     * popup, so later focus changes do not open it again.
     */
    private void shoWFullPopup() {
        if (id==13){
            isShow = false;
            RongPopup mPopupWindow = new RongPopup(this);
            mPopupWindow.setPopupWindowFullScreen(true);
            // The mode listener is set after showPopupWindow. The popup reports the user's choice
            // later through getMode, so this order still receives it.
            mPopupWindow.showPopupWindow();
            mPopupWindow.setModeListener(new RongPopup.IMode() {
                @Override
                public void getMode(int mode) {
                    // Mode 1 opens FullVideoActivity with a fixed video address in the label
                    // extra. Other modes are ignored, and the popup handles its own dismissal.
                    if (mode==1){
                        Intent intent = new Intent(PerformanceDetailActivity.this, FullVideoActivity.class);
                        intent.putExtra("label","https://media.example/videos/intro.mp4");
                        startActivity(intent);
                    }
                }
            });
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain, including when the user returns from other screens. For ids
        // other than 13, isShow stays true, so shoWFullPopup is entered each time but returns
        // without effect.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus&&isShow){
            shoWFullPopup();
        }
    }
    /**
     * Wires every click, keyboard and text listener. Several handlers check bean, then the
     * network, then a stored login token, and send the user to LoginActivity when the token is
     * empty.
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvGo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Both branches open RongCourseDetailActivity with a fixed id of 13, whatever this
                // screen's own id is. A staged race also passes its current stage id.
                if (bean==null) return;
                if (bean.getRace_data().isIs_stage()){
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongCourseDetailActivity.class);
                    intent.putExtra("id",13);
                    intent.putExtra("stageid",bean.getRace_data().getCurrent_stage_id());
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongCourseDetailActivity.class);
                    intent.putExtra("id",13);
                    startActivity(intent);
                }
            }
        });
        // While the soft keyboard is up, the input bar rlComment1 replaces the bottom action bar,
        // and the reverse happens when the keyboard closes. This swap is what makes the input row
        // visible after Mutils.showInput.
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
                // Keeps tvSend disabled, on a white background with grey text, while the trimmed
                // input is empty, for example three spaces. It turns red and enabled as soon as
                // any non-blank character is present.
                if (etContent.getText().toString().trim().equals("")){
                    tvSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white));
                    tvSend.setTextColor(getResources().getColor(R.color.color_d1));
                    tvSend.setEnabled(false);
                }else {
                    tvSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_send));
                    tvSend.setTextColor(getResources().getColor(R.color.white));
                    tvSend.setEnabled(true);
                }
            }
        });
        tvChanRiCheng.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The button's own label serves as the toggle state: the collapsed label expands
                // and any other text collapses. Staged races show or hide the rvRiCheng stage
                // list, while races without stages show or hide the fixed llStage block.
                if (bean==null) return;
                if (bean.getRace_data().isIs_stage()){
                    if (tvChanRiCheng.getText().toString().trim().equals("查看日程")){
                        // Expanding builds a fresh stage adapter from bean each time, so the list
                        // reflects the currently loaded detail.
                        setRiChengAdapter(true);
                        tvChanRiCheng.setText("收起");
                        tvChanRiCheng.setBackgroundResource(R.drawable.follow_tab);
                        tvChanRiCheng.setTextColor(getResources().getColor(R.color.stage_main));
                    }else {
                        setRiChengAdapter(false);
                        tvChanRiCheng.setText("查看日程");
                        tvChanRiCheng.setBackgroundResource(R.drawable.gray_line);
                        tvChanRiCheng.setTextColor(getResources().getColor(R.color.color_66));
                    }
                }else {
                    // For races without stages, llStage holds the sign-up, review and publish
                    // times that showRaceDetail has already filled in.
                    if (tvChanRiCheng.getText().toString().trim().equals("查看日程")){
                        tvChanRiCheng.setText("收起");
                        tvChanRiCheng.setBackgroundResource(R.drawable.follow_tab);
                        llStage.setVisibility(View.VISIBLE);
                        tvChanRiCheng.setTextColor(getResources().getColor(R.color.stage_main));
                    }else {
                        tvChanRiCheng.setText("查看日程");
                        tvChanRiCheng.setBackgroundResource(R.drawable.gray_line);
                        llStage.setVisibility(View.GONE);
                        tvChanRiCheng.setTextColor(getResources().getColor(R.color.color_66));
                    }
                }
            }
        });
        llEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Starts a top-level comment. It resets the hint and clears pid and to, so tvSend
                // calls raceComment rather than raceCommentTwo.
                etContent.setHint("评论");
                pid=0;to=0;
                Mutils.showInput(PerformanceDetailActivity.this,etContent);
            }
        });
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The request toggles the like on the server. When it returns, showSupportResult
                // flips the local flag and adjusts the count by one.
                if (bean==null) return;
                if (Mutils.isNetworkAvailable()){
                    // An empty stored token means the user is not logged in. The like request is
                    // then skipped and LoginActivity opens instead.
                    if (SpUtil.getInstance(PerformanceDetailActivity.this).getString("token","").equals("")){
                        Intent intent=new Intent(PerformanceDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        goLikePresenter.goLike(id,"race",0,"0");
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llShouCang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same gating as the like button. showGoCollect flips the collect icon once the
                // request returns.
                if (bean==null) return;
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(PerformanceDetailActivity.this).getString("token","").equals("")){
                        Intent intent=new Intent(PerformanceDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        goCollectPresenter.goCollect("race",id);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The share dialog needs bean for the thumb, title and description, so the handler
                // waits for the detail to load.
                if (bean==null) return;
                ShareDialog mDialog=new ShareDialog(PerformanceDetailActivity.this, R.style.Dialog_NoTitle);
                mDialog.show();
                mDialog.setShareListener(new ShareDialog.IShare() {
                    @Override
                    public void getShareMode(int mode) {
                        // Modes 1 and 2 pass that mode number to shareWeChat together with the
                        // race id, the type race, and the thumb, title and description. The dialog
                        // is dismissed after any choice.
                        if (mode==1){
                            ShareDialogUtils.shareWeChat(1,id,"race",bean.getRace().getThumb(),bean.getRace().getTitle(),bean.getRace().getDesc(),PerformanceDetailActivity.this);
                        }else if (mode==2){
                            ShareDialogUtils.shareWeChat(2,id,"race",bean.getRace().getThumb(),bean.getRace().getTitle(),bean.getRace().getDesc(),PerformanceDetailActivity.this);
                        }else {
                            mDialog.dismiss();
                        }
                        mDialog.dismiss();
                    }
                });
            }
        });
        tvSignUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Acts on the label that showRaceDetail chose. The label set at status 2 before
                // sign-up starts sign-up, and the label used for statuses 3 to 7 opens
                // MatchWorksActivity. The status-1 label matches neither, so that tap does nothing
                // beyond the network check.
                if (bean==null) return;
                if (Mutils.isNetworkAvailable()){
                    if (tvSignUp.getText().toString().trim().equals("立即报名")){
                        if (SpUtil.getInstance(PerformanceDetailActivity.this).getString("token","").equals("")){
                            Intent intent=new Intent(PerformanceDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else {
                            //1.判断报名是否需要实名认证
                            if (bean.getRace_data().isIs_sign_need_cert()){
                                // Only is_auth 2 goes on to PerformanceSignUpActivity, and only 0
                                // shows the certification prompt. Any other value leaves the tap
                                // without effect.
                                if (bean.getIs_auth()==2){
                                    Intent intent=new Intent(PerformanceDetailActivity.this, PerformanceSignUpActivity.class);
                                    intent.putExtra("race_id",bean.getRace().getId());
                                    intent.putExtra("stage_id",bean.getRace_data().getCurrent_stage_id());
                                    startActivity(intent);
                                }else if (bean.getIs_auth()==0){
                                    showAuthPopup();
                                }
                            }else {
                                // When no certification is required, sign-up opens directly with
                                // the race id and the current stage id.
                                Intent intent=new Intent(PerformanceDetailActivity.this, PerformanceSignUpActivity.class);
                                intent.putExtra("race_id",bean.getRace().getId());
                                intent.putExtra("stage_id",bean.getRace_data().getCurrent_stage_id());
                                startActivity(intent);
                            }
                        }
                    }else if (tvSignUp.getText().toString().trim().equals("查看参赛作品")){
                        Intent intent=new Intent(PerformanceDetailActivity.this, MatchWorksActivity.class);
                        intent.putExtra("race_id",bean.getRace().getId());
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvOther.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // tvOther is shown only at status 2 for a user who has already signed up. Its
                // label, set in showRaceDetail, decides between viewing the existing entry in
                // MyRaceGroupActivity and signing up for another group.
                if (bean==null) return;
                if (Mutils.isNetworkAvailable()){
                    //1.判断是否登录
                    if (SpUtil.getInstance(PerformanceDetailActivity.this).getString("token","").equals("")){
                        Intent intent=new Intent(PerformanceDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if (tvOther.getText().toString().trim().equals("查看参展信息")){
                            Intent intent=new Intent(PerformanceDetailActivity.this, MyRaceGroupActivity.class);
                            intent.putExtra("race_id",bean.getRace().getId());
                            startActivity(intent);
                        }else if (tvOther.getText().toString().trim().equals("报名其他组别")){
                            Intent intent=new Intent(PerformanceDetailActivity.this, PerformanceSignUpActivity.class);
                            intent.putExtra("race_id",bean.getRace().getId());
                            intent.putExtra("stage_id",bean.getRace_data().getCurrent_stage_id());
                            startActivity(intent);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvCanSai.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // tvCanSai is made visible only at status 2. The tap opens MatchWorksActivity with
                // the stage id as well, and requires the network but no login token.
                if (bean==null) return;
                if (Mutils.isNetworkAvailable()){
                    Intent intent=new Intent(PerformanceDetailActivity.this, MatchWorksActivity.class);
                    intent.putExtra("race_id",bean.getRace().getId());
                    intent.putExtra("stage_id",bean.getRace_data().getCurrent_stage_id());
                    startActivity(intent);
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Needs no bean, so a comment can be sent before the detail has loaded. The input
                // is re-checked here even though the text watcher already disables the button when
                // it is blank.
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(PerformanceDetailActivity.this).getString("token","").equals("")){
                        Intent intent=new Intent(PerformanceDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if (etContent.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入评论内容");
                        }else {
                            // Chooses between a reply and a new comment from pid and to. For
                            // example, after tapping comment 55 written by user 9, pid is 55 and
                            // to is 9, so the text goes out through raceCommentTwo. If either is
                            // 0, raceComment posts a top-level comment.
                            if (pid!=0&&to!=0){
                                raceCommentPresenter.raceCommentTwo(id,pid,etContent.getText().toString().trim(),to);
                            }else {
                                raceCommentPresenter.raceComment(id,etContent.getText().toString().trim());
                            }
                            // Closing the keyboard makes the keyboard listener hide the input bar
                            // and bring back the bottom bar.
                            Mutils.closeKeybord(etContent,PerformanceDetailActivity.this);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showRaceDetail(RaceDetailBean.DataBean bean) {
        // Stored first so that the guarded click handlers and the like and collect callbacks can
        // use it. The rest of the method maps the server state onto the header, the action buttons
        // and the schedule.
        this.bean=bean;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads through the application context, so the request is not tied to this activity's
        // lifecycle. The placeholder is shown while loading and on error.
        Glide.with(MyApplication.getInstance().getAppContext()).load(bean.getRace().getThumb()).apply(options).into(ivImage);
        tvTitle.setText(bean.getRace().getTitle());
        // strToStr1 can throw ParseException. The range is then left unset, and the rest of the
        // screen still fills in.
        try {
            tvTime.setText(Mutils.strToStr1(bean.getRace().getStart_at())+" - "+Mutils.strToStr1(bean.getRace().getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //1.status
        if (bean.getRace_data().getStatus()==1){
            tvSignUp.setText("报名未开始");
            tvSignUp.setTextColor(getResources().getColor(R.color.color_333));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_gray_two);
            tvCanSai.setVisibility(View.GONE);
            tvOther.setVisibility(View.GONE);
        }else if (bean.getRace_data().getStatus()==2){
            tvCanSai.setVisibility(View.VISIBLE);
            //是否已经报名过
            if (bean.isIs_sign()){
                tvSignUp.setVisibility(View.GONE);
                tvOther.setVisibility(View.VISIBLE);
                // Both is_major and is_group must be true to get the view-entry label. If either
                // is false, the other-group sign-up label is used.
                if (bean.getRace_data().isIs_major()&&bean.getRace_data().isIs_group()){
                    tvOther.setText("查看参展信息");
                }else {
                    tvOther.setText("报名其他组别");
                }
            }else {
                tvSignUp.setVisibility(View.VISIBLE);
                tvOther.setVisibility(View.GONE);
                tvSignUp.setText("立即报名");
                tvSignUp.setTextColor(getResources().getColor(R.color.white));
                tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            }
        }else if (bean.getRace_data().getStatus()==3){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        }else if (bean.getRace_data().getStatus()==4){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        }else if (bean.getRace_data().getStatus()==5){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        }else if (bean.getRace_data().getStatus()==6){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        }else if (bean.getRace_data().getStatus()==7){
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setText("查看参赛作品");
            tvSignUp.setTextColor(getResources().getColor(R.color.white));
            tvSignUp.setBackgroundResource(R.drawable.detail_bg_two);
            tvOther.setVisibility(View.GONE);
            tvCanSai.setVisibility(View.GONE);
        }
        //2.点赞
        if (bean.isIs_like()){
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
        }else {
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
        }
        // The empty-string concatenation turns the count into text. Passing a bare int to setText
        // would be treated as a string resource id.
        tvSupportCount.setText(bean.getRace().getLikes()+"");
        //3.收藏
        if (bean.isIs_collect()){
            ivShouCang.setImageResource(R.mipmap.infomation_sc_select);
        }else {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_un);
        }
        //4.是否有赛程
        if (bean.getRace_data().isIs_stage()){
            llStage.setVisibility(View.GONE);
            llRiCheng.setVisibility(View.GONE);
            setRiChengAdapter(false);
        }else {
            //没有赛程
            llStage.setVisibility(View.GONE);
            llRiCheng.setVisibility(View.GONE);
            try {
                // Fills the fixed sign-up, review and publish times. A parse failure stops at that
                // line, leaves the later fields unset, and is only logged.
                tvBaoMingTime.setText(Mutils.strToStr1(bean.getRace_data().getCurrent_sign_start_at())+" - "+Mutils.strToStr1(bean.getRace_data().getCurrent_sign_end_at()));
                tvPingShenTime.setText(Mutils.strToStr1(bean.getRace_data().getCurrent_review_start_at())+" - "+Mutils.strToStr1(bean.getRace_data().getCurrent_review_end_at()));
                tvJieGuoTime.setText(Mutils.strToStr1(bean.getRace_data().getCurrent_publish_start_at()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Maps the status to the stage text. Statuses 3 and 4 share one text and 5 and 6 share
        // another. A status outside 1 to 7 leaves the previous text in place.
        if (bean.getRace_data().getStatus()==1){
            tvNowState.setText("未开始");
        }else if (bean.getRace_data().getStatus()==2){
            tvNowState.setText("展演报名");
        }else if (bean.getRace_data().getStatus()==3||bean.getRace_data().getStatus()==4){
            tvNowState.setText("展演评审");
        }else if (bean.getRace_data().getStatus()==5||bean.getRace_data().getStatus()==6){
            tvNowState.setText("结果公示");
        }else if (bean.getRace_data().getStatus()==7){
            tvNowState.setText("已结束");
        }
        try {
            // Shows the same overall start-to-end range as tvTime, parsed again through strToStr1.
            tvNowTime.setText(Mutils.strToStr1(bean.getRace().getStart_at())+" - "+Mutils.strToStr1(bean.getRace().getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSupportResult(String message,int code,String data) {
        // Ignores message, code and data and flips the local state instead. With is_like false and
        // 10 likes, the liked icon shows with 11. The next call goes back to the unliked icon and
        // 10.
        if (bean.isIs_like()){
            ToastUtils.show("取消点赞成功");
            ivDianZan.setImageResource(R.mipmap.information_praise_un);
            bean.setIs_like(false);
            bean.getRace().setLikes(bean.getRace().getLikes()-1);
            tvSupportCount.setText(bean.getRace().getLikes()+"");
        }else {
            ToastUtils.show("点赞成功");
            ivDianZan.setImageResource(R.mipmap.information_praise_select);
            bean.setIs_like(true);
            bean.getRace().setLikes(bean.getRace().getLikes()+1);
            tvSupportCount.setText(bean.getRace().getLikes()+"");
        }
    }

    @Override
    public void showGoCollect(String message) {
        // Shows the server message, then flips is_collect and the icon the same way as likes.
        // There is no count to adjust.
        ToastUtils.show(message);
        if (bean.isIs_collect()){
            ivShouCang.setImageResource(R.mipmap.infomation_sc_un);
            bean.setIs_collect(false);
        }else {
            ivShouCang.setImageResource(R.mipmap.infomation_sc_select);
            bean.setIs_collect(true);
        }
    }

    @Override
    public void showResult(int count) {
        // Shows the comment total in parentheses; for example, 12 becomes (12).
        tvCommentCount.setText("("+count+")");
    }

    private void showAuthPopup() {
        // The prompt is full screen. Its mode 1 opens AuthenticationActivity, but only after the
        // same network and token checks used elsewhere, and other modes do nothing.
        AuthPopup mPopupWindow = new AuthPopup(this,"此次展演需进行实名认证\n您尚未进行实名认证");
        mPopupWindow.setPopupWindowFullScreen(true);
        mPopupWindow.showPopupWindow();
        mPopupWindow.setModeListener(new AuthPopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(PerformanceDetailActivity.this).getString("token","").equals("")){
                        Intent intent=new Intent(PerformanceDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if (mode==1){
                            Intent intent=new Intent(PerformanceDetailActivity.this, AuthenticationActivity.class);
                            startActivity(intent);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Each expand builds a new adapter from bean's race stage list, so bean must already be
     * loaded. Both callers reach this only after bean is set. Collapsing only hides the list.
     */
    private void setRiChengAdapter(boolean isShow) {
        if (isShow){
            rvRiCheng.setVisibility(View.VISIBLE);
            LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            rvRiCheng.setLayoutManager(manager);
            raceStageAdapter=new RaceStageAdapter(this,bean.getRace_data().getRace_stage());
            rvRiCheng.setAdapter(raceStageAdapter);
            // With nested scrolling off, the outer NestedScrollView scrolls the whole page instead
            // of the list scrolling on its own.
            rvRiCheng.setNestedScrollingEnabled(false);
        }else {
            rvRiCheng.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRaceComment(String message) {
        // After a successful post, the list is reloaded and the input is cleared. Clearing the
        // input also disables tvSend through the text watcher.
        ToastUtils.show("评论成功");
        raceCommentListPresenter.getRaceCommentList(id,false);
        etContent.setText("");
    }

    @Override
    public void showRaceCommentList(List<RaceCommentListBean.DataBeanX.DataBean> list) {
        // Replaces the layout manager and adapter on every load instead of updating them in place.
        // The listeners below capture this list, so positions refer to it until the next load.
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvComment.setLayoutManager(manager);
        raceCommentAdapter=new RaceCommentAdapter(this,list);
        rvComment.setAdapter(raceCommentAdapter);
        rvComment.setNestedScrollingEnabled(false);
        raceCommentAdapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Network first, then the login token, for any tap on a comment row or its more
                // icon.
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(PerformanceDetailActivity.this).getString("token","").equals("")){
                        Intent intent=new Intent(PerformanceDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Tapping a comment row makes the next send a reply to its author: to
                        // becomes the author's user id and pid becomes the comment id.
                        if (view.getId()==R.id.ll){
                            Mutils.showInput(PerformanceDetailActivity.this,etContent);
                            etContent.setHint("回复@"+list.get(position).getUser().getNickname());
                            to=list.get(position).getUser().getId();
                            pid=list.get(position).getId();
                        }else if (view.getId()==R.id.ivMore){
                            showPopup(list.get(position).getUser_id(),view,list.get(position).getId());
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        raceCommentAdapter.setOnChildClickTwoListener(new BaseAdapter1.OnTwoChildClickListener() {
            @Override
            public void onChildTwoClick(View view, int position, int childPosition) {
                if (Mutils.isNetworkAvailable()){
                    // tvCount opens the full thread dialog for the top-level comment. This
                    // listener checks the network but not the login token.
                    if (view.getId()==R.id.tvCount){
                        showCommentDialog(id,list.get(position).getId(),list.get(position).getUser().getAvatar(),list.get(position).getUser().getNickname(),list.get(position).getCreated_at(),list.get(position).getContent(),list.get(position).getUser().getId());
                    }else if (view.getId()==R.id.tvComment&&list.get(position).getComments()!=null&&list.get(position).getComments().size()!=0){
                        Mutils.showInput(PerformanceDetailActivity.this,etContent);
                        etContent.setHint("回复@"+list.get(position).getComments().get(childPosition).getUser().getNickname());
                        to=list.get(position).getComments().get(childPosition).getUser().getId();
                        pid=list.get(position).getId();
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
    /**
     * The id parameter shadows the field, so the reload names PerformanceDetailActivity.this.id
     * explicitly to use the race id. Mode 0 from the dialog reloads the list, and other modes do
     * nothing.
     */
    private void showCommentDialog(int id, int comment_id,String avatar,String nickname,String time,String content,int userId) {
        RaceCommentDialog mCommentDialog=new RaceCommentDialog(this, R.style.Dialog_NoTitle,id,comment_id,avatar,nickname,time,content,userId);
        mCommentDialog.show();
        mCommentDialog.setIMode(new RaceCommentDialog.IMode() {
            @Override
            public void getIMode(int mode) {
                if (mode==0){
                    raceCommentListPresenter.getRaceCommentList(PerformanceDetailActivity.this.id,false);
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Redraws the rows of the current comment adapter without fetching anything from the
        // server.
        raceCommentAdapter.notifyDataSetChanged();
    }

    private void showPopup(int userId,View view,int id) {
        String mLabel;
        // Compares the author with the stored user_id, which defaults to 0, to choose the delete
        // label for the user's own comment and the report label for anyone else's. Here id is the
        // comment id and shadows the race id field.
        if (userId==SpUtil.getInstance(this).getInt("user_id",0)){
            mLabel="删除";
        }else {
            mLabel="举报";
        }
        CommentPopup mPopupWindow = new CommentPopup(this,mLabel);
        mPopupWindow.setPopupWindowFullScreen(true);
        mPopupWindow.showPopupWindow(view);
        mPopupWindow.setModeListener(new CommentPopup.IMode() {
            @Override
            public void getMode(int mode) {
                // Mode 1 closes the popup and requests deletion of that comment id. Other modes
                // leave the popup as it is.
                if (mode==1){
                    mPopupWindow.dismiss();
                    deleteRaceCommentPresenter.deleteRaceComment(id);
                }
            }
        });
    }

    @Override
    public void stopRefresh() {

    }

    /**
     * A null or empty list hides all eighteen slots. Otherwise the slots are filled one to one
     * from positions 0 to 17, so the list needs at least eighteen entries, and entries after the
     * eighteenth are not shown.
     */
    private void setRongAdapter(List<RongListBean.DataBean> list) {
        if (list==null||list.size()==0){
            ivImage01.setVisibility(View.GONE);
            ivImage02.setVisibility(View.GONE);
            ivImage03.setVisibility(View.GONE);
            ivImage04.setVisibility(View.GONE);
            ivImage05.setVisibility(View.GONE);
            ivImage06.setVisibility(View.GONE);
            ivImage07.setVisibility(View.GONE);
            ivImage08.setVisibility(View.GONE);
            ivImage09.setVisibility(View.GONE);
            ivImage10.setVisibility(View.GONE);
            ivImage11.setVisibility(View.GONE);
            ivImage12.setVisibility(View.GONE);
            ivImage13.setVisibility(View.GONE);
            ivImage14.setVisibility(View.GONE);
            ivImage15.setVisibility(View.GONE);
            ivImage16.setVisibility(View.GONE);
            ivImage17.setVisibility(View.GONE);
            ivImage18.setVisibility(View.GONE);
        }else {
            // Uses this activity as Glide's lifecycle owner, unlike the header image, which uses
            // the application context.
            Glide.with(this).load(list.get(0).getImg()).into(ivImage01);
            Glide.with(this).load(list.get(1).getImg()).into(ivImage02);
            Glide.with(this).load(list.get(2).getImg()).into(ivImage03);
            Glide.with(this).load(list.get(3).getImg()).into(ivImage04);
            Glide.with(this).load(list.get(4).getImg()).into(ivImage05);
            Glide.with(this).load(list.get(5).getImg()).into(ivImage06);
            Glide.with(this).load(list.get(6).getImg()).into(ivImage07);
            Glide.with(this).load(list.get(7).getImg()).into(ivImage08);
            Glide.with(this).load(list.get(8).getImg()).into(ivImage09);
            Glide.with(this).load(list.get(9).getImg()).into(ivImage10);
            Glide.with(this).load(list.get(10).getImg()).into(ivImage11);
            Glide.with(this).load(list.get(11).getImg()).into(ivImage12);
            Glide.with(this).load(list.get(12).getImg()).into(ivImage13);
            Glide.with(this).load(list.get(13).getImg()).into(ivImage14);
            Glide.with(this).load(list.get(14).getImg()).into(ivImage15);
            Glide.with(this).load(list.get(15).getImg()).into(ivImage16);
            Glide.with(this).load(list.get(16).getImg()).into(ivImage17);
            Glide.with(this).load(list.get(17).getImg()).into(ivImage18);
            // Each slot opens RongUserDetailActivity with the id of the entry at its own index;
            // slot 1 uses position 0, and so on.
            ivImage01.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(0).getId());
                    startActivity(intent);
                }
            });
            ivImage02.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(1).getId());
                    startActivity(intent);
                }
            });
            ivImage03.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(2).getId());
                    startActivity(intent);
                }
            });
            ivImage04.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(3).getId());
                    startActivity(intent);
                }
            });
            ivImage05.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(4).getId());
                    startActivity(intent);
                }
            });
            ivImage06.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(5).getId());
                    startActivity(intent);
                }
            });
            ivImage07.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(6).getId());
                    startActivity(intent);
                }
            });
            ivImage08.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(7).getId());
                    startActivity(intent);
                }
            });
            ivImage09.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(8).getId());
                    startActivity(intent);
                }
            });
            ivImage10.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(9).getId());
                    startActivity(intent);
                }
            });
            ivImage11.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(10).getId());
                    startActivity(intent);
                }
            });
            ivImage12.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(11).getId());
                    startActivity(intent);
                }
            });
            ivImage13.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(12).getId());
                    startActivity(intent);
                }
            });
            ivImage14.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(13).getId());
                    startActivity(intent);
                }
            });
            ivImage15.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(14).getId());
                    startActivity(intent);
                }
            });
            ivImage16.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(15).getId());
                    startActivity(intent);
                }
            });
            ivImage17.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(16).getId());
                    startActivity(intent);
                }
            });
            ivImage18.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent=new Intent(PerformanceDetailActivity.this, RongUserDetailActivity.class);
                    intent.putExtra("id",list.get(17).getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void showResult(String message) {
        // Shows the server message and reloads the comment list, so any change to the comments
        // becomes visible.
        ToastUtils.show(message);
        raceCommentListPresenter.getRaceCommentList(id,false);
    }

    @Override
    public void shwoRongList(List<RongListBean.DataBean> list) {
        // Passes the avatar list requested for id 13 straight to setRongAdapter, which handles the
        // empty case.
        setRongAdapter(list);
    }
}
