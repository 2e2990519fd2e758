/*
 * Lets a RecyclerView support long-press context menus the way AdapterView lists do. When a child
 * asks to show a context menu, showContextMenuForChild finds the list row that holds that child
 * and records its adapter position and item id in an AdapterContextMenuInfo. It then lets the
 * normal menu display go ahead, and getContextMenuInfo returns the recorded info to whatever reads
 * the selected menu item.
 */
package com.valrovia.todo.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWithContextMenu extends RecyclerView {

	/**
	 * Overwritten on each request that finds a row; if no row is found, it keeps the previous
	 * value.
	 */
	public AdapterView.AdapterContextMenuInfo contextMenuInfo; // 菜单的对象的相关信息

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return contextMenuInfo;
	}

	@Override
	public final boolean showContextMenuForChild(View originalView, float x, float y) { // 给LongClick更改菜单
		// A view whose layout params are RecyclerView.LayoutParams is a direct row of a
		// RecyclerView, so its position can be read at once.
		if (originalView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
			int itemPosition = getChildAdapterPosition(originalView);
			long itemId = getChildItemId(originalView);
			contextMenuInfo = new AdapterView.AdapterContextMenuInfo(originalView, itemPosition, itemId);
		} else {
			// 向上查找列表项所在的View
			View view;
			// Walks up the parents until one is a row or the next parent is not a View; the loop
			// body is empty because the header does the walking.
			for (view = (View) originalView.getParent(); view != null && view.getParent() instanceof View
					&& !(view.getLayoutParams() instanceof RecyclerView.LayoutParams); view = (View) view.getParent()) {
			}
			if (view != null && view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
				int itemPosition = getChildAdapterPosition(view);
				long itemId = getChildItemId(view);
				// The position and id come from the row, but the target view stored is the view
				// that was long-pressed.
				contextMenuInfo = new AdapterView.AdapterContextMenuInfo(originalView, itemPosition, itemId);
			}
		}

		return super.showContextMenuForChild(originalView, x, y);
	}

	public RecyclerViewWithContextMenu(@androidx.annotation.NonNull Context context) {
		super(context);
	}

	public RecyclerViewWithContextMenu(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerViewWithContextMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
