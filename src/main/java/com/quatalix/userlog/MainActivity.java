/*
 * Hosts one WebView with JavaScript on, exposes a WebAppInterface to page scripts as "Android",
 * and loads the bundled index.html asset when created.
 */
package com.quatalix.userlog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class MainActivity extends Activity {
    Handler myHandler = new Handler(Looper.getMainLooper());
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so the first page load already sees the Android object.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        setContentView(webView);
        brows_baslat();
    }

    void brows_baslat() {
        webView.loadUrl("file:///android_asset/index.html");
    }
}
