/*
 * Runs a seven-day habit view ending at the base date from DateUtils.getCalendar(). onViewInflated
 * builds one tab and one weekday label per day and adds a hidden HabitDayFragment for each day to
 * the child fragment manager under its date tag. Selecting a tab goes through HabitTabListener to
 * showDay, which hides currentFragment and shows the stored fragment for the chosen date,
 * animating by its direction in time. currentFragment is shared by these steps; its tag and the
 * selected tab position are saved so a recreated view returns to the same day.
 */
package app.habit2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.R;

import app.base.ImmersionFragment;
import app.callback.ListenerDispatcher;
import app.dispatch.CallbackDispatcher;
import app.toolkit.ToolbarUtil;
import dates.DateUtils;

import java.util.Calendar;
import com.google.android.material.color.MaterialColors;

public class HabitMainFragment extends ImmersionFragment {

    public Toolbar toolbar;
    public TabLayout dateTabs;
    public NestedScrollView scrollView;
    public FloatingActionButton addButton;
    public FragmentManager fragmentManager;
    public HabitDayFragment currentFragment;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Both values are read back near the end of onViewInflated when the bundle is non-null.
        outState.putString("CurrentFragmentTag", currentFragment.getDateTag());
        outState.putInt("TabSelectPosition", dateTabs.getSelectedTabPosition());
    }

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_habit_main;
    }

    @Override
    public final boolean isDialogFragment() {
        return true;
    }

    @Override
    public final void initView() {
        ConstraintLayout rootLayout;
        rootLayout = (ConstraintLayout) findView(R.id.cl_root);
        scrollView = (NestedScrollView) findView(R.id.scrollView);
        addButton = (FloatingActionButton) findView(R.id.btn_addItem);
    }

    @Override
    public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewInflated(inflater, container, savedInstanceState);
        fragmentManager = getChildFragmentManager();
        // 设置toolbar
        Context ctx = requireContext();
        Toolbar bar = (Toolbar) findView(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(ctx, bar);
        toolbar = bar;
        toolbar.inflateMenu(R.menu.menu_habit);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            // The colour comes from the theme's iconColor attribute, with -1 as the fallback when
            // it cannot be resolved.
            toolbar.getMenu().getItem(i).getIcon().setTint(MaterialColors.getColor(requireContext(), R.attr.iconColor, -1));
        }
        toolbar.setOnMenuItemClickListener(new ListenerDispatcher(21, this));

        addButton.setOnClickListener(new ClickByKind(15, this));

        scrollView.setOnScrollChangeListener(new CallbackDispatcher(19, this));

        dateTabs = (TabLayout) findView(R.id.tabLayout);

        TextView tv_day1,
                tv_day2,
                tv_day3,
                tv_day4,
                tv_day5,
                tv_day6,
                tv_day7;
        tv_day1 = (TextView) findView(R.id.textView1);
        tv_day2 = (TextView) findView(R.id.textView2);
        tv_day3 = (TextView) findView(R.id.textView3);
        tv_day4 = (TextView) findView(R.id.textView4);
        tv_day5 = (TextView) findView(R.id.textView5);
        tv_day6 = (TextView) findView(R.id.textView6);
        tv_day7 = (TextView) findView(R.id.textView7);

        TextView[] label = new TextView[]{tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7};

        String[] weekDayName = new String[]{"日", "一", "二", "三", "四", "五", "六"};

        Calendar cal = DateUtils.getCalendar();
        // Starts six days back, so the seventh and last pass (i == 6) lands on the base date; cal
        // moves ahead one day per pass.
        cal.add(Calendar.DAY_OF_MONTH, -6);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDayName from 0, and labels follow the real weekdays of these dates.
        for (int i = 0; i < 7; i++) {
            // 设置label
            label[i].setText(weekDayName[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            // 添加tab
            TabLayout.Tab tab = dateTabs.newTab();
            // The tab keeps the day's time in milliseconds; HabitTabListener reads it back as a
            // Long.
            tab.setTag(cal.getTimeInMillis());
            // The last tab gets a fixed label; the others show the day of month as digits, e.g. 7
            // or 23.
            String text = (i == 6) ?
                    "今" :
                    (dayOfMonth < 10) ? "" + dayOfMonth : dayOfMonth + "";
            tab.setText(text);
            dateTabs.addTab(tab);
            // 添加片段
            HabitDayFragment dayFragment = HabitDayFragment.newInstance(cal.getTimeInMillis());
            // Adds a fragment only when none with this date tag exists, so after recreation the
            // restored fragments are reused and no duplicates appear; the new instance is then
            // dropped.
            if (fragmentManager.findFragmentByTag(dayFragment.getDateTag()) == null) {
                FragmentManager manager = fragmentManager;
                FragmentTransaction transaction = manager.beginTransaction();

                // On a fresh start this ends on the last fragment added, which showDay compares
                // dates against.
                currentFragment = dayFragment;
                transaction.add(R.id.fragmentContainer, dayFragment, dayFragment.getDateTag());
                transaction.hide(currentFragment);
                transaction.commit();
            }
            // 下一天
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Without saved state the last tab is selected, otherwise the saved position.
        Number position = savedInstanceState == null ? dateTabs.getTabCount() - 1 : savedInstanceState.getInt("TabSelectPosition");
        dateTabs.selectTab(dateTabs.getTabAt(position.intValue()), true);
        // Added after the initial selectTab, so that selection does not run showDay; later
        // selections do.
        dateTabs.addOnTabSelectedListener(new HabitTabListener(this));

        // 计算每个TextView的中线位置
        int leftPadding, rightPadding;
        TextView tv_first = (TextView) findView(R.id.textView1), tv_last = (TextView) findView(R.id.textView7);

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        dateTabs.measure(width, height);
        tv_last.measure(width, height);
        tv_first.measure(width, height);
        // Half of one seventh of the strip, the distance from its edge to the centre of an end
        // tab. E.g. a strip measuring 700 px gives 50, and a 20 px label gets a 40 px margin,
        // centring it under the tab.
        int margin = (dateTabs.getMeasuredWidth() / 7 / 2);

        leftPadding = margin - tv_first.getMeasuredWidth() / 2;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tv_first.getLayoutParams();
        lp.leftMargin = leftPadding;

        rightPadding = margin - tv_last.getMeasuredWidth() / 2;
        lp = (ConstraintLayout.LayoutParams) tv_last.getLayoutParams();
        lp.rightMargin = rightPadding;

        // 显示当前日期任务列表
        if (savedInstanceState != null) {
            String currentFragmentTag = savedInstanceState.getString("CurrentFragmentTag");
            currentFragment = (HabitDayFragment) fragmentManager.findFragmentByTag(currentFragmentTag);
        } else {
            // Applies the adds committed in the loop so findFragmentByTag in showDay can see them;
            // otherwise the stored fragment would not be found and a second one would be added.
            fragmentManager.executePendingTransactions();
            // The new instance only serves as a key: showDay finds the stored fragment with the
            // same date tag and shows that.
            HabitDayFragment todayFragment = HabitDayFragment.newInstance(DateUtils.getCalendar().getTimeInMillis());
            showDay(todayFragment);
        }
    }

    // 显示日程日期
    public final void showDay(HabitDayFragment target) {
        // Reuses a stored fragment with target's tag when present, otherwise adds target;
        // currentFragment then points to whichever is shown, and it must be set before the first
        // call, since its date is read first.
        FragmentManager manager = fragmentManager;
        FragmentTransaction transaction = manager.beginTransaction();
        // True when target is later than the current day; the new fragment then enters from the
        // right and the old one leaves to the left. Equal dates count as false.
        boolean left = target.getArguments().getLong("date") > currentFragment.getArguments().getLong("date");

        HabitDayFragment existing = (HabitDayFragment) fragmentManager.findFragmentByTag(target.getDateTag());
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        int enterAnim = left ? R.anim.fragment_slide_right_in : R.anim.fragment_slide_left_in;
        int exitAnim = left ? R.anim.fragment_slide_left_out : R.anim.fragment_slide_right_out;
        transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
        if (existing != null) {
            transaction.show(existing);
            transaction.commit();
            currentFragment = existing;
            return;
        }

        transaction.add(R.id.fragmentContainer, target, target.getDateTag());
        transaction.commit();
        currentFragment = target;
    }
}
