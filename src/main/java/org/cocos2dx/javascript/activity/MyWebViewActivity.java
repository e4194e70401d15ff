/*
 * Shows one web page full-screen below a custom title bar, with a back button that closes the
 * screen. Callers pass the page address and the heading in the intent extras "url" and "title".
 * onCreate binds the views, configures the WebView, then loads the page. When the heading is
 * exactly "意见反馈", the page is sent a POST form instead of a plain GET, and the class's own
 * WebViewClient is installed. An inner chrome client hides the loading overlay once progress
 * passes 60.
 */
package org.cocos2dx.javascript.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.StatusBarUtil;
import org.cocos2dx.javascript.Util;

public class MyWebViewActivity extends AppCompatActivity {


    /**
     * These three fields stay null until ButterKnife.bind runs in onCreate, and unbinding sets
     * them back to null.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_bar_rl)
    RelativeLayout progress;

    /**
     * This client is installed only in the feedback branch, and both overrides defer to the
     * superclass behaviour.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书错误时交由默认处理（取消加载）
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // The superclass returns false, so the WebView itself loads every link followed inside
            // this client.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    };

    /**
     * This only works after binding, because it dereferences the bound webView.
     */
    public WebSettings getSettings() {
        return webView.getSettings();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_mywebview);
        // This must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // This local variable shadows the TextView field, so the heading text is set through
        // this.title.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        this.title.setText(title);
        WebSettings webSettings = getSettings();

        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);


        //其他细节操作
        webSettings.setAllowFileAccess(true); //设置可以访问文件


        //WebView的缩放和双击缩放不可用
        webSettings.setBuiltInZoomControls(false);
        //是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        //关闭 application cache 功能
        webSettings.setAppCacheEnabled(false);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置显示缩放按钮
        webSettings.setBuiltInZoomControls(true);

        // Of the zoom settings, the later call with true wins, so pinch zoom stays on while
        // setDisplayZoomControls(false) below hides the on-screen buttons.
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        // A secure page may load no resource over plain HTTP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The check is strict, so API 21 itself keeps the platform default mixed-content mode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // This replaces the earlier true, so the effective value is false.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);        //设置是否允许webview使用JS的window.open方法打开新的窗口

        // 调节布局
        webSettings.setUseWideViewPort(true);
        // 页面自动调节
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 是否显示控制缩放工具
        webSettings.setDisplayZoomControls(false);

        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // WebView 支持DOM storage API
        webSettings.setDomStorageEnabled(true);
        // 启动数据库存储
        webSettings.setDatabaseEnabled(true);
        // 媒体播放无需用户手势
        webSettings.setMediaPlaybackRequiresUserGesture(false);



        // 修改文字大小
        // 设置webview文字的大小百分比,默认为100%
        webSettings.setTextZoom(100);

        // The heading doubles as a mode switch: only an exact match with this string takes the
        // POST path.
        if (title.equals("意见反馈")){
            String openid ="tuxiaocao"+"_"+ Util.getLocalDataS(this,"oaid","");
            // The form body is URL-style key=value pairs joined by '&'; the openid is built from
            // the value stored under the key "oaid".
            String postData = "nickname=游客&avatar=https://txc.qq.com/static/desktop/img/products/def-product-logo.png&openid="+openid;

            // postUrl sends the bytes as the POST body, and getBytes() encodes them with the
            // platform default charset.
            webView.postUrl(url, postData.getBytes());
            webView.setWebViewClient(mWebViewClient);

        }else {
            //设置content的具体网址
            webView.loadUrl(url);
        }

        // The chrome client is set in both branches, so the progress overlay is hidden for GET and
        // POST loads alike.
        webView.setWebChromeClient(new MyWebChromeClient());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown, and the field is cleared to
        // drop the reference.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is wired to this handler.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * This class is non-static so it can reach the activity's progress field.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // For example, a progress of 61 hides the overlay, while 60 leaves it visible; once
            // hidden, it is never shown again.
            if (newProgress > 60) {
                progress.setVisibility(View.GONE);
            }
        }
    }

}
