/*
 * Bottom sheet for choosing a day cover, with a two-page pager model and a handler for results
 * from the local picture picker. onCreate binds the back button, custom button, pager and tab
 * views, starts a background loading step on its own thread, adds two tabs and attaches click
 * handlers to both buttons. CoverPagerAdapter decides which fragment each page position gets.
 * PictureCallback turns the first picked item into a saved Table_Image row and then passes that
 * row's uuid to ImagePickCallbackRegistry.
 */
package com.valrovia.todo.Days;

import dialog.DialogLifecycleObserver;
import com.valrovia.todo.Days.activity.DayDetailLifecycleObserver;
import text.StringBuilderUtils;
import com.valrovia.todo.HabitFormation.activity.NoOpTabSelectedListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.listener.ClickListener;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.Days.fragment.CoverGalleryFragment;
import com.valrovia.todo.Days.fragment.CoverListFragment;
import com.valrovia.todo.R;

import db.ImagePickCallbackRegistry;

import java.util.ArrayList;

import com.luck.picture.lib.entity.LocalMedia;

public class Day_dialog_selectCover extends BottomPopupView {
	/**
	 * Page position that gets CoverListFragment; every other position gets CoverGalleryFragment.
	 */
	private static final int DEFAULT_POSITION = 0;
	public CoverPagerAdapter coverAdapter;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the popup.
	 */
	public final Handler handler = new Handler();
	public MaterialButton btnBack;
	public MaterialButton btnCustom;
	public ViewPager2 viewPager;
	public TabLayout tabLayout;
	
	public Day_dialog_selectCover(Context context) {
		super(context);
	}
	
	@Override
	public int getImplLayoutId() {
		return R.layout.dialog_day_selectcover;
	}
	
	
	@Override
	public final void onCreate() {
		DialogLifecycleObserver lifecycleObserver = new DialogLifecycleObserver(this);
		// Registered on the pick registry while the sheet exists.
		getLifecycle().addObserver(new DayDetailLifecycleObserver(0, lifecycleObserver));
		
		// Views are bound before the loading thread starts, and Thread.start() makes these
		// assignments visible to that thread.
		btnBack = findViewById(R.id.btn_back);
		btnCustom = findViewById(R.id.btn_custom);
		viewPager = findViewById(R.id.vp_cover);
		tabLayout = findViewById(R.id.tabLayout);
		
		// This work runs on a separate thread so that onCreate() returns without waiting for it.
		new Thread(new LoadingStepRunnable(15, Day_dialog_selectCover.this)).start();
		
		// 添加标签
		StringBuilderUtils.addTab(tabLayout, "渐变色");
		// Tabs are added in the order of the adapter's positions: the first label for position 0
		// and this one for position 1.
		StringBuilderUtils.addTab(tabLayout, "图片");
		// 设置标签模式
		tabLayout.setTabMode(TabLayout.MODE_AUTO);
		
		// MODE_AUTO lets TabLayout choose between fixed and scrollable tabs based on how wide the
		// labels are.
		tabLayout.addOnTabSelectedListener(new NoOpTabSelectedListener());
		
		btnBack.setOnClickListener(new ClickListener(7, Day_dialog_selectCover.this));
		
		btnCustom.setOnClickListener(new ClickByKind(5, Day_dialog_selectCover.this));
	}
	
	
	/**
	 * Gives each fragment an empty argument Bundle, so the page's content does not depend on
	 * arguments passed from here.
	 */
	public static final class CoverPagerAdapter extends FragmentStateAdapter {
		public CoverPagerAdapter(AppCompatActivity fragmentActivity) {
			super(fragmentActivity);
		}
		
		@Override
		public final Fragment createFragment(int position) {
			Fragment fragment;
			// With getItemCount fixed at 2, only positions 0 and 1 are requested, so position 1
			// always takes the else branch.
			if (position == DEFAULT_POSITION) {
				Bundle bundle = new Bundle();
				fragment = new CoverListFragment();
				fragment.setArguments(bundle);
			} else {
				Bundle bundle = new Bundle();
				fragment = new CoverGalleryFragment();
				fragment.setArguments(bundle);
			}
			return fragment;
		}
		
		@Override
		public final int getItemCount() {
			return 2;
		}
	}
	
	
	
	/**
	 * Inner class rather than static, so each instance belongs to a particular sheet instance.
	 */
	public final class PictureCallback implements OnResultCallbackListener<LocalMedia> {
		
		@Override
		public final void onResult(ArrayList<LocalMedia> result) {
			// Only the first picked item is used; the rest of a multi-item result is ignored.
			if (!ValueArrays.isEmptyCollection(result)) {
				String uri = result.get(0).getPath();
				String name = result.get(0).getFileName();
				// The picked path is passed in two argument slots and the other two slots get
				// null.
				Table_Image picture = new Table_Image(name, uri, null, uri, null);
				picture.setClassify(1);
				picture.setOrigin(2);
				// The creation time is stored as a decimal string of epoch milliseconds.
				picture.setCreateTime(String.valueOf(System.currentTimeMillis()));
				picture.setUuid(AppUtils.generateUuid());
				picture.save();
				// The registry is notified only after save(), so the uuid it receives belongs to a
				// row that is already stored.
				ImagePickCallbackRegistry.getInstance().onImageAdded(picture.getUuid());
			}
		}
		
		@Override
		public final void onCancel() {
			Log.i("PictureSelectorTag", "PictureSelector Cancel");
		}
		
	}
	
	
}
