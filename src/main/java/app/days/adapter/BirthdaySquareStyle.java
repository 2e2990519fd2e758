/*
 * Binds one day entry into a square card and lets the user flip the card between its date and its
 * duration. The constructor registers the date and duration views as clickable children, so
 * onChildClick fires for them. That handler toggles visibility on the holder only and re-anchors
 * the title and description to whichever view is left showing. bindDay fills the text as the other
 * styles do and loads either a gradient or a centre-cropped, blurred image into iv_background.
 */
package app.days.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.Days.viewHolder.VH_Day;
import com.valrovia.todo.R;

import app.day.Day;
import app.day.DurationInfo;
import app.drawable.PlaceholderDrawable;
import com.chad.library.adapter.base.entity.node.BaseNode;
import glide.BlurTransformation;
import lunar.BaseItemType;
import app.toolkit.ValueArrays;

import java.text.SimpleDateFormat;

public final class BirthdaySquareStyle extends DayAdapter {
    /**
     * Full date with year, month and day markers and no zero padding.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");

    public BirthdaySquareStyle() {
        // Tapping any of these four views flips the card; the handler ignores which view was
        // tapped and the position.
        this.addChildClickViewIds(R.id.tv_date);
        this.addChildClickViewIds(R.id.tv_durationState);
        this.addChildClickViewIds(R.id.tv_duration);
        this.addChildClickViewIds(R.id.tv_durationUnit);
    }

    @Override
    public int getItemViewType() {
        return 30;
    }

    @Override
    public int getLayoutId() {
        return R.layout.birthday_item_square;
    }

    // Switches between date and duration and re-anchors title and description to the visible one
    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        VH_Day holder = (VH_Day) helper;
        // tv_date flips first, and group_duration is then set from tv_date's new state, so exactly
        // one of the two is visible.
        holder.tv_date.setVisibility(holder.tv_date.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Example: a tv_date that was VISIBLE before the tap is now GONE, so the duration group
        // becomes VISIBLE.
        holder.group_duration.setVisibility(holder.tv_date.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.tv_title.getLayoutParams();
        // The title's bottom is tied to tv_date, or to tv_duration from the duration group,
        // whichever is showing; calling setLayoutParams applies the changed constraint.
        layoutParams.bottomToTop = (holder.tv_date.getVisibility() == View.VISIBLE ? holder.tv_date : holder.tv_duration).getId();
        holder.tv_title.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) holder.tv_describe.getLayoutParams();
        // The description's top is tied to the bottom of the same visible view.
        layoutParams1.topToBottom = (holder.tv_date.getVisibility() == View.VISIBLE ? holder.tv_date : holder.tv_duration).getId();
        holder.tv_describe.setLayoutParams(layoutParams1);
    }

    @Override
    public void bindDay(VH_Day holder, Day item) {
        holder.iv_top.setImageDrawable(new PlaceholderDrawable());
        holder.iv_top.setVisibility(item.top ? View.VISIBLE : View.GONE);

        holder.tv_title.setText(item.title);
        holder.tv_date.setText(item.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) item.date) : dateFormat.format(item.date.getTime()));

        holder.tv_describe.setVisibility(TextUtils.isEmpty(item.describe) ? View.GONE : View.VISIBLE);
        holder.tv_describe.setText(item.describe);

        DurationInfo<String, String, String> durationInfo = DayAdapter.buildDuration(item);
        holder.tv_durationState.setText(durationInfo.first);
        holder.tv_duration.setText(durationInfo.second);
        holder.tv_durationUnit.setText(durationInfo.third);

        boolean isToday = TextUtils.equals("今天", durationInfo.second);
        // For today the number slot shows 今天 at size 30 instead of 50, and the state and unit
        // views are hidden.
        holder.tv_duration.setTextSize(isToday ? 30 : 50);
        holder.tv_durationUnit.setVisibility(isToday ? View.GONE : View.VISIBLE);
        holder.tv_durationState.setVisibility(isToday ? View.GONE : View.VISIBLE);

        // Background: gradient colours if set, otherwise the chosen image blurred
        String[] gradientColors = item.gradientColors;
        if (gradientColors != null) {
            // Two or more colours make a left-to-right gradient; fewer colours use gradient_bg_5.
            if (gradientColors.length >= 2) {
                Context context = getContext();
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        ValueArrays.parseColors(item.gradientColors));
                Glide.with(context).load(gradientDrawable).into(holder.iv_background);
            } else {
                Context context = getContext();
                Glide.with(context).load(R.drawable.gradient_bg_5).into(holder.iv_background);
            }
        } else if (item.image != null) {
            // CenterCrop runs before the radius-25 blur, so the blur applies to the cropped
            // bitmap; the original URI is loaded if the main load fails.
            Context context = getContext();
            ((RequestBuilder) Glide.with(context)
                    .load(item.getImageOrigin() == 1 ? item.getImageOriginUri() : item.getImageEditUri())
                    .error(item.getImageOriginUri())
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(25F)))
                    .into(holder.iv_background);
        }
    }
}
