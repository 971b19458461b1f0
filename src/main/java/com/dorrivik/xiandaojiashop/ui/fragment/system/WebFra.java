/*
 * Shows one web page in a WebView, with the title and the url read from the page's arguments.
 */
package com.dorrivik.xiandaojiashop.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.ui.fragment.TitleFragment;

/**
 * 网页：标题和地址由参数 title、url 给出
 */
public class WebFra extends TitleFragment {

    @Override
    public String getTitleName() {
        // Falls back to an empty title when the title argument is missing.
        return getArguments().getString("title", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(container.getContext());
        // Setting a WebViewClient keeps clicked links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // The url argument passes through OkHttpHelper.serverUrl before it is loaded.
        webView.loadUrl(OkHttpHelper.serverUrl(getArguments().getString("url", "")));
        return webView;
    }
}
