/*
 * Binds a Day into the birthday card layout and relies on DayAdapter.convert to have set the title
 * already. It shows the sticky-top marker, the date, an optional description and the three parts
 * from buildDuration. It then paints the background from the gradient colours or from a blurred
 * copy of the image. Days whose dayType is 3 also show the same source in a second
 * ShapeableImageView; for every other day that view is hidden.
 */
package app.days.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

public final class BirthdayCardAdapter extends DayAdapter {
    /**
     * Year, month and day pattern with Chinese unit characters and no zero padding; not used for
     * lunar days.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");


    @Override
    public final int getItemViewType() {
        // View type 0 routes items to this provider in the multi-provider adapter.
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.birthday_item_card;
    }


    @Override
    public final void bindDay(VH_Day holder, Day item) {
        // A new PlaceholderDrawable is set on every bind, and its visibility then follows the
        // day's top flag.
        holder.iv_top.setImageDrawable(new PlaceholderDrawable());
        holder.iv_top.setVisibility(item.top ? View.VISIBLE : View.GONE);

        String dateStr = item.lunar ?
                BaseItemType.formatLunarDate((ChineseCalendar) item.date) :
                dateFormat.format(item.date.getTime());
        holder.tv_date.setText(dateStr);

        // 描述
        holder.tv_describe.setVisibility(TextUtils.isEmpty(item.describe) ? View.GONE : View.VISIBLE);
        // A null or empty description hides the view on the line above, so the text set here only
        // shows when there is something to read.
        holder.tv_describe.setText(item.describe);

        DurationInfo duration = buildDuration(item);
        // State, number and unit go into separate views, so no before/after suffix is built as in
        // the anniversary tile.
        holder.tv_durationState.setText((CharSequence) duration.first);
        holder.tv_duration.setText((CharSequence) duration.second);
        holder.tv_durationUnit.setText((CharSequence) duration.third);

        // On the day itself the number reads "今天". The text then shrinks from 38 to 25, and the
        // empty state and unit views are hidden.
        boolean isToday = TextUtils.equals("今天", (CharSequence) duration.second);
        holder.tv_duration.setTextSize(isToday ? 25 : 38);
        holder.tv_durationUnit.setVisibility(isToday ? View.GONE : View.VISIBLE);
        holder.tv_durationState.setVisibility(isToday ? View.GONE : View.VISIBLE);
        //设置ShapeableImageView默认可见性
        holder.shapeableImageView.setVisibility(item.dayType == 3 ? View.VISIBLE : View.GONE);

        // Colours win over the image, and fewer than two colours fall back to gradient_bg_5. The
        // ShapeableImageView gradient runs top to bottom while the background runs left to right.
        String[] colors = item.gradientColors;
        if (colors != null) {
            if (colors.length >= 2) {
                if (item.dayType == 3 && holder.shapeableImageView != null) {
                    Glide.with(getContext())
                            .load(new GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    ValueArrays.parseColors(item.gradientColors)
                            )).into(holder.shapeableImageView);
                }
                Glide.with(getContext())
                        .load(new GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                ValueArrays.parseColors(item.gradientColors)
                        )).into(holder.iv_background);
            } else {
                if (item.dayType == 3 && holder.shapeableImageView != null) {
                    Glide.with(getContext())
                            .load(R.drawable.gradient_bg_5).into(holder.shapeableImageView);
                }
                Glide.with(getContext())
                        .load(R.drawable.gradient_bg_5).into(holder.iv_background);
            }
        } else if (item.image != null) {
            // The background load crops to fill and blurs with radius 25. getImageOrigin 1 picks
            // the original image, otherwise the edited one, and the original is the error
            // fallback.
            RequestBuilder glideRequest = (RequestBuilder) Glide.with(getContext())
                    .load(item.getImageOrigin() == 1 ? item.getImageOriginUri() : item.getImageEditUri())
                    .error(item.getImageOriginUri())
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(25.0F));
            glideRequest.into(holder.iv_background);
            // The ShapeableImageView gets the same image source without the crop and blur.
            if (item.dayType == 3&&holder.shapeableImageView!=null) {
                Glide.with(getContext())
                        .load(item.getImageOrigin() == 1 ? item.getImageOriginUri() : item.getImageEditUri())
                        .error(item.getImageOriginUri())
                        .into(holder.shapeableImageView);
            }
        }
    }

}
