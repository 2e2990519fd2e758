/*
 * Opens the public ICP filing lookup site in a WebView under a toolbar with a back arrow.
 */
package com.valrovia.todo.Home.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.valrovia.todo.R;

import base.BaseActivity;

public class ICPActivity extends BaseActivity {
    /**
     * Null until onCreate finds it in the inflated layout.
     */
    public WebView webView = null;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    public final boolean showBackArrow() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        webView = findViewById(R.id.webView);
        String url = "https://beian.miit.gov.cn";
        webView.loadUrl(url);
        // The background is set from the tranparent color resource, so the activity's background
        // shows behind the page.
        webView.setBackgroundColor(getResources().getColor(R.color.tranparent));
    }
}
