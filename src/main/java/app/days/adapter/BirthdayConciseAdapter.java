/*
 * Binds a Day into the compact birthday row. A tap on the date or on any duration view swaps which
 * of the two is visible. Binding mirrors the card provider: sticky-top marker, title, date,
 * buildDuration's three parts, and a background from the gradient colours or a blurred image. It
 * has no second image view and no description.
 */
package app.days.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.Days.viewHolder.VH_Day;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;

import app.day.Day;
import app.day.DurationInfo;
import app.drawable.PlaceholderDrawable;
import app.toolkit.ValueArrays;
import lunar.BaseItemType;
import glide.BlurTransformation;

public final class BirthdayConciseAdapter extends DayAdapter {

    /**
     * Slash-separated year, month and day without zero padding, used for days that are not lunar.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d");

    public BirthdayConciseAdapter() {
        // Registers the date and the three duration views, so taps on them are routed to
        // onChildClick.
        addChildClickViewIds(R.id.tv_date);
        addChildClickViewIds(R.id.tv_durationState);
        addChildClickViewIds(R.id.tv_duration);
        addChildClickViewIds(R.id.tv_durationUnit);
    }

    @Override
    public final int getItemViewType() {
        // View type 10 routes items to this provider in the multi-provider adapter.
        return 10;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.birthday_item_concise;
    }

    @Override
    public final void onChildClick(BaseViewHolder holder, View view, BaseNode item, int position) {
        // Each view's visibility is flipped on its own, so if one starts visible and the other
        // gone they swap on every tap. bindDay resets neither of them, so the toggled state stays
        // with the holder when it is rebound.
        VH_Day vhDay = (VH_Day) holder;
        vhDay.group_duration.setVisibility(vhDay.group_duration.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        vhDay.tv_date.setVisibility(vhDay.tv_date.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
    @Override
    public final void bindDay(VH_Day holder, Day item) {
        holder.iv_top.setImageDrawable(new PlaceholderDrawable());
        holder.iv_top.setVisibility(item.top ? View.VISIBLE : View.GONE);
        holder.tv_title.setText(item.title);

        String dateStr = item.lunar ?
                BaseItemType.formatLunarDate((ChineseCalendar) item.date) :
                dateFormat.format(item.date.getTime());
        holder.tv_date.setText(dateStr);
        DurationInfo duration = buildDuration(item);
        holder.tv_durationState.setText((CharSequence) duration.first);
        holder.tv_duration.setText((CharSequence) duration.second);
        holder.tv_durationUnit.setText((CharSequence) duration.third);

        // On the day itself the number reads "今天". The text then shrinks from 26 to 20, and the
        // state and unit views are hidden.
        boolean isToday = TextUtils.equals("今天", (CharSequence) duration.second);
        holder.tv_duration.setTextSize(isToday ? 20 : 26);
        holder.tv_durationUnit.setVisibility(isToday ? View.GONE : View.VISIBLE);
        holder.tv_durationState.setVisibility(isToday ? View.GONE : View.VISIBLE);

        String[] colors = item.gradientColors;
        // Colours take precedence over the image, and fewer than two colours fall back to
        // gradient_bg_5. With neither colours nor image, no background request is made.
        if (colors != null) {
            if (colors.length >= 2) {
                Glide.with(getContext())
                        .load(new GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                ValueArrays.parseColors(item.gradientColors)
                        )).into(holder.iv_background);
            } else {
                Glide.with(getContext())
                        .load(R.drawable.gradient_bg_5).into(holder.iv_background);
            }
        } else if (item.image != null) {
            // Crops to fill and blurs with radius 25. getImageOrigin 1 picks the original image,
            // otherwise the edited one, and the original is the error fallback.
            RequestBuilder glideRequest = (RequestBuilder) Glide.with(getContext())
                    .load(item.getImageOrigin() == 1 ? item.getImageOriginUri() : item.getImageEditUri())
                    .error(item.getImageOriginUri())
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(25.0F));
            glideRequest.into(holder.iv_background);
        }
    }

}
