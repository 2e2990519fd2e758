/*
 * Maps a tab's label to a new statistics fragment and passes it to
 * TomatoStatisticsActivity.switchFragment. The year, day, month and overview labels each get their
 * own fragment type, created new with an empty argument Bundle on every selection.
 */
package com.valrovia.todo.Tomato.activity;

import android.os.Bundle;

import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.valrovia.todo.Tomato.fragment.TomatoOverviewFragment;
import com.valrovia.todo.Tomato.fragment.TomatoStatisticsMonthFragment;
import com.valrovia.todo.Tomato.fragment.TomatoYearStatisticsFragment;

import de.dlyt.yanndroid.oneui.sesl.tabs.SamsungTabLayout;

/**
 * Swaps the statistics fragment according to the selected tab's label. Unselect and reselect do
 * nothing.
 */
public final class TomatoStatisticsTabListener implements SamsungTabLayout.OnTabSelectedListener {
    /**
     * The activity whose switchFragment receives each new fragment.
     */
    public final TomatoStatisticsActivity activity;

    public TomatoStatisticsTabListener(TomatoStatisticsActivity tomatoStatisticsActivity) {
        this.activity = tomatoStatisticsActivity;
    }

    @Override
    public final void onTabUnselected(SamsungTabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(SamsungTabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(SamsungTabLayout.Tab tab) {
        // The tab must have text; a null label throws here.
        String charSequence = tab.getText().toString();
        // 65535 is (char) -1, which no case below uses, so a label that matches none of the four
        // strings falls to the default branch and nothing changes.
        char c = 65535;
        // The hashCode switch narrows the label to one candidate and equals confirms it, the way a
        // switch on a String works. A one-character string hashes to its char code, so 年 gives
        // 24180; the two-character 概览 gives 27010 × 31 + 35272 = 872582.
        switch (charSequence.hashCode()) {
            case 24180:
                if (charSequence.equals("年")) {
                    c = 0;
                    break;
                }
                break;
            case 26085:
                if (charSequence.equals("日")) {
                    c = 1;
                    break;
                }
                break;
            case 26376:
                if (charSequence.equals("月")) {
                    c = 2;
                    break;
                }
                break;
            case 872582:
                if (charSequence.equals("概览")) {
                    c = 3;
                    break;
                }
                break;
        }
        TomatoStatisticsActivity tomatoStatisticsActivity = this.activity;
        // c is the index of the matched label: 0 year, 1 day, 2 month, 3 overview.
        switch (c) {
            case 0:
                // Each fragment gets an empty Bundle, so this listener passes it no date or mode;
                // what it shows first is up to the fragment itself.
                int i2 = TomatoYearStatisticsFragment.ZERO;
                Bundle bundle = new Bundle();
                TomatoYearStatisticsFragment tomatoYearStatisticsFragment = new TomatoYearStatisticsFragment();
                tomatoYearStatisticsFragment.setArguments(bundle);
                TomatoStatisticsActivity.switchFragment(tomatoStatisticsActivity, tomatoYearStatisticsFragment);
                return;
            case 1:
                int i3 = TomatoDayStatisticsFragment.ZERO;
                Bundle bundle2 = new Bundle();
                TomatoDayStatisticsFragment tomatoDayStatisticsFragment = new TomatoDayStatisticsFragment();
                tomatoDayStatisticsFragment.setArguments(bundle2);
                TomatoStatisticsActivity.switchFragment(tomatoStatisticsActivity, tomatoDayStatisticsFragment);
                return;
            case 2:
                // Here the Bundle is created after the fragment, which makes no difference, since
                // setArguments runs after both exist.
                int i4 = TomatoStatisticsMonthFragment.DEFAULT_CHART_TYPE;
                TomatoStatisticsMonthFragment tomatoStatisticsMonthFragment = new TomatoStatisticsMonthFragment();
                Bundle bundle3 = new Bundle();
                tomatoStatisticsMonthFragment.setArguments(bundle3);
                TomatoStatisticsActivity.switchFragment(tomatoStatisticsActivity, tomatoStatisticsMonthFragment);
                return;
            case 3:
                int i5 = TomatoOverviewFragment.DEFAULT_MODE;
                Bundle bundle4 = new Bundle();
                TomatoOverviewFragment tomatoOverviewFragment = new TomatoOverviewFragment();
                tomatoOverviewFragment.setArguments(bundle4);
                TomatoStatisticsActivity.switchFragment(tomatoStatisticsActivity, tomatoOverviewFragment);
                return;
            default:
                return;
        }
    }
}
