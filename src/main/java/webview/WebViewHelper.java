/*
 * Switches on JavaScript for the given WebView when it is off, and wraps the WebView in a
 * WebViewEngine stored as the engine.
 */
package webview;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import webengine.WebViewEngine;

public class WebViewHelper extends WebViewBase {

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewHelper(final WebView wv) {
        if (wv != null && !wv.getSettings().getJavaScriptEnabled())
            wv.getSettings().setJavaScriptEnabled(true);
        this.engine = new WebViewEngine(wv);
    }
}
