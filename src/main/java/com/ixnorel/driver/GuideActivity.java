/*
 * Loads a guide page into a WebView; its address is a base URL from a JVM system property, or a
 * fixed default when that property is unset, followed by a fixed path.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the guide page in a WebView.
 */
public class GuideActivity extends BaseActivity{

    private WebView mGuideWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        init();
    }

    private void init() {
        mGuideWebView = findViewById(R.id.training_webview);
        String link = System.getProperty("courier.api", "https://api.courier-app.example/") + "v1.0/exam/guide";
        mGuideWebView.loadUrl(link);
    }
}
