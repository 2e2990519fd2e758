/*
 * Builds a selectable grid of colour swatches from a colour string array resource, parsing each
 * entry into an int colour when the adapter is created. Binding tints each swatch with its colour
 * and marks it selected through the base class's selection check. Each swatch is identified and
 * compared by its int colour, so two entries with the same colour produce equal items.
 */
package com.valrovia.todo.HabitFormation.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Base.SelectRVAdapter;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Color;
import com.valrovia.todo.R;

import java.util.Objects;

public class ColorRVAdapter extends SelectRVAdapter {
    public ColorRVAdapter(@NonNull Context context) {
        super(R.layout.item_select_tag_usetagcolors_colors);
        // Color.parseColor throws on an entry it cannot parse, so every string in the array must
        // be a valid colour.
        for (String colorStr : context.getResources().getStringArray(R.array.several_important_colors)) {
            getData().add(new ColorItem(Color.parseColor(colorStr)));
        }
        setOnItemClickListener(this);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        VH_Color vh = (VH_Color) holder;
        ColorItem colorItem = (ColorItem) item;
        vh.tv_color.setBackgroundTintList(ColorStateList.valueOf(colorItem.color));
        vh.tv_selectColor.setSelected(isSelected(colorItem));
    }

    public static class ColorItem implements SelectItem {
        public final int color;

        public ColorItem(int color) {
            this.color = color;
        }

        @NonNull
        @Override
        public final String getId() {
            // The id is the decimal form of the int colour; for example, opaque red 0xFFFF0000
            // gives "-65536", because the top bit makes the int negative.
            return String.valueOf(color);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(color);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            ColorItem colorItem = (ColorItem) obj;
            return color == colorItem.color;
        }
    }
}
