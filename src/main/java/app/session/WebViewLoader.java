/*
 * Defers loading a URL into a WebView until run is called.
 */
package app.session;

import android.webkit.WebView;

public class WebViewLoader implements Runnable {
    public final WebView webView;
    public final String url;

    public WebViewLoader(SessionErrorListener errorListener, WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        // Android expects WebView calls on the thread that owns the view, so post this runnable
        // there.
        webView.loadUrl(url);
    }
}
