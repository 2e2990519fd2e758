/*
 * Builds the main days screen. A ViewPager2 with four pages, each a Days_display_Fragment made
 * with its position as the day type, is joined to a tab row whose tabs are titled by position. A
 * speed dial sends its chosen actions to a DaysActionListener that holds this fragment. Swiping is
 * turned off, so pages change only through code. rootView has to be inflated in onCreateView
 * before any findView call.
 */
package com.valrovia.todo.Days.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valrovia.todo.CustomView.SpeedDial.SpeedDialView;
import com.valrovia.todo.R;

import util.StringFormatUtil;

public class DaysMainFragment extends Fragment {

    public View rootView;

    public DaysMainFragment() {
        new Handler();
    }

    //    主页
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public SpeedDialView speedDial;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AppCompatActivity activity = (AppCompatActivity)context;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout's root layout params are not applied against the
        // container.
        rootView=inflater.inflate(R.layout.days_main, null);
        tabLayout=findView(R.id.tabLayout);
        speedDial=findView(R.id.speedDial);

        viewPager = findView(R.id.viewPager);
        //        2：使用适配器
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        // The adapter supplies exactly four pages, which lines up with the four tab titles below.
        viewPager.setAdapter(adapter);
//        禁止滑动，允许程序切换
        viewPager.setUserInputEnabled(false);
//        设置一次加载一个页面
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        //        设置页面滑动监听
        viewPager.c(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        tabLayout = findView(R.id.tabLayout);
        // The color string joins to "#26BCC2C6", an ARGB value with alpha 0x26 (about 15%) that is
        // given for the enabled state.
        tabLayout.setTabRippleColor(new ColorStateList(new int[][]{{android.R.attr.state_enabled}}, new int[]{Color.parseColor("#26" + "BCC2C6")}));
        StringFormatUtil.addTab(tabLayout, "全部");
        StringFormatUtil.addTab(tabLayout, "纪念日");
        StringFormatUtil.addTab(tabLayout, "倒数日");
        StringFormatUtil.addTab(tabLayout, "生日");

        tabLayout.setTabMode(TabLayout.MODE_AUTO);
        // Unselected tabs use "#BF6E6E6E" (alpha 0xBF, about 75%), and the selected tab is black.
        tabLayout.setTabTextColors(TabLayout.createColorStateList(Color.parseColor("#BF6E6E6E"), Color.BLACK));
        tabLayout.a(new TabLayout.OnTabSelectedListener() {
            @Override
            public void c(TabLayout.Tab tab) {
            }

            @Override
            public void a() {
                System.out.println("onTabReselected");
            }

            @Override
            public void b() {
                System.out.println("onTabUnselected");
            }
        });
        // The mediator keeps the tabs and pager in step and calls onConfigureTab once for each
        // pager position.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            /**
             * @param tab 每一项的tab
             * @param position 每一项的下标
             */
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Positions 0 to 3 match getItemCount; any other position would get no title.
                switch (position) {
                    case 0:
                        tab.a("全部");
                        break;
                    case 1:
                        tab.a("纪念日");
                        break;
                    case 2:
                        tab.a("倒数日");
                        break;
                    case 3:
                        tab.a("生日");
                        break;
                }
            }

        }).a();

        speedDial.init();
        // The listener receives this fragment, so it can reach the pager, tabs and speed dial
        // through their public fields.
        speedDial.setOnActionSelectedListener(new DaysActionListener(this));
        return  rootView;
    }

    /**
     * The return type is inferred from the assignment target, so a mismatched target throws
     * ClassCastException there. If rootView is still null, the call throws NullPointerException.
     */
    public <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * This is an inner, non-static class, so each adapter is tied to an enclosing DaysMainFragment
     * instance.
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment.l(), fragment.Z);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The page position becomes the day type: 0 for all, 1 for anniversaries, 2 for
            // countdowns, 3 for birthdays. The label string is left empty.
            return Days_display_Fragment.newInstance(position,"");
        }

        @Override
        public int getItemCount() {
            return 4;
        }
    }
}
