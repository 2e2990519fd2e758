// Replacement written for this build: the haibin CalendarView library is not served here.
// Own code, from what the app calls; not the library's source.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar: a row of weekday names (weeks start on Sunday) over a MonthView of six weeks.
 * It shows one month at a time, moves by scrollToPre/Next/Current, keeps the scheme marks the app
 * gives it (keyed by Calendar.toString()), and reports taps through OnCalendarSelectListener and
 * month moves through OnMonthChangeListener. Months are 1 to 12 throughout.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Map<String, Calendar> schemes = new HashMap<>();
    private MonthView monthView;
    private int shownYear;
    private int shownMonth;
    Calendar selected;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        setMonthView(new DefaultMonthView(context));
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar day = new Calendar();
        day.setYear(now.get(java.util.Calendar.YEAR));
        day.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        day.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /** Draws the month with the given MonthView subclass, made through its (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        try {
            setMonthView((MonthView) cls.getConstructor(Context.class).newInstance(getContext()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("MonthView needs a public (Context) constructor: " + cls, e);
        }
    }

    private void setMonthView(MonthView view) {
        if (monthView != null) {
            removeView(monthView);
        }
        monthView = view;
        view.host = this;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Replaces all scheme marks. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        schemes.putAll(map);
        refresh();
    }

    public void addSchemeDate(Calendar calendar) {
        schemes.put(calendar.toString(), calendar);
        refresh();
    }

    public void addSchemeDate(Map<String, Calendar> map) {
        schemes.putAll(map);
        refresh();
    }

    public Map<String, Calendar> getSchemeDate() {
        return schemes;
    }

    boolean hasScheme(Calendar day) {
        return schemes.containsKey(day.toString());
    }

    /** Today's year. */
    public int getCurYear() {
        return today().getYear();
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    /** Shows today's month and selects today. */
    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = today();
        selected = today;
        showMonth(today.getYear(), today.getMonth());
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        refresh();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** A tap on a cell: the day becomes the selection, and a day of a month around moves there. */
    void onDayClicked(Calendar day) {
        selected = day;
        showMonth(day.getYear(), day.getMonth());
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    /** Rebuilds the six weeks of the shown month, with today's flag and the scheme marks. */
    private void refresh() {
        if (monthView == null) {
            return;
        }
        Calendar today = today();
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(shownYear, shownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> items = new ArrayList<>(7 * MonthView.ROWS);
        for (int i = 0; i < 7 * MonthView.ROWS; i++) {
            Calendar day = new Calendar();
            day.setYear(cursor.get(java.util.Calendar.YEAR));
            day.setMonth(cursor.get(java.util.Calendar.MONTH) + 1);
            day.setDay(cursor.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == shownYear && day.getMonth() == shownMonth);
            day.setCurrentDay(day.equals(today));
            Calendar mark = schemes.get(day.toString());
            day.setScheme(mark != null && mark.getScheme() != null ? mark.getScheme() : "");
            day.setSchemeColor(mark != null ? mark.getSchemeColor() : 0);
            items.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.items = items;
        monthView.invalidate();
    }

    /** Used until the app sets its own MonthView: a dot under marked days, a disc behind the selection. */
    static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight * 0.05f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                    : calendar.isCurrentMonth() ? (hasScheme ? mSchemeTextPaint : mCurMonthTextPaint) : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
