/*
 * Shows the terms of service: a WebView loads the "system/terms" page under the app's API base
 * URL, and the action bar takes the terms title.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixnorel.driver.singletons.VelbenoApp;

public class TermsServiceActivity extends BaseActivity {

    private WebView mTermsWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_service);

        getSupportActionBar().setTitle(getString(R.string.terms_of_service));

        init();
    }

    private void init() {
        mTermsWebView = findViewById(R.id.terms_webview);
        // The URL is built by plain concatenation, so VelbenoApp.URL_API needs its trailing
        // separator for the path to join correctly.
        mTermsWebView.loadUrl(VelbenoApp.URL_API + "system/terms");
    }
}
