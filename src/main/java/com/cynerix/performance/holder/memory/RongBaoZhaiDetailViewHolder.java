/*
 * Shows a web page inside a list row. init finds the WebView, turns zooming and its controls off,
 * and enables JavaScript. It then registers this holder for page scripts and loads a detail URL.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;

import com.cynerix.performance.R;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.LollipopFixedWebView;

import java.util.List;

public class RongBaoZhaiDetailViewHolder extends BaseViewHolder{

    private Activity activity;
    private List<String> list;
    private View itemView;
    private LollipopFixedWebView webView;

    private WebSettings webSettings;

    public RongBaoZhaiDetailViewHolder(Activity activity, View itemView, List<String> list){
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(int position) {
        webView = (LollipopFixedWebView) itemView.findViewById(R.id.webView);
        webSettings = webView.getSettings();
        //缩放操作
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件
        webSettings.setSupportZoom(false); //支持缩放。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        //其他细节操作
        webSettings.setJavaScriptEnabled(true); //支持js
        // Page scripts reach this holder object through the global name "Android".
        webView.addJavascriptInterface(this, "Android");
        // The URL is UrlConfig.getRaceDetailH5 with "1" appended, so the page loaded is the same
        // whatever position or list holds.
        webView.loadUrl(UrlConfig.getRaceDetailH5 + "1");
    }
}
