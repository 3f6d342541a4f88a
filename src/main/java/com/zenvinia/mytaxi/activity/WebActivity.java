/*
 * Loads a fixed agreement page into a web view with JavaScript enabled, and shows an up button in
 * the action bar.
 */
package com.zenvinia.mytaxi.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.util.Settings;

import javax.inject.Inject;

public class WebActivity extends BaseActivity {

    private WebView webView;

    @Inject
    Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.web_activity);

        webView = (WebView) findViewById(R.id.wv1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url = "https://ridehail.example/agreement/";

        webView.loadUrl(url);

        // The title comes from the caller's TITLE extra; when that extra is absent, the action bar
        // title is left as it was.
        String title = getIntent().getStringExtra("TITLE");
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public int getActionBarTitle() {
        return R.string.app_name;
    }
}
