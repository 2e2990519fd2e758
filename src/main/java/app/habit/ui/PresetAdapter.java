/*
 * Shows preset habit suggestions for one category. The constructor picks three parallel string
 * arrays (emoji, name, description) by mode_id, appends one StringTriple per index and registers a
 * PresetFontListener with the font bus. A full bind shows the emoji in the current emoji face
 * together with the title and description. A payload bind from the font listener only changes the
 * icon typeface.
 */
package app.habit.ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_preset;
import com.valrovia.todo.R;

import bus.FontEventBus;
import app.habit.StringTriple;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * PresetAdapter类继承自BaseQuickAdapter，用于处理StringTriple类型的数据项，并将其与VH_habit_preset视图持有者进行绑定。
 *
 * @param items   数据项列表。
 * @param context Android应用程序的上下文。
 * @param mode_id 模式ID，用于确定加载哪个类别的表情符号、名称和描述。
 */
public final class PresetAdapter extends BaseQuickAdapter<StringTriple, VH_habit_preset> {
    public PresetFontListener fontListener;


    public PresetAdapter(ArrayList<StringTriple> items, Context context, int mode_id) {
        super(R.layout.item_habit_preset, items);
        // 根据模式ID加载相应的字符串数组
        String[] emoji, title, describe;
        // With these empty defaults, a mode_id outside 0–5 matches no case and the adapter gets no
        // preset rows.
        emoji = new String[0];
        title = new String[0];
        describe = new String[0];
        switch (mode_id) {
            case 0 -> {
                // 加载推荐模式的字符串数组
                emoji = context.getResources().getStringArray(R.array.emoji_recommend);
                title = context.getResources().getStringArray(R.array.emojiName_recommend);
                describe = context.getResources().getStringArray(R.array.emojiDescribe_recommend);

            }
            case 1 -> {
                // 加载生活模式的字符串数组
                emoji = context.getResources().getStringArray(R.array.emoji_life);
                title = context.getResources().getStringArray(R.array.emojiName_life);
                describe = context.getResources().getStringArray(R.array.emojiDescribe_life);
            }
            case 2 -> {
                // 加载工作学习模式的字符串数组
                emoji = context.getResources().getStringArray(R.array.emoji_workStudy);
                title = context.getResources().getStringArray(R.array.emojiName_workStudy);
                describe = context.getResources().getStringArray(R.array.emojiDescribe_workStudy);
            }
            case 3 -> {
                // 加载健康模式的字符串数组
                emoji = context.getResources().getStringArray(R.array.emoji_health);
                title = context.getResources().getStringArray(R.array.emojiName_health);
                describe = context.getResources().getStringArray(R.array.emojiDescribe_health);
            }
            case 4 -> {
                // 加载体育模式的字符串数组
                emoji = context.getResources().getStringArray(R.array.emoji_sport);
                title = context.getResources().getStringArray(R.array.emojiName_sport);
                describe = context.getResources().getStringArray(R.array.emojiDescribe_sport);
            }
            case 5 -> {
                // 加载心智模式的字符串数组
                emoji = context.getResources().getStringArray(R.array.emoji_mentality);
                title = context.getResources().getStringArray(R.array.emojiName_mentality);
                describe = context.getResources().getStringArray(R.array.emojiDescribe_mentality);
            }
        }
        // 填充items列表
        for (int i = 0; i < Math.min(title.length, emoji.length); i++) {
            // The count is the shorter of title and emoji. describe is read with the same index,
            // so it must hold at least that many entries. Example: 10 emojis and 8 titles give 8
            // rows and need 8 descriptions.
            getData().add(new StringTriple(emoji[i], title[i], describe[i]));
        }
        // 注册字体更新监听
        fontListener = new PresetFontListener(this);
        // Later font events reach every preset row through this listener's adapter field.
        FontEventBus.getInstance().register(fontListener);
    }


    /**
     * 当需要将数据与ViewHolder绑定时调用。
     *
     * @param holder 视图持有者，用于显示项目视图。
     * @param o      当前绑定的数据项。
     */
    @Override
    public final void convert(VH_habit_preset holder, StringTriple o) {
        // All three texts are set on every full bind, because a recycled holder may still show
        // another preset.
        VH_habit_preset h = (VH_habit_preset) holder;
        StringTriple item = (StringTriple) o;
        // 设置Emoji及其字体
        getContext();
        // Unlike the habit adapters, a preset row always gets the emoji face, with no check for
        // empty text.
        h.tv_icon.setTypeface(androidx.appcompat.widget.UiLookups.currentEmojiTypeface());
        h.tv_icon.setText(item.first);
        // 设置标题文本
        h.tv_content.setText(item.second);
        // 设置描述文本
        h.tv_describe.setText(item.third);
    }

    @Override
    public final void convert(@NonNull VH_habit_preset holder, StringTriple o, @NonNull List<?> payloads) {
        VH_habit_preset h = (VH_habit_preset) holder;
        StringTriple item = (StringTriple) o;
        super.convert(h, item, payloads);
        // A payload that is not an Integer pair, or that carries another type code, leaves the row
        // unchanged.
        for (Object payload : payloads) {
            if (payload instanceof Pair task) {
                if (task.first instanceof Integer type && task.second instanceof Integer id) {
                    switch (type) {
                        // Pair(101, 2) calls emojiTypeface(2) for every preset row, because no row
                        // falls back to plain text. Pair(102, n) ignores n and restores
                        // Typeface.DEFAULT.
                        case 101 -> {
                            getContext();
                            h.tv_icon.setTypeface(androidx.appcompat.widget.UiLookups.emojiTypeface(id));
                        }
                        case 102 -> {
                            h.tv_icon.setTypeface(Typeface.DEFAULT);
                        }
                    }
                }
            }
        }
    }
}
