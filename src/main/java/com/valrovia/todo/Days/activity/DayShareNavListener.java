/*
 * Swaps the share screen's preview fragment when a share style is picked. Each ShareItem type maps
 * to one fragment class: 1 DayShareFragment, 2 PosterCardFragment, 3 WhiteCardFragment, 4
 * DayPosterFragment, and any other type GlassPosterFragment. Each new fragment gets the activity's
 * day uuid under the DayUuid argument key before switchFragment installs it.
 */
package com.valrovia.todo.Days.activity;

import android.os.Bundle;

import app.base.SelectRecyclerAdapter;
import app.day.ShareItem;

    public final class DayShareNavListener implements SelectRecyclerAdapter.SelectionListener<ShareItem> {
        /**
         * The screen whose day uuid is read and whose fragment is swapped on each selection.
         */
        public final DayShareActivity activity;

        public DayShareNavListener(DayShareActivity activity) {
            this.activity = activity;
        }

        /**
         * Leaving a style does nothing; only selecting one changes the view.
         */
        @Override
        public final void onUnselected(ShareItem item) {
        }

        @Override
        public final void onSelected(ShareItem item) {
            // Every branch builds a fresh fragment, so choosing a style again creates a new
            // preview rather than reusing the old one.
            int type = item.type;
            switch (type) {
                case 1: {
                    // 1. 准备参数并创建对象
                    String dayUuid = activity.dayUuid;

                    Bundle args = new Bundle();
                    androidx.fragment.app.Fragment fragment = new com.valrovia.todo.Days.fragment.DayShareFragment();
                    // The DayUuid string is the only argument each fragment receives, and it is
                    // attached before the switch.
                    args.putString("DayUuid", dayUuid);
                    fragment.setArguments(args);

                    // 2. 切换
                    activity.switchFragment(fragment);
                    break;
                }
                case 2: {
                    String dayUuid = activity.dayUuid;
                    Bundle args = new Bundle();
                    androidx.fragment.app.Fragment fragment = new com.valrovia.todo.Days.fragment.PosterCardFragment();
                    args.putString("DayUuid", dayUuid);
                    fragment.setArguments(args);
                    activity.switchFragment(fragment);
                    break;
                }
                case 3:{
                    String dayUuid = activity.dayUuid;
                    Bundle args = new Bundle();
                    androidx.fragment.app.Fragment fragment = new com.valrovia.todo.Days.fragment.WhiteCardFragment();
                    args.putString("DayUuid", dayUuid);
                    fragment.setArguments(args);
                    activity.switchFragment(fragment);
                    break;
                }
                case 4:{
                    String dayUuid = activity.dayUuid;
                    Bundle args = new Bundle();
                    androidx.fragment.app.Fragment fragment = new com.valrovia.todo.Days.fragment.DayPosterFragment();
                    args.putString("DayUuid", dayUuid);
                    fragment.setArguments(args);
                    activity.switchFragment(fragment);
                    break;
                }
                // Unknown types, including 0 and negatives, fall back to the glass poster style
                // rather than leaving the view unchanged.
                default:{
                    String dayUuid = activity.dayUuid;
                    Bundle args = new Bundle();
                    androidx.fragment.app.Fragment fragment = new com.valrovia.todo.Days.fragment.GlassPosterFragment();
                    args.putString("DayUuid", dayUuid);
                    fragment.setArguments(args);
                    activity.switchFragment(fragment);
                    break;
                }
            }
        }
    }
