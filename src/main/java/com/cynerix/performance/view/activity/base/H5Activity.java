/*
 * Shows one web page in a WebView, titled and addressed by the Intent extras, with JavaScript and
 * DOM storage on and the page fitted to the screen width. Back steps through the page history
 * before closing the screen, while the header back view closes it at once.
 */
package com.cynerix.performance.view.activity.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;

/**
 * 网页页面：加载 Intent 里的 "url"，标题为 "title"（协议、政策、入门指南、证书等）。
 */
public class H5Activity extends BaseActivity {

    private View viewBack;
    private TextView tvTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        initViews();
        initListeners();

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing title shows an empty header; a missing url leaves the page blank.
        tvTitle.setText(title == null ? "" : title);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode scales a page laid out for a wider screen down
        // to the view's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Zoom is off, so pinch gestures do not rescale the page.
        webSettings.setSupportZoom(false);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, then leaves the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources when the screen closes.
        webView.destroy();
        super.onDestroy();
    }
}
