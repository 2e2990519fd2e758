/*
 * Base for day screens: it loads the Day named by the "DayUuid" argument, takes the start of that
 * day as the calendar and picks a cover path, either on first inflation or on restore, where a
 * saved path wins. Subclasses call super.onViewInflated before they use dayInfo, calendar or
 * coverPath, and getShareBitmap renders the inflated root view.
 */
package com.valrovia.todo.Days.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.day.Day;

import com.ibm.icu.util.Calendar;

public abstract class AbstractDayFragment extends BaseFragment {

    public Calendar calendar;
    public Day dayInfo;
    public String coverPath;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("DayCoverPath", coverPath);
    }

    @Override
    public void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dayInfo = Day.findByUuid(getArguments().getString("DayUuid"));
        calendar = androidx.activity.CompressAndDayHelper.startOfDay(dayInfo.date.getTime());
        if (dayInfo.image != null) {
            // Image origin 2 selects the edited URI and any other origin the original URI; with no
            // image, coverPath stays null.
            coverPath = dayInfo.getImageOrigin() == 2 ? dayInfo.getImageEditUri() : dayInfo.getImageOriginUri();
        }
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {
        dayInfo = Day.findByUuid(getArguments().getString("DayUuid"));
        calendar = androidx.activity.CompressAndDayHelper.startOfDay(dayInfo.date.getTime());
        coverPath = savedInstanceState.getString("DayCoverPath", dayInfo.image != null ? dayInfo.getImageEditUri() : null);
    }

    public final Bitmap getShareBitmap() {
        // Needs a measured root view, because a width or height of 0 makes createBitmap throw; at
        // 4 bytes per pixel a 1080 by 1920 view takes 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getMeasuredWidth(),
                rootView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);
        return bitmap;
    }

}
