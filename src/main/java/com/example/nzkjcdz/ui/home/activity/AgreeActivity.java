/*
 * Reads both extras from the starting intent in onCreate and loads the page into the layout's
 * single WebView.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.nzkjcdz.R;

/**
 * 协议页 (用户协议、隐私协议): 标题为 extra "title", 网页为 extra "url"。
 */
public class AgreeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient, link taps would open an outside browser; setting one keeps
        // navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
