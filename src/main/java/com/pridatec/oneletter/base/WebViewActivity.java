/*
 * Shows a web page whose address and heading come from the starting intent's "url" and "title"
 * extras.
 */
package com.pridatec.oneletter.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pridatec.oneletter.R;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
