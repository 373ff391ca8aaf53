/*
 * Reloads each link followed inside a WebView with extra request headers attached. When a page
 * finishes loading, it tells a caller-supplied listener whether the process succeeded or failed by
 * looking for marker words in that page's URL. The listener is fixed at construction.
 */
package com.ixnorel.driver.controllers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WebViewClientController extends WebViewClient {

    /**
     * Implemented by the WebView's owner; its two methods are called only from onPageFinished.
     */
    public interface OnPageFinishedInterface {
        void onProcessSuccess();
        void onProcessFail();
    }

    private final OnPageFinishedInterface onPageFinishedInterface;

    public WebViewClientController(OnPageFinishedInterface onPageFinishedInterface) {
        this.onPageFinishedInterface = onPageFinishedInterface;
    }

    /**
     * Overrides the deprecated String-URL form of this callback, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Map<String, String> extraHeaders;

        // The same literal header values are sent on every navigation; no state of this class or
        // of the request is read into them.
        extraHeaders = new HashMap<>();
        extraHeaders.put("Content-Type", "application/json");
        extraHeaders.put("token", "token");
        extraHeaders.put("userId", "userId");
        extraHeaders.put("personnelId", "personnelId");
        extraHeaders.put("companyId", "companyId");
        extraHeaders.put("companyCode", "companyCode");

        // Loads the URL with the extra headers attached; returning true keeps the
        // WebView from loading it a second time.
        view.loadUrl(url, extraHeaders);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Both checks are case-sensitive substring tests on the whole URL, query included, and run
        // independently. A URL containing both words fires success and then fail, and one
        // containing neither fires nothing.
        if (url.contains("success")) {
            onPageFinishedInterface.onProcessSuccess();
        }
        if (url.contains("fail")) {
            onPageFinishedInterface.onProcessFail();
        }
    }
}
