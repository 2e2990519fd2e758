/*
 * Shows open-source licence entries taken from the licenseList string array. The entries are
 * placed in an adapter and shown in a RecyclerView beneath a padded toolbar with a back icon.
 */
package com.valrovia.todo.Home.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.ClickByKind2;
import com.gyf.immersionbar.ImmersionBar;
import com.valrovia.todo.R;

import java.util.Arrays;

import app.base.BaseActivity;
import app.home.LicenseAdapter;
import app.toolkit.ToolbarUtil;

public class LicenseActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /*---------------------------------------------------控件变量声明区---------------------------------------------------*/
//    顶部导航
    public Toolbar toolbar;
    //    内容，使用recyclerview来呈现
    public RecyclerView licenseList;
    public LicenseAdapter licenseAdapter;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.setTitle("开源许可");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Uses a fixed grey colour, unlike the other screens, which tint from a theme attribute.
        toolbar.getNavigationIcon().setTint(getResources().getColor(R.color.grey23));
        toolbar.setNavigationOnClickListener(new ClickByKind2(15, this));
        licenseList = findViewById(R.id.rv_license);
        // The navigation bar height goes to the adapter rather than to the list's padding.
        licenseAdapter = new LicenseAdapter(ImmersionBar.getNavigationBarHeight(this));
        // Each string in the array resource becomes one item. The adapter is filled before it is
        // attached, so the list appears with data already in place.
        licenseAdapter.setNewInstance(Arrays.asList(getResources().getStringArray(R.array.licenseList)));
        licenseList.setAdapter(licenseAdapter);
    }
}
