/*
 * Shows the user agreement as a remote web page in a WebView. The toolbar is padded for the status
 * bar and its navigation click is wired to a shared handler.
 */
package com.valrovia.todo.Home.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.ClickByKind2;
import com.valrovia.todo.R;

import app.base.BaseActivity;
import app.toolkit.ToolbarUtil;

public class UserAgreementActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
//    内容，使用WebView来呈现
    public WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);

        // No navigation icon is set in code, so the layout must provide one for this click to have
        // a target.
        toolbar.setNavigationOnClickListener(new ClickByKind2(16, this));
        webView = findViewById(R.id.webView);
        webView.loadUrl("https://www.todo-app.example/app/timer/user.html");
        // The background is always the light theme colour, even in dark mode.
        webView.setBackgroundColor(getResources().getColor(R.color.md_theme_light_background));
    }
}
