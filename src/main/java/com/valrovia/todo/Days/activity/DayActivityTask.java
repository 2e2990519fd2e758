package com.valrovia.todo.Days.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.base.BaseActivity;
import app.toolkit.AppUtils;
import toolkit.ColorUtils;
import com.valrovia.todo.R;

import java.util.ArrayList;

/**
 * Runs one of several UI setups, chosen by kind, on the activity in host. Kind 0 expects
 * DayArchiveActivity, 1 DayDetailActivity, 2 DayRecordAddActivity, and any other value
 * DayRecordEditActivity. A mismatched host fails the cast with ClassCastException. It touches
 * views, so it has to run on the UI thread.
 */
public final class DayActivityTask implements Runnable {

    public final int kind;
    public final BaseActivity host;

    public DayActivityTask(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.host = baseActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DayArchiveActivity dayArchiveActivity = (DayArchiveActivity) this.host;
                dayArchiveActivity.archiveList.setAdapter(dayArchiveActivity.archiveAdapter);
                dayArchiveActivity.archiveAdapter.setEmptyView(R.layout.empty_day_archive);
                return;
            case 1:
                DayDetailActivity dayDetailActivity = (DayDetailActivity) this.host;
                // DayActivityUiTask sets appBarHelper once the image load succeeds. While it is
                // null, the fixed colours in the second branch apply.
                if (dayDetailActivity.appBarHelper != null) {
                    int color = dayDetailActivity.getResources().getColor(R.color.primary_dark_color);
                    androidx.palette.graphics.Palette themePalette = dayDetailActivity.appBarHelper;
                    androidx.palette.graphics.Target themeColorRole = androidx.palette.graphics.Target.MUTED;
                    androidx.palette.graphics.Target themeColorRole2 = androidx.palette.graphics.Target.DARK_MUTED;
                    // All date and time texts share one colour. primary_dark_color is the
                    // innermost argument, and the result of the inner call is passed into the
                    // outer one.
                    int colorFor = themePalette.getColorForTarget(themeColorRole2, themePalette.getColorForTarget(themeColorRole, color));
                    dayDetailActivity.yearView.setTextColor(colorFor);
                    dayDetailActivity.monthView.setTextColor(colorFor);
                    dayDetailActivity.dayOfMonthView.setTextColor(colorFor);
                    dayDetailActivity.hourView.setTextColor(colorFor);
                    dayDetailActivity.minuteView.setTextColor(colorFor);
                    dayDetailActivity.secondView.setTextColor(colorFor);
                    dayDetailActivity.getResources().getColor(R.color.white26);
                    androidx.palette.graphics.Palette currentPalette = dayDetailActivity.appBarHelper;
                    int white = dayDetailActivity.getResources().getColor(R.color.white26);
                    currentPalette.getClass();
                    // Buttons and toolbar use a second colour: the value a() gives for
                    // themeColorRole2 with white26 as its second argument, blended with white26.
                    int blendColors = AppUtils.blendColors(currentPalette.getColorForTarget(themeColorRole2, white), dayDetailActivity.getResources().getColor(R.color.white26));
                    dayDetailActivity.editButton.setTextColor(blendColors);
                    dayDetailActivity.editButton.setIconTint(ColorStateList.valueOf(blendColors));
                    dayDetailActivity.shareButton.setTextColor(blendColors);
                    dayDetailActivity.shareButton.setIconTint(ColorStateList.valueOf(blendColors));
                    dayDetailActivity.timeButton.setTextColor(blendColors);
                    dayDetailActivity.timeButton.setIconTint(ColorStateList.valueOf(blendColors));
                    dayDetailActivity.editButton.setTextColor(blendColors);
                    dayDetailActivity.editButton.setIconTint(ColorStateList.valueOf(blendColors));
                    // When an overflow icon is present, the last four menu items are not tinted.
                    // For example, six items plus an overflow icon tint only items 0 to 3. Each
                    // tinted item must have an icon, since getIcon() is dereferenced directly.
                    for (int i2 = 0; i2 < dayDetailActivity.toolbar.getMenu().size() - (dayDetailActivity.toolbar.getOverflowIcon() == null ? 0 : 4); i2++) {
                        dayDetailActivity.toolbar.getMenu().getItem(i2).getIcon().setTint(blendColors);
                    }
                    Drawable navigationIcon = dayDetailActivity.toolbar.getNavigationIcon();
                    if (navigationIcon != null) {
                        navigationIcon.setTint(blendColors);
                    }
                    Drawable overflowIcon = dayDetailActivity.toolbar.getOverflowIcon();
                    if (overflowIcon != null) {
                        overflowIcon.setTint(blendColors);
                    }
                    dayDetailActivity.toolbar.setTitleTextColor(blendColors);
                    dayDetailActivity.toolbar.setSubtitleTextColor(blendColors);
                    return;
                }
                // Without appBarHelper, the date and time texts all use grey23.
                ColorUtils.parseColors(dayDetailActivity.dayInfo.gradientColors);
                int color2 = dayDetailActivity.getResources().getColor(R.color.grey23);
                dayDetailActivity.yearView.setTextColor(color2);
                dayDetailActivity.monthView.setTextColor(color2);
                dayDetailActivity.dayOfMonthView.setTextColor(color2);
                dayDetailActivity.hourView.setTextColor(color2);
                dayDetailActivity.minuteView.setTextColor(color2);
                dayDetailActivity.secondView.setTextColor(color2);
                dayDetailActivity.getResources().getColor(R.color.white26);
                // Buttons and toolbar get white26 blended with the fixed #515151.
                int blendColors2 = AppUtils.blendColors(dayDetailActivity.getResources().getColor(R.color.white26), Color.parseColor("#515151"));
                dayDetailActivity.editButton.setTextColor(blendColors2);
                dayDetailActivity.editButton.setIconTint(ColorStateList.valueOf(blendColors2));
                dayDetailActivity.shareButton.setTextColor(blendColors2);
                dayDetailActivity.shareButton.setIconTint(ColorStateList.valueOf(blendColors2));
                dayDetailActivity.timeButton.setTextColor(blendColors2);
                dayDetailActivity.timeButton.setIconTint(ColorStateList.valueOf(blendColors2));
                dayDetailActivity.editButton.setTextColor(blendColors2);
                dayDetailActivity.editButton.setIconTint(ColorStateList.valueOf(blendColors2));
                // Same rule as above: the four trailing menu items are skipped when an overflow
                // icon exists.
                for (int i3 = 0; i3 < dayDetailActivity.toolbar.getMenu().size() - (dayDetailActivity.toolbar.getOverflowIcon() == null ? 0 : 4); i3++) {
                    dayDetailActivity.toolbar.getMenu().getItem(i3).getIcon().setTint(blendColors2);
                }
                Drawable navigationIcon2 = dayDetailActivity.toolbar.getNavigationIcon();
                if (navigationIcon2 != null) {
                    navigationIcon2.setTint(blendColors2);
                }
                Drawable overflowIcon2 = dayDetailActivity.toolbar.getOverflowIcon();
                if (overflowIcon2 != null) {
                    overflowIcon2.setTint(blendColors2);
                }
                dayDetailActivity.toolbar.setTitleTextColor(blendColors2);
                dayDetailActivity.toolbar.setSubtitleTextColor(blendColors2);
                return;
            case 2:
                DayRecordAddActivity dayRecordAddActivity = (DayRecordAddActivity) this.host;
                int i4 = DayRecordAddActivity.DEFAULT_FLAG;
                dayRecordAddActivity.getClass();
                // Replaces any existing image adapter with an empty one and attaches it, so the
                // list starts with no images.
                dayRecordAddActivity.imageAdapter = new DayRecordAddActivity.ImageAdapter(new ArrayList());
                dayRecordAddActivity.imageList.setAdapter(dayRecordAddActivity.imageAdapter);
                return;
            default:
                DayRecordEditActivity dayRecordEditActivity = (DayRecordEditActivity) this.host;
                int i5 = DayRecordEditActivity.DEFAULT_ID;
                // Edit-screen counterpart: a fresh empty adapter, created as an inner instance of
                // the activity.
                dayRecordEditActivity.imageAdapter = dayRecordEditActivity.new ImageAdapter(new ArrayList());
                dayRecordEditActivity.imageList.setAdapter(dayRecordEditActivity.imageAdapter);
                return;
        }
    }
}
