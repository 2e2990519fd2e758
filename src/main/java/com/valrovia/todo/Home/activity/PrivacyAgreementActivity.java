/*
 * Shows the privacy agreement as a remote web page in a WebView under a titled toolbar with a back
 * icon. The toolbar is padded for the status bar.
 */
package com.valrovia.todo.Home.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.valrovia.todo.R;

import app.base.BaseActivity;
import app.listener.ClickListener;
import app.toolkit.ToolbarUtil;

public class PrivacyAgreementActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
//    顶部导航
    public Toolbar toolbar;
    //    内容，使用WebView来呈现
    public WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.setTitle("隐私协议");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // ClickListener is given 18 and this activity; the number selects the handler.
        toolbar.setNavigationOnClickListener(new ClickListener(18, this));
        webView = findViewById(R.id.webView);
        // The page is fetched over the network each time the screen opens; nothing is cached here.
        webView.loadUrl("https://www.todo-app.example/app/timer/private.html");
        // The background is set from the light theme colour whatever theme is active.
        webView.setBackgroundColor(getResources().getColor(R.color.md_theme_light_background));
    }
}
