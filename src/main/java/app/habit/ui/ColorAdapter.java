/*
 * Presents the habit background colours as a selectable swatch list. The constructor parses each
 * entry of the habit_bgColors string array into an int colour, wraps it in a ColorItem and routes
 * clicks through a ListenerDispatcher with code 19. Binding tints the swatch and sets the marker
 * from the base adapter's isSelected check.
 */
package app.habit.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Color;
import com.valrovia.todo.R;

import app.callback.ListenerDispatcher;
import app.base.SelectableAdapter;

import java.util.Objects;

public final class ColorAdapter extends SelectableAdapter<ColorAdapter.ColorItem, VH_Color> {
    public ColorAdapter(Context context) {
        super(R.layout.color_item);
        String[] colorArr = context.getResources().getStringArray(R.array.habit_bgColors);
        for (String s : colorArr) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // one bad array entry makes the constructor fail.
            getData().add(new ColorItem(Color.parseColor(s)));
        }
        setOnItemClickListener(new ListenerDispatcher(19, this));
    }

    @Override
    public final void convert(@NonNull VH_Color holder, ColorItem o) {
        VH_Color h = (VH_Color) holder;
        ColorItem item = (ColorItem) o;
        h.tv_color.setBackgroundTintList(ColorStateList.valueOf(item.color));
        h.tv_selectColor.setSelected(isSelected(item));
    }

    public static final class ColorItem implements SelectableAdapter.Selectable {
        public final int color;

        public ColorItem(int color) {
            this.color = color;
        }

        @NonNull
        @Override
        public String getId() {
            // The id is the decimal text of the packed ARGB int, so opaque white (0xFFFFFFFF)
            // becomes "-1".
            return String.valueOf(color);
        }

        @Override
        public int hashCode() {
            return Objects.hash(color);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || ColorItem.class != obj.getClass()) return false;
            ColorItem colorItem = (ColorItem) obj;
            // Equality and hash use only the colour, so two identical entries in the array produce
            // equal items.
            return color == colorItem.color;
        }
    }
}
