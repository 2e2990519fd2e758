/*
 * Binds one day entry into a tile layout: title, lunar or Gregorian date, a duration with a
 * direction suffix, and a background. DayAdapter drives it through getItemViewType, getLayoutId
 * and bindDay. bindDay reads the state, number and unit triple from DayAdapter.buildDuration, then
 * fills either a gradient or the entry's image into shapeableImageView.
 */
package app.days.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.Days.viewHolder.VH_Day;
import com.valrovia.todo.R;

import app.day.Day;
import app.day.DurationInfo;
import lunar.BaseItemType;
import app.toolkit.ValueArrays;
import java.text.SimpleDateFormat;

public final class AnniversaryTileStyle extends DayAdapter {
    /**
     * Each adapter instance keeps one formatter for all of its binds; single-digit months and days
     * are not zero padded.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");

    @Override
    public int getItemViewType() {
        return 20;
    }

    @Override
    public int getLayoutId() {
        return R.layout.anniversary_item_tile;
    }

    @Override
    public void bindDay(VH_Day holder, Day item) {
        holder.iv_top.setVisibility(item.top ? View.VISIBLE : View.GONE);
        holder.tv_title.setText(item.title);
        // For lunar entries item.date must be a ChineseCalendar, or the cast throws
        // ClassCastException; other entries format the Calendar's time with dateFormat.
        holder.tv_date.setText(item.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) item.date) : dateFormat.format(item.date.getTime()));

        DurationInfo<String, String, String> durationInfo = DayAdapter.buildDuration(item);
        // The unit gets 前 appended only when the state is exactly 已过; any other state, including
        // today's, gets 后.
        String afterOrBefore = TextUtils.equals(durationInfo.first, "已过") ? "前" : "后";
        holder.tv_duration.setText(durationInfo.second);
        holder.tv_durationUnit.setText(durationInfo.third + afterOrBefore);

        // For today buildDuration puts 今天 in the number slot, so the tile shrinks that text from
        // 20 to 18 and hides the unit.
        boolean isToday = TextUtils.equals("今天", durationInfo.second);
        holder.tv_duration.setTextSize(isToday ? 18 : 20);
        holder.tv_durationUnit.setVisibility(isToday ? View.GONE : View.VISIBLE);

        // Background: gradient colours if set, otherwise the chosen image
        String[] gradientColors = item.gradientColors;
        // Gradient colours take priority over an image; when neither is set, nothing is loaded
        // into the view.
        if (gradientColors != null) {
            // A gradient needs at least two colours, so arrays of length zero or one fall back to
            // the gradient_bg_5 drawable.
            if (gradientColors.length >= 2) {
                Context context = getContext();
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        ValueArrays.parseColors(item.gradientColors));
                Glide.with(context).load(gradientDrawable).into(holder.shapeableImageView);
            } else {
                Context context = getContext();
                Glide.with(context).load(R.drawable.gradient_bg_5).into(holder.shapeableImageView);
            }
        } else if (item.image != null) {
            Context context = getContext();
            // An image origin of 1 loads the original URI and any other value loads the edited
            // URI; if that load fails, Glide loads the original URI.
            Glide.with(context)
                    .load(item.getImageOrigin() == 1 ? item.getImageOriginUri() : item.getImageEditUri())
                    .error(item.getImageOriginUri())
                    .into(holder.shapeableImageView);
        }
    }
}
