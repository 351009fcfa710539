/*
 * Takes the page URL and title from the intent extras set by startActivity. initViews sets the
 * title text and configures the web view, and initData loads the URL when one was given. A
 * subclass that overrides initData can fetch its address instead and call loadUrl. Back first
 * walks the web view's history, and the view is destroyed with the activity.
 */
package com.pelvilia.CharacterClient.student.examine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page (a notice, a message, an online test) in the X5 web view, under a title.
 * Subclasses that must ask the server for their page call loadUrl themselves.
 */
public class X5WebActivity extends CommonTitleActivity {

    private static final String URL = "url";
    private static final String TITLE = "title";

    protected WebView webView;

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    @Override
    protected int setPageTitle() {
        // No resource title here; the text comes from the TITLE extra in initViews.
        return 0;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra(TITLE);
        // Without a title extra, the title view is left as it is.
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are switched on for pages that need them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(URL);
        // With no URL extra nothing loads, which leaves subclasses free to load their own page.
        if (url != null) {
            loadUrl(url);
        }
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
