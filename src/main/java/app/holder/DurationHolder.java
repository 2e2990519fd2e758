/*
 * Item holder that adds a duration label: the constructor styles the label from the shared item
 * style, and bind sets its text from the item's duration after the base binding.
 */
package app.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ResId;

import app.config.MediaPickerConfig;

import app.style.ItemStyle;

import app.format.DurationFormatter;

import app.media.MediaItem;

public final class DurationHolder extends BaseHolder {

    public final TextView durationText;

    public DurationHolder(View itemView, MediaPickerConfig config) {
        super(itemView, config);
        durationText = itemView.findViewById(ResId.tv_duration);
        // Style comes from the static uiStyle, not the config argument; each setting applies only
        // when non-zero (text size only when positive), so zero keeps the layout's own value.
        ItemStyle style = MediaPickerConfig.uiStyle.getItemStyle();
        if (style.startDrawable != 0) {
            durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(style.startDrawable, 0, 0, 0);
        }
        if (style.textSize > 0) {
            durationText.setTextSize(style.textSize);
        }
        if (style.textColor != 0) {
            durationText.setTextColor(style.textColor);
        }
        if (style.backgroundResource != 0) {
            durationText.setBackgroundResource(style.backgroundResource);
        }
        // The rules replace the bottom alignment: ALIGN_PARENT_BOTTOM is removed and each given
        // rule added, only when the label sits in a RelativeLayout and the array is non-empty.
        if (style.layoutRules != null && style.layoutRules.length > 0 && durationText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) durationText.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            for (int rule : style.layoutRules) {
                ((RelativeLayout.LayoutParams) durationText.getLayoutParams()).addRule(rule);
            }
        }
    }

    @Override
    public void bind(MediaItem item, int position) {
        super.bind(item, position);
        String duration = DurationFormatter.format(item.duration);
        durationText.setText(duration);
    }
}
