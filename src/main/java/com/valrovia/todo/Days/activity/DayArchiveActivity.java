/*
 * Screen for browsing archived days, with a search field above a RecyclerView. onCreate attaches
 * handlers to the back, clear and search buttons, a key listener and a text watcher to the input,
 * pads the list for the navigation bar, starts a background runnable and registers a lifecycle
 * observer with mode 1.
 */
package com.valrovia.todo.Days.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.toolkit.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;

import java.util.concurrent.locks.ReentrantLock;

public class DayArchiveActivity extends BaseActivity {
	/**
	 * Starts as an empty string rather than null.
	 */
	public String searchKeyword = "";
	/**
	 * A lock shared by any handler that is handed this activity.
	 */
	public final ReentrantLock searchLock = new ReentrantLock();
	public com.valrovia.todo.Days.adapter.ArchiveAdapter archiveAdapter;
	
	public MaterialButton backButton;
	public MaterialButton clearButton;
	public MaterialButton searchButton;
	public TextInputEditText searchInput;
	public RecyclerView archiveList;

	@Override
	public final void setupData() {
		backButton = findViewById(R.id.btn_back);
		clearButton = findViewById(R.id.btn_clear);
		searchButton = findViewById(R.id.btn_search);
		searchInput = findViewById(R.id.et_content);
		archiveList = findViewById(R.id.rv_archive);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_day_archive;
	}
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The listeners below dereference view fields that only setupData assigns.
		super.onCreate(savedInstanceState);
		
		backButton.setOnClickListener(new DayDialogClickListener(2, this));
		
		clearButton.setOnClickListener(new DayClickHandler(2, this));
		
		searchButton.setOnClickListener(new DayActionClickListener(1, this));
		
		searchInput.setOnKeyListener(new DayArchiveKeyListener(DayArchiveActivity.this));
		
		searchInput.addTextChangedListener(new ArchiveTextWatcher(DayArchiveActivity.this));
		
		AppUtils.applyNavigationBarPadding(DayArchiveActivity.this, archiveList);
		
		// Started after every listener is attached; fields set before start() are visible to the
		// new thread.
		new Thread(new DayArchiveRunnable(DayArchiveActivity.this, 0)).start();

		// Mode 1 here, whereas DayAddActivity uses mode 0 with the same observer class.
		DayActivityLifecycleObserver lifecycleObserver = new DayActivityLifecycleObserver(DayArchiveActivity.this, 1);
		getLifecycle().addObserver(lifecycleObserver);
	}
}
