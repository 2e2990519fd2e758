/*
 * Serves two roles through one BaseActivity reference. As the agreement listener it expects a
 * MainActivity_New and sets up iFlytek speech once, then UMeng. As the toolbar menu listener it
 * expects a MainActivity: the settings item goes to the activity's click handler and the timeline
 * item opens EventLineActivity. Each role casts ctx, so the handler must be built with the
 * matching activity.
 */
package com.valrovia.todo;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.dialog.AgreementDialog;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.umeng.commonsdk.UMConfigure;

public final class ToolbarMenuHandler implements Toolbar.OnMenuItemClickListener, AgreementDialog.AgreedListener {
    public final BaseActivity ctx;

    public ToolbarMenuHandler(BaseActivity activity) {
        ctx = activity;
    }

    @Override
    public void onAgreed() {
        MainActivity_New activity = (MainActivity_New) ctx;
        // 初始化讯飞语音
        if (SpeechUtility.getUtility() == null) {
            SpeechUtility.createUtility(activity.getApplicationContext(), "appid=" + activity.getString(R.string.iflytekID));
            Setting.setShowLog(true);
        }
        // 初始化U盟
        UMConfigure.init(activity, activity.getString(R.string.UMengID), "appstore", 1, "");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainActivity activity = (MainActivity) ctx;
        if (item.getItemId() == R.id.item_home_setting) {
            activity.onClick(activity.btnSettings);
            return true;
        } else if (item.getItemId() == R.id.item_home_eventLine) {
            // 事项时间线
            activity.startActivity(new Intent(activity, EventLineActivity.class));
        }
        // Only the settings item reports the click as handled. The timeline item starts its
        // activity but still returns false, as unknown items do.
        return false;
    }
}
