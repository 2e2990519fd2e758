/*
 * Shows the list of backups: initViews finds the list and floating button, onCreate wires the
 * button, calls initToolbar, attaches the adapter and divider, then loads entries on a background
 * thread. The toolbar menu offers a search item that opens a confirmation dialog before file
 * picking. Fields set in initViews and initToolbar are read later in onCreate, so those calls must
 * run first.
 */
package com.valrovia.todo.Home.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrovia.todo.Days.fragment.BackupLoader;
import com.valrovia.todo.Days.fragment.DayListener;
import com.valrovia.todo.Home.adapter.BackupRVAdapter;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.DensityUtil;
import com.valrovia.todo.Util.MenuTintUtil;

import java.util.Objects;

import base.BaseActivity;
import base.PaintDividerDecoration;
import color.ThemeColors;
import contract.PickFileContract;
import dialog.AlertDialogBuilder;
import listener.DialogActionListener;
import menu.MenuItemClickListener;

public class BackupActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public BackupRVAdapter adapter;
    public FloatingActionButton fab;
    public static final int defaultPosition = 0;
    /**
     * Stays null until initToolbar assigns it, so nothing may use it before onCreate has called
     * initToolbar.
     */
    public androidx.activity.result.d_2 filePickerLauncher;

    @Override
    public final void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.rv);
        fab = findViewById(R.id.fab);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_backup;
    }

    @Override
    public final void initToolbar() {
        super.initToolbar();
        // Tints every toolbar menu icon with the theme's colorOnBackground so the icons match the
        // current light or dark theme.
        MenuTintUtil.tintMenu(toolbar.getMenu(), ColorStateList.valueOf(ThemeColors.resolveColor(this, com.google.android.material.R.attr.colorOnBackground, Color.parseColor("#515151"))));

        PickFileContract contract = new PickFileContract();
        // The launcher is registered here, inside initToolbar, which onCreate calls during
        // creation.
        filePickerLauncher = (androidx.activity.result.d_2) w(new DayListener(7, this), contract);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the search-folder item is handled and returns true to consume the click;
                // any other item returns false and is left to default handling.
                if (item.getItemId() == R.id.miSearchFolder) {
                    AlertDialogBuilder b = new AlertDialogBuilder(Objects.requireNonNull(BackupActivity.this), 0);
                    b.setTitle(R.string.backup_title_search_file);
                    // The message tells the user they will jump to the file manager and pick the
                    // backup file to import by hand.
                    b.params.message = "跳转文件管理器并手动选择需要导入的备份文件";
                    b.setPositiveButton(R.string.backup_title_start_search, new DialogActionListener(8, BackupActivity.this));
                    b.addCancelButton();
                    b.show();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public final boolean showBackArrow() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fab must already be assigned by initViews when super.onCreate returns; otherwise this
        // call throws a NullPointerException.
        fab.setOnClickListener(new BackupFabListener(this));

        initToolbar();
        adapter = new BackupRVAdapter();
        recyclerView.setAdapter(adapter);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ThemeColors.resolveColor(this, com.google.android.material.R.attr.colorSurfaceVariant, Color.WHITE));
        // Alpha 200 out of 255 leaves the divider about 78% opaque over the row background.
        paint.setAlpha(200);
        // Sizes are given in dp and converted to pixels for the screen; at density 3.0, 1dp
        // becomes 3px and 12dp becomes 36px.
        recyclerView.addItemDecoration(new PaintDividerDecoration(paint, DensityUtil.dp2px(this, 1.0F), DensityUtil.dp2px(this, 12.0F), DensityUtil.dp2px(this, 12.0F)));//设置自定义的分割线样式
        adapter.B(R.layout.item_backup);

        // Loading runs on a new thread so reading backups does not block the main thread while the
        // list is shown.
        new Thread(new BackupLoader(4, this)).start();
    }
}
