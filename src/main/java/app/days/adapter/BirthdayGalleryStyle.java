/*
 * Binds one day entry into a gallery card: pin icon, title, slash-formatted date, optional
 * description, the duration split into state, number and unit, and a background. It follows the
 * same flow as the other day styles and reads the duration triple from DayAdapter.buildDuration.
 * Unlike the tile, it shows the state text in its own view, and it draws any gradient top to
 * bottom into iv_background.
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
import app.drawable.PlaceholderDrawable;
import lunar.BaseItemType;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

import java.text.SimpleDateFormat;

public final class BirthdayGalleryStyle extends DayAdapter {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d");

    @Override
    public int getItemViewType() {
        return 40;
    }

    @Override
    public int getLayoutId() {
        return R.layout.birthday_item_gallery;
    }

    @Override
    public void bindDay(VH_Day holder, Day item) {
        // The pin view gets a new PlaceholderDrawable on every bind, before its visibility is set
        // from item.top.
        holder.iv_top.setImageDrawable(new PlaceholderDrawable());
        holder.iv_top.setVisibility(item.top ? View.VISIBLE : View.GONE);

        holder.tv_title.setText(item.title);
        holder.tv_date.setText(item.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) item.date) : dateFormat.format(item.date.getTime()));

        // A null or empty description hides the view, and setText still runs so a recycled holder
        // does not keep the previous entry's text.
        holder.tv_describe.setVisibility(TextUtils.isEmpty(item.describe) ? View.GONE : View.VISIBLE);
        holder.tv_describe.setText(item.describe);

        DurationInfo<String, String, String> durationInfo = DayAdapter.buildDuration(item);
        holder.tv_durationState.setText(durationInfo.first);
        holder.tv_duration.setText(durationInfo.second);
        holder.tv_durationUnit.setText(durationInfo.third);

        // For today the number slot holds 今天. Padding then drops from 2dp to 0 on both sides, the
        // text shrinks from 70 to 56, and the state and unit views are hidden.
        boolean isToday = TextUtils.equals("今天", durationInfo.second);
        holder.tv_duration.setPaddingRelative(
                AppUtils.dpToPx(getContext(), isToday ? 0 : 2F), 0,
                AppUtils.dpToPx(getContext(), isToday ? 0 : 2F), 0
        );
        holder.tv_duration.setTextSize(isToday ? 56 : 70);

        holder.tv_durationUnit.setVisibility(isToday ? View.GONE : View.VISIBLE);
        holder.tv_durationState.setVisibility(isToday ? View.GONE : View.VISIBLE);

        // Background: gradient colours if set, otherwise the chosen image
        String[] gradientColors = item.gradientColors;
        if (gradientColors != null) {
            // Fewer than two colours cannot form a gradient, so gradient_bg_5 is shown instead.
            if (gradientColors.length >= 2) {
                Context context = getContext();
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        ValueArrays.parseColors(item.gradientColors));
                Glide.with(context).load(gradientDrawable).into(holder.iv_background);
            } else {
                Context context = getContext();
                Glide.with(context).load(R.drawable.gradient_bg_5).into(holder.iv_background);
            }
        } else if (item.image != null) {
            Context context = getContext();
            // An origin value of 1 selects the original image URI and anything else selects the
            // edited one; if that load fails, Glide loads the original.
            Glide.with(context)
                    .load(item.getImageOrigin() == 1 ? item.getImageOriginUri() : item.getImageEditUri())
                    .error(item.getImageOriginUri())
                    .into(holder.iv_background);
        }
    }
}
