/*
 * Callers fill the static url, title and openParams before starting this activity. onCreate reads
 * them once, so changing them later does not affect a page that is already open.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The customer-service page: posts openParams to url, under the given title.
 */
public class TuXiaoChaoFeedbackActivity extends AppCompatActivity {
    public static String url;
    public static String title;
    public static String openParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_mywebview);
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // No progress is shown, so the progress area is hidden from the start.
        findViewById(R.id.progress_bar_rl).setVisibility(View.GONE);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // openParams is sent as the POST body, encoded in the platform's default charset. A null
        // value sends an empty body.
        webView.postUrl(url, openParams == null ? new byte[0] : openParams.getBytes());
    }
}
