/*
 * Draws and checks gesture-pattern passwords. The int extra "GestureLockMode" selects the
 * behaviour: 1 sets a new pattern, 2 cancels the lock, 3 checks the old pattern before a change,
 * and 0 or any other value unlocks the app. Except for setup, every mode loads the stored code and
 * the path-visibility flag from kv and hands checking to a callback from the speech package. Setup
 * mode instead confirms the pattern in this class by asking for it twice. The back key depends on
 * the same extra: mode 0 cannot be dismissed.
 */
package com.valrovia.todo.Home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.gesturelock.GestureUnlock;
import com.example.gesturelock.IGestureListener;
import com.google.android.exoplayer2.ui.ClickByKind2;
import com.valrovia.todo.R;

import speech.GestureLockCallback;
import speech.GestureLockResultCallback;
import speech.GestureLockResetCallback;

import app.base.BaseActivity;
import app.toolkit.ToolbarUtil;

public class GestureLockActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
//    绘制手势控件
    public GestureUnlock gestureUnlock;
    //    标题控件
    public TextView titleText;

    /*---------------------------------------------------数据变量声明区---------------------------------------------------*/
//    第一次绘制的手势密码
    public String firstGestureCode = "";

    @Override
    public final void setupData() {
//        绘制手势控件
        gestureUnlock = findViewById(R.id.gesture_unlock);
//        标题文本控件
        titleText = findViewById(R.id.tv_title);
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final String getStorageName() {
        // GestureLockSettingsActivity and SettingsActivity return the same name, and the first of
        // these reads the same gestureLockCode, showGesturePath and hasGestureLock keys used here.
        return "mmkv_Home";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gesture_lock;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        顶部导航栏
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        // Mode 0, the app lock, shows a close icon; every other mode shows a back arrow.
        toolbar.setNavigationIcon(getIntent().getIntExtra("GestureLockMode", 0) == 0 ? R.drawable.ic_close3 : R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new ClickByKind2(12, this));
//        模式
        int mode = getIntent().getIntExtra("GestureLockMode", 0);
//        根据模式执行相应操作
        switch (mode) {
//            标准模式(解锁)
            default:
                // The default branch covers mode 0 and any unknown value, so a missing extra falls
                // back to unlocking.
                titleText.setText("绘制图案解锁");
                gestureUnlock.setSetUp(false);
                // The pattern is compared against the code saved by setup mode. At least 4 points
                // must be joined, and the path is drawn only if showGesturePath is true, which is
                // also the default.
                gestureUnlock.setDefaultKey(kv.decodeString("gestureLockCode"));
                gestureUnlock.setMinSelect(4);
                gestureUnlock.setLookLocus(kv.decodeBool("showGesturePath", true));
                gestureUnlock.setIGestureListener(new GestureLockCallback(this));
                break;
//                设置解锁密码 模式
            case 1:
//                初始化
                initSetupMode();
                break;
//                取消解锁模式
            case 2:
                // Same checking setup as unlock, but the result goes to a callback for removing
                // the lock.
                titleText.setText("绘制图案取消");
                gestureUnlock.setSetUp(false);
                gestureUnlock.setDefaultKey(kv.decodeString("gestureLockCode"));
                gestureUnlock.setMinSelect(4);
                gestureUnlock.setLookLocus(kv.decodeBool("showGesturePath", true));
                gestureUnlock.setIGestureListener(new GestureLockResultCallback(this));
                break;
//                修改解锁密码模式
            case 3:
                // Changing the pattern only makes sense if a lock exists, so the activity asks to
                // close when hasGestureLock is false.
                if (!kv.decodeBool("hasGestureLock", false)) {
                    finish();
                }
                titleText.setText("请绘制原图案");
                gestureUnlock.setSetUp(false);
                gestureUnlock.setDefaultKey(kv.decodeString("gestureLockCode"));
                gestureUnlock.setMinSelect(4);
                gestureUnlock.setLookLocus(kv.decodeBool("showGesturePath", true));
                // After the old pattern matches, this callback takes over the next step of
                // changing it.
                gestureUnlock.setIGestureListener(new GestureLockResetCallback(this));
                break;
        }
    }


    /**
     * 初始化 设置解锁密码 模块
     */
    public final void initSetupMode() {
//        标题文本
        titleText.setText("绘制图案设置");
//        是否可以设置手势密码
        gestureUnlock.setSetUp(true);
//        设置连接点最少个数
        gestureUnlock.setMinSelect(4);
//        是否启用绘制手势轨迹
        gestureUnlock.setLookLocus(true);
//        手势绘制监听
        gestureUnlock.setIGestureListener(new IGestureListener() {
            @Override
            public void onPatternSet(String s) {
//                若 第一次设置密码为空
                if (TextUtils.isEmpty(firstGestureCode)) {
                    firstGestureCode = s;
                    titleText.setText("请再次绘制图案");
                }
//                再次确认密码
                else {
                    if (TextUtils.equals(firstGestureCode, s)) {
                        kv.encode("gestureLockCode", firstGestureCode);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
//                    密码不对应
                    else {
                        titleText.setText("请重新绘制图案");
                        firstGestureCode = "";
                    }
                }
            }

            @Override
            public void onPatternError() {
            }

            @Override
            public void onPatternFinish() {
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // In lock mode (0) back only sends the whole task to the background, so the lock screen
        // stays until a correct pattern is drawn.
        if (getIntent().getIntExtra("GestureLockMode", 0) == 0) {
//            固定模式，不可返回
            moveTaskToBack(true);
        } else {
//            返回取消结果
            setResult(Activity.RESULT_CANCELED);
            // Other modes report RESULT_CANCELED before closing so the caller can tell a cancel
            // apart from a finished setup.
            super.onBackPressed();
        }
    }
}
