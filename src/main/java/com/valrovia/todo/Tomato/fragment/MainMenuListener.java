/*
 * Handles the main toolbar and the white-noise popup. The statistics item starts
 * TomatoStatisticsActivity and the setting item starts TomatoSettingActivity, while other items do
 * nothing. onSelected, called from the white-noise dialog, refreshes the fragment's white-noise
 * icon.
 */
package com.valrovia.todo.Tomato.fragment;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.activity.TomatoSettingActivity;
import com.valrovia.todo.Tomato.activity.TomatoStatisticsActivity;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_whiteNoise;

public final class MainMenuListener implements Toolbar.OnMenuItemClickListener, Tomato_dialog_whiteNoise.WhiteNoiseListener {
    public final Tomato_Main_Fragment fragment;

    public MainMenuListener(Tomato_Main_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected() {
        this.fragment.updateWhiteNoiseIcon();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_tomato_statistics) {
            //点击统计，打开统计页面
            fragment.startActivity(new Intent(fragment.requireContext(), TomatoStatisticsActivity.class));
        } else if (item.getItemId() == R.id.item_tomato_setting) {
            //点击设置，打开设置页面
            fragment.startActivity(new Intent(fragment.requireContext(), TomatoSettingActivity.class));
        }
        // Returns false for every item, handled or not, so each click is reported as not consumed.
        return false;
    }
}
