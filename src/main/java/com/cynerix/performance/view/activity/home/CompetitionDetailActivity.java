/*
 * Shows one competition's details. The page body loads into a web view from UrlConfig.detail plus
 * the "id" extra. The header fields come from the presenter's reply in showCompetitionDetail. That
 * reply also decides whether the sign-up controls are visible and sets is_need_auth. The sign-up
 * click reads is_need_auth to choose between the certification screen and the enrollment form. A
 * result with request and result code both 100 fetches the details again.
 */
package com.cynerix.performance.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.CompetitionDetailIView;
import com.cynerix.performance.presenter.home.CompetitionDetailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.attestation.CompetitionCertificationActivity;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.LollipopFixedWebView;

public class CompetitionDetailActivity extends BaseActivity implements CompetitionDetailIView {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvState;
    private TextView tvMoney;


    private LollipopFixedWebView webView;
    private WebSettings webSettings;

    private TextView tvSignUp;
    /**
     * Competition id from the "id" extra. It is passed unchanged to the presenter and to both
     * sign-up screens, so a missing extra travels on as null.
     */
    private String id;

    private View viewBack;
    private ImageView ivImage;
    private LinearLayout llOther;

    private CompetitionDetailPresenter competitionDetailPresenter;
    /**
     * Stays false until showCompetitionDetail copies it from the reply, so a sign-up tap before
     * the reply arrives takes the enrollment-form branch.
     */
    private boolean is_need_auth = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_detail);
        id = getIntent().getStringExtra("id");
        initViews();
        initListeners();


        // The view is attached before the request is made, so the presenter has a target for
        // showCompetitionDetail when the reply comes back.
        competitionDetailPresenter = new CompetitionDetailPresenter();
        competitionDetailPresenter.attachView(this);
        competitionDetailPresenter.getCompetitionDetail(id);


    }


    private void initViews() {
        this.viewBack = (View) findViewById(R.id.viewBack);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvState = (TextView) findViewById(R.id.tvState);
        tvMoney = (TextView) findViewById(R.id.tvMoney);

        this.webView = (LollipopFixedWebView) findViewById(R.id.webView);
        this.tvSignUp = (TextView) findViewById(R.id.tvSignUp);

        this.ivImage = (ImageView) findViewById(R.id.ivImage);

        llOther = (LinearLayout) findViewById(R.id.llOther);


        //获取到WebSettings对象
        webSettings = webView.getSettings();
        //设置是否显示缩放内置控件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setDisplayZoomControls(false);

        //设置支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);

        // Exposes this activity to page scripts as the global object "Android". Only methods
        // marked @JavascriptInterface are reachable from script.
        webView.addJavascriptInterface(this, "Android");//JS交互

        // The extra is appended to the base URL as text, so a base of ".../detail/" with id "42"
        // gives ".../detail/42".
        String loadUrl = UrlConfig.detail + getIntent().getStringExtra("id");
        webView.loadUrl(loadUrl);

    }


    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CompetitionDetailActivity.this.finish();
            }
        });

        tvSignUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Network is checked before anything else; when offline only a toast ("please
                // check your network settings") is shown.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(CompetitionDetailActivity.this).getString("token", "");
                    // An empty stored token means no logged-in user, so the user is sent to log in
                    // instead of signing up.
                    if (token.equals("")) {
                        Intent intent = new Intent(CompetitionDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {

                        if (is_need_auth) {
                            Intent intent = new Intent(CompetitionDetailActivity.this, CompetitionCertificationActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("flag", "1");
                            startActivity(intent);
                        } else {
                            // Flag "1" marks a new enrollment. Every personal field is sent as an
                            // empty string, so the form opens blank.
                            Intent intent = new Intent(CompetitionDetailActivity.this, EnrollInfoActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("flag", "1");
                            intent.putExtra("realname", "");
                            intent.putExtra("id_card", "");
                            intent.putExtra("sex", "");
                            intent.putExtra("birth", "");
                            intent.putExtra("local", "");
                            intent.putExtra("nation", "");
                            intent.putExtra("photo", "");
                            intent.putExtra("phone", "");
                            intent.putExtra("address", "");
                            intent.putExtra("id_card_front", "");
                            intent.putExtra("id_card_back", "");
                            startActivity(intent);
                        }


                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }


            }
        });

    }


    @Override
    public void showCompetitionDetail(CompetitionDetailBean.DataBean dataBean) {
        if (dataBean != null) {
            // Saved for the sign-up click handler, which reads it later.
            is_need_auth = dataBean.isIs_need_auth();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu);
            Glide.with(this).load(dataBean.getMobile_img()).apply(options).into(ivImage);
            tvTitle.setText(dataBean.getTitle());
            // Start and end are joined with "至" ("to"), e.g. "2 至 9".
            tvTime.setText(dataBean.getStart_time() + "  至  " + dataBean.getEnd_time());
            tvState.setText(dataBean.getStage_title());

            // The sign-up button and llOther appear or hide together, driven only by whether
            // enrollment is open.
            if (dataBean.isIs_open_enroll()){
                tvSignUp.setVisibility(View.VISIBLE);
                llOther.setVisibility(View.VISIBLE);
            }else {
                tvSignUp.setVisibility(View.GONE);
                llOther.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100 before the details are requested again; the new reply then
        // repaints the header through showCompetitionDetail.
        if (requestCode == 100 && resultCode == 100) {
            competitionDetailPresenter.getCompetitionDetail(id);
        }
    }
}
