/*
 * Tab that shows a web page. newInstance stores two strings in the fragment arguments, and
 * initAllMembersView copies them into fields. initView then sets up the WebView and loads mParam1
 * when it is present.
 */
package com.cynerix.performance.view.fragment.memory;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynerix.performance.R;
import com.cynerix.performance.view.fragment.base.BaseFragment;

/**
 * 展演详情的网页标签页：加载 newInstance 给出的地址（param1）。
 */
public class RongOneFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private WebView webView;

    public static RongOneFragment newInstance(String param1, String param2) {
        RongOneFragment fragment = new RongOneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments both fields stay null, and initView then loads no page.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View rootView) {
        webView = rootView.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that pages needing scripts and local storage
        // work inside the tab.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links stay inside the tab.
        webView.setWebViewClient(new WebViewClient());
        if (mParam1 != null) {
            webView.loadUrl(mParam1);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rong_one;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the parent tears down the view, and a new one is found
        // in the next initView.
        webView.destroy();
        super.onDestroyView();
    }
}
