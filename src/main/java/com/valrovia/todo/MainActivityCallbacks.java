package com.valrovia.todo;

import androidx.core.widget.NestedScrollView;

import app.dialog.AgreementDialog;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;

/**
 * Callbacks of MainActivity for scrolling and for the user agreement.
 */
public final class MainActivityCallbacks implements NestedScrollView.OnScrollChangeListener, AgreementDialog.AgreedListener {

    public final MainActivity activity;

    // 构造函数中传入activity引用，效果类似非静态内部类
    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    // 用户同意了协议
    @Override
    public void onAgreed() {
        // The speech utility is created only if none exists yet, so agreeing again does not create
        // a second one.
        MainActivity ctx = activity;
        // 初始化讯飞语音
        if (SpeechUtility.getUtility() == null) {
            SpeechUtility.createUtility(ctx.getApplicationContext(), "appid=" + ctx.getString(R.string.iflytekID));
            Setting.setShowLog(true);
        }
        ctx.initDragHelper();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Called on every scroll change of the observed view.
        activity.btnSay.m();
    }
}
