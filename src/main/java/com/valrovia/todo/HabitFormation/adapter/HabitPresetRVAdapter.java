/*
 * Builds the list of suggested habits for one category. The category id selects three parallel
 * string array resources of icons, titles and descriptions, and one Habit_Preset is appended for
 * each index. The adapter then registers an emoji listener with EmojiManager, so font events
 * trigger partial rebinds. Full binds set the icon, the title and the description, while partial
 * binds only change the icon's typeface.
 */
package com.valrovia.todo.HabitFormation.adapter;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.HabitFormation.entity.Habit_Preset;
import com.valrovia.todo.HabitFormation.manager.EmojiManager;
import com.valrovia.todo.HabitFormation.manager.listener.EmojiOnchangeListener;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_preset;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.EmojiUtil;

import java.util.List;

public class HabitPresetRVAdapter extends BaseQuickAdapter {
    public HabitPresetRVAdapter(@Nullable List<Habit_Preset> data, @NonNull Context context, int categoryId) {
        super(R.layout.item_add_habit, data);
        // Stored before the switch, which reads resources through both the parameter and this
        // field; the two refer to the same object.
        this.context = context;
        // The arrays start empty, so a category id outside 0 to 5 matches no case and adds no
        // presets.
        String[] contents = {};
        String[] icons = {};
        String[] describe = {};
        switch (categoryId) {
            case 0:
                icons = context.getResources().getStringArray(R.array.emoji_general);
                contents = this.context.getResources().getStringArray(R.array.habit_contents_general);
                describe = this.context.getResources().getStringArray(R.array.habit_describe_general);
                break;
            case 1:
                icons = context.getResources().getStringArray(R.array.emoji_symbols);
                contents = this.context.getResources().getStringArray(R.array.habit_contents_symbols);
                describe = this.context.getResources().getStringArray(R.array.habit_describe_symbols);
                break;
            case 2:
                icons = context.getResources().getStringArray(R.array.emoji_smileys_people);
                contents = this.context.getResources().getStringArray(R.array.habit_contents_smileys_people);
                describe = this.context.getResources().getStringArray(R.array.habit_describe_smileys_people);
                break;
            case 3:
                icons = context.getResources().getStringArray(R.array.emoji_zoom);
                contents = this.context.getResources().getStringArray(R.array.habit_contents_zoom);
                describe = this.context.getResources().getStringArray(R.array.habit_describe_zoom);
                break;
            case 4:
                icons = context.getResources().getStringArray(R.array.emoji_food);
                contents = this.context.getResources().getStringArray(R.array.habit_contents_food);
                describe = this.context.getResources().getStringArray(R.array.habit_describe_food);
                break;
            case 5:
                icons = context.getResources().getStringArray(R.array.emoji_activities);
                contents = this.context.getResources().getStringArray(R.array.habit_contents_activities);
                describe = this.context.getResources().getStringArray(R.array.habit_describe_activities);
                break;
        }
        // Only icons and contents bound the loop; for example, 12 icons and 10 contents add 10
        // presets. describe is read at the same index, so it needs at least that many entries.
        int min = Math.min(contents.length, icons.length);
        for (int i = 0; i < min; i++) {
            // Presets are appended through getData, so they come after any entries that data
            // already held.
            getData().add(new Habit_Preset(icons[i], contents[i], describe[i]));
        }
        emojiListener = new HabitPresetRVAdapter$1(this);
        EmojiManager.getInstance().addListener(emojiListener);
    }

    public EmojiOnchangeListener emojiListener;


    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        VH_habit_preset vh = (VH_habit_preset) holder;
        Habit_Preset preset = (Habit_Preset) item;
        // Every preset is drawn in the emoji typeface, with none of the empty-icon check that the
        // habit adapters make.
        vh.tv_icon.setTypeface(EmojiUtil.getEmojiTypeface(getContext()));
        vh.tv_icon.setText(preset.icon);
        vh.tv_content.setText(preset.content);
        vh.tv_describe.setText(preset.describe);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item, @NonNull List payloads) {
        VH_habit_preset vh = (VH_habit_preset) holder;
        Habit_Preset habit_preset = (Habit_Preset) item;
        // The base class's payload convert runs before the payload codes below are handled.
        super.convert(vh, habit_preset, payloads);
        for (Object obj : payloads) {
            if (obj instanceof Pair) {
                Pair<?, ?> pair = (Pair<?, ?>) obj;
                if (pair.first instanceof Integer && pair.second instanceof Integer) {
                    int what = (int) pair.first;
                    int emojiTypefaceFontId = (int) pair.second;
                    // Unlike in the habit adapters, code 101 loads the given font for every row
                    // without checking the icon.
                    if (what == 101) {
                        // 字体加载
                        vh.tv_icon.setTypeface(EmojiUtil.loadEmojiTypeface(getContext(), emojiTypefaceFontId));

                    } else if (what == 102) {
                        // 字体卸载
                        vh.tv_icon.setTypeface(Typeface.DEFAULT);
                    }
                }

            }
        }
    }

    /**
     * Assigned in the constructor; the bind methods use getContext() instead.
     */
    public Context context;
}
