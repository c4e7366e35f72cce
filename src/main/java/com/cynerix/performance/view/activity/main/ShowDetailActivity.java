/*
 * Shows one item's detail, with a web page for the body and native views for the cover, title and
 * date range. onCreate reads the id from the intent, and initViews starts loading the page for
 * that id before the presenter is asked for the detail. The presenter answers through
 * showDetailResult, which fills the header views and stores the id that tvShow later sends to
 * JiangJunListActivity.
 */
package com.cynerix.performance.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.ShowDetailBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.ShowDetailIView;
import com.cynerix.performance.presenter.home.ShowDetailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.widget.LollipopFixedWebView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

public class ShowDetailActivity extends BaseActivity implements ShowDetailIView {

    /**
     * id comes from the intent and is 0 if absent; exhid is the id returned in the detail result
     * and stays 0 until that result arrives.
     */
    private int id, exhid;
    private View viewBack;
    private TextView tvShow, tvTitle, tvTime;
    private LollipopFixedWebView webView;
    private WebSettings webSettings;
    private ImageView ivImage1;
    private NestedScrollView scrollView;
    private XCRoundRectImageView ivImage;
    private ShowDetailPresenter showDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);

        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        showDetailPresenter = new ShowDetailPresenter();
        showDetailPresenter.attachView(this);
        showDetailPresenter.getShowDetail(id);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        webView = findViewById(R.id.webView);
        tvShow = findViewById(R.id.tvShow);
        scrollView = findViewById(R.id.scrollView);
        ivImage1 = findViewById(R.id.ivImage1);
        ivImage = findViewById(R.id.ivImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);

        // All zoom is turned off and JavaScript is enabled for the page.
        webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        // This exposes the activity to page scripts under the name Android, and only methods
        // marked @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(this, "Android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page has finished loading: the cover image hides and the WebView is
                // resized to the screen width and the height of its content.
                if (newProgress == 100) {
                    ivImage1.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webView.setLayoutParams(layoutParams);
                } else {
                    // Below 100 the placeholder image stays visible over the page while it loads.
                    ivImage1.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // 加载H5 URL
        String show_detail_url = UrlConfig.getShowDetailH5 + id;
        // The address is the configured base followed by the id, so id 12 appends "12"; the page
        // starts loading before the presenter request is made.
        webView.loadUrl(show_detail_url);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvShow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // If this runs before showDetailResult, the extra sent is 0.
                if (Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(ShowDetailActivity.this, JiangJunListActivity.class);
                    intent.putExtra("exhid", exhid);
                    startActivity(intent);
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showDetailResult(ShowDetailBean.DataBean data) {
        // Stored for the tvShow click, which passes it to the next screen.
        exhid = data.getId();

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(data.getThumb()).apply(requestOptions).into(ivImage);

        tvTitle.setText(data.getTitle());
        // The start and end texts are joined with a spaced dash, as in "start  -  end".
        tvTime.setText(data.getStart_at_f() + "  -  " + data.getEnd_at_f());
    }
}
