/*
 * Binds a Day into the anniversary tile layout: its title, a solar or lunar date, a day count with
 * a before/after suffix, and a background picture. The picture comes from the day's gradient
 * colours or from its image. Unlike the other DayAdapter subclasses, it builds its own view
 * holder, so a long press opens ItemContextMenu's archive menu instead of DayContextMenu.
 */
package app.days.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.Days.viewHolder.VH_Day;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;

import app.day.Day;
import app.day.DurationInfo;
import app.toolkit.ValueArrays;
import lunar.BaseItemType;

public final class AnniversaryAdapter extends DayAdapter {
    /**
     * Year, month and day without zero padding, separated by dots; used only for days that are not
     * lunar.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");


    @Override
    public final int getItemViewType() {
        // The multi-provider adapter uses this view type to route items to this provider; it
        // differs from the 0 and 10 returned by the two birthday providers.
        return 20;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.anniversary_item_tile;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the fixed tile layout directly instead of calling getLayoutId, and attaches
        // ItemContextMenu with menu type 0, which casts its target to this adapter and its holder
        // to VH_Day.
        VH_Day holder = new VH_Day(LayoutInflater.from(context).inflate(R.layout.anniversary_item_tile, parent, false));
        holder.itemView.setOnCreateContextMenuListener(new ItemContextMenu(this, holder, 0));
        return holder;
    }

    @Override
    public final void bindDay(VH_Day holder, Day item) {
        // The sticky-top marker is always hidden in this layout.
        holder.iv_top.setVisibility(View.GONE);
        holder.tv_title.setText(item.title);

        // When lunar is set, date must be a ChineseCalendar or the cast throws.
        String dateStr = item.lunar ?
                BaseItemType.formatLunarDate((ChineseCalendar) item.date) :
                dateFormat.format(item.date.getTime());
        holder.tv_date.setText(dateStr);

        DurationInfo duration = buildDuration(item);
        String state = "后";
        // buildDuration labels past days "已过"; those get the suffix "前" and all others keep "后".
        // Example: three days ago shows "3" with "天前", and five days ahead shows "5" with "天后".
        if (TextUtils.equals((CharSequence) duration.first, "已过")) {state = "前";}
        holder.tv_duration.setText((CharSequence) duration.second);
        holder.tv_durationUnit.setText((String) duration.third + state);
        // On the day itself buildDuration returns "今天" as the number, so the text shrinks from 20
        // to 18 and the unit with its suffix is hidden.
        boolean isToday = TextUtils.equals("今天", (CharSequence) duration.second);
        holder.tv_duration.setTextSize(isToday ? 18 : 20);
        holder.tv_durationUnit.setVisibility(isToday ? View.GONE : View.VISIBLE);

        String[] colors = item.gradientColors;
        // A colour list takes precedence over an image. With fewer than two colours the fixed
        // gradient_bg_5 drawable is shown instead of a parsed gradient.
        if (colors != null) {
            if (colors.length >= 2) {
                GradientDrawable drawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        ValueArrays.parseColors(item.gradientColors)
                );
                Glide.with(getContext())
                        .load(drawable).into(holder.shapeableImageView);
            } else {
                Glide.with(getContext())
                        .load(R.drawable.gradient_bg_5).into(holder.shapeableImageView);
            }
        } else if (item.image != null) {
            // getImageOrigin 1 selects the original image, otherwise the edited one, and a failed
            // load falls back to the original. With neither colours nor image, no request is made
            // here.
            Glide.with(getContext())
                    .load(item.getImageOrigin() == 1 ? item.getImageOriginUri() : item.getImageEditUri())
                    .error(item.getImageOriginUri()).into(holder.shapeableImageView);
        }
    }
}
