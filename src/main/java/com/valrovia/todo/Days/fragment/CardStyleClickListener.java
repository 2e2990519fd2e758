package com.valrovia.todo.Days.fragment;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import listener.SafeClickListener;
import app.ui2.ItemChooseSheet;
import model.OptionItem;

/**
 * Bottom sheet for the card style. Each item key is parsed with Integer.parseInt, so keys must
 * stay numeric strings.
 */
public final class CardStyleClickListener extends SafeClickListener {
    public final DayPosterFragment fragment;

    public CardStyleClickListener(DayPosterFragment dayPosterFragment) {
        this.fragment = dayPosterFragment;
    }

    @Override
    public final void onSafeClick(View v) {

        // 卡片样式选项对话框
        ArrayList<OptionItem> items = new ArrayList<>(2);
        // The label follows the frame's current visibility: GONE offers to show the frame, any
        // other state offers to hide it.
        items.add(new OptionItem("0", fragment.frameView.getVisibility() == View.GONE ? "显示边框" : "隐藏边框"));
        items.add(new OptionItem("1", "调整卡片透明度"));
        ItemChooseSheet dialog = new ItemChooseSheet(fragment.requireContext(), items);
        dialog.itemListener = item -> {
            switch (Integer.parseInt(item.key)) {
                case 1:
                    // 调整卡片透明度
                    // 初始化进度
                    int oldProgress = 0;
                    // The saved style keeps the slider progress in its id field. With no saved
                    // style the slider starts at 0.
                    DayPosterStyle style = DayDatabase.getPosterStyleByDayId(fragment.dayInfo.dbId);
                    if (style != null) {
                        oldProgress = style.id;
                    }
                    // 创建透明度调节对话框
                    AlphaSeekBar alphaSeekBar = new AlphaSeekBar(fragment.requireContext());
                    ColorSeekBar seekBar = alphaSeekBar.getSeekBar();
                    alphaSeekBar.showBox();
                    alphaSeekBar.setColors(Color.WHITE);
                    alphaSeekBar.setProgress(oldProgress);
                    SeekBarDialog progressDialog = new SeekBarDialog(fragment.requireContext(), seekBar, alphaSeekBar);
                    progressDialog.setTitle("调整卡片透明度");
                    // Every dismissal saves, so closing the dialog by any route keeps the progress
                    // and colour the bar holds at that moment.
                    progressDialog.setOnDismissListener(dialog1 -> {
                        // 获取设置值
                        int p = seekBar.getProgress();
                        DayPosterStyle newStyle = new DayPosterStyle();
                        newStyle.id = p;
                        String color = AppUtils.integerToHex(seekBar.getColor());
                        newStyle.str = AppUtils.swardColor(color);
                        newStyle.relateId = fragment.dayInfo.dbId;
                        // 封面刷新
                        fragment.refreshBackground();
                        DayDatabase.updateDayPosterStyle(newStyle);
                    });
                    progressDialog.show();
                    break;
            }
        };

        dialog.show();
    }
}
