/*
 * Builds the emoji picker by appending the entries of five string arrays in a fixed order: life,
 * work/study, health, sport, mentality. Adapter positions therefore follow that concatenation, and
 * clicks go through a ListenerDispatcher with code 20. Each bind applies the current emoji
 * typeface to the button, shows the emoji text and sets the marker from the base adapter's
 * isSelected check.
 */
package app.habit.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Emoji;
import com.valrovia.todo.R;

import app.callback.ListenerDispatcher;
import app.base.SelectableAdapter;

import java.util.Objects;

public final class EmojiAdapter extends SelectableAdapter<EmojiAdapter.EmojiItem, VH_Emoji> {
    public EmojiAdapter(Context context) {
        super(R.layout.emoji_item);
        String[] lifeArr = context.getResources().getStringArray(R.array.emoji_life);
        for (String s : lifeArr) {
            // Positions continue across arrays: with 4 life emojis, the first work/study emoji
            // lands at position 4.
            getData().add(new EmojiItem(s));
        }

        String[] workStudyArr = context.getResources().getStringArray(R.array.emoji_workStudy);
        for (String s : workStudyArr) {
            getData().add(new EmojiItem(s));
        }

        String[] healthArr = context.getResources().getStringArray(R.array.emoji_health);
        for (String s : healthArr) {
            getData().add(new EmojiItem(s));
        }

        String[] sportArr = context.getResources().getStringArray(R.array.emoji_sport);
        for (String s : sportArr) {
            getData().add(new EmojiItem(s));
        }

        String[] mentalityArr = context.getResources().getStringArray(R.array.emoji_mentality);
        for (String s : mentalityArr) {
            getData().add(new EmojiItem(s));
        }
        setOnItemClickListener(new ListenerDispatcher(20, this));
    }

    @Override
    public final void convert(@NonNull VH_Emoji holder, EmojiItem o) {
        VH_Emoji h = (VH_Emoji) holder;
        EmojiItem item = (EmojiItem) o;
        getContext();
        // The typeface is fetched on every full bind, not cached, so rows bound after a font
        // change use the face that is current at that time.
        h.btn_emojiIcon.setTypeface(androidx.appcompat.widget.UiLookups.currentEmojiTypeface());
        h.btn_emojiIcon.setText(item.text);
        h.tv_selectColor.setSelected(isSelected(item));
    }

    public static final class EmojiItem implements SelectableAdapter.Selectable {
        public final String text;

        public EmojiItem(String text) {
            this.text = text;
        }

        @NonNull
        @Override
        public String getId() {
            // The emoji text itself is the id, so an emoji that appears in two arrays gives two
            // items with the same id that also compare equal.
            return text;
        }

        @Override
        public int hashCode() {
            return Objects.hash(text);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || EmojiItem.class != obj.getClass()) return false;
            EmojiItem emojiItem = (EmojiItem) obj;
            return Objects.equals(text, emojiItem.text);
        }
    }
}
