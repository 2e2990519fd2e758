/*
 * Fills a selectable grid with emoji strings read from five string array resources, and the order
 * of the loops below sets their order on screen. Binding writes each emoji into its button in the
 * emoji typeface and marks it selected through the base class's selection check. Items are
 * identified and compared by their emoji string, so an emoji that appears in two of the arrays
 * yields two separate but equal items.
 */
package com.valrovia.todo.HabitFormation.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Base.SelectRVAdapter;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Emoji;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.EmojiUtil;

import java.util.Objects;

public class EmojiRVAdapter extends SelectRVAdapter {
    public EmojiRVAdapter(@NonNull Context context) {
        super(R.layout.item_select_emoji_icon);
        String[] emoji_symbols = context.getResources().getStringArray(R.array.emoji_symbols);
        for (String symbol : emoji_symbols) {
            // Nothing removes duplicates across the arrays; an emoji listed twice becomes two
            // rows.
            getData().add(new EmojiItem(symbol));
        }
        String[] emoji_smileys_people = context.getResources().getStringArray(R.array.emoji_smileys_people);
        for (String symbol : emoji_smileys_people) {
            getData().add(new EmojiItem(symbol));
        }
        String[] emoji_zoom = context.getResources().getStringArray(R.array.emoji_zoom);
        for (String symbol : emoji_zoom) {
            getData().add(new EmojiItem(symbol));
        }
        String[] emoji_food = context.getResources().getStringArray(R.array.emoji_food);
        for (String symbol : emoji_food) {
            getData().add(new EmojiItem(symbol));
        }
        String[] emoji_activities = context.getResources().getStringArray(R.array.emoji_activities);
        for (String symbol : emoji_activities) {
            getData().add(new EmojiItem(symbol));
        }
        setOnItemClickListener(this);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        VH_Emoji vh = (VH_Emoji) holder;
        EmojiItem emojiItem = (EmojiItem) item;
        // The typeface is requested from EmojiUtil on each bind, so nothing in this adapter holds
        // on to it.
        vh.btn_emojiIcon.setTypeface(EmojiUtil.getEmojiTypeface(getContext()));
        vh.btn_emojiIcon.setText(emojiItem.emoji);
        vh.tv_selectColor.setSelected(isSelected(emojiItem));
    }

    public static class EmojiItem implements SelectItem {
        public final String emoji;

        public EmojiItem(String emoji) {
            this.emoji = emoji;
        }

        @NonNull
        @Override
        public final String getId() {
            // The emoji string itself is the id, so equal emoji give equal ids, which matches
            // equals and hashCode.
            return emoji;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(emoji);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            EmojiItem emojiItem = (EmojiItem) obj;
            return Objects.equals(emoji, emojiItem.emoji);
        }
    }
}
