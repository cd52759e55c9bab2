/*
 * Web page screen that loads the URL from the "from" extra with JavaScript and DOM storage
 * enabled. http and https links stay inside the WebView; any other scheme goes to the system as an
 * ACTION_VIEW intent, with a toast if no app can open it. The back arrow and back key both step
 * back through page history before closing, and the WebView is destroyed with the activity.
 */
package com.ralleza.checksafety.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cloud.common.mvp.BasePresenter;
import com.cloud.widget.RxToast;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;

/**
 * 网页页面：加载 extra "from" 的地址，返回时先退网页历史
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the web page itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // alipays:// 等链接交给对应的应用
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    RxToast.normal("未安装对应的应用");
                }
                // true stops the WebView from loading the non-web URL, whether or not an app
                // opened it.
                return true;
            }
        });
        Bundle extras = getIntent().getExtras();
        // Missing extras or an empty "from" leave a blank page instead of failing.
        String url = extras == null ? null : extras.getString("from");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The page makes no requests, so it has no presenter.
        return null;
    }

    @Override
    public void initListeners() {
        findViewById(R.id.iv_left).setOnClickListener(v -> goBack());
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // The null check covers a back press before the WebView field was set; the screen then
        // just closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; the null check covers a screen that ended before the
        // field was set.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
