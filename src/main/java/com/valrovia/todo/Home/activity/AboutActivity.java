/*
 * Shows a static about screen. setupData looks up the version label and five buttons, and onCreate
 * then pads the toolbar, sets its back icon and writes a fixed version string. It also attaches
 * listeners from the speech package to the toolbar and to every button. Three listener classes
 * each serve two views and tell them apart only by the int passed to their constructor.
 */
package com.valrovia.todo.Home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

import app.base.BaseActivity;
import app.toolkit.ToolbarUtil;
import speech.AboutAgreementClickListener;
import speech.AboutClickListener;
import speech.AboutQqClickListener;

public class AboutActivity extends BaseActivity {
    /**
     * Passed as the selector for the toolbar's back listener. It equals 0, the same value the
     * buttons pass inline.
     */
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------View声明区---------------------------------------------------*/
//    顶部导航栏
    public Toolbar toolbar;
    //    显示版本的文本控件
    public TextView versionText;
    //    加入QQ群按钮
    public TextView joinQQGroupButton;
    //    开源库按钮
    public TextView openSourceButton;
    //    联系我们按钮
    public TextView contactUsButton;
    //    用户服务协议按钮
    public MaterialButton userAgreementButton;
    //    隐私协议按钮
    public MaterialButton privacyAgreementButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public final void setupData() {
        //        找到需要操作的控件
        versionText = findViewById(R.id.tv_version);
        joinQQGroupButton = findViewById(R.id.btn_joinQQGroup);
        openSourceButton = findViewById(R.id.btn_openSource);
        contactUsButton = findViewById(R.id.btn_contactUs);
        userAgreementButton = findViewById(R.id.btn_userAgreement);
        privacyAgreementButton = findViewById(R.id.btn_privacyAgreement);
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The views used below are assigned in setupData, so this line relies on the base class
        // having called setupData during super.onCreate.
        super.onCreate(savedInstanceState);
//        初始化顶部导航栏
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // AboutClickListener is built with 0 here and with 1 for the contact button, so changing
        // either number reroutes that click.
        toolbar.setNavigationOnClickListener(new AboutClickListener(this, DEFAULT_VALUE));
        //        版本文本控件显示版本号
        versionText.setText("version 1.7.0");
        // The int in each listener picks its action: 0 on open source and QQ group, 1 on user
        // agreement and privacy agreement. Swapping a number swaps the behaviour between the
        // paired buttons.
        openSourceButton.setOnClickListener(new AboutAgreementClickListener(this, 0));
        joinQQGroupButton.setOnClickListener(new AboutQqClickListener(this, 0));
        contactUsButton.setOnClickListener(new AboutClickListener(this,1));
        userAgreementButton.setOnClickListener(new AboutAgreementClickListener(this, 1));
        privacyAgreementButton.setOnClickListener(new AboutQqClickListener(this, 1));
    }
}
